/*
 * Lets the user trace a shape on a photo and cut it out. onCreate decodes the image named by the
 * img_uri extra at about 1.2 megapixels and shows it in an ImageView. After the first layout, that
 * view's drawing replaces the working bitmap and cropView takes its place; the points in
 * SomeView's static touchPoints list form the cut path. Rotate, undo, redo and reset act on
 * cropView or on the working bitmap, while Done runs a background task that masks, measures and
 * cuts into the static resultBitmap and then closes with RESULT_OK. Static bitmaps here and in
 * SomeView carry state between these steps.
 */
package com.sytenia.photocloneeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.sytenia.photocloneeditor.cloneCamera.LoadingDialog;

import java.io.IOException;
import java.io.InputStream;

/**
 * sourceBitmap and resultBitmap are static, so they outlive this instance and are reachable from
 * other classes; onDestroy frees sourceBitmap only in one case.
 */
public class HandCropActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Working image, replaced in turn by the decoded file, the view capture after layout, each
     * rotation, a border trim, and the rectangular copy made on Done.
     */
    public static Bitmap sourceBitmap;
    /**
     * Set only by cropBitmap: the traced shape with a soft edge on a transparent background, sized
     * to the content bounds.
     */
    public static Bitmap resultBitmap;
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    /**
     * Measured size of the ImageView, recorded once after the first layout; rotateBitmap sizes its
     * output to it, so both stay 0 until then.
     */
    private int viewHeight = 0;
    private int viewWidth = 0;
    /**
     * Output of computeScaledSize, read right after by rotateBitmap.
     */
    private float scaledHeight = 0;
    private float scaledWidth = 0;

    /**
     * One Animation object shared by all five buttons, so each handler clears it from the other
     * four before starting it on its own view.
     */
    private Animation bounceAnimation;

    private Dialog previewDialog;
    private AppCompatCheckBox previewCheckBox;
    /**
     * Kept in a field so the dialog's close handler can store the don't-show-again choice.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * The toolbar Up arrow acts the same as Back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Reads the image twice, bounds first and pixels second, because the first stream is consumed
     * and closed. Returns null on IOException.
     */
    private Bitmap loadScaledBitmap(Uri uri) {
        Bitmap bm;
        InputStream is;
        int tmpWidth;
        int tmpHeight;
        int scaleFactor = 1;

        try {
            is = getContentResolver().openInputStream(uri);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, o);
            if (is != null) {
                is.close();
            }
            // megaPixels holds the raw pixel count. The loop finds the smallest whole factor whose
            // square brings it to 1.2 million or less: for 4000x3000 (12M), 2 gives 3M, 3 gives
            // about 1.33M, 4 gives 0.75M, so it stops at 4.
            double megaPixels = o.outWidth * o.outHeight;

            // scale down image if too big
            while (megaPixels * (1 / Math.pow(scaleFactor, 2)) > 1.2 * 1000000) {
                scaleFactor += 1;
            }

            is = getContentResolver().openInputStream(uri);
            if (scaleFactor > 1) {
                // In the example, 4 becomes 3, so sampling gives about 1333x1000 and the exact
                // resize below only shrinks. A factor of 2 becomes 1, meaning a full-size decode
                // followed by the resize.
                scaleFactor -= 1;
                // scale to max possible inSampleSize that still yields an image
                // larger than target
                o = new BitmapFactory.Options();
                o.inSampleSize = scaleFactor;
                Bitmap sampled = BitmapFactory.decodeStream(is, null, o);

                tmpWidth = 0;
                tmpHeight = 0;
                if (sampled != null) {
                    tmpWidth = sampled.getWidth();
                    tmpHeight = sampled.getHeight();
                }
                // target height for a result of about 1.2 megapixels
                double targetHeight = Math.sqrt(1.2 * 1000000 / ((double) tmpWidth / (double) tmpHeight));
                // targetHeight keeps the aspect ratio with width times height near 1.2M: for
                // 1333x1000, aspect 1.333 gives about 949, scaleDelta about 0.949, and a result of
                // about 1264x948. The final size depends only on the aspect ratio, not on how much
                // sampling shrank the image.
                double scaleDelta = targetHeight / tmpHeight;
                bm = sampled != null
                        ? Bitmap.createScaledBitmap(sampled, (int) (scaleDelta * tmpWidth), (int) targetHeight, true)
                        : null;

                if (sampled != null) {
                    sampled.recycle();
                }
                System.gc();
            } else {
                // At or under 1.2 megapixels the factor stays 1, and the image is decoded at full
                // size with no resize.
                bm = BitmapFactory.decodeStream(is);
            }

            if (is != null) {
                is.close();
            }

        } catch (IOException ignored) {
            // Any read failure yields null, which onCreate stores as sourceBitmap.
            return null;
        }
        return bm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hand_crop);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The display size is kept in static fields; the bitmaps in this class are sized from the
        // ImageView instead.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        Intent intent = getIntent();
        // isSixpackBodies only changes the tool buttons' backgrounds further down.
        Uri uri = Uri.parse(intent.getStringExtra("img_uri"));
        boolean isSixpackBodies = getIntent().getBooleanExtra("isSixpackBodies", false);
        sourceBitmap = loadScaledBitmap(uri);

        // The how-to dialog is built every time but shown only while the stored preference allows
        // it.
        showPreviewDialog();

        doneView = findViewById(R.id.crop_done_CardV);

        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "f28.ttf");
        TextView titleTxt = findViewById(R.id.title_Text);
        titleTxt.setTypeface(mTypeface);
        TextView cropRotate = findViewById(R.id.txt_rotate);
        cropRotate.setTypeface(mTypeface);
        TextView cropUndo = findViewById(R.id.txt_undo);
        cropUndo.setTypeface(mTypeface);
        TextView cropRedo = findViewById(R.id.txt_redo);
        cropRedo.setTypeface(mTypeface);
        TextView cropReset = findViewById(R.id.txt_reset);
        cropReset.setTypeface(mTypeface);

        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        rotateView = findViewById(R.id.crop_rotate);
        rotateView.setOnClickListener(this);

        undoView = findViewById(R.id.crop_undo);
        undoView.setOnClickListener(this);

        redoView = findViewById(R.id.crop_redo);
        redoView.setOnClickListener(this);

        resetView = findViewById(R.id.crop_reset);
        resetView.setOnClickListener(this);
        // Non-cancelable spinner, shown for the length of the background cut task.
        loadingDialog = new LoadingDialog(this, R.mipmap.dailog_spinner, "Loading......");
        loadingDialog.setCancelable(false);


        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any bounce still running on the four tool buttons, since they share one
                // animation object.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rotateView.clearAnimation();
                        undoView.clearAnimation();
                        redoView.clearAnimation();
                        resetView.clearAnimation();
                    }
                });

                doneView.startAnimation(bounceAnimation);
                // The crop only starts once the bounce finishes. The listener is set on the shared
                // animation and removes itself at its end, so other buttons' bounces cut nothing.
                bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animation.setAnimationListener(null);
                        // onPreExecute shows the spinner on the UI thread, doInBackground does the
                        // three-step cut, and onPostExecute hides the spinner again.
                        new AsyncTask<String, String, String>() {
                            @Override
                            protected String doInBackground(String... strings) {

                                try {
                                    // Heavy bitmap work runs off the UI thread. Any exception is
                                    // printed, and the screen closes without a result.
                                    Bitmap maskedBitmap = createMaskedBitmap();

                                    int contentBounds[] = findContentBounds(maskedBitmap);

                                    cropBitmap(contentBounds);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    finish();
                                }

                                return null;
                            }

                            @Override
                            protected void onPostExecute(String s) {
                                super.onPostExecute(s);

                                loadingDialog.dismiss();

                                // Already finished (cancelled) when nothing was cut or the cut failed.
                                if (!isFinishing()) showAdThenFinish();

                            }

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();

                                loadingDialog.show();

                            }
                        }.execute();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }
        });

        // cropView stays hidden until captureImageView swaps it in after layout.
        cropView = findViewById(R.id.some_view);

        imageView = findViewById(R.id.iv);
        imageView.setImageBitmap(sourceBitmap);

        // Called after setImageBitmap, so the capture taken after layout draws the loaded image.
        captureImageView();

        if (isSixpackBodies) {
            rotateView.setBackgroundResource(R.drawable.frame1);
            undoView.setBackgroundResource(R.drawable.frame1);
            redoView.setBackgroundResource(R.drawable.frame1);
            resetView.setBackgroundResource(R.drawable.frame1);
        }

    }

    /**
     * Expects bounds as {minX, minY, maxX, maxY} from findContentBounds, in sourceBitmap
     * coordinates.
     */
    private void cropBitmap(int[] bounds) {
        // An empty array means no opaque pixels were found: the screen closes without a result.
        if (bounds.length == 0) {
            finish();
            return;
        }

        int X = bounds[0];
        int Y = bounds[1];
        // Bounds hold max coordinates, so width is max - min + 1, taking in the last opaque column
        // and row.
        int W = bounds[2] - bounds[0] + 1;
        // For bounds {10, 20, 109, 219}: X = 10, Y = 20, W = 100, H = 200.
        int H = bounds[3] - bounds[1] + 1;

        resultBitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);

        // create a canvas where we can draw on
        Canvas canvas = new Canvas(resultBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // A 5-pixel blur softens the cut edge; the far wider blur in createMaskedBitmap served
        // only to size the box.
        paint.setMaskFilter(new BlurMaskFilter(5f, BlurMaskFilter.Blur.NORMAL));

        // create a path we can draw
        android.graphics.Path path = new android.graphics.Path();

        // move the touch points into the cropped area's coordinates
        for (int i = 0; i < SomeView.touchPoints.size(); i++) {
            Point p = SomeView.touchPoints.get(i);
            // Shifts the Point objects in SomeView's shared list in place, so after Done they stay
            // relative to the cropped area, not the full image.
            p.x -= X;
            p.y -= Y;
        }

        if (SomeView.touchPoints.size() > 0) {
            for (int i = 0; i < SomeView.touchPoints.size(); i++) {
                float x = SomeView.touchPoints.get(i).x;
                float y = SomeView.touchPoints.get(i).y;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        } else {
            // With no traced points the mask is the whole rectangle, so the result is the full
            // content box.
            path.moveTo(0, 0);
            path.lineTo(canvas.getWidth(), 0);
            path.lineTo(canvas.getWidth(), canvas.getHeight());
            path.lineTo(0, canvas.getHeight());
        }

        // close the path
        path.close();

        // draw the path as the mask
        canvas.drawPath(path, paint);

        // specify that we want to keep the pixels from the image that are
        // already there
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // draw the sourceBitmap
        canvas.drawBitmap(sourceBitmap, -X, -Y, paint);

        try {
            // A second, unmasked copy of the same rectangle replaces sourceBitmap. If memory runs
            // out, the error is printed, sourceBitmap keeps its previous image and resultBitmap is
            // already set.
            Bitmap croppedBitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(croppedBitmap);
            canvas.drawBitmap(sourceBitmap, -X, -Y, null);

            sourceBitmap = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();

        }
    }

    /**
     * Visits every pixel, column by column, through getPixel, and tracks the extent of pixels with
     * nonzero alpha. Returns inclusive {minX, minY, maxX, maxY} or an empty array.
     */
    private int[] findContentBounds(Bitmap srcBitmap) {
        int minX = srcBitmap.getWidth();
        int minY = srcBitmap.getHeight();

        int maxX = 0;
        int maxY = 0;

        for (int x = 0; x < srcBitmap.getWidth(); x++) {
            for (int y = 0; y < srcBitmap.getHeight(); y++) {
                if (Color.alpha(srcBitmap.getPixel(x, y)) != 0) {
                    if (x < minX)
                        minX = x;
                    if (y < minY)
                        minY = y;
                    if (x > maxX)
                        maxX = x;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // The empty result covers a fully transparent bitmap, where minX stays at the width and
        // maxX at 0. It also covers content one column wide or one row tall, where max equals min.
        if ((maxX <= minX) || (maxY <= minY))
            return new int[]{};
        return new int[]{minX, minY, maxX, maxY};
    }

    /**
     * finishWithResult is passed as the callback to the interstitial helper, so RESULT_OK is set
     * when that helper runs it.
     */
    private void showAdThenFinish() {
        MyApplication.getInstance().getGalaxyAdsUtils().displayInterstitial(() -> finishWithResult());
    }

    private void showPreviewDialog() {

        previewDialog = new Dialog(this);
        previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") View view1 = View.inflate(this, R.layout.preview_crop_layout22, null);
        if (view1 != null) {
            previewDialog.setContentView(view1);
        }
        if (previewDialog.getWindow() != null) {
            // Full width, vertically centered, with a transparent window background so the window
            // adds no backdrop of its own.
            previewDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            previewDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);

            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            previewDialog.getWindow().setBackgroundDrawable(colorDrawable);
        }
        previewDialog.setCancelable(true);
        // Back closes it; touches outside do not.
        previewDialog.setCanceledOnTouchOutside(false);

        ImageView imageView = null;
        FrameLayout closeImageView = null;

        if (view1 != null) {
            previewCheckBox = view1.findViewById(R.id.preview_check_box);
            imageView = view1.findViewById(R.id.img_view_temp);
            closeImageView = (CardView) view1.findViewById(R.id.close_btn_preview);
        }

        if (imageView != null) {
            imageView.setImageResource(R.drawable.preview_imgs_xml);
        }

        AnimationDrawable drawable = null;
        if (imageView != null) {
            // The drawable set just above is cast to AnimationDrawable and started so its frames
            // play.
            drawable = (AnimationDrawable) imageView.getDrawable();
        }
        if (drawable != null) {
            drawable.start();
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = sharedPreferences.edit();
        // is_checked defaults to true, so the dialog keeps appearing until it is closed with the
        // box ticked.
        boolean shouldShow = sharedPreferences.getBoolean("is_checked", true);
        if (shouldShow) {
            previewDialog.show();
        }

        if (closeImageView != null) {
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (previewCheckBox.isChecked()) {

                        // Storing false makes later launches skip the dialog; closing with the box
                        // unticked leaves the preference as it was.
                        prefsEditor.putBoolean("is_checked", false);
                        prefsEditor.apply();
                    }
                    previewDialog.dismiss();
                }
            });
        }

    }

    /**
     * Trim all around bitmaps .i.e. remove extra part of the Bitmap with transparent color
     */

    private void trimTransparentBorders() {
        // Finds left and right only from the top row and top and bottom only from the column at
        // leftCoords; the right and bottom values are exclusive ends.
        final int mSourceBitmap_Width = sourceBitmap.getWidth();

        int leftCoords = 0, rightCoords = mSourceBitmap_Width;
        int topCoords = 0, bottomCoords = sourceBitmap.getHeight();

        boolean isCoordLeftSet = false;
        boolean isCoordTopSet = false;

        for (int x = 0; x < mSourceBitmap_Width; x++) {
            int alpha = Color.alpha(sourceBitmap.getPixel(x, 0));
            if (isCoordLeftSet) {
                // A run ends at the first transparent pixel after it or at the last index. In a
                // 100-wide row opaque from x = 10 to 59, left is 10 and right is 60, a width of
                // 50; a run that reaches the end gives right = 99.
                if (alpha == 0 || x == mSourceBitmap_Width - 1) {
                    rightCoords = x;
                    break;
                }
            } else {
                if (alpha != 0) {
                    leftCoords = x;
                    isCoordLeftSet = true;
                }
            }
        }

        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            int alpha = Color.alpha(sourceBitmap.getPixel(leftCoords, y));
            if (isCoordTopSet) {
                if (alpha == 0 || y == sourceBitmap.getHeight() - 1) {
                    bottomCoords = y;
                    break;
                }
            } else {
                if (alpha != 0) {
                    topCoords = y;
                    isCoordTopSet = true;
                }
            }
        }
        // With no opaque pixel in the scanned row or column, the edges keep 0 and the full size,
        // so the copy below spans the whole bitmap in that direction.
        if (rightCoords <= leftCoords || bottomCoords <= topCoords)
            return;
        Bitmap trimmedBitmap =
                Bitmap.createBitmap(rightCoords - leftCoords, bottomCoords - topCoords, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(trimmedBitmap);
        Matrix mat = new Matrix();
        mat.setTranslate(-leftCoords, -topCoords);
        canvas.drawBitmap(sourceBitmap, mat, null);

        // A mutable copy replaces the working image, so the mask built next takes the trimmed
        // size.
        sourceBitmap = trimmedBitmap.copy(Bitmap.Config.ARGB_8888, true);

    }

    private void captureImageView() {
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Runs once the view is measured. Whatever the ImageView draws at its own size
                // becomes sourceBitmap, so later steps work on the view's pixel grid rather than
                // the file's.
                Bitmap captureBitmap =
                        Bitmap.createBitmap(imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                viewWidth = imageView.getMeasuredWidth();
                viewHeight = imageView.getMeasuredHeight();

                Canvas canvas = new Canvas(captureBitmap);

                imageView.draw(canvas);

                sourceBitmap = captureBitmap;
                // Removed at once so the capture happens only on the first layout pass; after it
                // the ImageView hides and cropView shows.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageView.setVisibility(View.GONE);
                cropView.setVisibility(View.VISIBLE);
            }
        });
    }

    private SomeView cropView;
    private ImageView imageView;

    private ImageView doneView;

    @Override
    public void onClick(View v) {
        // Reset, undo and rotate leave the switch by break and reach the invalidate at the end.
        // Redo, an unknown id, and reset or undo with no cropView return early and skip it.
        switch (v.getId()) {

            case R.id.crop_reset:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rotateView.clearAnimation();
                        undoView.clearAnimation();
                        redoView.clearAnimation();
                        doneView.clearAnimation();
                    }
                });
                resetView.startAnimation(bounceAnimation);
                if (cropView != null) {
                    cropView.clear();
                    break;
                }
                return;

            case R.id.crop_redo:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rotateView.clearAnimation();
                        undoView.clearAnimation();
                        resetView.clearAnimation();
                        doneView.clearAnimation();
                    }
                });
                redoView.startAnimation(bounceAnimation);
                if (cropView != null) {
                    cropView.redo();
                }

                return;
            case R.id.crop_undo:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rotateView.clearAnimation();
                        redoView.clearAnimation();
                        resetView.clearAnimation();
                        doneView.clearAnimation();
                    }
                });
                undoView.startAnimation(bounceAnimation);
                redoView.setClickable(true);
                if (cropView != null) {
                    cropView.undo();
                    break;
                }

                return;
            case R.id.crop_rotate:

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        undoView.clearAnimation();
                        redoView.clearAnimation();
                        resetView.clearAnimation();
                        doneView.clearAnimation();
                    }
                });
                rotateView.startAnimation(bounceAnimation);
                // Each press turns the image a further 90 degrees from the previous turn and
                // refits it into the view size.
                sourceBitmap = rotateBitmap(sourceBitmap, 90);

                break;
            default:
                return;
        }

        cropView.invalidate();

    }

    LoadingDialog loadingDialog;

    /**
     * Each call starts from SomeView.cachedBitmap, first copied from the working image and then
     * rotated again on every call. Each result is therefore refit from that cache, not from an
     * earlier padded result. The parameter and the local resultBitmap hide the static fields of
     * the same names.
     */
    public Bitmap rotateBitmap(Bitmap sourceBitmap, float degrees) {

        // Getting Original Bitmap and rotate it . . .
        if (SomeView.cachedBitmap == null) {
            SomeView.cachedBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        Matrix m = new Matrix();
        m.postRotate(degrees);

        SomeView.cachedBitmap =
                Bitmap.createBitmap(SomeView.cachedBitmap, 0, 0, SomeView.cachedBitmap.getWidth(), SomeView.cachedBitmap.getHeight(), m, true);


        // Example: view 1080x1440, cache 1080x1440 turned to 1440x1080; landscape fills the width,
        // giving 1080x810, drawn at a y offset of (1440 - 810) / 2 = 315.
        computeScaledSize(SomeView.cachedBitmap.getWidth(), SomeView.cachedBitmap.getHeight(), viewWidth, viewHeight);

        Bitmap scaledBitmap =
                Bitmap.createScaledBitmap(SomeView.cachedBitmap, (int) scaledWidth, (int) scaledHeight, true);

        // output bitmap has the size of the captured view, with the rotated image centered in it
        Bitmap resultBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(scaledBitmap, (canvas.getWidth() - scaledBitmap.getWidth()) / 2.0f,
                (canvas.getHeight() - scaledBitmap.getHeight()) / 2.0f, null);

        System.gc();
        return resultBitmap;
    }

    /**
     * Sets the fields scaledWidth and scaledHeight; its screenWidth and screenHeight parameters
     * hide the static fields and receive the view size. Landscape fills the width, portrait fills
     * the height and square takes the shorter side: 1000x2000 in 1080x1440 gives 720x1440.
     */
    public void computeScaledSize(float srcWidth, float srcHeight, int screenWidth, int screenHeight) {
        float bitmapAspectRatio = srcWidth / srcHeight;

        // Is Bitmap Height Or Width Greater
        if (srcWidth > srcHeight) {
            scaledWidth = screenWidth;
            scaledHeight = scaledWidth / bitmapAspectRatio;
        } else if (srcWidth < srcHeight) {
            scaledHeight = screenHeight;
            scaledWidth = scaledHeight * bitmapAspectRatio;
        } else {
            scaledHeight = Math.min(screenWidth, screenHeight);
            scaledWidth = scaledHeight;
        }
    }


    /**
     * Keeps only the pixels under the traced path, with a 100-pixel blur, and is used only to find
     * the crop box. The blur spreads alpha past the path, so the box takes in a soft margin around
     * the shape, clipped at the bitmap edges.
     */
    protected Bitmap createMaskedBitmap() {

        if (SomeView.touchPoints.size() == 0) {
            // With nothing traced the whole image is the shape, so transparent borders are trimmed
            // first; this replaces sourceBitmap before the mask is sized from it.
            trimTransparentBorders();
        }

        // Same size and config as the working image, so mask and image line up at 0,0.
        Bitmap maskedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());

        // create a canvas where we can draw on
        Canvas canvas = new Canvas(maskedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(100f, BlurMaskFilter.Blur.NORMAL));

        // create a path we can draw
        Path path = new Path();

        if (SomeView.touchPoints.size() > 0) {
            for (int i = 0; i < SomeView.touchPoints.size(); i++) {
                float x = SomeView.touchPoints.get(i).x;
                float y = SomeView.touchPoints.get(i).y;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        } else {
            path.moveTo(0, 0);
            path.lineTo(canvas.getWidth(), 0);
            path.lineTo(canvas.getWidth(), canvas.getHeight());
            path.lineTo(0, canvas.getHeight());
        }

        // close the path
        path.close();

        // draw the path as the mask
        canvas.drawPath(path, paint);

        // specify that we want to keep the pixels from the image that are
        // already there
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // draw the sourceBitmap
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        return maskedBitmap;
    }


    private ImageView redoView;
    private ImageView undoView;
    private ImageView resetView;

    private ImageView rotateView;


    /**
     * RESULT_OK carries no data; the cut image is left in the static resultBitmap.
     */
    public void finishWithResult() {

        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    protected void onDestroy() {    // Clear Memory After Cropping ...
        super.onDestroy();

        // Frees memory only when SomeView.cachedBitmap is set, and then recycles sourceBitmap with
        // it. A failure here, such as a null sourceBitmap, is printed; resultBitmap is not
        // touched.
        if (SomeView.cachedBitmap != null) {
            try {
                SomeView.cachedBitmap.recycle();
                SomeView.cachedBitmap = null;
                sourceBitmap.recycle();
                sourceBitmap = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

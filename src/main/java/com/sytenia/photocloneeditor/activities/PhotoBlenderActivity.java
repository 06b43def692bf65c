/*
 * Builds a blended photo: a cropped picture is laid over a background (a preset drawable, a
 * cropped gallery image or a picked colour) as a half-transparent layer with faded edges, text
 * stickers can go on top, and the whole capture layout is then saved and opened in a share screen.
 * onCreate binds the views, wires the buttons and seek bars, and finally adds the first layer from
 * the static Constants.croppedImage; each later photo goes from a picker to CropActivity to
 * addImage. The feather and opacity seek bars, the delete dialog and the Exchnger callbacks share
 * selectedImageView and effbitmap, so they act only on the layer last reported through
 * getSelectedImageView and setValues. A "tut" counter in default shared preferences goes from 0 to
 * 1 on a background choice and from 3 to 4 when either seek bar is released.
 */
package com.sytenia.photocloneeditor.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.Constants;
import com.sytenia.photocloneeditor.Exchnger;
import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.adpters.BgsAdapter;
import com.sytenia.photocloneeditor.databinding.ActivityPhotoblenderBinding;
import com.sytenia.photocloneeditor.databinding.DeletornotBinding;
import com.sytenia.photocloneeditor.galaxyUtils.GalaxyBitmapUtils;
import com.sytenia.photocloneeditor.galaxyUtils.GalaxyNetWorkUtils;
import com.sytenia.photocloneeditor.interfaces.BgClicked;
import com.sytenia.photocloneeditor.text.AddText;
import com.sytenia.photocloneeditor.unified.GalaxyAdsUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements BgClicked so the background adapter can report a thumbnail tap, and Exchnger so
 * outside code can read the opacity seek bar and push the selected layer's state in.
 */
public class PhotoBlenderActivity extends AppCompatActivity implements BgClicked, Exchnger {
    /**
     * Set to true each time the background panel is hidden here; it can also be overwritten
     * through setValues.
     */
    public boolean bckbool = true;
    /**
     * Unfeathered source bitmap of the selected layer, set only through setValues; the feather
     * listener rebuilds the layer's image from it on every change.
     */
    public Bitmap effbitmap;
    /**
     * Layer that the opacity, feather and delete controls act on; while null, the opacity button
     * only shows a toast and the delete button does nothing.
     */
    public ImageView selectedImageView;
    /**
     * True while the opacity panel is closed; the opacity button flips it each time it opens or
     * closes the panel.
     */
    public Boolean opacbool = true;
    public SharedPreferences pref;
    ActivityPhotoblenderBinding activityPhotoblenderBinding;
    RelativeLayout capture2;
    HorizontalScrollView backs_rel;
    RecyclerView bgrecyclerview;
    ImageView backimageView;
    SeekBar seekBaralpha;
    SeekBar feather;
    RelativeLayout seek_rel;
    SharedPreferences pref1;
    TextView btn_save;
    SeekBar.OnSeekBarChangeListener seekbarChangeListener;
    WeakReference<PhotoBlenderActivity> weakReference;
    /**
     * Full-size backgrounds, kept parallel to ics: the adapter shows ics, and the index it reports
     * selects the bgs entry at the same position (15 each, so indexes 0 to 14).
     */
    int[] bgs = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15};
    int[] ics = {R.drawable.ic1, R.drawable.ic2, R.drawable.ic3, R.drawable.ic4, R.drawable.ic5, R.drawable.ic6, R.drawable.ic7, R.drawable.ic8, R.drawable.ic9, R.drawable.ic10, R.drawable.ic11, R.drawable.ic12, R.drawable.ic13, R.drawable.ic14, R.drawable.ic15};
    StickerView stickerView;
    boolean installedOrNot = false;
    private Dialog dialog;
    private String path;
    DeletornotBinding deletornotBinding;
    /**
     * Current feather radius in pixels; addImage resets it to a sixth of the new photo's shorter
     * side, and the feather listener keeps it equal to the slider value, with 1 as the lowest.
     */
    int width = 150;
    /**
     * Last colour chosen in the colour picker, used as the picker's starting colour the next time
     * it opens.
     */
    int color = Color.WHITE;
    private Animation bounce;
    /**
     * Registered while the activity is being constructed because the Activity Result API accepts
     * registration only before the activity reaches STARTED; the gallery, crop and text screens
     * all go through it.
     */
    BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);
    GalaxyBitmapUtils galaxyBitmapUtils = GalaxyBitmapUtils.getInstance();
    /**
     * Taken from the application at construction time; onDestroy releases its interstitial
     * listener and sets this field to null.
     */
    GalaxyAdsUtils galaxyAdsUtils = MyApplication.getInstance().getGalaxyAdsUtils();

    @Override
    public void OnBgClicked(int backnumber) {
        // backnumber indexes bgs directly, so it must be 0 to 14; the chosen drawable replaces any
        // gallery image or colour background.
        backimageView.setImageResource(bgs[backnumber]);

        // On the first background choice ("tut" still 0), the panel closes and the counter moves
        // to 1, so later taps leave the panel open.
        if (pref.getInt("tut", 0) == 0) {
            backs_rel.setVisibility(View.GONE);
            bckbool = true;
            SharedPreferences.Editor editor;
            editor = pref.edit();
            editor.putInt("tut", 1);
            editor.apply();
            editor.commit();
        }

    }

    @Override
    public void setValues(Bitmap effectedimage_main, int seekprogress, int deleteviewvisi, int seekviewvis, boolean opacbool, int backs_rel, boolean bckbool) {
        // The int arguments are View visibility constants applied as given; the backs_rel
        // parameter shadows the field of the same name, so the field is reached through this.
        this.effbitmap = effectedimage_main;
        feather.setProgress(seekprogress);
        activityPhotoblenderBinding.delete.setVisibility(deleteviewvisi);
        seek_rel.setVisibility(seekviewvis);
        this.opacbool = opacbool;
        this.backs_rel.setVisibility(backs_rel);
        this.bckbool = bckbool;
    }

    public void addImage(Bitmap bitmap) {

        // Detached first because setMax and setProgress fire onProgressChanged, which would
        // rebuild the previously selected layer from its old effbitmap using this photo's radius.
        feather.setOnSeekBarChangeListener(null);
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        // The slider range comes from the shorter side: for a 600 x 900 bitmap, max = 600 / 3 =
        // 200 and progress and width = 100, so the fade never covers more than a third of that
        // side.
        if (height < width) {

            feather.setMax(height / 3);
            feather.setProgress((height / 3) / 2);
            this.width = (height / 3) / 2;
        } else {
            feather.setMax(width / 3);

            feather.setProgress((width / 3) / 2);
            this.width = (width / 3) / 2;
        }
        // Feathered copy drawn with the radius just chosen; the original bitmap is still what the
        // touch listener receives.
        Bitmap mutablebim = getBitmap(bitmap, this.width);

        ImageView imageView = new ImageView(getApplicationContext());

        // The new layer is sized to the decoded bg1 drawable rather than to the photo, and centred
        // in the parent.
        Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);

        RelativeLayout.LayoutParams relativelayout_params = new RelativeLayout.LayoutParams(temp.getWidth(), temp.getHeight());
        relativelayout_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        imageView.setImageBitmap(mutablebim);
        // The content description holds the layer's feather radius as text; the feather listener
        // updates it for any nonzero value.
        imageView.setContentDescription("" + this.width);
        // New layers start half transparent at 125 out of 255.
        imageView.setImageAlpha(125);
        // Reattached only after the range and progress are set, so later user moves rebuild the
        // selected layer again.
        feather.setOnSeekBarChangeListener(seekbarChangeListener);
        activityPhotoblenderBinding.rel1.addView(imageView);

        imageView.setLayoutParams(relativelayout_params);

        // weakReference.get() returns this activity, which is handed to the touch listener
        // together with the original bitmap and the new view.
        myTouchListener onTouchListener = new myTouchListener(bitmap, imageView, weakReference.get());

        imageView.setOnTouchListener(onTouchListener);
        // MATRIX makes the view draw the bitmap using its image matrix instead of fitting it to
        // the view's bounds.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);


    }

    /**
     * Returns a same-size copy of original whose edges fade out over about w pixels. A rectangle
     * inset by w on every side is drawn with a blur of radius w, then original is drawn with
     * SRC_IN, so each pixel keeps the original colour weighted by the blurred rectangle's alpha.
     * For 600 x 900 and w = 100, the solid core is 100..500 by 100..800 and fades toward the
     * borders. BlurMaskFilter needs a radius above 0, so callers pass at least 1. If an exception
     * is thrown, the activity finishes and null is returned.
     */
    Bitmap getBitmap(Bitmap original, int w) {
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setMaskFilter(new BlurMaskFilter(w, BlurMaskFilter.Blur.NORMAL));
            Path path = new Path();
            path.moveTo(w, w);
            path.lineTo(canvas.getWidth() - w, w);
            path.lineTo(canvas.getWidth() - w, canvas.getHeight() - w);
            path.lineTo(w, canvas.getHeight() - w);
            path.lineTo(w, w);
            path.close();
            canvas.drawPath(path, paint);
            // SRC_IN keeps only the parts of the photo that lie over pixels the soft rectangle
            // already covered.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(original, 0, 0, paint);

        } catch (Exception e) {
            finish();
        }

        return result;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityPhotoblenderBinding = ActivityPhotoblenderBinding.inflate(getLayoutInflater());
        setContentView(activityPhotoblenderBinding.getRoot());

        FrameLayout frameLayout = activityPhotoblenderBinding.frameLayout;

        // The banner is added only when the device is online and ad consent is given; otherwise
        // its container is hidden so it takes no space.
        if (GalaxyNetWorkUtils.isOnline(getApplicationContext()) && galaxyAdsUtils.isConsentGiven()) {
            AdView adView = new AdView(getApplicationContext());
            adView.setAdUnitId(getString(R.string.banner_id));
            frameLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdSize(getAdSize());
            adView.loadAd(adRequest);
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        // The same flag is set to true just before an external gallery screen opens and back to
        // false when its result arrives.
        galaxyAdsUtils.setFullScreenAdShowing(false);

        weakReference = new WeakReference<>(this);

        capture2 = activityPhotoblenderBinding.captureLayout2;

        stickerView = activityPhotoblenderBinding.stickerView;

        seek_rel = activityPhotoblenderBinding.seekRel;

        backs_rel = activityPhotoblenderBinding.backsRel;

        backimageView = activityPhotoblenderBinding.image;

        seekBaralpha = activityPhotoblenderBinding.seek;

        feather = activityPhotoblenderBinding.feather;

        bgrecyclerview = activityPhotoblenderBinding.recyclerview;
        btn_save = activityPhotoblenderBinding.done;

        // Saving is triggered by the end of this animation: the done button only starts it (see
        // its click listener below).
        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_anim);
        bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The opacity and background panels are closed and sticker editing is disabled
                // before the layout is captured.
                seek_rel.setVisibility(View.GONE);
                opacbool = true;

                backs_rel.setVisibility(View.GONE);
                bckbool = true;
                stickerView.disable();

                ProgressDialog progressDialog = new ProgressDialog(weakReference.get());

                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Loading...");
                progressDialog.show();

                // The views are drawn here on the main thread; only the file write runs in a
                // background thread, which ends once it is done.
                final Bitmap bitmap = galaxyBitmapUtils.getBitmapFromView(activityPhotoblenderBinding.captureLayout2);
                // A single-thread executor runs only the file write; shutdown right after execute
                // lets the thread finish the queued task and then end.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler mainHandler = new Handler(Looper.getMainLooper());
                executor.execute(() -> {
                    // path is written on the worker thread and read on the main thread only inside
                    // the runnable posted after the write, which gives that order.
                    path = galaxyBitmapUtils.saveImageToExternalStorage(bitmap, "CloneCamera");

                    mainHandler.post(() -> {
                        progressDialog.dismiss();
                        // A null path means nothing was saved: the user gets a toast and the share
                        // screen is not opened.
                        if (path == null) {
                            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The share screen opens only from the interstitial's callback, with the
                        // saved file's path and "ispager" set to false.
                        galaxyAdsUtils.displayInterstitial(() -> {
                            Intent intent = new Intent(getApplicationContext(), GalleryShare.class);
                            intent.putExtra("share_path", path);
                            intent.putExtra("ispager", false);
                            startActivity(intent);
                        });
                    });
                });
                executor.shutdown();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Created up front so displayDialog's non-null check passes on the first delete;
        // displayDialog builds a fresh dialog each time.
        dialog = new Dialog(weakReference.get(), R.style.CustomDialog);

        backimageView.setImageResource(R.drawable.bg1);
        // Keeps the sticker layer the same size as the background image after every layout pass;
        // new params (which ask for another pass) are set only when the sizes differ.
        backimageView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Returning early when sizes already match matters, because setting new layout params
            // asks for another layout pass, which would call this listener again.
            if (stickerView.getWidth() == backimageView.getWidth() && stickerView.getHeight() == backimageView.getHeight()) return;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(backimageView.getWidth(), backimageView.getHeight());
            stickerView.setLayoutParams(layoutParams);
        });


        stickerView.setEditInterface((showEdit, sticker) -> {
        });


        // The alpha slider covers the full 0 to 255 alpha range; the feather values set here are
        // replaced by addImage once the first photo is added.
        seekBaralpha.setMax(255);
        seekBaralpha.setProgress(125);
        feather.setMax(300);
        feather.setProgress(width);
        // this is passed as the BgClicked target, so thumbnail taps arrive in OnBgClicked.
        BgsAdapter hadapter = new BgsAdapter(getApplicationContext(), ics, this);
        LinearLayoutManager managereditorbtn = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        bgrecyclerview.setLayoutManager(managereditorbtn);
        bgrecyclerview.setAdapter(hadapter);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Both fields read the same default preferences; pref1 is used only here to load
        // "isAppInstalled".
        pref1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        installedOrNot = pref1.getBoolean("isAppInstalled", false);

        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        // Adds another foreground photo. From Android 14 the system photo picker is used; earlier
        // versions use ACTION_PICK on the media store, and fall back to ACTION_GET_CONTENT if no
        // app handles that. Every path ends in startCropImage.
        activityPhotoblenderBinding.camgal.setOnClickListener(view -> {
            seek_rel.setVisibility(View.GONE);
            opacbool = true;

            backs_rel.setVisibility(View.GONE);
            bckbool = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pickMedia.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            } else {
                // Marked as showing a full-screen screen while the gallery is open; the result
                // callback clears it.
                galaxyAdsUtils.setFullScreenAdShowing(true);

                try {
                    Intent galintent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    activityLauncher.launch(galintent, result -> {
                        galaxyAdsUtils.setFullScreenAdShowing(false);
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                Uri tempuri = data.getData();

                                try {
                                    startCropImage(tempuri);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        }
                    });

                } catch (ActivityNotFoundException ex) {
                    // Reached only when no activity handles ACTION_PICK; the generic content
                    // picker for image types is launched instead.
                    ex.printStackTrace();
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    Intent.createChooser(intent, "Select Picture");
                    activityLauncher.launch(intent, result -> {
                        galaxyAdsUtils.setFullScreenAdShowing(false);
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                Uri tempuri = data.getData();
                                try {
                                    startCropImage(tempuri);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        }
                    });
                }

            }



        });


        // Toggles the background thumbnail panel and always closes the opacity panel.
        activityPhotoblenderBinding.backs.setOnClickListener(view -> {

            if (backs_rel.getVisibility() == View.GONE) {
                backs_rel.setVisibility(View.VISIBLE);
            } else {
                backs_rel.setVisibility(View.GONE);
            }

            seek_rel.setVisibility(View.GONE);
        });

        // The opacity panel opens only when a layer is selected; opening it closes the background
        // panel.
        activityPhotoblenderBinding.opacity.setOnClickListener(view -> {

            if (selectedImageView == null) {
                seek_rel.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.selectim), Toast.LENGTH_SHORT).show();

            } else {


                if (opacbool) {
                    seek_rel.setVisibility(View.VISIBLE);
                    opacbool = false;
                    backs_rel.setVisibility(View.GONE);
                    bckbool = true;
                } else {
                    seek_rel.setVisibility(View.GONE);
                    opacbool = true;
                }
            }
            pref.getInt("tut", 0);
        });

        // Leaves the editor without saving.
        activityPhotoblenderBinding.backHom.setOnClickListener(view -> finish());


        // After the interstitial, opens AddText and builds a TextSticker from the returned extras.
        // Nothing happens if no data comes back or the text is empty.
        activityPhotoblenderBinding.btnText12.setOnClickListener(v -> {

            galaxyAdsUtils.displayInterstitial(() -> {
                final Intent intent = new Intent(getApplicationContext(), AddText.class);
                activityLauncher.launch(intent, result -> {
                    final TextSticker sticker = new TextSticker(getApplicationContext());
                    Intent data = result.getData();
                    if (data != null) {
                        String Text = data.getStringExtra("text");
                        if (!Text.equals("")) {
                            sticker.setHint("Text-Sticker");
                            sticker.setText(Text);

                            // A colour extra of 0 leaves the sticker's default colour.
                            int color = data.getIntExtra("color", 0);
                            if (color != 0) {
                                sticker.setTextColor(color);
                            }
                            // "random_colors" holds colour resource ids indexed by character
                            // position, so it needs one entry for each character of the text; each
                            // character gets its own foreground span.
                            int[] ran_colors = data.getIntArrayExtra("random_colors");

                            if (ran_colors != null) {
                                if (ran_colors.length != 0) {
                                    SpannableStringBuilder builder = new SpannableStringBuilder();
                                    for (int i = 0; i < Text.length(); i++) {

                                        SpannableString redSpannable = new SpannableString("" + Text.charAt(i));
                                        redSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), ran_colors[i])), 0, 1, 0);
                                        builder.append(redSpannable);
                                    }
                                    sticker.setText(builder);
                                }
                            }

                            // A gradient and a shadow never apply together: the shadow is set only
                            // when no gradient colours are sent.
                            int[] gradient_cols = data.getIntArrayExtra("gradient_colors");
                            // With two stops, LinearGradient accepts only a two-colour array here;
                            // the gradient runs vertically over 50 pixels and mirrors beyond that.
                            float[] position = {.0f, 1.0f};

                            if (gradient_cols != null && gradient_cols.length != 0) {
                                final Shader shader = new LinearGradient(0, 0, 0, 50, gradient_cols, position, Shader.TileMode.MIRROR);
                                sticker.setLinearShader(shader);
                            } else {
                                try {
                                    // Any missing shadow extra defaults to 0.
                                    int shade_color = data.getIntExtra("shadow_color", 0);
                                    int shd_x = data.getIntExtra("shd_x", 0);
                                    int shd_y = data.getIntExtra("shd_y", 0);
                                    int shadow_radius = data.getIntExtra("shadow_radius", 0);
                                    sticker.setShadowLayer(shadow_radius, shd_x, shd_y, shade_color);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            String typeface = data.getStringExtra("typeface");
                            System.out.println("sds gck jg  " + typeface);
                            if (typeface != null) {
                                // The typeface extra is used as a path inside the app's assets.
                                Typeface tf = Typeface.createFromAsset(PhotoBlenderActivity.this.getAssets(), typeface);
                                sticker.setTypeface(tf);
                            }
                            sticker.resizeText();
                            stickerView.setConstrained(true);

                            // The alpha is set on the whole sticker view, so it changes every
                            // sticker already added, not only this one.
                            stickerView.setAlpha(data.getFloatExtra("text_alpha", 1.f));
                            stickerView.addSticker(sticker, 1);

                            stickerView.setLocked(false);
                        }
                    }
                });
            });


        });
        // The feather listener is also kept in seekbarChangeListener so addImage can detach it and
        // reattach the same one.
        seekBaralpha.setOnSeekBarChangeListener(new SeekBarAlphaListener(this));

        feather.setOnSeekBarChangeListener(seekbarChangeListener = new SeekbarFeatherListener(this));
        activityPhotoblenderBinding.colorback.setOnClickListener(new ColorSelectListener(this));


        // Replaces the background with a cropped gallery image, using the same picker choice by
        // Android version as the foreground button, but ending in startCropImage_bg.
        activityPhotoblenderBinding.gal1.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pickMedia1.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            } else {
                galaxyAdsUtils.setFullScreenAdShowing(true);

                try {
                    Intent galintent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    activityLauncher.launch(galintent, result -> {
                        galaxyAdsUtils.setFullScreenAdShowing(false);
                        Intent data = result.getData();
                        if (data != null) {
                            Uri tempuri = data.getData();
                            startCropImage_bg(tempuri);
                        }
                    });
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    Intent.createChooser(intent, "Select Picture");

                    activityLauncher.launch(intent, result -> {
                        galaxyAdsUtils.setFullScreenAdShowing(false);
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                Uri tempuri = data.getData();
                                startCropImage_bg(tempuri);
                            }
                        }
                    });
                }

            }


        });

        // The confirmation dialog opens only when a layer is selected.
        activityPhotoblenderBinding.delete.setOnClickListener(view -> {

            if (selectedImageView != null) {
                displayDialog();

            }

        });

        // The save work runs in the bounce animation's onAnimationEnd, so it starts once the
        // animation finishes.
        btn_save.setOnClickListener(view -> btn_save.startAnimation(bounce));


        // The first layer comes from the static Constants.croppedImage set before this screen
        // opens; if it is null the activity finishes with a message asking the user to choose
        // again.
        if (Constants.croppedImage == null) {
            finish();
            Toast.makeText(getApplicationContext(), "sorry for the inconvenience, please select the image again ", Toast.LENGTH_SHORT).show();
        } else {
            addImage(Constants.croppedImage);
        }


    }

    /**
     * Sends the picked image to CropActivity with a 6:8 aspect, and on RESULT_OK shows
     * Constants.croppedImage as the background. The foreground flow reads the same static field,
     * so the last crop of either kind is what it holds.
     */
    private void startCropImage_bg(Uri uri) {
        Intent intent = new Intent(getApplicationContext(), CropActivity.class);
        intent.putExtra("image-path", uri.toString());
        intent.putExtra("finishval", 0);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 6);
        intent.putExtra("aspectY", 8);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == RESULT_OK) {
                backimageView.setImageBitmap(Constants.croppedImage);
            }
        });

    }


    /**
     * Same crop request as startCropImage_bg, but a successful result adds Constants.croppedImage
     * as a new layer, or finishes the activity if it is null.
     */
    private void startCropImage(Uri uri) {
        Intent intent = new Intent(getApplicationContext(), CropActivity.class);
        intent.putExtra("image-path", uri.toString());
        intent.putExtra("finishval", 0);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 6);
        intent.putExtra("aspectY", 8);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == RESULT_OK) {
                if (Constants.croppedImage == null) {
                    finish();
                    Toast.makeText(getApplicationContext(), "sorry for the inconvenience, please select the image again ", Toast.LENGTH_SHORT).show();
                } else {
                    addImage(Constants.croppedImage);
                }
            }
        });
    }

    /**
     * Registered at construction like the other launchers; uri is null when the user leaves the
     * photo picker without choosing.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia1 = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
        if (uri != null) {
            startCropImage_bg(uri);
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    });


    ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
        if (uri != null) {
            startCropImage(uri);
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    });


    /**
     * The adaptive banner width is in dp: for example, 1080 px at density 2.75 gives (int) 392.7 =
     * 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * A new dialog is built and shown only when the current one is not already showing, so
     * repeated taps do not stack dialogs.
     */
    private void displayDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog = new Dialog(weakReference.get(), R.style.CustomDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            deletornotBinding = DeletornotBinding.inflate(dialog.getLayoutInflater());

            dialog.setContentView(deletornotBinding.getRoot());
            ColorDrawable back = new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparentDeep));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(back);
            }

            // After each layout pass, the card's top margin is set to the image's vertical centre
            // (getY plus half its height) and the text sits 10 px lower: an image at y = 200 and
            // 300 tall gives 350 and 360.
            deletornotBinding.imageview.getViewTreeObserver().addOnGlobalLayoutListener(() -> {


                int halfHeight = deletornotBinding.imageview.getHeight() / 2;
                int y_ofview = (int) (deletornotBinding.imageview.getY() + halfHeight);

                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(0, y_ofview, 0, 0);
                deletornotBinding.cardviewlayout.setLayoutParams(lparams);

                LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams1.setMargins(0, (y_ofview + 10), 0, 0);
                deletornotBinding.textviewDialog.setLayoutParams(lparams1);

            });

            deletornotBinding.cancel.setOnClickListener(view -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });

            // Removes the selected layer from its parent and clears the selection; the delete
            // button and opacity panel are hidden until another layer is selected.
            deletornotBinding.delete.setOnClickListener(view -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                selectedImageView.setImageBitmap(null);
                ((RelativeLayout) selectedImageView.getParent()).removeView(selectedImageView);
                selectedImageView = null;
                activityPhotoblenderBinding.delete.setVisibility(View.INVISIBLE);
                seek_rel.setVisibility(View.GONE);
                opacbool = true;

            });
            dialog.show();
        }

    }


    /**
     * Dismissing a dialog that is still showing keeps its window from outliving the activity; the
     * ads helper's interstitial listener is released and the field cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (galaxyAdsUtils != null) {
            galaxyAdsUtils.destroyInterListener();
            galaxyAdsUtils = null;
        }

    }

    @Override
    public SeekBar getSeekBar() {
        // Gives Exchnger callers the opacity slider, not the feather slider.
        return seekBaralpha;
    }

    @Override
    public void getSelectedImageView(ImageView selectimageview) {
        // Stores the given view as the layer the opacity, feather and delete controls act on.
        this.selectedImageView = selectimageview;
    }


    /**
     * Each change rebuilds the selected layer from effbitmap at the slider value as radius, which
     * makes a new full-size bitmap for every step. A value of 0 is turned into 1 because the blur
     * radius must be above 0, and in that case the content description is not updated.
     */
    class SeekbarFeatherListener implements SeekBar.OnSeekBarChangeListener {
        PhotoBlenderActivity activity;

        SeekbarFeatherListener(PhotoBlenderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress == 0) {
                if (selectedImageView != null) {
                    Bitmap bitm = activity.getBitmap(effbitmap, 1);
                    selectedImageView.setImageBitmap(bitm);
                }
                activity.width = 1;
            } else {
                if (selectedImageView != null) {
                    Bitmap bitm = activity.getBitmap(effbitmap, progress);
                    selectedImageView.setImageBitmap(bitm);
                }
                if (selectedImageView != null) {
                    selectedImageView.setContentDescription("" + progress);
                }
                activity.width = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Releasing the slider moves the "tut" counter from 3 to 4; other values are left
            // alone.
            if (pref.getInt("tut", 0) == 3) {
                SharedPreferences.Editor editor;
                editor = pref.edit();
                editor.putInt("tut", 4);
                editor.apply();
                editor.commit();

            }


        }
    }

    /**
     * The slider is inverted: progress 0 gives alpha 255 (opaque) and 255 gives 0, so the starting
     * 125 shows as 130.
     */
    class SeekBarAlphaListener implements SeekBar.OnSeekBarChangeListener {
        final PhotoBlenderActivity photoBlenderActivity;

        SeekBarAlphaListener(PhotoBlenderActivity photoBlenderActivity) {
            this.photoBlenderActivity = photoBlenderActivity;

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int temp_progress = seekBaralpha.getMax() - progress;
            if (selectedImageView != null) {
                selectedImageView.setImageAlpha(temp_progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Same "tut" step from 3 to 4 as the feather slider.
            if (pref.getInt("tut", 0) == 3) {
                SharedPreferences.Editor editor;
                editor = pref.edit();
                editor.putInt("tut", 4);
                editor.apply();
                editor.commit();
            }
        }
    }

    /**
     * Opens a colour picker that starts at the last chosen colour; choosing a colour replaces the
     * background image with a plain colour.
     */
    class ColorSelectListener implements View.OnClickListener {

        final PhotoBlenderActivity photoBlenderActivity;

        ColorSelectListener(PhotoBlenderActivity photoBlenderActivity) {
            this.photoBlenderActivity = photoBlenderActivity;
        }

        @Override
        public void onClick(View view) {
            // MULTIPLY with white leaves the gallery icon's colours unchanged while putting a
            // filter on it.
            activityPhotoblenderBinding.gal1.setColorFilter(ContextCompat.getColor(photoBlenderActivity, R.color.white), PorterDuff.Mode.MULTIPLY);

            AmbilWarnaDialog dialog = new AmbilWarnaDialog(photoBlenderActivity, color, new ColorListener(this));
            dialog.show();
        }

        class ColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
            final ColorSelectListener colorSelectListener;

            ColorListener(ColorSelectListener colorSelectListener) {
                this.colorSelectListener = colorSelectListener;
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int colord) {
                // The colour goes on the capture layout and the background image is cleared so the
                // colour can show through; it is also stored as the picker's next starting colour.
                capture2.setBackgroundColor(colord);
                color = colord;
                backimageView.setImageBitmap(null);
                seek_rel.setVisibility(View.GONE);
                opacbool = true;

                backs_rel.setVisibility(View.GONE);
                bckbool = true;

                // As in OnBgClicked, the first background choice moves "tut" from 0 to 1.
                if (pref.getInt("tut", 0) == 0) {
                    backs_rel.setVisibility(View.GONE);
                    bckbool = true;
                    SharedPreferences.Editor editor;

                    editor = pref.edit();
                    editor.putInt("tut", 1);
                    editor.apply();
                    editor.commit();
                }
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        }
    }


}

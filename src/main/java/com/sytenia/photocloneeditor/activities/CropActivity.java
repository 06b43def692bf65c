/*
 * Crops an image given as a Uri string and hands the result back to the caller. onCreate inflates
 * the layout, wires every control through initViews, picks a starting crop mode from the aspectX
 * extra, then loads a downsampled bitmap into the CropImageView. Every click goes to onClick,
 * which either switches the crop mode and moves the accent highlight at once, or plays the shared
 * bounce animation on an action button and acts when it ends. On animation end, cancel finishes,
 * the rotate buttons turn the image 90 degrees, and done stores the crop and returns RESULT_OK.
 * resetCropModeHighlights may only run after initViews has assigned the icon and text fields.
 */
package com.sytenia.photocloneeditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;
import com.sytenia.photocloneeditor.Constants;
import com.sytenia.photocloneeditor.R;

import java.io.InputStream;

/**
 * Lets the user crop an image passed as a Uri string in the "image-path" extra, choosing among
 * free, original and fixed aspect ratios and rotating in 90-degree steps. The result is returned
 * through the static Constants.croppedImage field.
 */
public class CropActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Clickable rows, one per crop option; onClick tells them apart by their view ids.
     */
    public LinearLayout freeLayout;
    public LinearLayout originalLayout;
    public LinearLayout square11Layout;
    public LinearLayout ratio34Layout;
    public LinearLayout ratio43Layout;
    public LinearLayout ratio46Layout;
    public LinearLayout ratio64Layout;
    public LinearLayout ratio916Layout;
    public LinearLayout ratio169Layout;
    /**
     * Labels of the crop options; the selected one is colored colorAccent and the others
     * text_color.
     */
    public TextView freeText;
    public TextView originalText;
    public TextView square11Text;
    public TextView ratio34Text;
    public TextView ratio43Text;
    public TextView ratio46Text;
    public TextView ratio64Text;
    public TextView ratio916Text;
    public TextView ratio169Text;
    /**
     * Option icons; the selected one gets a colorAccent color filter and the others have their
     * filter cleared.
     */
    public ImageView freeIcon;
    public ImageView originalIcon;
    public ImageView square11Icon;
    public ImageView ratio34Icon;
    public ImageView ratio43Icon;
    public ImageView ratio46Icon;
    public ImageView ratio64Icon;
    public ImageView ratio916Icon;
    public ImageView ratio169Icon;
    /**
     * Image decoded at reduced size by loadBitmap; it stays null when the extra is missing or
     * decoding fails.
     */
    public Bitmap sourceBitmap;
    /**
     * The four action buttons; all share bounceAnimation and only act when it ends.
     */
    public View rotateLeftButton;
    public View rotateRightButton;
    public View cancelButton;
    public View doneButton;
    /**
     * Filled with the default display's metrics in onCreate.
     */
    DisplayMetrics displayMetrics;
    TextView titleText;
    /**
     * One Animation instance shared by the four action buttons, so its listener is replaced on
     * every press.
     */
    Animation bounceAnimation;
    CropImageView cropImageView;

    // Sample size that scales the longer side of the image down to about maxSize.
    public int calculateInSampleSize(BitmapFactory.Options options, int maxSize) {
        int height = options.outHeight;
        int width = options.outWidth;
        // Keeps the larger dimension in width, so portrait and landscape images are scaled the
        // same way.
        if (width < height) {
            width = height;
        }
        float longerSide = width;
        // Rounds to nearest. A 3000x2000 image with maxSize 800 gives 3000/800 = 3.75, so 4, and
        // decodes to 750x500. BitmapFactory treats 1 or less, such as 0 for an image under 400
        // pixels, as no scaling. It rounds other values down to a power of two, so a 2000-pixel
        // side gives 2.5, rounded to 3, and is decoded with 2.
        return Math.round(longerSide / maxSize);
    }

    /**
     * Decodes in two passes: the first reads only the image size, and the second decodes pixels
     * with the sample size that size gives. Any failure, such as a Uri that cannot be opened, is
     * caught and printed, and null is returned, which onCreate checks.
     */
    public Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth
            // and outHeight.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // 800 is the target length for the longer side.
            options.inSampleSize = calculateInSampleSize(options, 800);
            // Must be cleared before the second pass, or that decode would again return only the
            // bounds.
            options.inJustDecodeBounds = false;
            // The first stream was consumed and closed, so a fresh stream is opened for the real
            // decode.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception exp) {
            System.out.println("LL.."+exp.getMessage());
            return null;
        }
    }

    /**
     * Looks up all views and registers this activity as the click listener for the nine option
     * rows and four action buttons, so every click reaches onClick. The icons and texts are
     * assigned before resetCropModeHighlights runs, because it dereferences all eighteen of them.
     */
    public void initViews() {
        cropImageView = findViewById(R.id.cropImageView);

        freeLayout = findViewById(R.id.lll_free);
        freeLayout.setOnClickListener(this);
        originalLayout = findViewById(R.id.lll_Original);
        originalLayout.setOnClickListener(this);
        square11Layout = findViewById(R.id.lll_1_1);
        square11Layout.setOnClickListener(this);
        ratio34Layout = findViewById(R.id.lll_3_4);
        ratio34Layout.setOnClickListener(this);
        ratio43Layout = findViewById(R.id.lll_4_3);
        ratio43Layout.setOnClickListener(this);
        ratio46Layout = findViewById(R.id.lll_4_6);
        ratio46Layout.setOnClickListener(this);
        ratio64Layout = findViewById(R.id.lll_6_4);
        ratio64Layout.setOnClickListener(this);
        ratio916Layout = findViewById(R.id.lll_9_16);
        ratio916Layout.setOnClickListener(this);
        ratio169Layout = findViewById(R.id.lll_16_9);
        ratio169Layout.setOnClickListener(this);

        freeIcon = findViewById(R.id.ll_free);
        originalIcon = findViewById(R.id.ll_Original);
        square11Icon = findViewById(R.id.ll_1_1);
        ratio34Icon = findViewById(R.id.ll_3_4);
        ratio43Icon = findViewById(R.id.ll_4_3);
        ratio46Icon = findViewById(R.id.ll_4_6);
        ratio64Icon = findViewById(R.id.ll_6_4);
        ratio916Icon = findViewById(R.id.ll_9_16);
        ratio169Icon = findViewById(R.id.ll_16_9);

        freeText = findViewById(R.id.tv_free);
        originalText = findViewById(R.id.tv_Original);
        square11Text = findViewById(R.id.tv_1_1);
        ratio34Text = findViewById(R.id.tv_3_4);
        ratio43Text = findViewById(R.id.tv_4_3);
        ratio46Text = findViewById(R.id.tv_4_6);
        ratio64Text = findViewById(R.id.tv_6_4);
        ratio916Text = findViewById(R.id.tv_9_16);
        ratio169Text = findViewById(R.id.tv_16_9);

        // Starts with 1:1 highlighted to match the SQUARE mode set just below.
        resetCropModeHighlights();
        square11Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
        square11Text.setTextColor(getResources().getColor(R.color.colorAccent));

        // The starting crop mode and its highlight may be replaced again in onCreate, depending on
        // the aspectX extra.
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

        doneButton = findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(this);
        rotateLeftButton = findViewById(R.id.buttonRotateLeft);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton = findViewById(R.id.buttonRotateRight);
        rotateRightButton.setOnClickListener(this);
    }

    /**
     * Returns every option's icon and label to the unselected look. Each selection in initViews,
     * onClick and onCreate calls this first and then highlights one option, so at most one option
     * shows colorAccent at a time.
     */
    public void resetCropModeHighlights() {
        this.freeIcon.setColorFilter(null);
        this.originalIcon.setColorFilter(null);
        this.square11Icon.setColorFilter(null);
        this.ratio34Icon.setColorFilter(null);
        this.ratio43Icon.setColorFilter(null);
        this.ratio46Icon.setColorFilter(null);
        this.ratio64Icon.setColorFilter(null);
        this.ratio916Icon.setColorFilter(null);
        this.ratio169Icon.setColorFilter(null);

        this.freeText.setTextColor(getResources().getColor(R.color.text_color));
        this.originalText.setTextColor(getResources().getColor(R.color.text_color));
        this.square11Text.setTextColor(getResources().getColor(R.color.text_color));
        this.ratio34Text.setTextColor(getResources().getColor(R.color.text_color));
        this.ratio43Text.setTextColor(getResources().getColor(R.color.text_color));
        this.ratio46Text.setTextColor(getResources().getColor(R.color.text_color));
        this.ratio64Text.setTextColor(getResources().getColor(R.color.text_color));
        this.ratio916Text.setTextColor(getResources().getColor(R.color.text_color));
        this.ratio169Text.setTextColor(getResources().getColor(R.color.text_color));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.buttonCancel:
                    this.rotateLeftButton.clearAnimation();
                    this.rotateRightButton.clearAnimation();
                    this.doneButton.clearAnimation();
                    this.cancelButton.startAnimation(this.bounceAnimation);
                    // finish waits for the bounce to complete, so the press is visible before the
                    // activity closes.
                    this.bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            finish();
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    });
                    break;
                case R.id.buttonDone:
                    this.rotateLeftButton.clearAnimation();
                    this.rotateRightButton.clearAnimation();
                    this.cancelButton.clearAnimation();
                    // Clearing the other buttons first keeps the shared animation running on only
                    // this view.
                    this.doneButton.startAnimation(this.bounceAnimation);
                    this.bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            // The crop is stored in a static field rather than in the result
                            // Intent, so the caller reads Constants.croppedImage after
                            // receiving the result. It stays in memory until it is overwritten.
                            Constants.croppedImage = cropImageView.getCroppedBitmap();
                            // RESULT_OK tells the caller that croppedImage holds a new crop.
                            setResult(RESULT_OK);
                            finish();
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    });

                    break;
                case R.id.buttonRotateLeft:
                    this.cancelButton.clearAnimation();
                    this.rotateRightButton.clearAnimation();
                    this.doneButton.clearAnimation();
                    this.rotateLeftButton.startAnimation(this.bounceAnimation);
                    this.bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            // ROTATE_M90D turns the image by minus 90 degrees; the opposite button
                            // undoes it.
                            cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    });

                    break;
                case R.id.buttonRotateRight:
                    this.rotateLeftButton.clearAnimation();
                    this.cancelButton.clearAnimation();
                    this.doneButton.clearAnimation();
                    this.rotateRightButton.startAnimation(this.bounceAnimation);
                    this.bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            // Turns 90 degrees the other way; four presses of either button return
                            // the image to its starting orientation.
                            cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    });

                    break;
                case R.id.lll_16_9:
                    resetCropModeHighlights();
                    ratio169Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio169Text.setTextColor(getResources().getColor(R.color.colorAccent));
                    this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.lll_1_1:
                    resetCropModeHighlights();
                    square11Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    square11Text.setTextColor(getResources().getColor(R.color.colorAccent));
                    this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.lll_3_4:
                    resetCropModeHighlights();
                    this.ratio34Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    this.ratio34Text.setTextColor(getResources().getColor(R.color.colorAccent));
                    this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.lll_4_3:
                    resetCropModeHighlights();
                    ratio43Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio43Text.setTextColor(getResources().getColor(R.color.colorAccent));
                    this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.lll_4_6:
                    resetCropModeHighlights();
                    ratio46Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio46Text.setTextColor(getResources().getColor(R.color.colorAccent));
                    // 4:6 and 6:4 are set as custom ratios, with width first and height second.
                    this.cropImageView.setCustomRatio(4, 6);
                    break;
                case R.id.lll_6_4:
                    resetCropModeHighlights();
                    ratio64Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio64Text.setTextColor(getResources().getColor(R.color.colorAccent));
                    this.cropImageView.setCustomRatio(6, 4);
                    break;
                case R.id.lll_9_16:
                    resetCropModeHighlights();
                    ratio916Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio916Text.setTextColor(getResources().getColor(R.color.colorAccent));
                    this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.lll_Original:
                    resetCropModeHighlights();
                    this.originalIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    this.originalText.setTextColor(getResources().getColor(R.color.colorAccent));
                    // FIT_IMAGE makes the frame follow the image's own aspect ratio, which serves
                    // as the Original option.
                    this.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.lll_free:
                    this.resetCropModeHighlights();
                    this.freeIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    this.freeText.setTextColor(getResources().getColor(R.color.colorAccent));
                    // FREE lets the frame be dragged to any ratio.
                    this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.titleText = findViewById(R.id.title_Text77);
        // The title uses a font loaded from the app's assets; this runs outside the try block
        // below, so a failure here is not caught.
        this.titleText.setTypeface(Typeface.createFromAsset(getAssets(), "f28.ttf"));
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.roation);
        // Loaded once and reused by every action button in onClick.
        this.bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);


        // Any exception while wiring views or loading the image is swallowed, and the activity
        // stays in whatever state it had reached.
        try {
            initViews();
            Intent intent = getIntent();

            String imagePath = intent.getStringExtra("image-path");

            // Only an aspectX of 6 selects 3:4. Any other value, including the -1 default when the
            // extra is absent, keeps the SQUARE mode and highlight that initViews already set.
            if (intent.getIntExtra("aspectX", -1) == 6) {
                resetCropModeHighlights();
                ratio34Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                ratio34Text.setTextColor(getResources().getColor(R.color.colorAccent));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
            } else {
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
            }

            if (imagePath != null) {
                // The extra is a Uri string (content:// or file://). If decoding fails,
                // loadBitmap leaves sourceBitmap null.
                sourceBitmap = loadBitmap(Uri.parse(imagePath));
            }
            if (sourceBitmap == null) {
                // Without an image that decodes there is nothing to crop, so the activity closes
                // with no result and asks for another image.
                Toast.makeText(getApplicationContext(), "sorry for the inconvenience, please select the image again ", Toast.LENGTH_SHORT).show();
                // finish only schedules the close, so the lines below still run in this call.
                finish();
            }


            // Sets the image only when the view does not hold one yet.
            if (cropImageView.getImageBitmap() == null) {
                cropImageView.setImageBitmap(this.sourceBitmap);
            }
        } catch (Exception e) {
        }
    }
}

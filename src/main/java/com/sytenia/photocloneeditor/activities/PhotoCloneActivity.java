/*
 * Composes a clone picture from a background and cut-out photo and text stickers on a StickerView,
 * then saves and shares it. A background is either a bundled image or a cropped photo. Buttons
 * start other screens by request code, and onActivityResult turns each result into a change.
 * Request 100 leads to CropActivity and then request 10, which sets a new background. Request 200
 * and the "photo" extra lead to HandCropActivity and then request 300, which adds a picture
 * sticker; request 120 adds a text sticker. Crop results come back through static fields of
 * Constants and HandCropActivity rather than the Intent. Text and share both pass through the
 * interstitial, and pendingAction tells openNextScreen which screen to open from its callback.
 */
package com.sytenia.photocloneeditor.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.Constants;
import com.sytenia.photocloneeditor.HandCropActivity;
import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.adpters.Background_Adpter;
import com.sytenia.photocloneeditor.cloneCamera.LoadingDialog;
import com.sytenia.photocloneeditor.galaxyUtils.GalaxyBitmapUtils;
import com.sytenia.photocloneeditor.interfaces.BgClickedPhotoclone;
import com.sytenia.photocloneeditor.text.AddText;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;
import java.util.Arrays;

public class PhotoCloneActivity extends AppCompatActivity implements View.OnClickListener, BgClickedPhotoclone {

    ImageView previewImage,galleryImage;
    RecyclerView thumbnailList;
    HorizontalScrollView backgroundScroll;
    StickerView stickerView;
    View saveButton;
    ViewGroup canvasLayout;
    LoadingDialog savingDialog;
    Animation bounceAnimation;
    LinearLayout galleryButton,backgroundButton,textButton;
    /**
     * Thumbnails for the strip. backgroundResIds lists the full backgrounds in the same order, 15
     * of each, so a thumbnail's position picks the matching background.
     */
    Integer[] iconResIds = {R.drawable.ic1,R.drawable.ic2,R.drawable.ic3,R.drawable.ic4,R.drawable.ic5,R.drawable.ic6,R.drawable.ic7,R.drawable.ic8,R.drawable.ic9,
            R.drawable.ic10,R.drawable.ic11,R.drawable.ic12,R.drawable.ic13,R.drawable.ic14,R.drawable.ic15,};
    Integer[] backgroundResIds = {R.drawable.bg1,R.drawable.bg2,R.drawable.bg3,R.drawable.bg4,R.drawable.bg5,R.drawable.bg6,R.drawable.bg7,R.drawable.bg8,R.drawable.bg9,
            R.drawable.bg10,R.drawable.bg11,R.drawable.bg12,R.drawable.bg13,R.drawable.bg14,R.drawable.bg15,};

    ArrayList<Integer> iconIds;
    ArrayList<Integer> backgroundIds;
    /**
     * Path returned by saveCloneImage and passed to the share screen by openNextScreen; null when
     * the write failed.
     */
    private String     sharePath;
    /**
     * Chooses the screen openNextScreen opens. The text button and the save flow each set it
     * before showing the ad, and it keeps its last value afterwards.
     */
    private int        pendingAction;

    private static final int ACTION_TEXT = 1;
    private static final int ACTION_SHARE = 2;

    /**
     * Draws the view's current contents into a bitmap of its size. The view must already be laid
     * out, since createBitmap throws on a zero width or height.
     */
    private Bitmap captureView(View v) {
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);
        return screenshot;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cropped_img);

        // Lists indexed by position by the adapter and by OnBgClickedphotoclone.
        iconIds = new ArrayList<>(Arrays.asList(iconResIds));
        backgroundIds = new ArrayList<>(Arrays.asList(backgroundResIds));

        // Shown when the save animation ends and dismissed by the delayed runnable in
        // saveCloneImage. It is not cancelable, so the user cannot close it before then.
        savingDialog = new LoadingDialog(this, R.mipmap.dailog_spinner, "Saving......");
        savingDialog.setCancelable(false);

        previewImage = findViewById(R.id.img_gallery_rec);
        galleryImage=findViewById(R.id.img_gallery);
        RelativeLayout imgLayout=findViewById(R.id.gallery_layout);
        thumbnailList = findViewById(R.id.recycler_img);
        stickerView = findViewById(R.id.sticker_view);

        stickerView.setEditInterface((isInEdit, sticker) -> {

        });
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
            }
            @Override
            public void onStickerClicked(Sticker sticker) {
            }
            @Override
            public void onStickerDuplicate(Sticker sticker) {

                // Duplicate callback. Only picture stickers are copied; a text sticker is left
                // as it is. The copy shares the original's drawable.
                if (!(sticker instanceof DrawableSticker)) return;
                DrawableSticker stiker = (DrawableSticker) sticker;

                Sticker sticker2NEW = new DrawableSticker(stiker.getBitmap());
                sticker2NEW.setHint("Image-Sticker");
                stickerView.addSticker(sticker2NEW, "Image-Sticker");
            }
            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }
        });
        TextView txtCloneText = findViewById(R.id.txt_photo_clone);
        TextView txtImgText = findViewById(R.id.txt_image_text);
        TextView txtbgText = findViewById(R.id.txt_bg_text);
        TextView txtEnhanceText = findViewById(R.id.txt_enhance_text);

        Typeface tf= Typeface.createFromAsset(getAssets(), "f28.ttf");

        txtCloneText.setTypeface(tf);
        txtImgText.setTypeface(tf);
        txtbgText.setTypeface(tf);
        txtEnhanceText.setTypeface(tf);

        // The canvas is 5 px narrower than the screen and 4/3 as tall as it is wide. A 1080 px
        // wide screen gives 1075 by 1433, since 1075 * 4/3 = 1433.3 is truncated.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels-5;
        float ratio = (float) 4/3;
        int imgWidth = width;
        int imgHeight = (int) (imgWidth * ratio);

        canvasLayout = findViewById(R.id.rel);
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
        // RelativeLayout.TRUE turns the CENTER_IN_PARENT rule on.
        imgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        canvasLayout.setLayoutParams(imgLayoutParams);

        // The sticker layer is sized to the preview only once the preview has real dimensions. The
        // listener is never removed, so it runs again on every layout pass; new params (which ask
        // for another pass) are set only when the sizes differ.
        previewImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (stickerView.getWidth() == previewImage.getWidth() && stickerView.getHeight() == previewImage.getHeight()) return;
                RelativeLayout.LayoutParams stckrParams = new RelativeLayout.LayoutParams(previewImage.getWidth(), previewImage.getHeight());
                stickerView.setLayoutParams(stckrParams);

            }
        });

        // Saving starts from the end of the save button's bounce, so the animation plays out
        // before the dialog appears.
        bounceAnimation= AnimationUtils.loadAnimation(this, R.anim.bounce);
        AnimationUtils.loadAnimation(this,R.anim.rtl);
        AnimationUtils.loadAnimation(this,R.anim.ltr);

        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                savingDialog.show();
                // sharePath is assigned here, before the one-second runnable in saveCloneImage can
                // reach openNextScreen and read it.
                sharePath =saveCloneImage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        backgroundScroll = findViewById(R.id.background_imgs);
        galleryButton= findViewById(R.id.btn_gallery);
        backgroundButton= findViewById(R.id.btn_backgrd);
        textButton= findViewById(R.id.btn_text);
        saveButton= findViewById(R.id.btn_save);

        galleryButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        galleryImage.setOnClickListener(this);
        // The activity is passed as the adapter's BgClickedPhotoclone callback.
        Background_Adpter thumbnailAdapter = new Background_Adpter(this, iconIds, this);
        thumbnailList.setHasFixedSize(true);
        // A one-row horizontal grid gives a single scrolling strip.
        thumbnailList.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        thumbnailList.setAdapter(thumbnailAdapter);

        // MainActivity hands the picked photo as "photo": it is cut out like a request-200 pick
        // and becomes the first clone.
        String photo = getIntent().getStringExtra("photo");
        // Only on first creation; when the activity is recreated from saved state, the hand crop
        // is not started again.
        if (bundle == null && photo != null) {
            openHandCrop(photo);
        }
    }

    @Override
    public void OnBgClickedphotoclone(int buttonIndex){
        // The index must fall within the 15 entries of backgroundIds.
        previewImage.setImageResource(backgroundIds.get(buttonIndex));
    }

    @Override
    public void onBackPressed() {
        finish();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onClick(View view) {

        // Below API 33 only WRITE_EXTERNAL_STORAGE is checked. Without it every button just
        // requests both storage permissions, and the user must tap again after granting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            switch (view.getId()) {
                // The small gallery image picks a background photo through request 100 and
                // CropActivity. The gallery button below picks a photo to cut out as a sticker
                // through request 200. Each falls back to a GET_CONTENT chooser when no app
                // handles PICK.
                case R.id.img_gallery:
                    try {
                        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
                        return;
                    }
                case R.id.btn_gallery:
                    try {
                        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 200);
                        return;
                    }
                case R.id.btn_backgrd:
                    // Toggles the background strip between shown and gone.
                    if (backgroundScroll.getVisibility() == View.VISIBLE) {
                        backgroundScroll.setVisibility(View.GONE);
                        return;
                    } else {
                        backgroundScroll.setVisibility(View.VISIBLE);
                        return;
                    }

                case R.id.btn_text:
                    // Text goes through the ad first; openNextScreen then opens AddText.
                    pendingAction = ACTION_TEXT;
                    showAdThenProceed();
                    return;

                case R.id.btn_save:
                    // This only starts the bounce; the animation's onAnimationEnd does the saving.
                    saveButton.startAnimation(bounceAnimation);
                    return;

                default:
                    return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CropActivity takes the picked Uri as a string.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                // Crop aspect 6:8 matches the 3:4 width-to-height of canvasLayout.
                Intent crop_cloneimg = new Intent(getApplicationContext(), CropActivity.class);
                crop_cloneimg.putExtra("image-path", selectedImage.toString());
                crop_cloneimg.putExtra("finishval", 0);
                crop_cloneimg.putExtra("scale", true);
                crop_cloneimg.putExtra("aspectX", 6);
                crop_cloneimg.putExtra("aspectY", 8);
                startActivityForResult(crop_cloneimg, 10);
                this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }

        // CropActivity leaves its result in Constants.croppedImage, so no Intent data is needed
        // here.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                previewImage.setImageBitmap(Constants.croppedImage);
            }
    }
        if (resultCode == RESULT_OK && requestCode == 200 && data != null) {

            Uri img_uri= data.getData();

            if (img_uri != null){
                openHandCrop(img_uri.toString());
            }

        }else if (resultCode == RESULT_OK && requestCode == 300){

            // HandCropActivity returns the cut-out in its static resultBitmap. Each result adds a
            // new sticker, and earlier ones stay.
            Sticker croppedSticker = new DrawableSticker(HandCropActivity.resultBitmap);
            croppedSticker.setHint("Image-Sticker");
            stickerView.addSticker(croppedSticker, "Image-Sticker");
        }

        // Request 120 comes from AddText, which returns the text and its style as extras. A
        // gradient, if present, takes priority over the shadow settings.
        if (requestCode == 120) {
            if (resultCode == RESULT_OK && data != null && !"".equals(data.getStringExtra("text"))) {

                String text = data.getStringExtra("text");
                TextSticker textSticker = new TextSticker(this);
                textSticker.setHint("Text-Sticker");
                textSticker.setText(text);
                int color = data.getIntExtra("color", 0);
                // 0 means no colour was sent, so the sticker keeps its default.
                if (color != 0) {
                    textSticker.setTextColor(color);
                }
                // One colour resource id per character.
                int[] randomColors = data.getIntArrayExtra("random_colors");
                if (randomColors != null && randomColors.length != 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // randomColors[k] colours character k, so the array needs at least as many
                    // entries as the text has characters.
                    for (int k = 0; k < text.length(); k++) {
                        SpannableString letter = new SpannableString("" + text.charAt(k));
                        letter.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, randomColors[k])), 0, 1, 0);
                        builder.append(letter);
                    }
                    textSticker.setText(builder);
                }

                int[] gradientColors = data.getIntArrayExtra("gradient_colors");
                if (gradientColors != null && gradientColors.length != 0){
                    // Vertical gradient over 50 px, mirrored beyond that. The positions array has
                    // two stops, so gradientColors must hold exactly two colours.
                    textSticker.setLinearShader(new LinearGradient(0, 0, 0, 50, gradientColors, new float[]{0f, 1f}, Shader.TileMode.MIRROR));
                }else {
                    try {
                        int shadowColor = data.getIntExtra("shadow_color", 0);
                        // The shadow offsets arrive as ints and are widened to float.
                        float dx = data.getIntExtra("shd_x", 0);
                        float dy = data.getIntExtra("shd_y", 0);
                        textSticker.setShadowLayer(data.getIntExtra("shadow_radius", 0), dx, dy, shadowColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String typeface = data.getStringExtra("typeface");
                if (typeface != null) {
                    // The typeface extra is an asset path.
                    textSticker.setTypeface(Typeface.createFromAsset(getAssets(), typeface));
                }
                textSticker.resizeText();
                stickerView.setConstrained(true);
                // Alpha is set on the whole sticker layer, so it changes every sticker on it, not
                // only this text.
                stickerView.setAlpha(data.getFloatExtra("text_alpha", 1f));
                stickerView.addSticker(textSticker, Sticker.Position.CENTER);
                stickerView.setLocked(false);


            }
        }
    }

    /**
     * Cuts a sticker out of the image Uri with HandCropActivity; the result comes back as
     * request 300.
     */
    private void openHandCrop(String imgUri) {
        Intent goto_stickerCrop = new Intent(this,HandCropActivity.class);
        goto_stickerCrop.putExtra("img_uri",imgUri);
        goto_stickerCrop.putExtra("isSixpackBodies",false);
        goto_stickerCrop.putExtra("cropped",1);
        goto_stickerCrop.putExtra("boolean",false);
        startActivityForResult(goto_stickerCrop,300);
    }

    /**
     * Writes the canvas to Pictures/CloneCamera and returns the path right away, or null when the
     * write failed. The share flow starts one second later, after the dialog is closed; a failed
     * write shows a message instead.
     */
    private String saveCloneImage(){

        stickerView.disable();
        // Captures everything drawn inside canvasLayout at its current size.
        Bitmap bitmap = captureView(canvasLayout);

        // Saved where every screen saves: Pictures/CloneCamera.
        String path = GalaxyBitmapUtils.getInstance().saveImageToExternalStorage(bitmap, "CloneCamera");

        // Handler() binds to the calling thread's looper; this method is called from
        // onAnimationEnd, so the runnable runs on the UI thread one second later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                savingDialog.dismiss();
                if (path == null) {
                    Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Share goes through the ad like text, and openNextScreen reads sharePath, which
                // the caller has already stored.
                pendingAction = ACTION_SHARE;
                showAdThenProceed();
            }
        }, 1000);
        // Returns before the runnable runs, so the caller stores the path first.
        return path;

    }

    /**
     * Shows the interstitial when the ad layer has one, then opens the pending screen.
     */
    private void showAdThenProceed() {
        // openNextScreen runs from the ad layer's callback and reads pendingAction at that moment.
        MyApplication.getInstance().getGalaxyAdsUtils().displayInterstitial(() -> openNextScreen());
    }

    private void openNextScreen() {
        // Any other value, such as the initial 0, opens nothing.
        if (pendingAction == ACTION_TEXT) {
            Intent addText = new Intent(this, AddText.class);
            // The result comes back to onActivityResult as request 120.
            startActivityForResult(addText, 120);
        } else if (pendingAction == ACTION_SHARE) {
            Intent shareIntent = new Intent(getApplicationContext(), GalleryShare.class);
            // GalleryShare receives the saved file's path as "share_path".
            shareIntent.putExtra("share_path", sharePath);
            startActivity(shareIntent);
            overridePendingTransition(R.anim.layout_left, R.anim.layout_right);
        }
    }

}

/*
 * Lets the user place several copies of a background-removed subject over a background image,
 * arrange them in one of sixteen preset layouts, mirror or fade them, add text and picture
 * stickers, and save the composed screen as an image. The photo URI arrives in the "photo" extra.
 * Glide loads it, and removeBackground cuts out the foreground, which becomes original_userbitmap,
 * the bitmap that every layout method and the edit result put into userphoto0 to userphoto4.
 * OnBgClickedecho applies a layout and records in filpclikanim how many copies it shows, which the
 * flip button reads. Saving starts when the save button's bounce animation ends: the capture
 * layout is drawn to a bitmap, written on a worker thread, and the share screen opens through the
 * ad helper's interstitial callback.
 */
package com.sytenia.photocloneeditor.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sytenia.photocloneeditor.Constants;
import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.adpters.Background_Adpter;
import com.sytenia.photocloneeditor.adpters.Background_AdpterEcho_Mirror;
import com.sytenia.photocloneeditor.databinding.CroppedEchoBinding;
import com.sytenia.photocloneeditor.erase.AutoMainActivity;
import com.sytenia.photocloneeditor.galaxyUtils.GalaxyBitmapUtils;
import com.sytenia.photocloneeditor.galaxyUtils.GalaxyNetWorkUtils;
import com.sytenia.photocloneeditor.interfaces.BgClicked;
import com.sytenia.photocloneeditor.interfaces.BgClickedEcho;
import com.sytenia.photocloneeditor.interfaces.BgClickedPhotoclone;
import com.sytenia.photocloneeditor.text.AddText;
import com.sytenia.photocloneeditor.touchlistener.MultiTouchListener_frame;
import com.sytenia.photocloneeditor.unified.GalaxyAdsUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Of the three callback interfaces, OnBgClicked does nothing here, OnBgClickedphotoclone swaps the
 * background image, and OnBgClickedecho applies a copy layout; View.OnClickListener routes every
 * toolbar button through the single onClick below.
 */
public class PhotoEchoActivity extends AppCompatActivity implements BgClicked, View.OnClickListener, BgClickedPhotoclone, BgClickedEcho {



    /**
     * Holds text stickers and duplicated picture stickers on top of the copies; a global layout
     * listener keeps its size equal to the background image view.
     */
    private StickerView stickerView;
    /**
     * Panel that btn_backgrd shows and btn_gallery hides, always the opposite of recycler_mierror.
     */
    LinearLayout bgsLay;
    /**
     * Background image behind the copies; it is set from sel_img by OnBgClickedphotoclone or from
     * Constants.croppedImage after cropping, and its measured size drives the sticker view's size.
     */
    private ImageView img_gallery_rec_back;

    /**
     * Cutout returned by the segmentation analyzer; it is copied straight into
     * original_userbitmap.
     */
    private Bitmap foreground_bitmap;
    /**
     * Source bitmap decoded by Glide, handed to removeBackground and later stored in
     * Constants.photoBitmap.
     */
    Bitmap photo;

    /**
     * Fifteen drawable ids handed to Background_Adpter for the first horizontal strip.
     */
    private final Integer[] ics = {R.drawable.ic1,
            R.drawable.ic2,
            R.drawable.ic3,
            R.drawable.ic4,
            R.drawable.ic5,
            R.drawable.ic6,
            R.drawable.ic7,
            R.drawable.ic8,
            R.drawable.ic9,
            R.drawable.ic10,
            R.drawable.ic11,
            R.drawable.ic12,
            R.drawable.ic13,
            R.drawable.ic14,
            R.drawable.ic15,

    };


    private CroppedEchoBinding croppedEchoBinding;

    /**
     * Fifteen background drawables copied into sel_img, so OnBgClickedphotoclone accepts indices 0
     * to 14.
     */
    private final Integer[] bgs = {R.drawable.bg1,
            R.drawable.bg2,
            R.drawable.bg3,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg6,
            R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg9,
            R.drawable.bg10,
            R.drawable.bg11,
            R.drawable.bg12,
            R.drawable.bg13,
            R.drawable.bg14,
            R.drawable.bg15,
    };

    /**
     * Sixteen entries for the layout strip, the same count as the cases 0 to 15 in
     * OnBgClickedecho.
     */
    private final Integer[] echo_bgs = {
            R.drawable.mirror_2,
            R.drawable.mirror_22,
            R.drawable.mirror_23,
            R.drawable.mirror_24,
            R.drawable.mirror_25,
            R.drawable.mirror_26,
            R.drawable.mirror_27,
            R.drawable.mirror_28,
            R.drawable.mirror_29,
            R.drawable.mirror_30,
            R.drawable.mirror_31,
            R.drawable.mirror_32,
            R.drawable.mirror_33,
            R.drawable.mirror_34,
            R.drawable.mirror_35,
            R.drawable.mirror_36,


    };
    /**
     * Horizontal strip of layout choices whose adapter calls back into OnBgClickedecho.
     */
    private RecyclerView recycler_mierror;
    /**
     * Five copy views inside relative1elayout_allusers; a layout makes the first two, three, four
     * or all five visible and hides the rest with INVISIBLE.
     */
    private ImageView userphoto0, userphoto1, userphoto2, userphoto3, userphoto4;
    /**
     * Mutable copy of bgs that OnBgClickedphotoclone indexes.
     */
    private ArrayList<Integer> sel_img;
    /**
     * Container of all copies; MultiTouchListener_frame moves, scales and rotates it as one, and
     * OnBgClickedecho resets that transform.
     */
    private RelativeLayout relative1elayout_allusers;
    /**
     * Shared cutout bitmap. It is set by removeBackground and by the edit result, and overwritten
     * by every flipImage call. Layout methods read its height, so a layout choice while it is null
     * only shows a toast.
     */
    private Bitmap original_userbitmap;
    /**
     * Display size in pixels; every layout margin and width is a fraction of these two values.
     */
    private int width, height;
    /**
     * Number of copies the current layout shows, 2 to 5, which tells the flip button how many
     * views to mirror; OnBgClickedecho first stores the raw position and each case then overwrites
     * it with the copy count.
     */
    private int filpclikanim;
    /**
     * alaphclick cycles 1, 2, 3 to step copy opacity through 0.8, 0.5 and 1.0; alaphclick_posation
     * is set to 2 in every place the shown code assigns it, so the opacity branch always runs.
     */
    private int alaphclick = 1, alaphclick_posation;
    /**
     * Bounce animation on the save button; the save itself is started from its end listener.
     */
    private Animation bounce;
    private TextView btn_save;
    /**
     * Path returned by the image write, checked for null before opening the share screen.
     */
    private String path;
    /**
     * Spinner shown while the photo loads and is segmented, and again while the save runs.
     */
    ProgressDialog progressDialog;

    /**
     * Bitmap helper used to draw the capture layout and write it out; cleared in onDestroy.
     */
    private GalaxyBitmapUtils galaxyBitmapUtils = GalaxyBitmapUtils.getInstance();
    /**
     * Ad helper taken from the application; it controls the full-screen flag and interstitials and
     * is detached in onDestroy.
     */
    GalaxyAdsUtils galaxyAdsUtils = MyApplication.getInstance().getGalaxyAdsUtils();
    /**
     * Used only to supply the activity as the progress dialog's context.
     */
    WeakReference<PhotoEchoActivity> weakReference = new WeakReference<>(this);


    /**
     * Converts the screen width from pixels to dp for an anchored adaptive banner; for example
     * 1080 px at density 3.0 gives an ad width of 360 dp for the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PhotoEchoActivity.this, adWidth);

    }


    /**
     * Registered as a field initializer, so it exists before the activity starts, which result
     * registration requires; it launches the picker fallback, the crop screen, the editor and the
     * text screen.
     */
    private BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    /**
     * Builds the screen, starts loading and segmenting the photo, and wires every listener and
     * adapter; the first layout is applied only later, once segmentation succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        croppedEchoBinding = CroppedEchoBinding.inflate(getLayoutInflater());
        setContentView(croppedEchoBinding.getRoot());

        FrameLayout frameLayout = croppedEchoBinding.frameLayout;

        // A banner is created only when the device is online and ad consent is given; otherwise
        // the ad frame is removed from the layout with GONE.
        if (GalaxyNetWorkUtils.isOnline(getApplicationContext()) && galaxyAdsUtils.isConsentGiven()) {
            AdView mAdView = new AdView(getApplicationContext());
            mAdView.setAdUnitId(getString(R.string.banner_id));
            frameLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad size is set before loadAd, as AdView needs a size before it can load.
            mAdView.setAdSize(getAdSize());
            mAdView.loadAd(adRequest);

        } else frameLayout.setVisibility(View.GONE);

        // Clears the full-screen flag that the gallery picker raises while an external picker is
        // open.
        galaxyAdsUtils.setFullScreenAdShowing(false);
        stickerView = croppedEchoBinding.stickerView;
        bgsLay = croppedEchoBinding.bgsLay;
        img_gallery_rec_back = croppedEchoBinding.imgGalleryRec;
        userphoto0 = croppedEchoBinding.userphoto0;
        userphoto1 = croppedEchoBinding.userphoto1;
        userphoto2 = croppedEchoBinding.userphoto2;
        userphoto3 = croppedEchoBinding.userphoto3;
        userphoto4 = croppedEchoBinding.userphoto4;
        relative1elayout_allusers = croppedEchoBinding.relative1Profile;
        RecyclerView recyclerView = croppedEchoBinding.recyclerImg;
        recycler_mierror = croppedEchoBinding.mierroerEcho;
        ImageView back = croppedEchoBinding.imgGallery;
        btn_save = croppedEchoBinding.btnSave;
        // The three lists are copied into ArrayLists because the adapters and sel_img take lists
        // rather than arrays.
        ArrayList<Integer> listCenterImg = new ArrayList<>(Arrays.asList(ics));
        ArrayList<Integer> listCenterImg_2 = new ArrayList<>(Arrays.asList(echo_bgs));
        sel_img = new ArrayList<>(Arrays.asList(bgs));
        // The "photo" extra is required; Uri.parse throws if it is missing.
        Uri photoUri = Uri.parse(getIntent().getStringExtra("photo"));
        progressDialog = new ProgressDialog(weakReference.get());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        // Dismissed by onLoadFailed, or by the success or failure listener of the segmentation
        // task.
        progressDialog.show();
        // Glide is bound to the application context, so the load follows the application's
        // lifecycle and is not paused or cleared with this activity; the request asks for an 800
        // by 800 target.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(photoUri).override(800, 800)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A photo that cannot be read never reaches removeBackground, so the
                        // spinner is dismissed here.
                        progressDialog.dismiss();
                    }

                    // The decoded bitmap goes straight into background removal, which runs
                    // asynchronously and applies the default layout when it finishes.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        photo = resource;
                        removeBackground(photo);
                    }

                });
        // Initial state matches the two-copy layout that removeBackground applies by default.
        filpclikanim = 2;
        alaphclick = 1;
        alaphclick_posation = 2;
        croppedEchoBinding.backHom.setOnClickListener(view -> finish());
        // The edit callback is left empty, so locking or editing a text sticker triggers nothing
        // here.
        stickerView.setEditInterface((locked, textSticker) -> {

        });


        // Only the duplicate callback does any work; the other sticker events are ignored.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {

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

            @Override
            public void onStickerDuplicate(Sticker sticker) {
                // Only picture stickers are copied; a text sticker is left as it is.
                if (!(sticker instanceof DrawableSticker)) return;
                DrawableSticker drawableSticker = (DrawableSticker) sticker;
                // The copy is a new sticker built from the same bitmap and added with the same
                // hint as other picture stickers; none of the original's transform is carried
                // over.
                DrawableSticker sticker_new = new DrawableSticker(drawableSticker.getBitmap());
                String hint = "Image-Sticker";
                sticker_new.setHint(hint);
                stickerView.addSticker(sticker_new, hint);

            }
        });

        // Screen size is read once here; the layout methods use these stored values and never
        // re-measure.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        // The sticker view is resized to the background image on a layout pass that finds their
        // sizes differ, so stickers cover exactly the image area; setting the same size again
        // would ask for a new layout pass, endlessly.
        img_gallery_rec_back.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            // New params are built each pass from the background image's current measured size.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(img_gallery_rec_back.getWidth(), img_gallery_rec_back.getHeight());
            if (stickerView.getWidth() != layoutParams1.width || stickerView.getHeight() != layoutParams1.height)
                stickerView.setLayoutParams(layoutParams1);
        });

        // Gestures on the container move all visible copies together.
        relative1elayout_allusers.setOnTouchListener(new MultiTouchListener_frame());


        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_anim);

        bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // A 100 ms delay after the bounce ends passes before the capture, disabling the
                // sticker view first.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    stickerView.disable();
                    progressDialog.show();

                    // The views are drawn here on the main thread. Only the file write runs on a
                    // single-thread executor, shut down once that task is done, and the dialog and
                    // navigation go back through the main handler.
                    Bitmap bitmap = galaxyBitmapUtils.getBitmapFromView(croppedEchoBinding.captureLayout);
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(() -> {
                        // The write stores the bitmap under the "CloneCamera" name; a null path
                        // means the write failed.
                        path = galaxyBitmapUtils.saveImageToExternalStorage(bitmap, "CloneCamera");
                        handler.post(() -> {
                            progressDialog.dismiss();
                            // On failure the user sees a toast and stays on this screen; there is
                            // no retry.
                            if (path == null) {
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            galaxyAdsUtils.displayInterstitial(() -> {
                                // The saved file's path is passed to GalleryShare in the
                                // "share_path" extra.
                                Intent intent = new Intent(getApplicationContext(), GalleryShare.class);
                                intent.putExtra("share_path", path);

                                startActivity(intent);
                            });
                        });

                    });
                    // shutdown accepts no new tasks but lets the already submitted write run to
                    // completion, after which the thread ends.
                    executor.shutdown();
                }, 100);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        // Every toolbar button shares this activity as its click listener, so onClick dispatches
        // on the view id.
        croppedEchoBinding.btnGallery.setOnClickListener(this);
        croppedEchoBinding.btnGalleryFlip.setOnClickListener(this);
        croppedEchoBinding.btnGalleryAlpha.setOnClickListener(this);
        croppedEchoBinding.btnImageedit.setOnClickListener(this);
        croppedEchoBinding.btnBackgrd.setOnClickListener(this);
        croppedEchoBinding.btnText.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        back.setOnClickListener(this);

        // A one-span horizontal grid lays the thumbnails out as a single scrolling row.
        Background_Adpter adpter = new Background_Adpter(getApplicationContext(), listCenterImg, this);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adpter);

        Background_AdpterEcho_Mirror mirror_adpter = new Background_AdpterEcho_Mirror(getApplicationContext(), listCenterImg_2, this);
        recycler_mierror.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false));
        recycler_mierror.setAdapter(mirror_adpter);
    }



    /**
     * Default two-copy layout, also applied after segmentation, so it makes userphoto1 visible
     * itself. Each view is width/3 wide and as tall as the cutout's pixel height. On a 1080 by
     * 2340 screen the views are 360 px wide with left margins (int)(1080/4.8) = 225 and 540, so
     * they overlap by 45 px.
     */
    private void click_image_line_two() {
        userphoto1.setVisibility(View.VISIBLE);


        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins((int) (width / 4.8), 0, 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins((int) (width / 2.0), 0, 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);
    }

    /**
     * Two copies on a diagonal: on a 1080 by 2340 screen userphoto0 sits at left 600, top 0, and
     * userphoto1 at left 180, top (int)(2340/4.1) = 570.
     */
    private void click_image_line_two_cross() {

        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins((int) (width / 1.8), 0, 0, 0);
        userphoto0.setImageBitmap(original_userbitmap);
        userphoto0.setLayoutParams(layoutParamsu0);
        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins((width / 6), (int) (height / 4.1), 0, 0);
        userphoto1.setImageBitmap(original_userbitmap);
        userphoto1.setLayoutParams(layoutParamsu1);

    }

    /**
     * Mirror of the previous diagonal: userphoto0 at left (int)(1080/8.4) = 128, top 0, and
     * userphoto1 at left 600, top 570 on a 1080 by 2340 screen.
     */
    private void click_image_line_two_cross_up_dwn() {

        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins((int) (width / 8.4), 0, 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins((int) (width / 1.8), (int) (height / 4.1), 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);

    }


    /**
     * Three copies in one row; on a 1080 px wide screen the left margins are 72, 360 and 675, and
     * with each view 360 px wide neighbours overlap.
     */
    private void click_image_line() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins(((width / 15)), 0, 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins((width / 3), 0, 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu2.setMargins((int) (width / 1.6), 0, 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);
    }

    /**
     * Same row as click_image_line but with the middle copy lowered by height/9.7, which is 241 px
     * on a 2340 px tall screen, and the first copy at width/18 = 60.
     */
    private void click_image_line_dowen() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins(width / 18, 0, 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins(width / 3, (int) (height / 9.7), 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu2.setMargins((int) (width / 1.6), 0, 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);
    }
    /**
     * Outer copies are lowered by height/14.3, 163 px on a 2340 px tall screen, while the middle
     * copy stays at the top, forming a shallow V.
     */
    private void click_image_line_up() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins(width / 18, (int) (height / 14.3), 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins(width / 3, 0, 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu2.setMargins((int) (width / 1.6), (int) (height / 14.3), 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);
    }
    /**
     * Three copies on a rising diagonal: on a 1080 by 2340 screen the left copy sits at 75, 668,
     * the middle at 400, 246 and the right at 675, 0.
     */
    private void click_image_three_line_cross() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins((int) (width / 14.4), (int) (height / 3.5), 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins(((int) (width / 1.6)), 0, 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu2.setMargins((int) (width / 2.7), ((int) (height / 9.5)), 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);
    }
    /**
     * Four copies stepping down to the right: on a 1080 by 2340 screen the positions are (135, 0),
     * (291, 97), (450, 196) and (600, 312).
     */
    private void click_image_four_line() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins(width / 8, 0, 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins((int) (width / 3.7), (int) (height / 23.9), 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu2.setMargins((int) (width / 2.4), (int) (height / 11.9), 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu3 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu3.setMargins((int) (width / 1.8), (int) (height / 7.5), 0, 0);
        userphoto3.setLayoutParams(layoutParamsu3);
        userphoto3.setImageBitmap(original_userbitmap);
    }

    /**
     * Five copies stepping down to the right: on a 1080 by 2340 screen the positions are (60, 0),
     * (211, 97), (360, 196), (511, 312) and (675, 410).
     */
    private void click_image_five_line_crr() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins((width / 18), 0, 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins((int) (width / 5.1), (int) (height / 23.9), 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu2.setMargins((width / 3), (int) (height / 11.9), 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu3 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu3.setMargins((int) (width / 2.11), (int) (height / 7.5), 0, 0);
        userphoto3.setLayoutParams(layoutParamsu3);
        userphoto3.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu4 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu4.setMargins((int) (width / 1.6), (int) (height / 5.7), 0, 0);
        userphoto4.setLayoutParams(layoutParamsu4);
        userphoto4.setImageBitmap(original_userbitmap);
    }
    /**
     * Five copies in one row with tops at 0; on a 1080 px wide screen the left margins are 1080/16
     * = 67, 220, 372, 540 and 675.
     */
    private void click_image_five_line_hor() {

        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins((width / 16), 0, 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins((int) (width / 4.9), 0, 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu2.setMargins((int) (width / 2.9), 0, 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu3 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu3.setMargins((int) (width / 2.0), 0, 0, 0);
        userphoto3.setLayoutParams(layoutParamsu3);
        userphoto3.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu4 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu4.setMargins((int) (width / 1.6), 0, 0, 0);
        userphoto4.setLayoutParams(layoutParamsu4);
        userphoto4.setImageBitmap(original_userbitmap);
    }
    /**
     * Four copies at the corners and one in the centre. The top pair uses a negative top margin of
     * (int)(-2340/14.2) = -164 on a 2340 px tall screen, so their upper part starts above the
     * container. Corners sit at left 0 and 600 with tops -164 and 676, and the centre sits at
     * (300, 214). The order in which the views are set does not matter.
     */
    private void click_image_line_five_suare_four_five_midlle() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins(0, (int) ((-height / 14.2)), 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu4 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu4.setMargins((int) (width / 1.8), (int) (height / 3.46), 0, 0);
        userphoto4.setLayoutParams(layoutParamsu4);
        userphoto4.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins(0, (int) (height / 3.46), 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu3 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu3.setMargins((int) (width / 1.8), (int) (-height / 14.2), 0, 0);
        userphoto3.setLayoutParams(layoutParamsu3);
        userphoto3.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu2.setMargins((int) (width / 3.6), (int) (height / 10.9), 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);
    }





    /**
     * Three copies in a top row at left 60, 360 and 675, and two below at 211 and 511 with top
     * (int)(2340/4.7) = 497 on a 1080 by 2340 screen.
     */
    private void click_image_five_line_hor_middle() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins(width / 18, 0, 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins(width / 3, 0, 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu2.setMargins((int) (width / 1.6), 0, 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu4 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu4.setMargins((int) (width / 2.11), ((int) (height / 4.7)), 0, 0);
        userphoto4.setLayoutParams(layoutParamsu4);
        userphoto4.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu3 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu3.setMargins((int) (width / 5.1), ((int) (height / 4.7)), 0, 0);
        userphoto3.setLayoutParams(layoutParamsu3);
        userphoto3.setImageBitmap(original_userbitmap);
    }



    /**
     * Four copies in a diamond: on a 1080 by 2340 screen they sit at (60, 329), (360, 81), (675,
     * 329) and (360, 668).
     */
    private void click_image_four_line_up_dwn() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu0.setMargins(width / 18, (int) (height / 7.1), 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu1.setMargins(width / 3, ((int) (height / 28.7)), 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu2.setMargins((int) (width / 1.6), (int) (height / 7.1), 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);
        RelativeLayout.LayoutParams layoutParamsu3 = new RelativeLayout.LayoutParams(width / 3, original_userbitmap.getHeight());
        layoutParamsu3.setMargins(width / 3, ((int) (height / 3.5)), 0, 0);
        userphoto3.setLayoutParams(layoutParamsu3);
        userphoto3.setImageBitmap(original_userbitmap);



    }


    /**
     * Copies here are width/2 wide, 540 px on a 1080 px wide screen. The positions on a 1080 by
     * 2340 screen are (60, 81), (105, 329), (511, 81), (435, 329) and (257, 733).
     */
    private void click_image_line_five() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu0.setMargins((width / 18), ((int) (height / 28.6)), 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu1.setMargins(((int) (width / 10.2)), ((int) (height / 7.1)), 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu2.setMargins((int) (width / 2.11), ((int) (height / 28.6)), 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu3 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu3.setMargins((int) (width / 2.48), ((int) (height / 7.1)), 0, 0);
        userphoto3.setLayoutParams(layoutParamsu3);
        userphoto3.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu4 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu4.setMargins((int) (width / 4.2), ((int) (height / 3.19)), 0, 0);
        userphoto4.setLayoutParams(layoutParamsu4);
        userphoto4.setImageBitmap(original_userbitmap);

    }
    /**
     * Five half-width copies: on a 1080 by 2340 screen they sit at (257, 81), (30, 262), (480,
     * 262), (15, 668) and (540, 668).
     */
    private void click_image_line_five_fade() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu0.setMargins((int) (width / 4.2), (int) (height / 28.7), 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu1.setMargins((width / 36), (int) (height / 8.9), 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu2.setMargins(((int) (width / 2.25)), ((int) (height / 8.9)), 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu3 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu3.setMargins((width / 72), ((int) (height / 3.5)), 0, 0);
        userphoto3.setLayoutParams(layoutParamsu3);
        userphoto3.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu4 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu4.setMargins((int) (width / 2.0), ((int) (height / 3.5)), 0, 0);
        userphoto4.setLayoutParams(layoutParamsu4);
        userphoto4.setImageBitmap(original_userbitmap);
    }

    /**
     * Four half-width copies: on a 1080 by 2340 screen they sit at (291, 81), (60, 329), (511,
     * 329) and (300, 754).
     */
    private void click_image_line_four_fade() {
        RelativeLayout.LayoutParams layoutParamsu0 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu0.setMargins((int) (width / 3.7), (int) (height / 28.7), 0, 0);
        userphoto0.setLayoutParams(layoutParamsu0);
        userphoto0.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu1 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu1.setMargins((width / 18), (int) (height / 7.1), 0, 0);
        userphoto1.setLayoutParams(layoutParamsu1);
        userphoto1.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu2 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu2.setMargins(((int) (width / 2.11)), ((int) (height / 7.1)), 0, 0);
        userphoto2.setLayoutParams(layoutParamsu2);
        userphoto2.setImageBitmap(original_userbitmap);

        RelativeLayout.LayoutParams layoutParamsu3 = new RelativeLayout.LayoutParams(width / 2, original_userbitmap.getHeight());
        layoutParamsu3.setMargins(((int) (width / 3.6)), ((int) (height / 3.1)), 0, 0);
        userphoto3.setLayoutParams(layoutParamsu3);
        userphoto3.setImageBitmap(original_userbitmap);
    }

    @Override
    public void OnBgClicked(int index) {
    }


    @Override
    public void onClick(final View v) {

        int id = v.getId();
        // Picks a new background photo and sends it to cropping. On Android 14 and later the
        // system photo picker is used; earlier versions launch ACTION_PICK through
        // activityLauncher.
        if (id == R.id.img_gallery) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

                pickMedia.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            } else {
                galaxyAdsUtils.setFullScreenAdShowing(true);

                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    activityLauncher.launch(intent, result -> {
                        galaxyAdsUtils.setFullScreenAdShowing(false);

                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            if (data != null) {
                                // The picked URI goes to the crop screen; a cancelled pick or a
                                // result without data does nothing.
                                startCropImage(data.getData());
                            }
                        }
                    });
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();

                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    Intent.createChooser(intent, "Select Picture");

                    activityLauncher.launch(intent, result -> {
                        galaxyAdsUtils.setFullScreenAdShowing(false);

                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            if (data != null) {
                                startCropImage(data.getData());
                            }
                        }
                    });
                }
            }
        } else if (id == R.id.btn_gallery) {
            // Shows the layout strip and hides the background panel; btn_backgrd does the reverse.
            recycler_mierror.setVisibility(View.VISIBLE);
            bgsLay.setVisibility(View.GONE);

        } else if (id == R.id.btn_gallery_flip) {

            // Only the views the current layout shows are mirrored, chosen by filpclikanim. Each
            // flipped view must already hold a bitmap, since the cast assumes a BitmapDrawable.
            // Each flipImage call also replaces original_userbitmap, so later layouts use the
            // mirrored cutout.
            if (filpclikanim == 2) {
                userphoto0.setImageBitmap(flipImage(((BitmapDrawable) userphoto0.getDrawable()).getBitmap()));
                userphoto1.setImageBitmap(flipImage(((BitmapDrawable) userphoto1.getDrawable()).getBitmap()));

            } else if (filpclikanim == 3) {

                userphoto0.setImageBitmap(flipImage(((BitmapDrawable) userphoto0.getDrawable()).getBitmap()));
                userphoto1.setImageBitmap(flipImage(((BitmapDrawable) userphoto1.getDrawable()).getBitmap()));
                userphoto2.setImageBitmap(flipImage(((BitmapDrawable) userphoto2.getDrawable()).getBitmap()));

            } else if (filpclikanim == 4) {

                userphoto0.setImageBitmap(flipImage(((BitmapDrawable) userphoto0.getDrawable()).getBitmap()));
                userphoto1.setImageBitmap(flipImage(((BitmapDrawable) userphoto1.getDrawable()).getBitmap()));
                userphoto2.setImageBitmap(flipImage(((BitmapDrawable) userphoto2.getDrawable()).getBitmap()));
                userphoto3.setImageBitmap(flipImage(((BitmapDrawable) userphoto3.getDrawable()).getBitmap()));

            } else if (filpclikanim == 5) {
                userphoto0.setImageBitmap(flipImage(((BitmapDrawable) userphoto0.getDrawable()).getBitmap()));
                userphoto1.setImageBitmap(flipImage(((BitmapDrawable) userphoto1.getDrawable()).getBitmap()));
                userphoto2.setImageBitmap(flipImage(((BitmapDrawable) userphoto2.getDrawable()).getBitmap()));
                userphoto3.setImageBitmap(flipImage(((BitmapDrawable) userphoto3.getDrawable()).getBitmap()));
                userphoto4.setImageBitmap(flipImage(((BitmapDrawable) userphoto4.getDrawable()).getBitmap()));
            }

        } else if (id == R.id.btn_gallery_alpha) {
            // Each press moves opacity one step through 0.8, 0.5 and 1.0 and then repeats. All
            // five views change, including hidden ones, so a later layout shows its copies at the
            // current opacity.
            if (alaphclick_posation == 2) {
                if (alaphclick == 1) {
                    userphoto0.setAlpha(0.8f);
                    userphoto1.setAlpha(0.8f);
                    userphoto2.setAlpha(0.8f);
                    userphoto3.setAlpha(0.8f);
                    userphoto4.setAlpha(0.8f);
                    alaphclick = 2;

                } else if (alaphclick == 2) {
                    userphoto0.setAlpha(0.5f);
                    userphoto1.setAlpha(0.5f);
                    userphoto2.setAlpha(0.5f);
                    userphoto3.setAlpha(0.5f);
                    userphoto4.setAlpha(0.5f);
                    alaphclick = 3;

                } else if (alaphclick == 3) {
                    userphoto0.setAlpha(1.0f);
                    userphoto1.setAlpha(1.0f);
                    userphoto2.setAlpha(1.0f);
                    userphoto3.setAlpha(1.0f);
                    userphoto4.setAlpha(1.0f);
                    alaphclick = 1;

                }


            }

        } else if (id == R.id.btn_imageedit) {
            // Opens the editor. On a RESULT_OK result carrying data, the edited bitmap is read
            // from Constants.highResolutionOutput rather than the intent and becomes the new
            // shared cutout in all five views. Layout sizes are not recomputed until a layout is
            // picked again.
            Intent intent = new Intent(getApplicationContext(), AutoMainActivity.class);
            activityLauncher.launch(intent, result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {


                    Constants.cropBitmap = Constants.highResolutionOutput;

                    original_userbitmap = Constants.highResolutionOutput;

                    userphoto0.setImageBitmap(original_userbitmap);
                    userphoto1.setImageBitmap(original_userbitmap);
                    userphoto2.setImageBitmap(original_userbitmap);
                    userphoto3.setImageBitmap(original_userbitmap);
                    userphoto4.setImageBitmap(original_userbitmap);

                }
            });
        } else if (id == R.id.btn_backgrd) {
            recycler_mierror.setVisibility(View.GONE);
            bgsLay.setVisibility(View.VISIBLE);

        } else if (id == R.id.btn_text) {
            // The text screen opens only from the interstitial callback, and its result is turned
            // into a TextSticker.
            galaxyAdsUtils.displayInterstitial(()->{
                Intent intent = new Intent(getApplicationContext(), AddText.class);
                activityLauncher.launch(intent, result -> {
                    final TextSticker sticker = new TextSticker(getApplicationContext());
                    // A cancelled result may carry no data, in which case the sticker built above
                    // is never added.
                    Intent textDataImage = result.getData();
                    try {

                        if (textDataImage != null) {
                            String text = textDataImage.getStringExtra("text");
                            if (!text.equals("")) {
                                sticker.setHint("Text-Sticker");
                                sticker.setText(text);

                                // Zero doubles as "no colour", so the sticker keeps its default
                                // colour when the extra is absent or 0.
                                int color = textDataImage.getIntExtra("color", 0);
                                if (color != 0)
                                    sticker.setTextColor(color);


                                // Declare a SpannableStringBuilder to hold the extended text
                                int[] colorData = textDataImage.getIntArrayExtra("random_colors");
                                // Each character gets its own span, and the entries are resolved
                                // as colour resource ids through ContextCompat.getColor. The array
                                // needs at least one entry per character of the text.
                                if (colorData != null && colorData.length != 0) {
                                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

                                    // Loop through each character in the original text
                                    for (int k = 0; k < text.length(); k++) {
                                        // Create a new SpannableString for this character
                                        SpannableString spannableString = new SpannableString(Character.toString(text.charAt(k)));

                                        // Set the color of this character's span
                                        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), colorData[k]));
                                        // Each span covers the whole single-character string, from
                                        // 0 to 1.
                                        spannableString.setSpan(foregroundSpan, 0, 1, 0);

                                        // Append this character's span to the SpannableStringBuilder
                                        stringBuilder.append(spannableString);

                                    }


                                    // Set the extended text to the TextSticker
                                    sticker.setText(stringBuilder);

                                }

                                //region Inner Shader
                                int[] colors = textDataImage.getIntArrayExtra("gradient_colors");
                                // Two stops put the first gradient colour at the top and the
                                // second at 50 px. LinearGradient requires the positions array to
                                // match the colours array in length, so exactly two gradient
                                // colours are expected.
                                float[] position = new float[]{
                                        0.0f,
                                        1.0f
                                };
                                // The gradient height in pixels: the vertical gradient repeats
                                // mirrored every 50px.
                                float gradientHeight = 50;
                                // Gradient and shadow exclude each other: the shadow extras are
                                // read only when no gradient colours were sent.
                                if (colors != null && colors.length != 0)
                                    sticker.setLinearShader(new LinearGradient(0, 0, 0, gradientHeight, colors, position, Shader.TileMode.MIRROR));

                                //endregion
                                else {
                                    //region Text shadow
                                    try {
                                        // The offsets and radius are sent as int extras and
                                        // widened to float; each defaults to 0 when absent.
                                        int txt_shadow_col = textDataImage.getIntExtra("shadow_color", 0);
                                        float shdw_x = textDataImage.getIntExtra("shd_x", 0);
                                        float shdw_y = textDataImage.getIntExtra("shd_y", 0);
                                        float txt_shadow_r = textDataImage.getIntExtra("shadow_radius", 0);
                                        sticker.setShadowLayer(txt_shadow_r, shdw_x, shdw_y, txt_shadow_col);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //endregion
                                }

                                //region set Font face of the text
                                String typeface = textDataImage.getStringExtra("typeface");
                                System.out.println("sds gck jg  " + typeface);
                                if (typeface != null) {
                                    // The typeface extra is an asset path loaded from the app's
                                    // assets.
                                    sticker.setTypeface(Typeface.createFromAsset(getAssets(), typeface));

                                }
                                //endregion


                                sticker.resizeText();
                                stickerView.setConstrained(true);
                                // Alpha is applied to the whole sticker view, so every sticker
                                // already on it, including earlier ones, takes the latest text
                                // alpha.
                                float textAlpha = textDataImage.getFloatExtra("text_alpha", 1.0f);
                                stickerView.setAlpha(textAlpha);
                                // The new sticker is placed at the centre, and the view is
                                // unlocked so it can be moved straight away.
                                stickerView.addSticker(sticker, Sticker.Position.CENTER);
                                stickerView.setLocked(false);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while building the sticker is rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                });

            });

        } else if (id == R.id.btn_save) {
            // Only starts the animation; the actual capture and write run from the animation's end
            // listener.
            btn_save.startAnimation(bounce);
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. A null URI means the picker was closed without a choice.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                // Callback is invoked after the user selects a media item or closes the
                // photo picker.
                if (uri != null) {
                    startCropImage(uri);
                } else {

                    Log.d("PhotoPicker", "No media selected");
                }
            });

    /**
     * Opens CropActivity with the image URI as a string, a 6:8 aspect and scaling on. On RESULT_OK
     * the result is read from Constants.croppedImage, not from the returned intent, and becomes
     * the background.
     */
    private void startCropImage(Uri uri) {
        Intent intent1 = new Intent(getApplicationContext(), CropActivity.class);
        intent1.putExtra("image-path", uri.toString());
        intent1.putExtra("finishval", 0);
        intent1.putExtra("scale", true);
        intent1.putExtra("aspectX", 6);
        intent1.putExtra("aspectY", 8);
        activityLauncher.launch(intent1, res -> {
            if (res.getResultCode() == RESULT_OK) {
                img_gallery_rec_back.setImageBitmap(Constants.croppedImage);
            }
        });

    }



    /**
     * Mirrors horizontally by scaling x by -1 in a matrix and drawing into a new bitmap of the
     * same size with filtering on. It also stores that bitmap in original_userbitmap, so the
     * shared cutout always holds the last flipped image.
     */
    private Bitmap flipImage(Bitmap src) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup matrix for horizontal flip
        matrix.preScale(-1.0f, 1.0f);
        original_userbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return original_userbitmap;
    }


    /**
     * Sets the background to the chosen drawable. An index outside 0 to 14 throws
     * IndexOutOfBoundsException, which is caught and printed, so the background stays as it was.
     */
    @Override
    public void OnBgClickedphotoclone(int index) {
        try {
            img_gallery_rec_back.setImageResource(sel_img.get(index));
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    @Override
    public void OnBgClickedecho(int listPosition) {
        // The multi-touch transform on the copies container is reset before a new layout is
        // applied, so earlier pinch, drag or rotate does not carry over.
        relative1elayout_allusers.setScaleX(1f);
        relative1elayout_allusers.setScaleY(1f);
        relative1elayout_allusers.setTranslationX(0f);
        relative1elayout_allusers.setTranslationY(0f);
        relative1elayout_allusers.setRotation(0f);
        // Each case overwrites this with the number of copies its layout shows; positions outside
        // 0 to 15 match no case, and only the transform reset and this assignment take effect.
        filpclikanim = listPosition;
        // Cases 0 to 2 show two copies, 3 to 6 three, 7 to 9 four and 10 to 15 five. Each case
        // resets opacity cycling to its first step, applies its layout method and sets the copies'
        // visibility.
        switch (listPosition) {
            case 0:
                // Every layout method reads original_userbitmap's height, so each case runs only
                // once a cutout exists and otherwise shows a toast.
                if (original_userbitmap != null) {
                    click_image_line_two();
                    filpclikanim = 2;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.INVISIBLE);
                    userphoto4.setVisibility(View.INVISIBLE);
                    userphoto2.setVisibility(View.INVISIBLE);

                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (original_userbitmap != null) {
                    click_image_line_two_cross();
                    filpclikanim = 2;
                    alaphclick_posation = 2;
                    alaphclick = 1;
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.INVISIBLE);
                    userphoto4.setVisibility(View.INVISIBLE);
                    userphoto2.setVisibility(View.INVISIBLE);

                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (original_userbitmap != null) {
                    click_image_line_two_cross_up_dwn();
                    filpclikanim = 2;
                    alaphclick_posation = 2;
                    alaphclick = 1;
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.INVISIBLE);
                    userphoto4.setVisibility(View.INVISIBLE);
                    userphoto2.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (original_userbitmap != null) {
                    click_image_line();
                    filpclikanim = 3;
                    alaphclick_posation = 2;
                    alaphclick = 1;
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.INVISIBLE);
                    userphoto4.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;

            case 4:
                if (original_userbitmap != null) {
                    filpclikanim = 3;
                    alaphclick_posation = 2;
                    alaphclick = 1;
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.INVISIBLE);
                    userphoto4.setVisibility(View.INVISIBLE);
                    click_image_line_dowen();
                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                if (original_userbitmap != null) {
                    filpclikanim = 3;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.INVISIBLE);
                    userphoto4.setVisibility(View.INVISIBLE);
                    click_image_three_line_cross();
                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                if (original_userbitmap != null) {
                    filpclikanim = 3;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.INVISIBLE);
                    userphoto4.setVisibility(View.INVISIBLE);
                    click_image_line_up();
                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;

            case 7:
                if (original_userbitmap != null) {


                    filpclikanim = 4;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.VISIBLE);
                    userphoto4.setVisibility(View.INVISIBLE);
                    click_image_four_line();
                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                if (original_userbitmap != null) {
                    filpclikanim = 4;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    click_image_four_line_up_dwn();
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.VISIBLE);
                    userphoto4.setVisibility(View.INVISIBLE);

                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 9:
                if (original_userbitmap != null) {
                    filpclikanim = 4;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    click_image_line_four_fade();
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.VISIBLE);
                    userphoto4.setVisibility(View.INVISIBLE);


                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;

            case 10:
                if (original_userbitmap != null) {
                    filpclikanim = 5;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    click_image_five_line_hor();
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.VISIBLE);
                    userphoto4.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 11:
                if (original_userbitmap != null) {
                    filpclikanim = 5;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    click_image_five_line_hor_middle();
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.VISIBLE);
                    userphoto4.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;

            case 12:
                if (original_userbitmap != null) {
                    filpclikanim = 5;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    click_image_line_five();

                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.VISIBLE);
                    userphoto4.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 13:
                if (original_userbitmap != null) {
                    filpclikanim = 5;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    click_image_line_five_fade();

                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.VISIBLE);
                    userphoto4.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 14:
                if (original_userbitmap != null) {
                    filpclikanim = 5;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    click_image_line_five_suare_four_five_midlle();

                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.VISIBLE);
                    userphoto4.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case 15:
                if (original_userbitmap != null) {
                    filpclikanim = 5;
                    alaphclick = 1;
                    alaphclick_posation = 2;
                    click_image_five_line_crr();
                    userphoto0.setVisibility(View.VISIBLE);
                    userphoto1.setVisibility(View.VISIBLE);
                    userphoto2.setVisibility(View.VISIBLE);
                    userphoto3.setVisibility(View.VISIBLE);
                    userphoto4.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
                }
                break;


        }
    }

    /**
     * Runs image segmentation on the given bitmap asynchronously. On success the foreground
     * becomes the shared cutout and the default two-copy layout is applied; on failure or a null
     * result the user only sees a toast. In every outcome the spinner is dismissed if it is still
     * showing.
     */
    public void removeBackground(Bitmap bitmap) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .setScene(200)
                .setExact(true)
                .create();

        MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

        MLFrame mlFrame = new MLFrame.Creator().setBitmap(bitmap).create();

        // The analysis returns at once with a task; the listeners below deliver its result or
        // failure.
        Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(mlFrame);

        task.addOnSuccessListener(mlImageSegmentation -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss(); // Dismiss the progress dialog
            }
            // A null result is treated like a failure: no cutout is stored and no layout is
            // applied.
            if (mlImageSegmentation != null) {
                // Background removed successfully
                foreground_bitmap = mlImageSegmentation.getForeground();

                original_userbitmap = foreground_bitmap;
                // Source and cutout are also kept in static Constants fields, where code outside
                // this activity can read them.
                Constants.photoBitmap = bitmap;
                Constants.cropBitmap = original_userbitmap;

                // The default layout is applied 100 ms later, on a handler bound to the calling
                // thread's looper; by then width and original_userbitmap are both set.
                new Handler().postDelayed(() -> {

                    click_image_line_two();
                }, 100);
            } else {
                Toast.makeText(getApplicationContext(), "Background Remove Failed", Toast.LENGTH_SHORT).show();

            }

        }).addOnFailureListener(e -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss(); // Dismiss the progress dialog on failure
            }
            Toast.makeText(getApplicationContext(), "Background Remove Failed", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The references are cleared on destroy and the interstitial listener is detached so the
        // ad helper does not keep holding this activity; a dialog still showing is dismissed so
        // its window is not left attached to the destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (activityLauncher != null) {
            activityLauncher = null;
        }

        if (galaxyBitmapUtils != null) {
            galaxyBitmapUtils = null;
        }

        if (galaxyAdsUtils != null) {
            // The interstitial listener is detached before the reference is dropped.
            galaxyAdsUtils.destroyInterListener();
            galaxyAdsUtils = null;
        }


    }
}

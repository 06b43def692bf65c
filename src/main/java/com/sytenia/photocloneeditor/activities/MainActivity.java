/*
 * MainActivity is the app's home screen: it inflates a drawer layout, binds the launch screen's
 * views on the same root, shows a native ad when the device is online and consent is given, and
 * wires the home buttons and drawer menu. Each home button stores a code in click and plays one
 * shared bounce animation, and the animation's end listener reads that code to choose the flow.
 * Every button except the tutorial goes through requestPermission; once the needed permissions are
 * held, directly or after onRequestPermissionsResult, passActivity opens the camera, the gallery
 * screen or an image picker. Picker results are routed by the same click value to the clone,
 * crop-then-blender or echo screens, so click must keep its value until that whole asynchronous
 * chain finishes.
 */
package com.sytenia.photocloneeditor.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.appgallery.AppGallery;
import com.sytenia.photocloneeditor.cloneCamera.Settings_act;
import com.sytenia.photocloneeditor.databinding.ActivityLaunchBinding;
import com.sytenia.photocloneeditor.databinding.ActivityMainDddBinding;
import com.sytenia.photocloneeditor.galaxyUtils.GalaxyNetWorkUtils;
import com.sytenia.photocloneeditor.squarecamera.CameraActivity;
import com.sytenia.photocloneeditor.unified.GalaxyAdsUtils;
import com.sytenia.photocloneeditor.unified.NativeAdData;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.lang.ref.WeakReference;

/**
 * Holds the home screen's state across callbacks: click is written by the button listeners and
 * read later by the animation, permission, picker and camera callbacks, often after other
 * activities have returned.
 */
public class MainActivity extends AppCompatActivity {
    ActivityMainDddBinding activityMainDddBinding;
    ActivityLaunchBinding activityLaunchBinding;
    /**
     * Registered in a field initializer, so it exists before onCreate runs. Each launch call
     * passes its own result callback, which lets one launcher serve the camera, crop and gallery
     * intents.
     */
    BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);
    ScrollView drawerll;
    RelativeLayout creations_button, clone_button, photo_blender_button, tutorial_button, echo_button;
    DrawerLayout drawer_layout;
    /**
     * The back key first closes an open navigation drawer, and only leaves the screen when the
     * drawer is already closed.
     */
    @Override
    public void onBackPressed() {

        if (drawer_layout.isDrawerOpen(Gravity.START))
            drawer_layout.closeDrawer(drawerll);
        else super.onBackPressed();

    }

    // Which home button was tapped; decides the action once its bounce animation ends
    private int click;

    /**
     * Used as the context for the loading dialog shown after the camera returns; get() is read at
     * the moment the dialog is built.
     */
    WeakReference<Activity> weakReference;

    /**
     * Filled with the display size in onCreate; the camera result reads its x value.
     */
    private Point mSize;


    /**
     * Taken from the application singleton while the activity is being built, so ad state comes
     * from the application object and outlives this screen; onDestroy releases the listeners this
     * screen registered on it.
     */
    GalaxyAdsUtils galaxyAdsUtils = MyApplication.getInstance().getGalaxyAdsUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The main binding owns the root view, and the launch binding is bound to that same root,
        // so the launch layout's views must be part of the main layout's hierarchy or bind fails.
        activityMainDddBinding = ActivityMainDddBinding.inflate(getLayoutInflater());
        // Both bindings now point into one view tree: drawer items come from
        // activityMainDddBinding, and home buttons and the ad area come from
        // activityLaunchBinding.
        activityLaunchBinding = ActivityLaunchBinding.bind(activityMainDddBinding.getRoot());
        setContentView(activityMainDddBinding.getRoot());

        weakReference = new WeakReference<>(MainActivity.this);

        drawer_layout = activityMainDddBinding.drawerLayout;
        drawerll = activityMainDddBinding.drawerll;


        creations_button = activityLaunchBinding.creationsButton;
        // The clone action is wired to the view with the id shareButton, so layout changes to that
        // view affect the clone button.
        clone_button = activityLaunchBinding.shareButton;
        photo_blender_button = activityLaunchBinding.photoBlenderButton;
        tutorial_button = activityLaunchBinding.helpButton;
        echo_button = activityLaunchBinding.echoButton;
        RelativeLayout camera_button = activityLaunchBinding.cameraButton;

        frameLayout = activityLaunchBinding.frameLayout;
        adload = activityLaunchBinding.adload;

        // The ad area is filled only when both checks pass; otherwise the half-screen ad container
        // is hidden entirely, so the layout must still look right without it.
        if (GalaxyNetWorkUtils.isOnline(getApplicationContext()) && galaxyAdsUtils.isConsentGiven()) {
            activityLaunchBinding.mainPage.setBackgroundColor(getResources().getColor(R.color.cream));
            // Reuses a native ad the application preloaded for this screen when it has finished
            // loading, which avoids a second request on launch.
            nativeAdData = galaxyAdsUtils.launchNativeAd;
            if (nativeAdData != null && nativeAdData.isAdLoaded()) {
                nativeAd = nativeAdData.getNativeAd();
                // The ad_unified layout is inflated without a parent, and the view with id ad is
                // then looked up inside it and handed to showSingleNativeAd.
                nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified,null);
                nativeAdView = nativeAdView.findViewById(R.id.ad);

                galaxyAdsUtils.showSingleNativeAd(frameLayout, nativeAdView, adload, nativeAd);
            } else {
                // Records that a fresh native ad request was started here, so onDestroy knows to
                // tear down that refresh as well.
                isRefreshNative = true;
                galaxyAdsUtils.refreshAd(frameLayout, adload);
            }
        } else activityLaunchBinding.halfAd.setVisibility(View.GONE);


        // mSize receives the display width and height in pixels as x and y.
        Display display = getWindowManager().getDefaultDisplay();
        mSize = new Point();
        display.getSize(mSize);

        // One Animation instance is shared by every home button and has a single listener, so each
        // button sets click before starting it; if two buttons are tapped quickly, the later value
        // is the one the listener acts on.
        final Animation bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stores the screen width in pixels in the width field.
        width = displayMetrics.widthPixels;

        // Codes used by click: 1 camera, 2 creations, 4 clone, 5 photo blender, 6 tutorial, 8
        // echo; passActivity and the picker callbacks switch on these same numbers.
        tutorial_button.setOnClickListener(v -> {
            click = 6;
            tutorial_button.startAnimation(bounce);
        });

        echo_button.setOnClickListener(v -> {
            click = 8;
            echo_button.startAnimation(bounce);
        });

        camera_button.setOnClickListener(v -> {
            click = 1;
            camera_button.startAnimation(bounce);
        });

        creations_button.setOnClickListener(v -> {
            click = 2;
            creations_button.startAnimation(bounce);
        });

        clone_button.setOnClickListener(v -> {
            click = 4;
            clone_button.startAnimation(bounce);

        });

        photo_blender_button.setOnClickListener(v -> {
            click = 5;
            photo_blender_button.startAnimation(bounce);
        });


        // All navigation from the home buttons waits for the bounce to finish, so the tap feedback
        // is visible before the next screen opens.
        bounce.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                switch (click) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 8:
                        // From Android 6.0 permissions are granted at runtime and must be checked
                        // first; on older versions they were granted at install time, so the flow
                        // goes straight to passActivity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            requestPermission();
                        else passActivity();
                        break;

                    // The tutorial needs no camera or storage access, so it skips the permission
                    // step.
                    case 6:
                        startActivity(new Intent(getApplicationContext(), Tutorial_act.class));
                        break;

                    default:
                        break;
                }

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        // Installs the drawer menu handlers once the drawer views are bound.
        rateMoreAppsClicks();
    }

    /**
     * Wires the drawer toggle and each drawer item; every item first closes the drawer so it is
     * not left open when the user returns.
     */
    private void rateMoreAppsClicks() {

        activityLaunchBinding.navigationnn.setOnClickListener(v -> drawer_layout.openDrawer(drawerll));

        activityMainDddBinding.homel.setOnClickListener(v -> drawer_layout.closeDrawer(drawerll));

        activityMainDddBinding.settingl.setOnClickListener(v -> {
            drawer_layout.closeDrawer(drawerll);
            startActivity(new Intent(getApplicationContext(), Settings_act.class));
        });

        activityMainDddBinding.ratel.setOnClickListener(v -> {
            drawer_layout.closeDrawer(drawerll);
            // A market: URI opens the store app; if no app can handle it, startActivity throws
            // ActivityNotFoundException, caught here, and the same listing is opened as an https
            // link instead.
            try {
                Uri uri = Uri.parse("market://details?id=" + "com.sytenia.photocloneeditor");
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goMarket);

            } catch (Exception e) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.sytenia.photocloneeditor");
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goMarket);
            }

        });

        // Sends plain text through the system chooser, with the text made by concatenating the
        // prefix and content string resources.
        activityMainDddBinding.sharel.setOnClickListener(v -> {
            drawer_layout.closeDrawer(drawerll);
            String shareTitle = getString(R.string.share_title);
            String shareContentPrefix = getString(R.string.share_text_prefix);
            String shareContent = getString(R.string.share_text_content);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
            String shareMsg = shareContentPrefix + shareContent;
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            startActivity(Intent.createChooser(sendIntent, getTitle()));
        });

        // Same store-app-then-web fallback as the rate item, but opening the publisher's app list
        // instead of this app's listing.
        activityMainDddBinding.morel.setOnClickListener(v -> {
            drawer_layout.closeDrawer(drawerll);
            try {
                Uri uri = Uri.parse("market://search?q=pub:Galaxy%20Launcher&hl=en");
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goMarket);

            } catch (Exception e) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Galaxy%20Launcher&hl=en");
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goMarket);
            }

        });
    }

    /**
     * Passes the picked image as a URI string plus crop options with a 6 by 8 aspect ratio to
     * CropActivity. Only a RESULT_OK from the crop opens PhotoBlenderActivity, and that intent
     * carries no extras from the crop result.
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
                Intent blenderIntent = new Intent(getApplicationContext(), PhotoBlenderActivity.class);
                startActivity(blenderIntent);
            }
        });
    }

    /**
     * Chooses the permission set by API level and calls passActivity only when all of them are
     * already held. On API 34 and later only CAMERA is checked, with request code 102; on API 33
     * CAMERA plus READ_MEDIA_IMAGES, and below that CAMERA plus WRITE_EXTERNAL_STORAGE, both with
     * request code 100. The answer arrives in onRequestPermissionsResult, which calls passActivity
     * on success.
     */
    public void requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                passActivity();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // When the system says a rationale should be shown, an explanation dialog is shown
                // first; Yes asks again with the same request code, and No just closes it, so
                // nothing is opened.
                new AlertDialog.Builder(this)
                        .setTitle("Permission")
                        .setMessage("Permission is Required to Access Camera")
                        .setPositiveButton("Yes", (dialog, which) -> ActivityCompat
                                .requestPermissions(this, new String[]{Manifest.permission.CAMERA}
                                        , 102)).setNegativeButton("No", (dialog, which) -> dialog.dismiss()).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 102);
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                passActivity();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)
                     && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // On API 33 the rationale dialog appears only when both permissions want a
                // rationale; otherwise the request goes straight to the system prompt.
                new AlertDialog.Builder(this)
                        .setTitle("Permission")
                        .setMessage("Permission is Required to Access Photos and Camera")
                        .setPositiveButton("Yes", (dialog, which) -> ActivityCompat
                                .requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_MEDIA_IMAGES}
                                        , 100)).setNegativeButton("No", (dialog, which) -> dialog.dismiss()).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_MEDIA_IMAGES}, 100);
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            passActivity();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // Below API 33 the rationale dialog appears when either permission wants one.
            new AlertDialog.Builder(this)
                    .setTitle("Permission")
                    .setMessage("Permission is Required to Access Photos and Camera")
                    .setPositiveButton("Yes", (dialog, which) -> ActivityCompat
                            .requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                    , 100)).setNegativeButton("No", (dialog, which) -> dialog.dismiss()).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    /**
     * Ad state kept so onDestroy can release it; isRefreshNative is true only when onCreate had to
     * request a fresh native ad.
     */
    NativeAd nativeAd;
    int width;
    FrameLayout frameLayout;
    TextView adload;
    NativeAdData nativeAdData;
    NativeAdView nativeAdView;
    boolean isRefreshNative;

    /**
     * Runs the action for the current click once permissions are in place. Camera and creations
     * are opened inside displayInterstitial's callback, while clone, blender and echo first need a
     * picked image, so they go to openGallery.
     */
    private void passActivity() {


        switch (click) {
            case 1:
                // The camera screen is launched from the interstitial callback; its result must be
                // RESULT_OK and carry a non-null data URI before anything is loaded.
                galaxyAdsUtils.displayInterstitial(() -> {
                    Intent cameraIntent = new Intent(getApplicationContext(), CameraActivity.class);
                    activityLauncher.launch(cameraIntent, result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            Uri img = null;
                            if (data != null) img = data.getData();
                            if (img != null) {
                                int size = mSize.x;
                                // A spinner is shown while the captured image is decoded; both
                                // onResourceReady and onLoadFailed dismiss it, so it does not stay
                                // on screen whatever the outcome.
                                ProgressDialog progressDialog = new ProgressDialog(weakReference.get());
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.setMessage("Loading...");
                                progressDialog.show();
                                // Glide decodes the image off the main thread, bounded to 800 by
                                // 800 pixels, and delivers the Bitmap to this target on the main
                                // thread.
                                Glide.with(getApplicationContext()).asBitmap().load(img).override(800, 800).into(new CustomTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        progressDialog.dismiss();

                                        // Looks up the ImageView with id image in this activity's
                                        // current content view and shows the decoded bitmap there.
                                        ImageView imageView = findViewById(R.id.image);

                                        imageView.setImageBitmap(resource);
                                    }

                                    // Nothing to release here, because the bitmap is handed
                                    // straight to the ImageView and no reference is kept in this
                                    // target.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        progressDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                });
                break;
            case 2:
                galaxyAdsUtils.displayInterstitial(() -> {
                    Intent creationsIntent = new Intent(getApplicationContext(), AppGallery.class);
                    startActivity(creationsIntent);

                });
                break;
            case 4:
            case 5:
            case 8:
                openGallery();
                break;
            default:
                break;
        }

    }

    /**
     * Registered as a field so the system photo picker's result can reach this activity. The
     * callback gets null when the user backs out; otherwise the same click value chooses the
     * screen, with clone opened directly and blender and echo opened after an interstitial.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
        if (uri != null) {
            switch (click) {
                case 4:
                    Intent result = new Intent(getApplicationContext(), PhotoCloneActivity.class);
                    result.putExtra("photo", uri.toString());
                    startActivity(result);
                    break;
                case 5:
                    // For the blender the picked image is cropped first; the blender opens only
                    // after a successful crop, in startCropImage.
                    galaxyAdsUtils.displayInterstitial(() -> startCropImage(uri));
                    break;
                case 8:
                    galaxyAdsUtils.displayInterstitial(() -> {
                        Intent result1 = new Intent(getApplicationContext(), PhotoEchoActivity.class);
                        result1.putExtra("photo", uri.toString());
                        startActivity(result1);
                    });
                    break;
                default:
                    break;
            }
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    });

    /**
     * On API 34 and later the system photo picker is used, limited to images. Older versions send
     * an ACTION_PICK intent for the MediaStore image collection instead, and fall back to a
     * GET_CONTENT chooser when no app handles it.
     */
    private void openGallery() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            pickMedia.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());

        } else {
            // The full-screen-ad flag is set to true before leaving for the picker and set back to
            // false in each result callback, whether or not an image was chosen.
            galaxyAdsUtils.setFullScreenAdShowing(true);
            try {
                Intent picImageFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activityLauncher.launch(picImageFromGallery, result -> {
                    galaxyAdsUtils.setFullScreenAdShowing(false);
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        // Both the result intent and its data URI must be non-null; a cancelled or
                        // empty pick falls through without opening anything.
                        if (data != null && data.getData() != null) {
                            switch (click) {
                                case 4: {
                                    Intent result1 = new Intent(getApplicationContext(), PhotoCloneActivity.class);
                                    result1.putExtra("photo", data.getData().toString());
                                    startActivity(result1);

                                    break;
                                }
                                // Same routing as the photo picker callback: clone opens
                                // immediately, and blender (after crop) and echo open after an
                                // interstitial.
                                case 5:
                                    galaxyAdsUtils.displayInterstitial(() -> startCropImage(data.getData()));
                                    break;
                                case 8:
                                    galaxyAdsUtils.displayInterstitial(() -> {
                                        Intent result1 = new Intent(getApplicationContext(), PhotoEchoActivity.class);
                                        result1.putExtra("photo", data.getData().toString());
                                        startActivity(result1);
                                    });
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
            } catch (ActivityNotFoundException exception) {
                // Reached when no app can handle ACTION_PICK, which makes launch throw
                // ActivityNotFoundException. A GET_CONTENT request for any image type, wrapped in
                // a chooser, asks any content provider instead.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent = Intent.createChooser(intent, "Select Picture");

                // This callback repeats the routing above and also clears the full-screen-ad flag.
                activityLauncher.launch(intent, result -> {
                    galaxyAdsUtils.setFullScreenAdShowing(false);
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getData() != null) {
                            switch (click) {
                                case 4: {
                                    Intent result1 = new Intent(getApplicationContext(), PhotoCloneActivity.class);
                                    result1.putExtra("photo", data.getData().toString());
                                    startActivity(result1);

                                    break;
                                }
                                case 5:
                                    galaxyAdsUtils.displayInterstitial(() -> startCropImage(data.getData()));
                                    break;
                                case 8:
                                    galaxyAdsUtils.displayInterstitial(() -> {
                                        Intent result1 = new Intent(getApplicationContext(), PhotoEchoActivity.class);
                                        result1.putExtra("photo", data.getData().toString());
                                        startActivity(result1);
                                    });
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });


            }

        }
    }
     /**
      * A single-permission launcher. On denial it offers the settings dialog when the system no
      * longer shows a rationale, which happens once the user has chosen not to be asked again.
      */
     ActivityResultLauncher<String> imagesPermissionResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
        if (result) {
            System.out.println("granted");
        } else {
            // On API 33 and later both permissions must have stopped showing a rationale; on older
            // versions either one is enough.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) &&
                        !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    sendToSettingDialog();
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                sendToSettingDialog();
            }
        }
    });


    /**
     * Handles the answers to requestPermission's prompts. Code 100 covers the two-permission
     * requests and needs both entries granted; any other code covers the camera-only request of
     * API 34 and later and checks the first entry. A grant re-enters passActivity with the same
     * click value, so the tapped action continues.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("granted");
                passActivity();
            } else {
                // Example on API 33: the user denies both prompts with don't ask again, both
                // rationale checks return false, and the settings dialog opens; if one would still
                // show a rationale, the denial is simply dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) &&
                            !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        sendToSettingDialog();
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    sendToSettingDialog();
                }
            }

        } else {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("granted");
                passActivity();
            } else {

                // For the camera-only request the settings dialog appears only on API 34 and
                // later, once the camera rationale is no longer shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    sendToSettingDialog();
                }

            }
        }

    }

    /**
     * Explains that the permissions are needed and, on Grant, opens this app's details page in
     * system settings using a package: URI built from getPackageName; Cancel just closes the
     * dialog.
     */
    private void sendToSettingDialog() {
        AlertDialog.Builder
                alert =
                new AlertDialog.Builder(MainActivity.this);
        alert.setTitle("Need Permissions");
        alert.setMessage("This app needs storage and camera permission." + "\n" +
                "Grant Storage Permission in Settings");
        alert.setPositiveButton("Grant", (dialog, which) -> {
            dialog.dismiss();
            Intent intent =
                    new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        alert.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        alert.show();
    }

    /**
     * Releases ad resources tied to this screen: the interstitial listener always, the refreshed
     * native ad only when one was requested here, and the native ad view that was inflated in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (galaxyAdsUtils != null) {
            galaxyAdsUtils.destroyInterListener();
            if (isRefreshNative) {
                galaxyAdsUtils.destroyRefreshNative();
            }

        }

        if (nativeAd != null) nativeAd = null;

        if (nativeAdData != null) nativeAdData = null;

        if (nativeAdView != null) {
            // Destroys the native ad view before dropping the field, so the view no longer holds
            // the ad's resources after this screen is gone.
            nativeAdView.destroy();
            nativeAdView = null;
        }

    }

}

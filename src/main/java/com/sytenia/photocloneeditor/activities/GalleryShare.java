/*
 * Shows a saved image whose path arrives in the launching intent, and lets the user share it to a
 * chosen app or any app, or delete it. onCreate reads the "share_path" and "delete" extras,
 * decodes the image into the preview, places a native ad and wires the buttons. Each share button
 * stores a target code in click and then calls ShareBitmap, which branches on that code. Every
 * share route builds a URI for the same file field, so onCreate must set file before any button
 * can act. onDestroy releases the ad objects that onCreate set up.
 */
package com.sytenia.photocloneeditor.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.databinding.ActivityShareBinding;
import com.sytenia.photocloneeditor.databinding.DeleteDialog2Binding;
import com.sytenia.photocloneeditor.galaxyUtils.GalaxyNetWorkUtils;
import com.sytenia.photocloneeditor.unified.GalaxyAdsUtils;
import com.sytenia.photocloneeditor.unified.NativeAdData;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class GalleryShare extends AppCompatActivity {

    /**
     * Image being previewed, shared or deleted. It is set once in onCreate from the "share_path"
     * extra, and ShareBitmap, share and the delete dialog all read it.
     */
    File file;
    ImageView home, ic_delete;
    LinearLayout twitter_layout, instagramLayout, whatsapp_layout, mailLayout, moreLayout, facebookLayout;
    /**
     * Share target code written by the button listeners and read by ShareBitmap: 1 Twitter, 2
     * Instagram, 3 WhatsApp, 4 generic chooser, 5 mail, 7 Facebook.
     */
    int click;
    Animation bounce;
    ActivityShareBinding activityShareBinding;
    DeleteDialog2Binding deleteDialog2Binding;
    FrameLayout frameLayout;
    TextView adload;
    GalaxyAdsUtils galaxyAdsUtils;
    NativeAdView nativeAdView;
    /**
     * True only when onCreate asked the ads helper to load a fresh native ad, so onDestroy knows
     * that ad must also be destroyed.
     */
    boolean isRefreshNative;

    NativeAdData nativeAdData;
    NativeAd nativeAd;

    /**
     * The ads helper is taken from the application singleton when the activity is constructed, so
     * MyApplication must already hold its instance by then.
     */
    public GalleryShare() {
        galaxyAdsUtils = MyApplication.getInstance().getGalaxyAdsUtils();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityShareBinding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(activityShareBinding.getRoot());

        twitter_layout = activityShareBinding.twitterLayout;
        whatsapp_layout = activityShareBinding.whatsappLayout;
        instagramLayout = activityShareBinding.instagramLayout;
        mailLayout = activityShareBinding.mailLayout;
        facebookLayout = activityShareBinding.facebookLayout;
        moreLayout = activityShareBinding.moreLayout;
        frameLayout = activityShareBinding.frameLayout;
        adload = activityShareBinding.adload;

        home = activityShareBinding.home;
        ic_delete = activityShareBinding.icDelete;

        // An ad is shown only when the device is online and ad consent was given. In every other
        // case the whole ad area is hidden.
        if (GalaxyNetWorkUtils.isOnline(getApplicationContext()) && galaxyAdsUtils.isConsentGiven()) {
            nativeAdData = galaxyAdsUtils.shareNativeAd;
            // A native ad that is already loaded and cached for this screen is reused at once.
            // Otherwise the helper is asked to load one into the same frame and label.
            if (nativeAdData != null && nativeAdData.isAdLoaded()) {
                nativeAd = nativeAdData.getNativeAd();
                // The unified ad layout is inflated without a parent; the helper then places the
                // view found by the ad id inside frameLayout.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                nativeAdView = adView.findViewById(R.id.ad);
                galaxyAdsUtils.showSingleNativeAd(frameLayout, nativeAdView, adload, nativeAd);

            } else {
                // Records that a refresh was started here, so the refreshed ad gets cleaned up in
                // onDestroy.
                isRefreshNative = true;
                galaxyAdsUtils.refreshAd(frameLayout, adload);
            }

        } else {
            activityShareBinding.halfAd.setVisibility(View.GONE);
        }

        // The home button plays this bounce first, and navigation waits for the animation to end.
        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        bounce.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity, and finish()
                // closes this screen too, so the user lands back on the main screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        home.setOnClickListener(view -> home.startAnimation(bounce));
        Bundle extra = getIntent().getExtras();


        // With no extras, isDelete stays false, which hides the delete icon, and path stays null.
        boolean isDelete = false;
        String path = null;
        if (extra != null) {
            path = extra.getString("share_path");
            isDelete = extra.getBoolean("delete");
        }
        if (!isDelete) {
            ic_delete.setVisibility(View.INVISIBLE);
        }

        // "share_path" is required; when it is missing, requireNonNull throws a
        // NullPointerException here and onCreate stops.
        file = new File(Objects.requireNonNull(path));

        // Decodes the full file into the preview. If decoding throws, the activity finishes
        // instead of showing an empty screen.
        try {
            Bitmap bm = BitmapFactory.decodeFile(path);
            activityShareBinding.pager.setImageBitmap(bm);
        } catch (Exception e) {
            finish();
        }


        Animation animation1;
        // A single animation instance drives all six share buttons, so they bounce in step.
        animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.share_bounce);
        twitter_layout.startAnimation(animation1);
        instagramLayout.startAnimation(animation1);
        whatsapp_layout.startAnimation(animation1);
        facebookLayout.startAnimation(animation1);
        mailLayout.startAnimation(animation1);
        moreLayout.startAnimation(animation1);

        ic_delete.setOnClickListener(v -> {

            // A title-less dialog with a transparent window shows the custom delete layout centred
            // on the screen.
            final Dialog dialog1 = new Dialog(this);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            deleteDialog2Binding = DeleteDialog2Binding.inflate(dialog1.getLayoutInflater());
            dialog1.setContentView(deleteDialog2Binding.getRoot());
            Objects.requireNonNull(dialog1.getWindow()).setGravity(Gravity.CENTER);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so back or an outside tap cannot close it; the user must press Yes
            // or No.
            dialog1.setCancelable(false);
            dialog1.show();


            // The file is deleted only if it still exists. Once it is deleted, the caller gets
            // RESULT_OK with "deleted" and the absolute path, and can drop it from its list. If
            // the file is already gone or cannot be deleted, the dialog just closes and no result
            // is set.
            deleteDialog2Binding.btnYes.setOnClickListener(v1 -> {
                if (file.exists()) {
                    boolean deleting = file.delete();
                    System.out.println("deleting.........." + deleting);
                    if (deleting) {
                        Intent intent = new Intent();
                        intent.putExtra("deleted", true);
                        intent.putExtra("path", file.getAbsolutePath());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                // Runs on every Yes press. When the delete worked it runs just after finish(), so
                // the dialog does not outlive the activity.
                dialog1.dismiss();
            });

            deleteDialog2Binding.btnNo.setOnClickListener(v12 -> dialog1.dismiss());
        });



        /*Twitter Layout*/
        twitter_layout.setOnClickListener(v -> {
            click = 1;
            ShareBitmap();
        });

        /*Instagram Layout*/
        instagramLayout.setOnClickListener(v -> {
            click = 2;
            ShareBitmap();
        });

        /*Whatsapp Layout*/
        whatsapp_layout.setOnClickListener(v -> {
            click = 3;
            ShareBitmap();
        });

        /*Mail layout*/
        mailLayout.setOnClickListener(v -> {
            click = 5;
            ShareBitmap();
        });

        /*Facebook layout*/
        facebookLayout.setOnClickListener(v -> {
            click = 7;
            ShareBitmap();
        });


        /*More Apps Layout*/
        moreLayout.setOnClickListener(v -> {
            click = 4;
            ShareBitmap();
        });
    }


    /**
     * Opens the system chooser for an ACTION_SEND of the file with the given MIME type, so any app
     * that accepts it can be picked. Any exception is printed and the share is dropped without
     * telling the user.
     */
    public void share(String mimeType) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            Uri uri = null;
            // On API 23 and above a content URI comes from the FileProvider, whose authority
            // string must match the provider the app declares; older releases get a plain file
            // URI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            // Grants read and write on the URI to each package whose activity resolves the intent,
            // so the picked app can open the file.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser always shows the picker, even when a default app is set for this type.
            startActivity(Intent.createChooser(intent, "Share to"));
        } catch (Exception e) {
            System.out.println("error " + e.getMessage());
        }

    }

    /**
     * Returns true when PackageManager knows the package. The missing-package exception and any
     * other failure both return false, so callers treat an error as not installed.
     */
    private boolean appInstalledOrNot(String packageName) {
        try {
            PackageManager pm = getPackageManager();
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Branches on click to build the share intent for one target. The app-specific branches first
     * check that the target package is installed and show a toast when it is not; branch 4 hands
     * off to share, and a code with no branch does nothing.
     */
    public void ShareBitmap() {

        if (click == 1) {

            // Example: a Twitter tap sets click to 1, so this branch checks the package, builds a
            // JPEG send intent bound to that package and opens it through a chooser.
            boolean app_installed = appInstalledOrNot("com.twitter.android");
            if (app_installed) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }

                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/jpeg");
                    // With setPackage, only that app's activities can take the intent, so the
                    // chooser lists just that one app's targets.
                    intent.setPackage("com.twitter.android");
                    startActivity(Intent.createChooser(intent, "Share Image"));

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Internal Error", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Twitter is not currently installed on your phone",
                        Toast.LENGTH_LONG).show();
            }

        } else if (click == 2) {

            boolean app_installed = appInstalledOrNot("com.instagram.android");
            if (app_installed) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }

                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TITLE, "Birthday Cakes And Greetings");
                    intent.setPackage("com.instagram.android");
                    // Starts Instagram directly with no chooser; if it cannot handle the intent,
                    // the exception becomes the "Internal Error" toast.
                    startActivity(intent);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Internal Error", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Instagram is not currently installed on your phone",
                        Toast.LENGTH_LONG).show();
            }

        } else if (click == 3) {

            boolean app_installed = appInstalledOrNot("com.whatsapp");
            if (app_installed) {
                try {
                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.setPackage("com.whatsapp");
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }

                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(whatsappIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    whatsappIntent.setType("image/jpeg");
                    // Besides the explicit grants above, this flag lets WhatsApp read the URI
                    // through the intent itself.
                    whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(whatsappIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG)
                        .show();
            }

        } else if (click == 5) {

            // Mail has no install check: the chooser lists whatever apps match the intent, and any
            // Throwable is shown in a toast with its text.
            try {
                Intent mEmailIntent = new Intent(android.content.Intent.ACTION_SEND);
                mEmailIntent.setType("plain/text");
                Uri uri = null;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(mEmailIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // The stream is attached only when a URI was built; both URI paths above return
                // one unless they throw, and a throw goes to the catch.
                if (uri != null) {
                    mEmailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                }

                startActivity(Intent.createChooser(mEmailIntent, "Sending email..."));
            } catch (Throwable t) {
                Toast.makeText(getApplicationContext(), "Request failed try again: " + t, Toast.LENGTH_LONG).show();
            }


        } else if (click == 4) {
            // Click code 4 ("More") uses the generic chooser with an image wildcard type.
            share("image/*");

        } else if (click == 7) {

             boolean app_installed = appInstalledOrNot("com.facebook.katana");
            if (app_installed) {
                try {
                    // A second lookup of the package just checked. If it throws, the catch shows
                    // the "Facebook Not Updated" toast instead of sharing.
                    getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(facebookIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    facebookIntent.setType("image/jpeg");
                    facebookIntent.setPackage("com.facebook.katana");
                    // Like the Instagram and WhatsApp branches, this starts the target app
                    // directly and shows no chooser.
                    startActivity(facebookIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Facebook Not Updated", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG)
                        .show();
            }

        }
    }



    /**
     * The helper's interstitial listener is always released, but the refresh-native ad only when
     * this screen started it. The fields are then cleared so the ad objects are not kept alive by
     * this activity.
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

        if (nativeAd != null) {
            nativeAd = null;
        }

        if (nativeAdData != null) {
            nativeAdData = null;
        }

        if (nativeAdView != null) {
            // Only the inflated ad view is destroyed here; the NativeAd itself is merely
            // unreferenced, since the cached shareNativeAd may belong to the helper.
            nativeAdView.destroy();
            nativeAdView = null;
        }
    }
}

/*
 * Shows a saved image and lets the user share it to one of several target apps, delete it, or
 * leave. onCreate reads the image path and a delete flag from the launching intent and fills the
 * preview. It wires each share row to set shareType and call shareToSelectedApp, which dispatches
 * on that field to build a send intent carrying a content or file URI for shareFile. Back press
 * goes through showAdThenExit, which may show the interstitial held in SplashScreen's static
 * fields before finishing, while the home button plays a bounce animation and then returns to
 * MainActivity. Deleting the file reports back to the caller through result code 101.
 */
package com.sytenia.photocloneeditor;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.sytenia.photocloneeditor.ads.AdManager;
import com.sytenia.photocloneeditor.cloneCamera.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class GalleryShare extends AppCompatActivity {

    /**
     * These are fields because the click listener starts the animation on the button, and the
     * animation's end listener then navigates away.
     */
    private ImageView homeButton;
    private Animation bounceAnimation;


    /**
     * The lookup succeeding means true, and NameNotFoundException or any other exception means
     * false, so a caller never sees an exception from here. It gates each app-specific share
     * branch.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            PackageManager packageManager = getPackageManager();
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * The ad shows only in two states: the splash timer has not elapsed and no ad has been shown
     * yet, or the timer has elapsed and at least one ad has been shown. For example,
     * timeoutElapsed false with adShowCount 1 finishes at once, while timeoutElapsed true with
     * adShowCount 2 shows the ad if it is loaded.
     */
    private void showAdThenExit() {

        // The listener is attached to the static ad object, so it replaces any listener set
        // elsewhere. It must be in place before show() so that closing the ad finishes this
        // screen.
        if (SplashScreen.interstitialAd != null) {
            SplashScreen.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    super.onAdClosed();
                    // On close the count goes up, the SplashScreen countdown restarts and a fresh
                    // request is loaded into the same shared object. finishActivity runs last, so
                    // the user leaves only after dismissing the ad.
                    SplashScreen.adShowCount++;
                    SplashScreen.countDownTimer.start();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    SplashScreen.interstitialAd.loadAd(adRequest);

                    finishActivity();

                }
            });
        }


        if ((!SplashScreen.timeoutElapsed && SplashScreen.adShowCount == 0) ||
                (SplashScreen.timeoutElapsed && SplashScreen.adShowCount > 0)) {

            // With no interstitial object there is no ad to wait for, so the back press finishes.
            if (SplashScreen.interstitialAd == null) {
                finishActivity();
                return;
            }
            // If the ad is not loaded yet, the user is not kept waiting and the screen just
            // finishes. The listener set above stays attached.
            if (SplashScreen.interstitialAd.isLoaded()) {

                SplashScreen.interstitialAd.show();

            } else {
                finishActivity();
            }

        } else {
            finishActivity();
        }

    }

    /**
     * Thin wrapper over finish(), used by every exit path of showAdThenExit, including the
     * ad-closed callback.
     */
    private void finishActivity() {
        finish();
    }

    /**
     * shareFile is built in onCreate from the launching intent and read by every share branch and
     * by the delete handler. shareType is written by a click listener immediately before
     * shareToSelectedApp reads it.
     */
    TextView nameText;
    ImageView previewImage;
    File shareFile;
    int shareType;

    /*
     * Types:
     * 1 = Twitter
     * 2 = Instagram
     * 3 = Whatsapp
     * 4 = More
     * 5 = Email
     * 7 = Facebook
     * */


    public void shareWithChooser(String type) {
        // Builds an ACTION_SEND intent of the given MIME type with shareFile as EXTRA_STREAM and
        // opens the system chooser. Any failure, such as getUriForFile rejecting a path outside
        // the provider's configured roots, is caught and shown as a short toast.
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(type);
            Uri uri;
            // Above API 22 the file goes out as a content URI from FileProvider, whose authority
            // string must match the provider the app declares. On API 22 and below a plain file
            // URI is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", shareFile);
            } else {
                uri = Uri.fromFile(shareFile);
            }
            // MATCH_DEFAULT_ONLY: only activities that accept the default category get the grant.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each resolved package gets the grant with flags 3, which is
            // FLAG_GRANT_READ_URI_PERMISSION (1) plus FLAG_GRANT_WRITE_URI_PERMISSION (2).
            Iterator iterator = resInfoList.iterator();
            while (iterator.hasNext()) {
                grantUriPermission(((ResolveInfo) iterator.next()).activityInfo.packageName, uri, 3);
            }
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            startActivity(Intent.createChooser(shareIntent, "Share to"));
        } catch (Exception e) {
            System.out.println("error " + e.getMessage());
            Toast.makeText(getApplicationContext(), "Internal Error", Toast.LENGTH_SHORT).show();
        }

    }

    public void shareToSelectedApp() {
        if (shareType != 1) {
            if (shareType != 2) {
                if (shareType != 3) {
                    if (shareType == 4) {

                        shareWithChooser("image/*");

                        return;
                    } else if (shareType != 5) {
                        if (shareType != 7) {
                            return;
                        }
                        // This branch repeats the URI building and granting, then sets the package
                        // so the intent goes straight to that app without a chooser.
                        if (isPackageInstalled("com.facebook.katana")) {

                            try {
                                // This is a second lookup with flags 0. If it throws, the catch
                                // below reports the app as not updated rather than as missing.
                                getPackageManager().getPackageInfo("com.facebook.katana", 0);
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                Uri uri;
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                    uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", shareFile);
                                } else {
                                    uri = Uri.fromFile(shareFile);
                                }
                                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                Iterator iterator = resInfoList.iterator();
                                while (iterator.hasNext()) {
                                    grantUriPermission(((ResolveInfo) iterator.next()).activityInfo.packageName, uri, 3);
                                }
                                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                                shareIntent.setType("image/jpeg");
                                // setPackage makes the intent target that one package, so
                                // startActivity throws if no activity there accepts it, and the
                                // catch turns that into the toast.
                                shareIntent.setPackage("com.facebook.katana");
                                startActivity(shareIntent);

                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "Facebook Not Updated", Toast.LENGTH_SHORT).show();
                            }

                        } else
                            Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        try {
                            // The email intent goes through a chooser titled "Sending email...".
                            // The uri null check guards only the EXTRA_STREAM put, and any
                            // Throwable, not just Exception, is caught with its text appended to a
                            // long toast.
                            Intent emailIntent = new Intent("android.intent.action.SEND");
                            emailIntent.setType("plain/text");
                            Uri uri;
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", shareFile);
                            } else {
                                uri = Uri.fromFile(shareFile);
                            }
                            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            Iterator iterator = resInfoList.iterator();
                            while (iterator.hasNext()) {
                                grantUriPermission(((ResolveInfo) iterator.next()).activityInfo.packageName, uri, 3);
                            }
                            if (uri != null) {
                                emailIntent.putExtra("android.intent.extra.STREAM", uri);
                            }
                            startActivity(Intent.createChooser(emailIntent, "Sending email..."));
                            return;
                        } catch (Throwable t) {
                            Toast.makeText(getApplicationContext(), "Request failed try again: " + t.toString(), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                } else if (isPackageInstalled("com.whatsapp")) {
                    try {
                        // setPackage is called before the grant query, so queryIntentActivities
                        // resolves only activities in that package. The catch shows the same
                        // not-installed toast for any failure, so a URI or launch error reads like
                        // a missing app.
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        Uri uri;
                        shareIntent.setPackage("com.whatsapp");
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", shareFile);
                        } else {
                            uri = Uri.fromFile(shareFile);
                        }
                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        Iterator iterator = resInfoList.iterator();
                        while (iterator.hasNext()) {
                            grantUriPermission(((ResolveInfo) iterator.next()).activityInfo.packageName, uri, 3);
                        }
                        shareIntent.putExtra("android.intent.extra.STREAM", uri);
                        shareIntent.setType("image/jpeg");
                        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving activity read the
                        // content URI even without the explicit grants above.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
                return;
            } else {
                if (isPackageInstalled("com.instagram.android")) {

                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        Uri uri;
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", shareFile);
                        } else {
                            uri = Uri.fromFile(shareFile);
                        }
                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        Iterator iterator = resInfoList.iterator();
                        while (iterator.hasNext()) {
                            grantUriPermission(((ResolveInfo) iterator.next()).activityInfo.packageName, uri, 3);
                        }
                        shareIntent.putExtra("android.intent.extra.STREAM", uri);
                        shareIntent.putExtra("android.intent.extra.TITLE", "Birthday Cakes And Greetings");
                        shareIntent.setPackage("com.instagram.android");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Internal Error", Toast.LENGTH_SHORT).show();
                    }

                } else
                    Toast.makeText(getApplicationContext(), "Instagram is not currently installed on your phone", Toast.LENGTH_LONG).show();
                return;
            }
        } else {

            // This branch sends its package-bound intent through createChooser. Because the intent
            // names one package, the chooser can only offer that package's activities.
            if (isPackageInstalled("com.twitter.android")) {

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    Uri uri;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        uri = FileProvider.getUriForFile(getApplicationContext(), "com.sytenia.photocloneeditor.fileprovider", shareFile);
                    } else {
                        uri = Uri.fromFile(shareFile);
                    }
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    Iterator iterator = resInfoList.iterator();
                    while (iterator.hasNext()) {
                        grantUriPermission(((ResolveInfo) iterator.next()).activityInfo.packageName, uri, 3);
                    }
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    shareIntent.setType("image/jpeg");
                    shareIntent.setPackage("com.twitter.android");
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Internal Error", Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(getApplicationContext(), "Twitter is not currently installed on your phone", Toast.LENGTH_LONG).show();
            return;
        }
    }


    @Override
    public void onBackPressed() {
        // Back press does not call super; leaving always goes through showAdThenExit, which
        // finishes the screen directly or, when an ad is shown, after it is closed.
        showAdThenExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_gallery2);



        //adding ads here

        RelativeLayout halfLayout = findViewById(R.id.half_ad);


        // When ads are disabled, the whole ad container is set to GONE so it takes no space.
        // Otherwise AdManager loads into frameLayout, using the configured ad id only when a
        // config exists and isValid() returns true, and the overload without an id in every other
        // case.
        if (!AdSettings.isAdsEnabled(getApplicationContext())) {
            halfLayout.setVisibility(View.GONE);

        } else {

            AdManager adManager = AdManager.getInstance();
            FrameLayout frameLayout = findViewById(R.id.frameLayout);
            TextView progressTextView = findViewById(R.id.adload);
            if (AdManager.config != null && AdManager.config.isValid()) {
                adManager.loadAd(getApplicationContext(), frameLayout, progressTextView, AdManager.config.getAdId());
            } else {
                adManager.loadAd(getApplicationContext(), frameLayout, progressTextView);
            }
        }

        //Ad configuration ended here----------

        homeButton = findViewById(R.id.home);

        // The home click only starts the animation. Navigation happens in onAnimationEnd, so the
        // bounce plays fully before the screen changes.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Set an animation listener to start the activity after the animation completes
        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Intent dashIntent = new Intent(GalleryShare.this, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the
                // activities above it are cleared and it comes forward. finish() then closes this
                // screen, and overridePendingTransition sets the slide animations for that exit.
                dashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dashIntent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Set the OnClickListener to start the animation when the home button is clicked
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start the animation
                homeButton.startAnimation(bounceAnimation);
            }
        });


        ImageView btn_delete = findViewById(R.id.ic_delete);
        // The launching intent supplies "share_path" for the image file and "delete" for whether
        // deleting is offered. With no extras the path stays null and deletable stays false.
        Bundle extras = getIntent().getExtras();
        String sharePath = null;
        boolean deletable = false;
        if (extras != null) {
            sharePath = extras.getString("share_path");
            deletable = extras.getBoolean("delete");
        }
        if (!deletable) {
            // INVISIBLE keeps the button's layout space, so the surrounding views do not shift.
            btn_delete.setVisibility(View.INVISIBLE);
        }
        // shareFile is set here, before any click can happen, because every share branch and the
        // delete handler read it.
        this.shareFile = new File(sharePath);
        this.previewImage = findViewById(R.id.pager);
        this.nameText = findViewById(R.id.textname);
        try {
            // BitmapFactory.decodeFile returns null for a file it cannot decode instead of
            // throwing, which leaves the preview empty. The catch finishes the screen only when
            // decoding throws.
            Bitmap myBitmap = BitmapFactory.decodeFile(sharePath);
            this.previewImage.setImageBitmap(myBitmap);
        } catch (Exception e) {
            finish();
        }
        // The typeface comes from the asset f28.ttf. Typeface.createFromAsset throws if that asset
        // is absent, and nothing here catches it.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "f28.ttf");
        this.nameText.setTypeface(typeface);
        LinearLayout twitterLayout = findViewById(R.id.twitter_layout);
        LinearLayout instagramLayout = findViewById(R.id.instagram_layout);
        LinearLayout whatsappLayout = findViewById(R.id.whatsapp_layout);
        LinearLayout mailLayout = findViewById(R.id.mail_layout);
        LinearLayout facebookLayout = findViewById(R.id.facebook_layout);
        LinearLayout moreLayout = findViewById(R.id.more_layout);
        // One Animation instance is started on all six rows, so they play the same zoom together.
        Animation zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.share_bounce);
        twitterLayout.startAnimation(zoomAnimation);
        instagramLayout.startAnimation(zoomAnimation);
        whatsappLayout.startAnimation(zoomAnimation);
        facebookLayout.startAnimation(zoomAnimation);
        mailLayout.startAnimation(zoomAnimation);
        moreLayout.startAnimation(zoomAnimation);
        // Deletion asks for confirmation in a dialog. dialog2 is a final alias so the inner button
        // listeners can dismiss it.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(GalleryShare.this);
                final Dialog dialog2 = dialog;
                // FEATURE_NO_TITLE must be requested before setContentView, which is why it comes
                // first here.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (dialog2.getWindow() != null) {
                    // A transparent window background lets the delete_dialog layout show without
                    // the default dialog frame behind it.
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.setContentView(R.layout.delete_dialog);
                dialog.show();
                dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the file no longer exists, no result is set and the screen stays
                        // open. The dialog is dismissed in either case.
                        if (GalleryShare.this.shareFile.exists()) {
                            boolean deleted = GalleryShare.this.shareFile.delete();
                            System.out.println("deleting.........." + deleted);
                            Intent intent = new Intent();
                            intent.putExtra("deleted", deleted);
                            intent.putExtra("path", GalleryShare.this.shareFile.getAbsolutePath());
                            // Result code 101 carries the deleted flag and absolute path. It is
                            // set even when delete() returns false, and the flag then says false.
                            GalleryShare.this.setResult(101, intent);
                            GalleryShare.this.finish();
                        }
                        dialog2.dismiss();
                    }
                });
                dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
            }
        });
        // Each row listener writes shareType before calling shareToSelectedApp, because that
        // method reads the field rather than taking a parameter. The numbers follow the Types list
        // above, with 4 for the more row.
        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryShare.this.shareType = 1;
                GalleryShare.this.shareToSelectedApp();
            }
        });
        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryShare.this.shareType = 2;
                GalleryShare.this.shareToSelectedApp();
            }
        });
        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryShare.this.shareType = 3;
                GalleryShare.this.shareToSelectedApp();
            }
        });
        mailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryShare.this.shareType = 5;
                GalleryShare.this.shareToSelectedApp();
            }
        });
        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryShare.this.shareType = 7;
                GalleryShare.this.shareToSelectedApp();
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryShare.this.shareType = 4;
                GalleryShare.this.shareToSelectedApp();
            }
        });
    }
}

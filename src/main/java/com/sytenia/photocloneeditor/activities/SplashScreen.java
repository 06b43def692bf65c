/*
 * Shows the splash layout while ad consent is gathered, then starts the ad SDK and, 2.5 seconds
 * later, shows an interstitial before opening LaunchActivity. The ad start can be reached from two
 * places: right away in onCreate and again from the consent callback. The atomic flag lets only
 * the first of these load ads and schedule the move on. Home and recent-apps presses end the whole
 * process, and back only shows a toast. onDestroy cancels the pending run, stops the watcher and
 * releases the ad helper.
 */
package com.sytenia.photocloneeditor.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.databinding.ActivitySplashScreenBinding;
import com.sytenia.photocloneeditor.unified.ConsentPreference;
import com.sytenia.photocloneeditor.unified.GalaxyAdsUtils;
import com.sytenia.photocloneeditor.unified.GoogleMobileAdsConsentManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashScreen extends AppCompatActivity {
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    ActivitySplashScreenBinding activitySplashScreenBinding;
    /**
     * Taken from the application singleton when the activity is constructed; onDestroy sets it to
     * null.
     */
    GalaxyAdsUtils galaxyAdsUtils = MyApplication.getInstance().getGalaxyAdsUtils();
    /**
     * Keeps loadAllAds and the delayed navigation to one run, even when both the direct check and
     * the consent callback pass.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    HomeWatcher mHomeWatcher;
    ConsentPreference consentPreference;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which
     * here is the main thread.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySplashScreenBinding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(activitySplashScreenBinding.getRoot());
        // Decodes bg1 into a static field on MyApplication each time this screen is created.
        MyApplication.testBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
        consentPreference = ConsentPreference.getInstance(this);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // Both an error and a granted consent start the ad SDK, but an error records no consent;
        // with no error and no permission, nothing moves on from this screen.
        googleMobileAdsConsentManager.gatherConsent(this, consentError -> {
            if (consentError != null) {
                consentPreference.setConsentGiven(false);
                initializeMobileAdsSdk();
            }
            if (googleMobileAdsConsentManager.canRequestAds()) {
                consentPreference.setConsentGiven(true);
                initializeMobileAdsSdk();
            }
        });
        // When ads can already be requested, ads start without waiting for the consent callback;
        // if the callback then passes too, the atomic flag turns its call into a no-op.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            consentPreference.setConsentGiven(true);
            initializeMobileAdsSdk();
        }

        // Watch for button clicks.
        mHomeWatcher = new HomeWatcher(getApplicationContext());
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // System.exit ends the whole process, not just this activity.
                System.exit(0);
            }

            @Override
            public void onRecentAppPressed() {
                System.exit(0);

            }
        });
        mHomeWatcher.startWatch();

        // An enabled callback replaces the default back action, so back can never leave the
        // splash; it only shows the toast.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Toast.makeText(getApplicationContext(), "App is Loading...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first caller sees false and goes on.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        galaxyAdsUtils.loadAllAds();
        // The delay is 1000 * 2 + 500 = 2500 ms after the ads start loading.
        handler.postDelayed(() -> {
            // onDestroy removes this run, so it never starts LaunchActivity for a screen that is
            // gone.
            if (galaxyAdsUtils != null) {
                // Navigation sits inside the callback given to displayInterstitial, so
                // LaunchActivity opens only when that callback runs.
                galaxyAdsUtils.displayInterstitial(() -> {
                    Intent in = new Intent(getApplicationContext(), LaunchActivity.class);
                    startActivity(in);
                    finish();
                });
            } else {
                Intent in = new Intent(getApplicationContext(), LaunchActivity.class);
                startActivity(in);
                finish();
            }
        }, 1000 * 2 + 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including the
        // delayed navigation.
        handler.removeCallbacksAndMessages(null);
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
            mHomeWatcher = null;
        }
        if (galaxyAdsUtils != null){
            galaxyAdsUtils.destroyInterListener();
            galaxyAdsUtils = null;
        }
    }
}

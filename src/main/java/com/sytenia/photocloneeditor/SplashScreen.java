/*
 * Shows a splash screen that starts the consent request and loads an interstitial, then after 1.5
 * seconds calls showAdThenLaunch, which decides whether to show that ad before opening Launch_Act.
 * The ad, the 60-second timer and the show count are static, so they outlive this activity and
 * decide on later calls whether another interstitial may be shown. When the ad is closed, its
 * listener counts the showing, restarts the timer, preloads the next ad and then opens Launch_Act.
 */
package com.sytenia.photocloneeditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends AppCompatActivity {
    ConsentManager consentHelper;
    public static AdRequest adRequest;
    public static InterstitialAd interstitialAd;
    public static CountDownTimer countDownTimer;
    /**
     * Reset to false on every tick; only onFinish sets it true, 60 seconds after
     * countDownTimer.start().
     */
    public static boolean timeoutElapsed;
    public static int adShowCount;
    private void showAdThenLaunch() {
        if (interstitialAd != null) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    adShowCount++;
                    countDownTimer.start();
                    AdRequest request = new AdRequest.Builder()
                            .build();
                    interstitialAd.loadAd(request);
                    openLaunchActivity();
                }
            });
        }
        // An ad is shown on the first pass (not elapsed, count 0) or once 60 seconds have passed
        // since the last close (elapsed, count above 0); right after a close the count is 1 and
        // the timer is running, so the app opens without an ad.
        if ((!timeoutElapsed && adShowCount == 0)||(timeoutElapsed && adShowCount>0)){
            if (interstitialAd == null){
                return;
            }
            // When the ad is shown, Launch_Act is opened from onAdClosed rather than here.
            if (interstitialAd.isLoaded()){
                interstitialAd.show();
            }else openLaunchActivity();
        }else openLaunchActivity();
    }
    private void openLaunchActivity() {
        startActivity(new Intent(getApplicationContext(), Launch_Act.class));
        finish();
        // Called after finish so the custom enter and exit animations replace the default
        // transition.
        overridePendingTransition(R.anim.layout_left, R.anim.layout_right);
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back never leaves the splash screen while it
        // waits.
        Toast.makeText(getApplicationContext(), "App is Loading...", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add(getString(R.string.device_id));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialAd.loadAd(adRequest);
        // Created but not started here; only onAdClosed starts it.
        countDownTimer = new CountDownTimer(60000, 50) {
            public void onTick(long millisUntilFinished) {
                timeoutElapsed = false;
            }
            public void onFinish() {
                timeoutElapsed = true;
            }
        };



        consentHelper = new ConsentManager(this);
        // The 1.5-second delay gives the first interstitial time to load before isLoaded is
        // checked.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
               showAdThenLaunch();
            }
        }, 1500);
        consentHelper.setConsentListener(new ConsentManager.ConsentListener() {
            @Override
            public void onConsentGranted() {
                // The delayed showAdThenLaunch above moves on into the app.
            }

            @Override
            public void onConsentDenied() {
                // The delayed showAdThenLaunch above moves on into the app.
            }
        });
        consentHelper.requestConsent();
    }

}

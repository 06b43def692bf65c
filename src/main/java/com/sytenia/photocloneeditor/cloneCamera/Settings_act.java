/*
 * Shows two switches for the sound and guide preferences. It loads them from the settings_pref
 * SharedPreferences file on creation and writes them back when the user leaves through back. A
 * native ad area is filled through the shared GalaxyAdsUtils only when the device is online and
 * consent is given; otherwise the ad area is hidden.
 */
package com.sytenia.photocloneeditor.cloneCamera;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.databinding.SettingsActBinding;
import com.sytenia.photocloneeditor.galaxyUtils.GalaxyNetWorkUtils;
import com.sytenia.photocloneeditor.unified.GalaxyAdsUtils;
import com.sytenia.photocloneeditor.unified.NativeAdData;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class Settings_act extends AppCompatActivity {


    public static final String SOUND_ON = "sounds_on";
    public static final String GUIDE_ON = "guide_on";
    Animation bounce;
    SharedPreferences sharedpreferences;
    public static final String SETTINGS_PREF = "settings_pref";
    SharedPreferences.Editor editor;
    SwitchButton sound_switch;
    SwitchButton guideSwitch;
    /**
     * One-element arrays hold the current switch values. They start true and are replaced from
     * preferences only when a stored key exists.
     */
    boolean[] soundon = {true};
    boolean[] guideon = {true};
    NativeAdView nativeAdView;
    NativeAd nativeAd;
    NativeAdData nativeAdData;
    SettingsActBinding settingsActBinding;
    /**
     * Fetched from the application object when the activity is constructed, before onCreate runs.
     */
    GalaxyAdsUtils galaxyAdsUtils = MyApplication.getInstance().getGalaxyAdsUtils();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        settingsActBinding = SettingsActBinding.inflate(getLayoutInflater());
        setContentView(settingsActBinding.getRoot());


        sound_switch = settingsActBinding.soundSwitch;
        guideSwitch = settingsActBinding.guideSwitch;

        FrameLayout adContainerView = settingsActBinding.frameLayout;

        TextView adload = settingsActBinding.adload;

        if (GalaxyNetWorkUtils.isOnline(getApplicationContext()) && galaxyAdsUtils.isConsentGiven()) {
            galaxyAdsUtils.refreshAd(adContainerView, adload);
        } else {
            settingsActBinding.halfAd.setVisibility(View.GONE);
        }

        // The back control in the layout goes through onBackPressed, so it saves the switches the
        // same way the system back key does.
        settingsActBinding.backHom.setOnClickListener(view -> onBackPressed());

        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

        sharedpreferences = getSharedPreferences(SETTINGS_PREF, MODE_PRIVATE);
        // If a key was never saved, the switch keeps the checked state the layout gives it.
        if (sharedpreferences.contains(SOUND_ON)) {
            soundon[0] = sharedpreferences.getBoolean(SOUND_ON, true);
            sound_switch.setChecked(soundon[0]);
        }
        if (sharedpreferences.contains(GUIDE_ON)) {
            guideon[0] = sharedpreferences.getBoolean(GUIDE_ON, true);
            guideSwitch.setChecked(guideon[0]);
        }
        // The editor is created here and used in onBackPressed, which runs only after onCreate has
        // completed.
        editor = sharedpreferences.edit();

    }

    @Override
    public void onBackPressed() {
        soundon[0] = sound_switch.isChecked();
        guideon[0] = guideSwitch.isChecked();
        editor.putBoolean(SOUND_ON, soundon[0]);
        editor.putBoolean(GUIDE_ON, guideon[0]);
        // commit writes synchronously before the activity finishes, so the next reader of the file
        // sees the new values.
        editor.commit();
        super.onBackPressed();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (galaxyAdsUtils != null) {
            // Releases the ad helper's interstitial listener as the activity is destroyed.
            galaxyAdsUtils.destroyInterListener();
        }
        if (nativeAd != null) {
            nativeAd = null;
        }
        if (nativeAdData != null) {
            nativeAdData = null;
        }
        if (nativeAdView != null) {
            nativeAdView.destroy();
            nativeAdView = null;
        }
    }
}

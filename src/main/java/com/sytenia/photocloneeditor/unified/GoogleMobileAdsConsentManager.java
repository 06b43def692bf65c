package com.sytenia.photocloneeditor.unified;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Gathers ad consent. No consent service is present in this build, so gathering always ends in an
 * error, and ads may be requested only once consent has been stored.
 */
public class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;
    private final Context context;

    public interface OnConsentGatheringCompleteListener {
        /** error is null when consent was gathered, else a description of what went wrong. */
        void consentGatheringComplete(String error);
    }

    private GoogleMobileAdsConsentManager(Context context) {
        // getInstance always passes the application context, so the singleton holds no activity.
        this.context = context;
    }

    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Reports on the main thread, after the caller has returned, as a consent form would. */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // The listener is never called synchronously, so callers can finish their own setup first.
        // The error is never null here.
        new Handler(Looper.getMainLooper()).post(
                () -> listener.consentGatheringComplete("No consent service available"));
    }

    public boolean canRequestAds() {
        // Reads the stored flag, which stays false until setConsentGiven(true) is called.
        return ConsentPreference.getInstance(context).isConsentGiven();
    }
}

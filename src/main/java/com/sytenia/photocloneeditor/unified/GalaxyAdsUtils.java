package com.sytenia.photocloneeditor.unified;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sytenia.photocloneeditor.databinding.AdUnifiedBinding;

/**
 * The app's ad layer over the ad SDK. The ad service of this build never fills, so no interstitial
 * or native ad is ever shown: every callback that waits for an ad runs at once.
 */
public class GalaxyAdsUtils {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public NativeAdData launchNativeAd;
    public NativeAdData shareNativeAd;
    private NativeAd refreshNativeAd;
    private boolean fullScreenAdShowing;
    private boolean reloadAds;

    public GalaxyAdsUtils(Context context) {
        // The application context is kept because this object may outlive the activity that
        // creates it.
        this.context = context.getApplicationContext();
    }

    /** Starts the preloads of the launch and share native ads; the slots stay empty here. */
    public void loadAllAds() {
        // Each call replaces both slots with empty data and clears the reload flag.
        launchNativeAd = new NativeAdData();
        shareNativeAd = new NativeAdData();
        reloadAds = false;
    }

    /**
     * Shows an interstitial and runs onDone when it closes. With no ad to show, onDone runs on the
     * main thread straight away (posted when called from another thread).
     */
    public void displayInterstitial(Runnable onDone) {
        // Runs inline on the main thread and posts otherwise, so onDone always runs on the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onDone.run();
        } else {
            mainHandler.post(onDone);
        }
    }

    /** No interstitial is ever shown, so no close callback is held to drop. */
    public void destroyInterListener() {
    }

    /** Drops the native ad that refreshAd loaded, if one came. */
    public void destroyRefreshNative() {
        if (refreshNativeAd != null) {
            // Set to null so a second call does nothing.
            refreshNativeAd.destroy();
            refreshNativeAd = null;
        }
    }

    public boolean isConsentGiven() {
        return ConsentPreference.getInstance(context).isConsentGiven();
    }

    /** Fills adView (the root of ad_unified) from nativeAd and puts it in frameLayout. */
    public void showSingleNativeAd(FrameLayout frameLayout, NativeAdView adView, TextView adload, NativeAd nativeAd) {
        // bind expects the ids of ad_unified inside adView.
        AdUnifiedBinding binding = AdUnifiedBinding.bind(adView);
        binding.adHeadline.setText(nativeAd.getHeadline());
        binding.adBody.setText(nativeAd.getBody());
        binding.adCallToAction.setText(nativeAd.getCallToAction());
        adView.setHeadlineView(binding.adHeadline);
        adView.setBodyView(binding.adBody);
        adView.setCallToActionView(binding.adCallToAction);
        // Set after the asset views are registered, so the SDK knows which views show the
        // headline, body and action.
        adView.setNativeAd(nativeAd);
        // adView must not already have a parent, or addView throws.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adload.setVisibility(View.GONE);
    }

    /**
     * Requests a fresh native ad for frameLayout. The request fails here (no ad service), which,
     * as any failed load, hides the loading label and the empty ad frame.
     */
    public void refreshAd(FrameLayout frameLayout, TextView adload) {
        // Drops the previous refresh ad first, so at most one is held.
        destroyRefreshNative();
        // Posted, so the frame is hidden on the main thread after the caller returns, as a load
        // callback would.
        mainHandler.post(() -> {
            adload.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
        });
    }

    public void setFullScreenAdShowing(boolean fullScreenAdShowing) {
        this.fullScreenAdShowing = fullScreenAdShowing;
    }

    public void setReloadAds(boolean reloadAds) {
        this.reloadAds = reloadAds;
    }

    /** Anchored adaptive banner size for the full width of the activity's screen. */
    public AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Pixels to dp. For example, 1080px at density 2.75 gives 392.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}

package com.sytenia.photocloneeditor.unified;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A preloaded native ad slot: empty until an ad arrives.
 */
public class NativeAdData {
    /**
     * Null while the slot is empty; isAdLoaded is true exactly when this is set.
     */
    private NativeAd nativeAd;

    public boolean isAdLoaded() {
        return nativeAd != null;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}

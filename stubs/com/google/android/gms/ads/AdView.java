// Stand-in for AdMob (not served here): a banner view that never fills, so it takes no space.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * In the SDK, setting the ad size a second time throws; this stub just replaces it.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad service answers here, so no banner ever arrives. */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
        adSize = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unfilled banner is empty.
        setMeasuredDimension(0, 0);
    }
}

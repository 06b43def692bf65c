// Part of the ad stand-in (no ad service here): the creations grid's ad pool, which never gets an ad.
package com.sytenia.photocloneeditor.util;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ads for the cells of the creations grid: ads lists ads ready to place, adPool hands out
 * its ads in turn.
 */
public class AdManager {
    private static AdManager instance;
    public static AdManager manager;
    public static final List<NativeAd> ads = new ArrayList<>();
    public static final AdPool adPool = new AdPool();
    private Context context;

    private AdManager() {
    }

    /**
     * Synchronized so two threads asking at the same time still share one instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public static class AdPool {
        private final List<NativeAd> pool = new ArrayList<>();
        private int next;

        public boolean hasAds() {
            return !pool.isEmpty();
        }

        /** The pool's ads in turn, from the first again after the last; null when it is empty. */
        public NativeAd nextAd() {
            // Checked first, because the modulo below would divide by zero on an empty pool.
            if (pool.isEmpty()) {
                return null;
            }
            // next stays in 0..size-1. For example, with 3 ads, successive calls return indexes 0,
            // 1, 2, 0, 1, and so on.
            NativeAd ad = pool.get(next % pool.size());
            next = (next + 1) % pool.size();
            return ad;
        }
    }
}

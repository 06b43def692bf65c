/*
 * Stores itself in a static field in onCreate, so getInstance() returns null before then, and
 * builds the GalaxyAdsUtils there; testBitmap is a static bitmap slot that any code can read or
 * replace.
 */
package com.sytenia.photocloneeditor;

import android.app.Application;
import android.graphics.Bitmap;

import com.sytenia.photocloneeditor.unified.GalaxyAdsUtils;

/**
 * Application object: holds the one GalaxyAdsUtils every screen shares.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public static Bitmap testBitmap;
    private GalaxyAdsUtils galaxyAdsUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        galaxyAdsUtils = new GalaxyAdsUtils(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public GalaxyAdsUtils getGalaxyAdsUtils() {
        return galaxyAdsUtils;
    }
}

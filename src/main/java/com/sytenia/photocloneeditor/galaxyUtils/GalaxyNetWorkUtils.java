/*
 * Static-only helper; the private constructor blocks instances.
 */
package com.sytenia.photocloneeditor.galaxyUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class GalaxyNetWorkUtils {
    private GalaxyNetWorkUtils() {
    }

    /** True when the active network is connected. */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and, below, no active network both count as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnected must be true; a network that is still connecting does not count.
        return networkInfo != null && networkInfo.isConnected();
    }
}

/*
 * Stores and reads the flash mode as a string in a private preferences file through static
 * methods. The private constructor keeps the class from being instantiated.
 */
package com.sytenia.photocloneeditor.squarecamera;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;

/**
 * Remembers the camera's flash mode between sessions.
 */
public class CameraSettingPreferences {
    private static final String PREF_NAME = "squarecamera_settings";
    private static final String FLASH_MODE = "flash_mode";

    private CameraSettingPreferences() {
    }

    private static SharedPreferences getPreferences(Context context) {
        // Using the application context gives the same file whichever activity or fragment passes
        // its context in.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The saved flash mode, Camera.Parameters.FLASH_MODE_AUTO when none was saved. */
    public static String getCameraFlashMode(Context context) {
        return getPreferences(context).getString(FLASH_MODE, Camera.Parameters.FLASH_MODE_AUTO);
    }

    public static void saveCameraFlashMode(Context context, String cameraFlashMode) {
        // apply returns at once and writes in the background; a read straight after it already
        // sees the new value.
        getPreferences(context).edit().putString(FLASH_MODE, cameraFlashMode).apply();
    }
}

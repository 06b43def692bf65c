package com.sytenia.photocloneeditor.squarecamera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Device stand-in for the tests only: the camera hardware. Robolectric's ShadowCamera does not
 * shadow the 4-argument takePicture that CameraFragment calls; here it delivers a real JPEG to the
 * picture callback on the main looper, as the device's event handler does. {@link #broken} makes
 * open fail, as it does when the camera is held by another app.
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {
    static boolean broken;
    /**
     * Colour of the next shot; tests set it before each capture.
     */
    static int color = Color.RED;

    @Implementation
    protected static Camera open(int cameraId) {
        if (broken) throw new RuntimeException("Fail to connect to camera service");
        return ShadowCamera.open(cameraId);
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                               Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        shot.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
        // Posted, not called, so the JPEG arrives only when the main looper is idled, as after a
        // tap. The raw and postview callbacks get nothing.
        new Handler(Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(out.toByteArray(), null));
    }
}

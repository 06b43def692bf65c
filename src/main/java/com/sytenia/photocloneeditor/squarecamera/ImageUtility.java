package com.sytenia.photocloneeditor.squarecamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decoding of captured photos.
 */
public class ImageUtility {
    private ImageUtility() {
    }

    /**
     * Decodes JPEG bytes, sampled down by a power of two for as long as the image stays at least
     * as large as the screen (long side against long side). Safe off the main thread.
     */
    public static Bitmap decodeSampledBitmapFromByte(Context context, byte[] bitmapBytes) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and allocates no pixels. For bytes that cannot be
        // decoded, outWidth and outHeight are -1, the loop never runs, and the final decode
        // returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length, options);
        int imageLong = Math.max(options.outWidth, options.outHeight);
        int imageShort = Math.min(options.outWidth, options.outHeight);

        int sampleSize = 1;
        // Example: a 4000x3000 photo on a 1920x1080 screen. Sample 2 gives 2000x1500, which still
        // covers the screen. Sample 4 gives 1000, below 1920, so the result is 2.
        while (imageLong / (sampleSize * 2) >= screenLong && imageShort / (sampleSize * 2) >= screenShort) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        // Mutable, so the returned bitmap can be drawn on in place.
        options.inMutable = true;
        return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length, options);
    }
}

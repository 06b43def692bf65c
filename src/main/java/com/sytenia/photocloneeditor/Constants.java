/*
 * Static bitmap slots shared by any code in the app; each is null until assigned.
 */
package com.sytenia.photocloneeditor;

import android.graphics.Bitmap;

public class Constants {
    public static Bitmap photoBitmap ;
    public static Bitmap croppedImage ;
    public static Bitmap cropBitmap ;
    public static Bitmap highResolutionOutput;
}

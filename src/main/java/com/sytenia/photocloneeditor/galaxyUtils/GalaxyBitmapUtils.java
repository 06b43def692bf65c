/*
 * Loads an image from a content Uri as a bitmap whose longer side is near 800 pixels, turned
 * upright by its EXIF orientation. It also captures a View's drawing into a bitmap and writes
 * bitmaps as JPEG files under the public Pictures folder. getBitmapFromUri resolves the Uri to a
 * file path through getPathFromURI and decodes from that path. If any step throws, it decodes
 * again through the content resolver's file descriptor, without rotation. getInstance hands out
 * one shared instance.
 */
package com.sytenia.photocloneeditor.galaxyUtils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class GalaxyBitmapUtils {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static GalaxyBitmapUtils bitmapUtils;

    public static GalaxyBitmapUtils getInstance(){
        if (bitmapUtils==null){
            bitmapUtils = new GalaxyBitmapUtils();

        }
        return bitmapUtils;
    }

    /**
     * Returns null when the descriptor fallback throws an IOException; other exceptions from the
     * fallback reach the caller.
     */
    public Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            String imagePath = getPathFromURI(context, uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass reads only outWidth and outHeight, so the sample size is chosen
            // before any pixels are allocated.
            opts.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);
            // For a 4000x3000 image this gives 5; the decoder may round that down to a power of
            // two, such as 4, which decodes to 1000x750.
            opts.inSampleSize = calculateImageSize(opts);
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imagePath, opts);
            ExifInterface ei = new ExifInterface(imagePath);
            Matrix matrix = new Matrix();

            // Only the three pure-rotation EXIF values rotate the image; mirrored orientations
            // take the default and stay as decoded.
            switch (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                default:
                    matrix.postRotate(0);
                    break;
            }
            // With the identity matrix of the default case, the result keeps the decoded size; the
            // filter flag smooths rotated pixels.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception ex) {
            // Reached when the query or path decode throws, including when decodeFile returns null
            // and the getWidth call fails.
            try {
                ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // The same descriptor serves both passes; this one fills only the bounds used by
                // calculateImageSize.
                BitmapFactory.decodeFileDescriptor(fileDescriptor, new Rect(), opts);
                opts.inSampleSize = calculateImageSize(opts);
                opts.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, new Rect(), opts);
                parcelFileDescriptor.close();
                return bitmap;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Divides the longer side by 800 and rounds to nearest: 1200x1600 gives round(1600/800) = 2,
     * and 1100x700 gives round(1.375) = 1.
     */
    private int calculateImageSize(BitmapFactory.Options options) {
        int size;
        final int iHeight = options.outHeight;
        final int iWidth = options.outWidth;
        if (iWidth >= iHeight) {
            size = Math.round((float) iWidth / (float) 800);
        } else {
            size = Math.round((float) iHeight / (float) 800);
        }
        return size;
    }


    /**
     * Reads the MediaStore DATA column from the first row the resolver returns for the Uri; a null
     * Uri yields null without a query.
     */
    public String getPathFromURI(Context context, Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        try {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(column_index);
        } finally {
            cursor.close();
        }
        return path;
    }


    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap; if that throws, for example
     * on a zero width or height, it takes the view's drawing cache instead.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        try {
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            view.draw(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            returnedBitmap = view.getDrawingCache();
            view.setDrawingCacheEnabled(false);
        }
        return returnedBitmap;
    }

    /**
     * Creates only the last folder level under Pictures when missing, then writes an 80-quality
     * JPEG named from the current millisecond time.
     */
    public String saveImageToExternalStorage(Bitmap image, String foldername) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + foldername
                + "/");
        if (!file.exists()) {
            String created = String.valueOf(file.mkdir());
            System.out.println("str " + created);
        }
        String fileName = "saved " + System.currentTimeMillis() + ".jpg";
        File file2 = new File(file, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file2);
            image.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Reached only when the file was written; a failed write returned null above.
        return file2.getAbsolutePath();
    }
}

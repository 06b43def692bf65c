/*
 * An image view for painting translucent, rounded strokes over a picture with one finger.
 * setImageBitmap keeps a copy of the first picture, draws the given bitmap into a fresh mutable
 * one and shows that. Touches are mapped into bitmap coordinates, and onDraw draws the stroke in
 * progress over the view. On lift the stroke is drawn into the mutable bitmap and recorded, with
 * its paint, in the public undo lists. Callers must fill color, image_num, undo_paths and
 * paint_list before use, and can block drawing with touch_lock or iszoom.
 */
package com.sytenia.photocloneeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

public class DrawableImageView extends AppCompatImageView {
    Paint paint;
    Canvas canvas;
    /**
     * Set from the first bitmap only; later calls to setImageBitmap leave it unchanged.
     */
    Bitmap orgBit;
    BlurMaskFilter blurMaskFilter;
    int[] color;
    float downx = 0, downy = 0, upx = 0, upy = 0;
    /**
     * Mutable bitmap the view actually shows; finished strokes are drawn into it through canvas.
     */
    Bitmap dum_bitmap;
    /**
     * Stroke in progress, in bitmap coordinates; null between strokes, after lift.
     */
    Path clipPath = new Path();
    boolean iszoom;
    public boolean touch_lock;
    /**
     * Both lists grow by one entry per finished stroke, in step, so index i of each describes the
     * same stroke.
     */
    public ArrayList<Path> undo_paths;
    public ArrayList<Paint> paint_list;
    int image_num;

    public DrawableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(new myPaintListener());
    }

    public DrawableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new myPaintListener());
    }

    //Override this method so we can intercept the bitmap being set on the ImageView
    @Override
    public void setImageBitmap(Bitmap scaled_bitmap) {
        if (orgBit == null)
            orgBit = scaled_bitmap.copy(scaled_bitmap.getConfig(), true);
        // A new bitmap of the same size and config, so strokes never touch the caller's bitmap.
        dum_bitmap = Bitmap.createBitmap(scaled_bitmap.getWidth(), scaled_bitmap.getHeight(), scaled_bitmap.getConfig());

        canvas = new Canvas();
        canvas.setBitmap(dum_bitmap);
        canvas.drawBitmap(scaled_bitmap, 0, 0, null);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(blurMaskFilter);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAlpha(150);
        paint.setAntiAlias(true);
        // color must be set and image_num within its bounds before this runs, or this line throws.
        paint.setColor(color[image_num]);
        paint.setStrokeWidth(30);
        //set the bitmap in the ImageView
        super.setImageBitmap(dum_bitmap);
    }

    // Draw the current path over the image; it goes into the bitmap once, when the stroke ends
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is in bitmap coordinates, so the view canvas takes the image's padding and
        // matrix for it, as ImageView draws the bitmap.
        if (this.canvas != null) {
            if (clipPath != null) {
                int saved = canvas.save();
                canvas.translate(getPaddingLeft(), getPaddingTop());
                canvas.concat(getImageMatrix());
                canvas.drawPath(clipPath, paint);
                canvas.restoreToCount(saved);
            }
        }
    }

    public class myPaintListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // When locked, events are still consumed but nothing is drawn; in zoom mode false is
            // returned so other handlers get the event.
            if (!touch_lock) {
                if (iszoom) {
                    return false;
                } else {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clipPath = new Path();
                            downx = getPointerCoords(event)[0];
                            downy = getPointerCoords(event)[1];
                            clipPath.moveTo(downx, downy);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            upx = getPointerCoords(event)[0];
                            upy = getPointerCoords(event)[1];
                            if (clipPath != null) {
                                clipPath.lineTo(upx, upy);
                            }
                            invalidate();
                            downx = upx;
                            downy = upy;
                            break;
                        case MotionEvent.ACTION_UP:
                            upx = getPointerCoords(event)[0];
                            upy = getPointerCoords(event)[1];
                            if (clipPath != null) {
                                clipPath.lineTo(upx, upy);
                            }
                            // The same Paint object is added for each stroke until setImageBitmap
                            // makes a new one.
                            paint_list.add(paint);
                            if (clipPath != null) {
                                undo_paths.add(new Path(clipPath));
                                // Baked into the bitmap once; nulled so no later draw paints it again.
                                if (canvas != null) canvas.drawPath(clipPath, paint);
                                clipPath = null;
                            }
                            invalidate();
                            break;
                        default:
                            break;
                    }
                }
            }
            return true;
        }
    }

    final float[] getPointerCoords(MotionEvent e) {
        // Example: with an image matrix scaling by 2 and no scroll, a touch at (100, 60) maps to
        // bitmap point (50, 30).
        final int index = e.getActionIndex();
        final float[] coords = new float[]{e.getX(index), e.getY(index)};
        Matrix matrix = new Matrix();
        ImageView v = DrawableImageView.this;
        v.getImageMatrix().invert(matrix);
        matrix.postTranslate(v.getScrollX(), v.getScrollY());
        matrix.mapPoints(coords);
        return coords;
    }
}

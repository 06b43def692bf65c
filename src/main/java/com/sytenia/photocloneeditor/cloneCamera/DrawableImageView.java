/*
 * Lets the user paint soft, blurred strokes over a bitmap and keeps them for undo. setImageBitmap
 * copies the incoming image into an off-screen bitmap, dum_bitmap, which is backed by canvas and
 * is what the view displays. Touches are mapped from view to bitmap coordinates. A stroke grows in
 * clipPath and is drawn live in onDraw; on release it is drawn into the off-screen bitmap and
 * recorded with its Paint in undo_paths and paint_list. setMode switches the Paint between
 * painting and erasing, while undo and clear_path rebuild or wipe the bitmap from those lists.
 */
package com.sytenia.photocloneeditor.cloneCamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

public class DrawableImageView extends AppCompatImageView {

    /**
     * When true, every touch is consumed without drawing.
     */
    public boolean touch_lock;
    Bitmap dum_bitmap;
    Bitmap orgBit;
    Canvas canvas;
    Paint paint;
    float downx = 0.0f;
    float downy = 0.0f;
    float upx = 0.0f;
    float upy = 0.0f;
    Path clipPath = new Path();
    int image_num;
    int[] color;
    public ArrayList<Path> undo_paths;
    public ArrayList<Paint> paint_list;
    BlurMaskFilter blurMaskFilter;
    int mode;
    /**
     * When true, the touch listener returns false, so touches pass to other handlers instead of
     * drawing.
     */
    boolean iszoom;

    public DrawableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOnTouchListener(new myPaintListener());
    }

    public DrawableImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOnTouchListener(new myPaintListener());
    }

    /**
     * Only this constructor fills color, the undo lists and the blur filter, which setImageBitmap
     * and the touch handler use. imageNum selects the stroke colour as color[imageNum], so it must
     * be a valid index into colors.
     */
    public DrawableImageView(Context context, int[] colors, int imageNum, int initialMode) {
        super(context);

        image_num = imageNum;
        color = colors;
        undo_paths = new ArrayList<>();
        paint_list = new ArrayList<>();


        blurMaskFilter = new BlurMaskFilter(7.0f, BlurMaskFilter.Blur.NORMAL);
        mode = initialMode;
        setOnTouchListener(new myPaintListener());
    }

    public void setImageBitmap(Bitmap bit) {

        // The first bitmap passed in is kept as an unchanged copy; later calls replace the drawing
        // bitmap but not orgBit.
        if (orgBit == null) {
            orgBit = bit.copy(bit.getConfig(), true);
        }
        // A new bitmap of the same size and config receives a copy of the image, so strokes drawn
        // through canvas change this copy and not the caller's bitmap.
        dum_bitmap = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), bit.getConfig());
        canvas = new Canvas();
        canvas.setBitmap(this.dum_bitmap);
        canvas.drawBitmap(bit, 0.0f, 0.0f, null);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(blurMaskFilter);

        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAlpha(150);
        paint.setAntiAlias(true);
        paint.setColor(color[image_num]);
        paint.setStrokeWidth(10.0f);
        super.setImageBitmap(this.dum_bitmap);
    }

    void set_paint_listner() {
        setOnTouchListener(new myPaintListener());
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        super.onDraw(viewCanvas);
        // The live stroke is drawn over the image, in bitmap coordinates as ImageView draws the
        // bitmap; it goes into the off-screen bitmap once, when the stroke ends.
        if (this.canvas != null && this.clipPath != null) {
            int saved = viewCanvas.save();
            viewCanvas.translate(getPaddingLeft(), getPaddingTop());
            viewCanvas.concat(getImageMatrix());
            viewCanvas.drawPath(this.clipPath, this.paint);
            viewCanvas.restoreToCount(saved);
        }
    }

    public class myPaintListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!DrawableImageView.this.touch_lock) {
                if (DrawableImageView.this.iszoom) {
                    return false;
                }
                int action = event.getAction();
                // Actions other than DOWN, UP and MOVE are ignored but still consumed.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            // Each move extends the path to the new bitmap-space point and
                            // requests a redraw, so onDraw shows the growing stroke; downx and
                            // downy then track the last point.
                            DrawableImageView.this.upx = DrawableImageView.this.getPointerCoords(event)[0];
                            DrawableImageView.this.upy = DrawableImageView.this.getPointerCoords(event)[1];
                            DrawableImageView.this.clipPath.lineTo(DrawableImageView.this.upx, DrawableImageView.this.upy);
                            DrawableImageView.this.invalidate();
                            DrawableImageView.this.downx = DrawableImageView.this.upx;
                            DrawableImageView.this.downy = DrawableImageView.this.upy;
                        }
                    } else {
                        DrawableImageView.this.upx = DrawableImageView.this.getPointerCoords(event)[0];
                        DrawableImageView.this.upy = DrawableImageView.this.getPointerCoords(event)[1];
                        DrawableImageView.this.clipPath.lineTo(DrawableImageView.this.upx, DrawableImageView.this.upy);
                        // The current Paint object is stored as it is, so undo replays the stroke
                        // with the paint that was active when it was drawn.
                        DrawableImageView.this.paint_list.add(DrawableImageView.this.paint);
                        // A copy is stored, and the stroke is baked into the bitmap once; clipPath
                        // is then dropped so no later draw paints it again.
                        DrawableImageView.this.undo_paths.add(new Path(DrawableImageView.this.clipPath));
                        DrawableImageView.this.canvas.drawPath(DrawableImageView.this.clipPath, DrawableImageView.this.paint);
                        DrawableImageView.this.clipPath = null;
                        DrawableImageView.this.invalidate();
                    }
                } else {
                    // Software rendering is set before the first point of each stroke.
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // Each press starts a new path at the touch point and replaces any earlier
                    // path.
                    DrawableImageView.this.clipPath = new Path();
                    DrawableImageView.this.downx = DrawableImageView.this.getPointerCoords(event)[0];
                    DrawableImageView.this.downy = DrawableImageView.this.getPointerCoords(event)[1];
                    DrawableImageView.this.clipPath.moveTo(DrawableImageView.this.downx, DrawableImageView.this.downy);
                }
            }
            return true;
        }
    }

    final float[] getPointerCoords(MotionEvent e) {
        // Example: with an image matrix that scales by 2 and no scroll, a touch at view point
        // (100, 60) inverts to bitmap point (50, 30).
        int index = e.getActionIndex();
        float[] coords = {e.getX(index), e.getY(index)};
        Matrix matrix = new Matrix();
        getImageMatrix().invert(matrix);
        matrix.postTranslate(getScrollX(), getScrollY());
        matrix.mapPoints(coords);
        return coords;
    }

    void clear_path() {
        if (undo_paths.size() > 0) {
            // CLEAR turns every pixel of the off-screen bitmap transparent, including the image
            // copied in by setImageBitmap. The bitmap is left untouched when no strokes are
            // recorded, but the view is invalidated either way.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            undo_paths.removeAll(undo_paths);
            undo_paths.clear();
            paint_list.removeAll(paint_list);
            paint_list.clear();
            clipPath = null;
        }
        invalidate();
    }

    void undo() {
        // The bitmap is wiped first and then rebuilt from the remaining strokes; for example, with
        // three recorded strokes the last is dropped and the other two are redrawn in order.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (undo_paths.size() > 0) {
            undo_paths.remove(undo_paths.size() - 1);
            paint_list.remove(paint_list.size() - 1);
        }
        // Replaces the current Paint with a new one in the same mode, so the next stroke does not
        // share an object with any stored stroke.
        setMode(mode);

        for (int i = 0; i < undo_paths.size(); i++) {
            // Replayed strokes get a blur radius of 15, wider than the 7 used when they were first
            // drawn.
            paint_list.get(i).setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
            canvas.drawPath(undo_paths.get(i), paint_list.get(i));
        }
        clipPath = null;
        invalidate();
    }

    void setMode(int newMode) {
        mode = newMode;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setMaskFilter(blurMaskFilter);

        paint.setDither(true);
        paint.setStrokeWidth(10.0f);
        // Mode 1, and any value other than 2, paints in color[image_num]. Mode 2 uses CLEAR, so
        // its strokes erase pixels to transparency instead of adding colour.
        if (newMode == 1) {
            paint.setAntiAlias(true);
            paint.setColor(color[image_num]);
        } else if (newMode == 2) {
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setAntiAlias(true);
        } else {
            paint.setAntiAlias(true);
            paint.setColor(color[image_num]);
        }
    }
}

/*
 * Keeps one Matrix that holds only scale and translation and applies it through ScaleType.MATRIX.
 * setImageBitmap and size changes refit the image. onTouchEvent moves through the NONE, DRAG and
 * ZOOM modes as fingers go down and up, and keepInView corrects the translation after every move.
 * Zoom is clamped between the fit scale and eight times that.
 */
package com.sytenia.photocloneeditor.erase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its bitmap through an image matrix: fitted and centred at first, then
 * zoomed with two fingers and moved with two fingers, or with one finger while panning is on.
 * A view point p lies on bitmap pixel (p - getTransForm()) / getCurrentZoom().
 */
public class TouchImageView extends AppCompatImageView {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final float MAX_ZOOM_FACTOR = 8f;

    private final Matrix matrix = new Matrix();
    /**
     * Scratch array shared by getCurrentZoom, getTransForm and keepInView; each refills it from
     * the matrix before reading.
     */
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private final PointF lastMid = new PointF();
    private float lastDistance;
    /**
     * Scale at which the whole bitmap fits; it is the zoom floor and is reset by each refit, which
     * also drops any zoom or offset the user made.
     */
    private float minScale = 1f;
    private int mode = NONE;
    private boolean pan;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    /** With pan on, one finger moves the image; two fingers always zoom and move it. */
    public void setPan(boolean pan) {
        this.pan = pan;
    }

    /** The scale of the image matrix: view pixels per bitmap pixel. */
    public float getCurrentZoom() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Where the bitmap's top left corner lies in the view. */
    public PointF getTransForm() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImageToView();
    }

    private void fitImageToView() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Without a drawable, a laid-out size or a positive intrinsic size there is nothing to
        // fit, and the matrix stays as it is.
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        // Example: a 2000x1000 bitmap in a 1000x1000 view gets scale min(0.5, 1) = 0.5, shows as
        // 1000x500 and is moved down 250 px to centre it.
        float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        minScale = scale;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - imageWidth * scale) / 2f, (viewHeight - imageHeight * scale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                // One finger moves the image only when pan is on; otherwise the gesture waits for
                // a second finger.
                mode = pan ? DRAG : NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = spacing(event, -1);
                midPoint(lastMid, event, -1);
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM && event.getPointerCount() >= 2) {
                    float distance = spacing(event, -1);
                    PointF mid = new PointF();
                    midPoint(mid, event, -1);
                    // A zero start distance, with two fingers on one spot, would divide by zero,
                    // so only the move is applied then.
                    if (lastDistance > 0f) {
                        float factor = distance / lastDistance;
                        float current = getCurrentZoom();
                        // Example: fit scale 0.5 caps zoom at 4; at zoom 3.5, a pinch factor of
                        // 1.5 asks for 5.25, is clamped to 4, and the matrix is scaled by 4 / 3.5
                        // about the fingers' midpoint.
                        float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM_FACTOR, current * factor));
                        factor = target / current;
                        matrix.postScale(factor, factor, mid.x, mid.y);
                    }
                    // Moving the midpoint between events pans the image along with the two
                    // fingers.
                    matrix.postTranslate(mid.x - lastMid.x, mid.y - lastMid.y);
                    lastDistance = distance;
                    lastMid.set(mid);
                    keepInView();
                } else if (mode == DRAG) {
                    // Translates by the change since the previous event, then stores this position
                    // as the next base.
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    last.set(event.getX(), event.getY());
                    keepInView();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the finger being lifted, so a count above 2 means at
                // least two fingers remain.
                if (event.getPointerCount() > 2) {
                    // Two fingers or more stay: go on from them.
                    lastDistance = spacing(event, event.getActionIndex());
                    midPoint(lastMid, event, event.getActionIndex());
                } else {
                    // With two pointers, the one not lifted is index 1 if index 0 went up, else
                    // index 0; its position becomes the drag base so the image does not jump.
                    int index = event.getActionIndex() == 0 ? 1 : 0;
                    last.set(event.getX(index), event.getY(index));
                    mode = pan ? DRAG : NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
            default:
                break;
        }
        // The matrix is set on every event, and returning true keeps the rest of the gesture
        // coming to this view.
        setImageMatrix(matrix);
        invalidate();
        return true;
    }

    /** Centres the image along a side where it is smaller than the view, else keeps its edges out. */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float imageWidth = drawable.getIntrinsicWidth() * scale;
        float imageHeight = drawable.getIntrinsicHeight() * scale;
        float dx = fix(values[Matrix.MTRANS_X], getWidth(), imageWidth);
        float dy = fix(values[Matrix.MTRANS_Y], getHeight(), imageHeight);
        matrix.postTranslate(dx, dy);
    }

    private static float fix(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            // Example along a 1000 px side: 800 px of content at trans 50 gets +50, which puts it
            // at 100, centred.
            return (viewSize - contentSize) / 2f - trans;
        }
        if (trans > 0) {
            // Content larger than the view must leave no gap, so a left or top edge inside the
            // view is pulled back to 0.
            return -trans;
        }
        if (trans + contentSize < viewSize) {
            // Example: 2000 px of content at trans -1500 ends at 500, so it moves by 500 to end
            // flush at 1000.
            return viewSize - (trans + contentSize);
        }
        return 0f;
    }

    /** Index of the first (second == false) or second pointer, leaving out the one at skip. */
    private static int pointer(int skip, boolean second) {
        // Example: skip -1, as on a second finger down, gives 0 and 1; skip 0 gives 1 and 2; skip
        // 1 gives 0 and 2.
        int first = skip == 0 ? 1 : 0;
        if (!second) {
            return first;
        }
        int next = first + 1;
        return next == skip ? next + 1 : next;
    }

    private static float spacing(MotionEvent event, int skip) {
        int a = pointer(skip, false);
        int b = pointer(skip, true);
        return (float) Math.hypot(event.getX(a) - event.getX(b), event.getY(a) - event.getY(b));
    }

    private static void midPoint(PointF point, MotionEvent event, int skip) {
        int a = pointer(skip, false);
        int b = pointer(skip, true);
        point.set((event.getX(a) + event.getX(b)) / 2f, (event.getY(a) + event.getY(b)) / 2f);
    }
}

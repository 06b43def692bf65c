/*
 * begin records a baseline whenever the set of fingers changes, and move applies the difference
 * from that baseline to the view. Each step is therefore measured from the gesture start, not
 * added to the previous step. toParent maps finger positions into the parent's coordinates,
 * because the view's own coordinates shift as it moves, scales and rotates. Scale is kept equal on
 * both axes and between 0.3 and 6.
 */
package com.sytenia.photocloneeditor.touchlistener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and rotates it with two, through its
 * translation, scale and rotation properties.
 */
public class MultiTouchListener_frame implements View.OnTouchListener {
    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 6f;

    /**
     * A scratch buffer shared by all toParent calls; callers copy its values out before the next
     * call overwrites them.
     */
    private final float[] point = new float[2];
    // Pointer positions and view state at the start of the current gesture step, in the
    // coordinates of the view's parent (they do not move with the view).
    private float startX, startY;
    private float startDistance, startAngle;
    private float startTranslationX, startTranslationY, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // -1 skips no pointer, so a newly pressed finger joins the new baseline with the
                // others.
                begin(view, event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting pointer is still in this event, so it is left out and the remaining
                // fingers form the baseline; without this, the view would jump when one of two
                // fingers lifts.
                begin(view, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                move(view, event);
                break;
            default:
                break;
        }
        return true;
    }

    /** Saves the view state and the finger positions, leaving out the pointer at index skip. */
    private void begin(View view, MotionEvent event, int skip) {
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
        // Only scaleX is read as the start scale, because move always sets both axes to the same
        // value.
        startScale = view.getScaleX();
        startRotation = view.getRotation();
        int first = -1;
        int second = -1;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            if (first < 0) {
                first = i;
            } else if (second < 0) {
                second = i;
            }
        }
        // This happens when the only pointer in the event is the skipped one; the previous
        // baseline is then kept.
        if (first < 0) {
            return;
        }
        toParent(view, event, first);
        float x0 = point[0];
        float y0 = point[1];
        if (second < 0) {
            startX = x0;
            startY = y0;
            // A zero distance marks a one-finger baseline, so move only translates until a second
            // finger sets a two-finger baseline.
            startDistance = 0f;
        } else {
            toParent(view, event, second);
            startX = (x0 + point[0]) / 2f;
            startY = (y0 + point[1]) / 2f;
            startDistance = distance(x0, y0, point[0], point[1]);
            startAngle = angle(x0, y0, point[0], point[1]);
        }
    }

    private void move(View view, MotionEvent event) {
        toParent(view, event, 0);
        float x0 = point[0];
        float y0 = point[1];
        // Covers a single finger, and also two fingers whose baseline was taken with one.
        if (event.getPointerCount() == 1 || startDistance == 0f) {
            view.setTranslationX(startTranslationX + x0 - startX);
            view.setTranslationY(startTranslationY + y0 - startY);
            return;
        }
        toParent(view, event, 1);
        float midX = (x0 + point[0]) / 2f;
        float midY = (y0 + point[1]) / 2f;
        // The starting scale times the ratio of current to starting finger distance. Fingers 100
        // px apart at start and 200 px now, on a view at scale 1, give 2; 1000 px now would give
        // 10, which the next line cuts to 6.
        float scale = startScale * distance(x0, y0, point[0], point[1]) / startDistance;
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        view.setScaleX(scale);
        view.setScaleY(scale);
        // If the fingers cross the ±180° line of atan2, the difference jumps by 360, which leaves
        // the view's orientation unchanged.
        view.setRotation(startRotation + angle(x0, y0, point[0], point[1]) - startAngle);
        // Translation follows the midpoint, so the view moves with the centre between the fingers
        // while it scales and rotates.
        view.setTranslationX(startTranslationX + midX - startX);
        view.setTranslationY(startTranslationY + midY - startY);
    }

    /** Maps the pointer at index from the view's own coordinates to its parent's. */
    private void toParent(View view, MotionEvent event, int index) {
        point[0] = event.getX(index);
        point[1] = event.getY(index);
        // getMatrix holds the view's translation, scale and rotation around its pivot. Mapping
        // through it and adding left and top gives parent coordinates that do not change as the
        // view is transformed.
        Matrix matrix = view.getMatrix();
        matrix.mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }
}

/*
 * Moves, scales and rotates one ImageView's image matrix with touch gestures, but only when the
 * gesture begins inside the bitmap's transformed outline. One finger drags. A second finger
 * switches to zoom: the image scales by the change in finger distance around the first midpoint,
 * and it rotates by the change in finger angle around the bitmap's mapped centre. Each move
 * rebuilds the matrix from the snapshot taken at the last finger-down, so the changes do not build
 * on each other. While a touch is inside, the view is reported to PhotoBlenderActivity, the
 * opacity seek bar is synced to the image alpha, and the number in the view's content description
 * is passed on.
 */
package com.sytenia.photocloneeditor.activities;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

public class myTouchListener implements View.OnTouchListener {
    // These matrices will be used to move and zoom image
    public Matrix matrix = new Matrix();
    /**
     * Snapshot taken at each finger-down; every move starts again from it.
     */
    private final Matrix savedMatrix = new Matrix();
    // We can be in one of these 3 states
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    // Remember some things for zooming
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    /**
     * Finger distance at the second finger-down; it is the scale divisor.
     */
    private float oldDist = 1f;
    private float startAngle = 0f;
    /**
     * Non-null only between a second finger-down and a finger-up; it serves as the flag that
     * allows rotation.
     */
    private float[] lastEvent = null;
    /**
     * Set at each down and pointer-down; moves, pointer-up handling and the activity callback all
     * depend on it.
     */
    private boolean inLayout = false;
    private final Bitmap bitmapOriginal;
    private final ImageView imageview;
    private final PhotoBlenderActivity photoBlenderActivity;

    myTouchListener(Bitmap bitmap, ImageView image1, PhotoBlenderActivity photoBlenderActivity) {
        this.bitmapOriginal=bitmap;
        this.imageview=image1;
        this.photoBlenderActivity=photoBlenderActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        dumpEvent(event);
        // handle touch events here
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                inLayout = isInBitmap(event);
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                inLayout = isInBitmap(event);
                // The saved matrix is refreshed here too, so zoom starts from wherever the drag
                // left the image.
                oldDist = spacing(event);
                savedMatrix.set(matrix);
                midPoint(mid, event);
                mode = ZOOM;
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                startAngle = rotation(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (inLayout) {
                    if (mode == DRAG) {
                        matrix.set(savedMatrix);
                        // Example: down at (100,100) and moved to (130,90) gives a shift of
                        // (30,-10) from the saved matrix.
                        matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                    } else if (mode == ZOOM) {
                        if (event.getPointerCount() == 2) {
                            float newDist = spacing(event);
                            matrix.set(savedMatrix);
                            // Scales only while the fingers are more than 50 px apart; closer than
                            // that, only rotation is applied. Example: oldDist 200 and newDist 300
                            // give a scale of 1.5.
                            if (newDist > 50f) {
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }
                            if (lastEvent != null) {
                                float newRot = rotation(event);
                                // Rotation pivots on the bitmap's centre where the matrix now puts
                                // it on screen, not on the finger midpoint used for scaling.
                                float[] centre = {bitmapOriginal.getWidth() / 2f, bitmapOriginal.getHeight() / 2f};
                                matrix.mapPoints(centre);
                                // Example: startAngle 10 and newRot 40 rotate by 30 degrees.
                                matrix.postRotate(newRot - startAngle, centre[0], centre[1]);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (inLayout) {
                    // Once a finger lifts, mode is NONE, so moves with the remaining finger do
                    // nothing until a new down.
                    mode = NONE;
                    lastEvent = null;
                }
                break;
        }
        // The matrix is applied on every event, even for touches outside the bitmap. The cast
        // needs the listener to be attached to an ImageView.
        view.setImageMatrix(matrix);
        if (inLayout) {
            photoBlenderActivity.getSelectedImageView(imageview);
            SeekBar seekBarOpacity = photoBlenderActivity.getSeekBar();
            // Progress is max minus alpha. Example: a max of 255 and an alpha of 200 give a
            // progress of 55.
            seekBarOpacity.setProgress(seekBarOpacity.getMax() - imageview.getImageAlpha());
            // The content description must be a String that holds an integer; otherwise the cast
            // or the parse throws.
            int progress = Integer.parseInt((String) imageview.getContentDescription());
            photoBlenderActivity.setValues(bitmapOriginal, progress, View.VISIBLE, View.VISIBLE, false, View.GONE, true);
            // Touches inside are consumed so the later events of the gesture arrive; touches
            // outside return false and are left unconsumed.
            return true;
        }
        return false;
    }


    /**
     * Reads the action name and the pointers of an event without using them.
     */
    private void dumpEvent(MotionEvent motionEvent) {
        // The table covers masked action codes 0 to 9 only; a larger code would index past its
        // end.
        String[] actions = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
        int actionCode = motionEvent.getAction();
        int actionNumber = actionCode & MotionEvent.ACTION_MASK;
        String actionName = actions[actionNumber];
        for (int i = 0; i < motionEvent.getPointerCount(); i++) {
            motionEvent.getPointerId(i);
            motionEvent.getX(i);
            motionEvent.getY(i);
        }

    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        // Example: fingers at (0,0) and (30,40) are 50 apart.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF pointF, MotionEvent motionEvent) {
        float x = motionEvent.getX(0) + motionEvent.getX(1);
        float y = motionEvent.getY(0) + motionEvent.getY(1);
        pointF.set(x / 2, y / 2);
    }

    /**
     * Calculate the degree to be rotated by.
     *
     * @param motionEvent Event
     * @return Degrees
     */
    private float rotation(MotionEvent motionEvent) {
        double delta_x = (motionEvent.getX(0) - motionEvent.getX(1));
        double delta_y = (motionEvent.getY(0) - motionEvent.getY(1));
        // atan2 gives the angle of the line between the two fingers, in the range -180 to 180
        // degrees. Example: a delta of (10,10) gives 45.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Maps the four bitmap corners through the affine part of the matrix: value indexes 0 to 5
     * hold the scale, skew and translate entries, and the perspective row is ignored. It then
     * tests the first pointer against that outline.
     */
    private boolean isInBitmap(MotionEvent motionEvent) {
        float[] coorOrg = new float[]{
                0, 0,
                bitmapOriginal.getWidth(), 0,
                0, bitmapOriginal.getHeight(),
                bitmapOriginal.getWidth(), bitmapOriginal.getHeight()};
        float[] coorChange = new float[9];
        matrix.getValues(coorChange);

        float x1 = coorChange[0] * coorOrg[0] + coorChange[1] * coorOrg[1] + coorChange[2];
        float y1 = coorChange[3] * coorOrg[0] + coorChange[4] * coorOrg[1] + coorChange[5];
        float x2 = coorChange[0] * coorOrg[2] + coorChange[1] * coorOrg[3] + coorChange[2];
        float y2 = coorChange[3] * coorOrg[2] + coorChange[4] * coorOrg[3] + coorChange[5];
        float x3 = coorChange[0] * coorOrg[4] + coorChange[1] * coorOrg[5] + coorChange[2];
        float y3 = coorChange[3] * coorOrg[4] + coorChange[4] * coorOrg[5] + coorChange[5];
        float x4 = coorChange[0] * coorOrg[6] + coorChange[1] * coorOrg[7] + coorChange[2];
        float y4 = coorChange[3] * coorOrg[6] + coorChange[4] * coorOrg[7] + coorChange[5];
        // The order x1, x2, x4, x3 walks top-left, top-right, bottom-right, bottom-left around the
        // edge, which pointInRect needs for adjacent sides.
        float[] dx = new float[]{
                x1, x2, x4, x3};
        float[] dy = new float[]{
                y1, y2, y4, y3};

        return pointInRect(dx, dy, motionEvent.getX(0), motionEvent.getY(0));

    }

    /**
     * Splits the quadrilateral into four triangles, each joining the point to one edge, and
     * compares their total area with the shape's area; the two match within 0.5 only when the
     * point lies inside. Example: for a 100x50 rectangle with the point at its centre, the
     * triangles are 1250 each and total 5000, equal to 100*50; a point outside gives a larger
     * total.
     */
    private boolean pointInRect(float[] dx, float[] dy, float x, float y) {
        double dis = 0.0;
        double toalarea = 0;
        double dis1 = Math.hypot(dx[0] - dx[1], dy[0] - dy[1]);
        double dis2 = Math.hypot(dx[1] - dx[2], dy[1] - dy[2]);
        double dis3 = Math.hypot(dx[3] - dx[2], dy[3] - dy[2]);
        double dis4 = Math.hypot(dx[0] - dx[3], dy[0] - dy[3]);


        double dis5 = Math.hypot(x - dx[0], y - dy[0]);
        double dis6 = Math.hypot(x - dx[1], y - dy[1]);
        double dis7 = Math.hypot(x - dx[2], y - dy[2]);
        double dis8 = Math.hypot(x - dx[3], y - dy[3]);


        double halfPerimeter1 = (dis5 + dis1 + dis6) / 2;
        double halfPerimeter2 = (dis6 + dis2 + dis7) / 2;
        double halfPerimeter3 = (dis8 + dis3 + dis7) / 2;
        double halfPerimeter4 = (dis5 + dis4 + dis8) / 2;

        // Heron's formula: the square root of s(s-a)(s-b)(s-c), where s is the half perimeter.
        double area1 = Math.sqrt((halfPerimeter1 - dis1) * halfPerimeter1 * (halfPerimeter1 - dis5) * (halfPerimeter1 - dis6));
        double area2 = Math.sqrt((halfPerimeter2 - dis2) * halfPerimeter2 * (halfPerimeter2 - dis6) * (halfPerimeter2 - dis7));
        double area3 = Math.sqrt((halfPerimeter3 - dis3) * halfPerimeter3 * (halfPerimeter3 - dis7) * (halfPerimeter3 - dis8));
        double area4 = Math.sqrt((halfPerimeter4 - dis4) * halfPerimeter4 * (halfPerimeter4 - dis8) * (halfPerimeter4 - dis5));


        toalarea = (area1 + area2 + area3 + area4);

        // dis1 and dis2 are adjacent sides, so their product is the area of the rectangle.
        dis = Math.abs(dis1 * dis2 - toalarea);
        if (dis < 0.5)
            return true;
        return false;
    }
}

/*
 * Lets the user trace a dashed white outline over HandCropActivity.sourceBitmap and keeps that
 * outline's points for the cut. Each touch-down starts a StrokePath joined to the end of the
 * previous stroke. Moves extend the stroke and add points to the shared touchPoints list. Strokes
 * live in paths, with a static redo stack beside it, so undo and redo move whole strokes between
 * the two lists and then rebuild touchPoints. While drawing, onDraw also shows a round magnifier
 * in the top-left corner. drawCircleCursor fills it by copying the area around lastX, lastY from a
 * freshly rendered image of the photo plus its strokes.
 */
package com.sytenia.photocloneeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class SomeView extends View implements View.OnTouchListener {

    public static Bitmap cachedBitmap;
    /**
     * Static and public, so it is shared beyond this view. initCursor replaces it with a new list,
     * so each new SomeView starts empty and any earlier reference keeps the old list.
     */
    public static ArrayList<Point> touchPoints = new ArrayList<Point>();
    /**
     * Last touch position, clamped in onTouch, and the centre of the magnifier. clear sets lastX
     * to -1000, and so do undo and redo when there is no stroke end to return to.
     */
    float lastX;
    float lastY;
    private Bitmap circleBitmap;
    private Canvas circleCanvas;
    private Path circlePath;
    private Paint circlePaint;
    private Matrix circleMatrix;
    /**
     * Magnifier radius in pixels. circleBitmap, circlePath and zoomBitmap are each 2 * radius
     * square, which is 200 by 200 at the default.
     */
    private int radius = 100;
    private Bitmap zoomBitmap;
    /**
     * True from ACTION_DOWN to ACTION_UP. While it is set, every onDraw re-renders the magnifier.
     */
    private boolean touchDown;
    /**
     * Set by undo and redo to force one magnifier refresh at the new lastX. onDraw clears it after
     * drawing.
     */
    private boolean circleDirty;
    /**
     * Strokes on screen, oldest first. The last entry supplies the start of the next stroke and
     * the cursor position after undo.
     */
    private ArrayList<StrokePath> paths = new ArrayList<>();
    /**
     * Shows the magnifier in onDraw. Touch down and move set it, and ACTION_UP leaves it set. Only
     * undo, redo and clear reset it.
     */
    boolean isDrawing = false;
    private Paint strokePaint;
    public StrokePath currentPath = new StrokePath();
    /**
     * Static, so undone strokes outlive a single SomeView. A new touch-down empties it, so redo
     * only brings back strokes undone since the last stroke drawn.
     */
    public static ArrayList<StrokePath> redoPaths = new ArrayList<>();


    @SuppressLint("ClickableViewAccessibility")
    public SomeView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Dashed white 5 px outline with a 10 px dash and a 5 px gap. It must exist before
        // initCursor runs, because initCursor sets its path effect.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        float[] intervals = new float[]{10.0f, 5.0f};
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
        strokePaint.setPathEffect(dashPathEffect);
        strokePaint.setStrokeWidth(5.0f);
        strokePaint.setColor(Color.WHITE);
        this.setOnTouchListener(this);
        initCursor();
    }

    @SuppressLint("ClickableViewAccessibility")
    public SomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Same setup as the one-argument constructor. strokePaint must be built before initCursor
        // touches it.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        float[] intervals = new float[]{10.0f, 5.0f};
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
        strokePaint.setPathEffect(dashPathEffect);
        strokePaint.setStrokeWidth(5.0f);
        strokePaint.setColor(Color.WHITE);
        this.setOnTouchListener(this);
        initCursor();
    }

    @SuppressLint("ClickableViewAccessibility")
    public SomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Same setup again; the order of strokePaint before initCursor matters here too.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        float[] intervals = new float[]{10.0f, 5.0f};
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
        strokePaint.setPathEffect(dashPathEffect);
        strokePaint.setStrokeWidth(5.0f);
        strokePaint.setColor(Color.WHITE);
        this.setOnTouchListener(this);
        initCursor();
    }

    /**
     * Draw cursor image
     */
    private void drawCircleCursor() {
        circleCanvas.setBitmap(circleBitmap);
        // Shifts the source so the point under the finger lands at (radius, radius), the centre of
        // circleBitmap. With radius 100 and lastX 300 the translate is -200, so source x 300 maps
        // to 100.
        circleMatrix.setTranslate(-(lastX - radius), -(lastY - radius));
        // Limits painting to the round patch. The grey fill shows wherever the copied image does
        // not reach.
        circleCanvas.clipPath(circlePath);
        circleCanvas.drawColor(0xFF444444);
        // Renders a full-size copy of the photo with every stroke, so the magnifier shows the
        // outline too. A new bitmap is allocated on each call.
        Bitmap sourceBitmap = getBitmapFOR_CIRCLE();
        if (sourceBitmap != null) {
            circleCanvas.drawBitmap(sourceBitmap, circleMatrix, null);
        } else
            circleCanvas.drawColor(0xFF444444);
    }

    /**
     * Initialize cursor image
     */
    void initCursor() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        touchPoints = new ArrayList<>();
        circlePath = new Path();

        PathEffect pathEffect = new DashPathEffect(
                new float[]{10, 5}, 0
        );

        strokePaint.setPathEffect(pathEffect);

        try {
            // The zoom overlay is scaled to the magnifier size. If loading fails, the error is
            // only printed and zoomBitmap stays null.
            zoomBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.zoom), radius * 2, radius * 2, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Circle centred at (radius, radius), built from 361 straight segments one degree apart. x
        // uses sine and y uses cosine, so angle 0 starts at the bottom: (100, 200) for radius 100.
        circlePath.moveTo(
                (float) (radius + radius * Math.sin(Math.toRadians(0))),
                (float) (radius + radius * Math.cos(Math.toRadians(0)))
        );

        for (int i = 0; i <= 360; ++i) {
            circlePath.lineTo(
                    (float) (radius + radius * Math.sin(Math.toRadians(i))),
                    (float) (radius + radius * Math.cos(Math.toRadians(i)))
            );
        }
        circlePath.close();
        circleMatrix = new Matrix();
        // Offscreen target for drawCircleCursor, which rebinds circleCanvas to it on each draw.
        circleBitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        circleCanvas = new Canvas(circleBitmap);
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setColor(Color.WHITE);
    }

    public void redo() {
        isDrawing = false;
        circleDirty = true;
        int count = redoPaths.size();
        // Moves the most recently undone stroke back on screen. The cursor jumps to the stroke's
        // end only when it has recorded points; otherwise lastX and lastY keep their values.
        if (count > 0) {
            if (redoPaths.get(count - 1).getPoints().size() > 0) {
                lastX = redoPaths.get(count - 1).getEndX();
                lastY = redoPaths.get(count - 1).getEndY();
            }
            paths.add(redoPaths.remove(count - 1));
        } else {
            lastX = -1000;
            lastY = -1000;
        }
        // touchPoints must match paths again after the move.
        rebuildTouchPoints();
        this.invalidate();
    }

    public void clear() {
        isDrawing = false;
        // Drops the stroke in progress; ACTION_DOWN creates a fresh one.
        currentPath = null;
        lastX = -1000;
        lastY = 100;
        paths.clear();
        redoPaths.clear();
        touchPoints.clear();
        this.invalidate();
    }

    public void undo() {
        isDrawing = false;
        circleDirty = true;
        int count = paths.size();
        if (count > 0) {
            // The removed stroke goes on top of redoPaths, so the next redo brings back this
            // stroke first.
            redoPaths.add(paths.remove(count - 1));

            int tempCount = paths.size();
            // With no stroke left, only lastX is moved off-screen and lastY keeps its value.
            if (tempCount <= 0) {
                lastX = -1000;
            } else {
                lastX = paths.get(tempCount - 1).getEndX();
                lastY = paths.get(tempCount - 1).getEndY();
            }
        } else {
            lastX = -1000;
            lastY = 100;
        }
        rebuildTouchPoints();
        this.invalidate();
    }

    /**
     * The cut follows touchPoints, so after undo/redo they are rebuilt from the strokes left on
     * screen (copies: the cut shifts them in place).
     */
    private void rebuildTouchPoints() {
        touchPoints.clear();
        for (StrokePath path : paths) {
            for (Point p : path.getPoints()) {
                touchPoints.add(new Point(p));
            }
        }
    }


    /**
     * Returns null while HandCropActivity.sourceBitmap is null. onDraw reaches it only
     * while touchDown or circleDirty is set. It also leaves currentPath pointing at the last
     * stroke.
     */
    Bitmap getBitmapFOR_CIRCLE() {
        if (HandCropActivity.sourceBitmap == null) return null;
        Bitmap o_bitmap = Bitmap.createBitmap(HandCropActivity.sourceBitmap.getWidth(), HandCropActivity.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(o_bitmap);
        canvas.save();

        // Draw source bitmap
        canvas.drawBitmap(HandCropActivity.sourceBitmap, 0, 0, null);

        int count = paths.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                currentPath = paths.get(i);
                canvas.drawPath(currentPath, strokePaint);
            }
        }

        canvas.restore();
        return o_bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        if (HandCropActivity.sourceBitmap != null) {
            // The photo is drawn unscaled at the view's top-left. A blue fill shows when no photo
            // is loaded.
            canvas.drawBitmap(HandCropActivity.sourceBitmap, 0, 0, strokePaint);
        } else {
            canvas.drawColor(Color.BLUE);
        }

        // This includes the stroke being drawn, because ACTION_DOWN adds it to paths at once.
        int count = paths.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                currentPath = paths.get(i);
                canvas.drawPath(currentPath, strokePaint);
            }
        }

        // If a circle needs a redraw
        if (touchDown || circleDirty) {
            drawCircleCursor();
            circleDirty = false;
        }

        // The offsets place a cursor 450 px up and left of the touch, flipped near the edges. For
        // example, lastX 200 gives -250, which is below -100, so 600 is added and the offset
        // becomes 350.
        int cursorOffsetY = (int) (lastY - 450);
        int cursorOffsetX = (int) (lastX - 450);
        if (cursorOffsetX < -100)
            cursorOffsetX = (int) (lastX - 450) + 600;
        if (cursorOffsetY < -100)
            cursorOffsetY = (int) (lastY - 450) + 300;

        if (circleBitmap != null) {
            // The magnifier and its zoom overlay sit at the view's top-left only while isDrawing
            // is set. Between touches, circleBitmap keeps its last contents.
            if (isDrawing) {
                canvas.drawBitmap(circleBitmap, 0, 0, null);
                canvas.drawBitmap(zoomBitmap, 0, 0, null);
            }
        } else {
            canvas.drawBitmap(zoomBitmap, cursorOffsetX + radius, cursorOffsetY + radius, null);
            canvas.drawCircle(lastX - 450, lastY, radius, circlePaint);
            canvas.drawCircle(cursorOffsetX + 150, cursorOffsetY + 150, 3, circlePaint);
            invalidate();
            canvas.restore();
        }
    }

    /**
     * Activated when you press the screen
     */
    @Override
    public boolean onTouch(View v, MotionEvent e) {

        // Raw integer coordinates, taken before the clamping below; ACTION_MOVE stores them in
        // touchPoints.
        Point temp_point = new Point();
        temp_point.x = (int) e.getX();
        temp_point.y = (int) e.getY();

        lastX = e.getX();
        lastY = e.getY();
        System.out.println(lastX + " last_pointX  last_pointY " + lastY);

        // Clamping changes only lastX and lastY, which place the cursor; the stroke uses the raw
        // event coordinates. When x is past the width, y is not checked in the same event.
        if (lastX >= HandCropActivity.screenWidth) {
            lastX = HandCropActivity.screenWidth;
        } else if (lastY >= HandCropActivity.screenHeight) {
            lastY = HandCropActivity.screenHeight - 3;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrawing = true;
                touchDown = true;
                currentPath = new StrokePath();
                if (redoPaths.size() > 0) {
                    redoPaths.clear();
                }
                // A new stroke starts at the previous stroke's end and draws a straight line to
                // the finger, so all strokes join into one continuous outline.
                if (paths.size() > 0) {
                    StrokePath path = paths.get(paths.size() - 1);
                    currentPath.moveTo(path.getEndX(), path.getEndY());
                    currentPath.setStartPoint(path.getEndX(), path.getEndY());
                    currentPath.lineTo(e.getX(), e.getY());
                    System.out.println(currentPath.getStartX() + " " + currentPath.getStartY());
                } else {
                    // The first stroke starts at the touch point itself.
                    currentPath.moveTo(e.getX(), e.getY());
                    currentPath.lineTo(e.getX(), e.getY());
                    currentPath.setStartPoint((int) e.getX(), (int) e.getY());
                }
                // The stroke is added before any move, so onDraw and undo see it while it is still
                // being drawn.
                paths.add(currentPath);

                break;

            // Touching the screen and dragging your finger
            case MotionEvent.ACTION_MOVE:
                isDrawing = true;
                currentPath.lineTo(e.getX(), e.getY());
                // Only moves add cut points; the down and up positions are not recorded in
                // touchPoints.
                touchPoints.add(temp_point);
                break;

            case MotionEvent.ACTION_UP:
                touchDown = false;
                // This end point is where the next stroke joins on, and where undo and redo place
                // the cursor.
                currentPath.setEndPoint((int) e.getX(), (int) e.getY());
                break;
        }

        System.gc();
        invalidate();

        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}

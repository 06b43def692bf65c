/*
 * A SurfaceView measured as a square of its given width that turns a finger lift into a focus
 * request, and where supported a metering request, on the camera passed to setCamera. A tap is
 * acted on only after setIsFocusReady(true) and while a camera is set. Each request cancels any
 * running autofocus before it starts a new one.
 */
package com.sytenia.photocloneeditor.squarecamera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Square camera preview surface (as tall as it is wide). A tap focuses the camera on the tapped
 * spot once the preview runs.
 */
public class SquareCameraPreview extends SurfaceView {
    private static final int FOCUS_AREA_SIZE = 200;
    /**
     * 1000 is the highest weight a Camera.Area accepts.
     */
    private static final int FOCUS_WEIGHT = 1000;

    private Camera mCamera;
    private boolean mIsFocusReady;

    public SquareCameraPreview(Context context) {
        super(context);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCamera(Camera camera) {
        mCamera = camera;
    }

    public void setIsFocusReady(boolean isFocusReady) {
        mIsFocusReady = isFocusReady;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift ends a tap. Returning true for every event keeps the view receiving the
        // rest of the gesture after ACTION_DOWN.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            if (mIsFocusReady && mCamera != null) {
                focusAt(event.getX(), event.getY());
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void focusAt(float x, float y) {
        Camera.Parameters parameters = mCamera.getParameters();
        // A camera that reports no focus areas still gets the autofocus call below, with no area
        // set here.
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> areas = new ArrayList<>();
            areas.add(new Camera.Area(focusArea(x, y), FOCUS_WEIGHT));
            parameters.setFocusAreas(areas);
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            mCamera.setParameters(parameters);
        }
        // Cancelling first stops a focus pass still running from an earlier tap before the new one
        // starts.
        mCamera.cancelAutoFocus();
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
            }
        });
    }

    /** The tapped spot as a square in the camera's area coordinates (-1000..1000 on both axes). */
    private Rect focusArea(float x, float y) {
        // Maps the view's width onto -1000..1000: on a 1080 px view a tap at x = 540 gives
        // 540/1080*2000-1000 = 0, and a tap at x = 1080 gives 1000.
        int centerX = clamp((int) (x / getWidth() * 2000 - 1000));
        int centerY = clamp((int) (y / getHeight() * 2000 - 1000));
        int half = FOCUS_AREA_SIZE / 2;
        // Keeps the 200-unit square inside the range. A centre of 1000 gives min(800, 900) = 800,
        // so the square spans 800..1000. A centre of -1000 gives -1100, which max raises to -1000.
        int left = Math.max(-1000, Math.min(1000 - FOCUS_AREA_SIZE, centerX - half));
        int top = Math.max(-1000, Math.min(1000 - FOCUS_AREA_SIZE, centerY - half));
        return new Rect(left, top, left + FOCUS_AREA_SIZE, top + FOCUS_AREA_SIZE);
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}

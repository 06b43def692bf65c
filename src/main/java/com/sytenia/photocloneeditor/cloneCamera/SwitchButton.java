/*
 * Draws itself in onDraw from the checked flag alone: a stadium-shaped track that fills the padded
 * area and a thumb circle inset at one end. Clicks go through performClick, which flips the flag
 * and redraws; measuring asks for 52 by 30 dp plus padding.
 */
package com.sytenia.photocloneeditor.cloneCamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch: a rounded track with a round thumb, green with the thumb on the right when on,
 * grey with the thumb on the left when off. Starts on; a click toggles it.
 */
public class SwitchButton extends View implements Checkable {
    private static final int TRACK_ON = Color.rgb(76, 175, 80);
    private static final int TRACK_OFF = Color.rgb(189, 189, 189);
    private static final int THUMB_ON = Color.WHITE;
    private static final int THUMB_OFF = Color.rgb(245, 245, 245);
    private static final int THUMB_EDGE = Color.rgb(117, 117, 117);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked = true;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws only on a real change, so setting the same state costs nothing.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick, so an OnClickListener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size unless the parent gives an exact size or a smaller
        // limit.
        int width = resolveSize((int) (52 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // A view with no room inside its padding draws nothing.
        if (right - left <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? TRACK_ON : TRACK_OFF);
        track.set(left, top, right, bottom);
        canvas.drawRoundRect(track, radius, radius, paint);

        float thumbRadius = radius * 0.8f;
        // Example: a 60 px tall track has radius 30, so the thumb's centre sits 30 px in from the
        // chosen end; its 24 px radius leaves a 6 px rim of track, and the edge stroke is 3 px.
        float cx = checked ? right - radius : left + radius;
        float cy = top + radius;
        paint.setColor(checked ? THUMB_ON : THUMB_OFF);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is never thinner than 1 px, even on short tracks.
        paint.setStrokeWidth(Math.max(1f, height / 20f));
        paint.setColor(THUMB_EDGE);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
    }
}

/*
 * A horizontal seek bar that works as a colour slider. On each size change it paints its track
 * with an eight-stop gradient, and on first layout it sets the 0..1791 range. Every progress
 * change becomes an opaque colour that walks the same stops in the same order. The bar listens to
 * itself in every constructor and forwards colour, start-touch and stop-touch events to one
 * optional OnColorSeekBarChangeListener; with none set, the events are dropped.
 */
package com.sytenia.photocloneeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Color Picker SeekBar
 *
 * Used to select a color progress using seek bar
 *
 */
public class ColorPickerSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "ssss";
    /**
     * Stays null until setOnColorSeekbarChangeListener runs; while null, each of the three
     * callbacks returns without doing anything.
     */
    private OnColorSeekBarChangeListener mOnColorSeekbarChangeListener;

    public ColorPickerSeekBar(Context context) {
        super(context);
        // A SeekBar holds one change listener, so a later outside call to
        // setOnSeekBarChangeListener would replace this one and stop all colour events.
        setOnSeekBarChangeListener(this);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change because the gradient's end point depends on the measured
        // width.
        init();
    }

    public void init() {
        // The gradient ends at the width minus the thumb width, and CLAMP carries the last stop,
        // white, past that point; its stops run black, blue, green, cyan, red, magenta, yellow,
        // white, matching the seven bands in onProgressChanged.
        LinearGradient gradient = new LinearGradient(0f, 0f, this.getMeasuredWidth()-this.getThumb().getIntrinsicWidth(), 0.0f,
                new int[]{
                        0xFF000000,
                        0xFF0000FF,
                        0xFF00FF00,
                        0xFF00FFFF,
                        0xFFFF0000,
                        0xFFFF00FF,
                        0xFFFFFF00,
                        0xFFFFFFFF,
                }, null, Shader.TileMode.CLAMP);


        // Every corner radius, outer and inner, is 12 pixels.
        float floatValue = 12.0f;

        float[] arrOut = new float[]{floatValue, floatValue,
                floatValue, floatValue, floatValue, floatValue,
                floatValue, floatValue};

        //Container object
        RectF rect = new RectF();

        ShapeDrawable mShapeDrawable = new ShapeDrawable(new RoundRectShape(arrOut, rect, new float[]{
                floatValue, floatValue,
                floatValue, floatValue,
                floatValue, floatValue,
                floatValue, floatValue,
        }));

        mShapeDrawable.getPaint().setShader(gradient);

        // Replaces the track drawable, so any progress drawable from the layout is discarded.
        this.setProgressDrawable(mShapeDrawable);

        // The range 0..1791 is seven bands of 256 steps each, matching the seven branches in
        // onProgressChanged. Max is set before progress, so the 600 is not clamped to the default
        // 100; both are set on the first layout only, so later size changes keep the chosen colour.
        if (this.getMax() != 1791) {
            this.setMax(1791);
            this.setProgress(600);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(mOnColorSeekbarChangeListener == null)
            return;

        // Progress outside 0..1791 matches no branch and leaves all three channels 0, giving
        // black.
        int r = 0;
        int g = 0;
        int b = 0;

        // Each 256-step band ramps one channel; e.g. progress 300 lands in the second band, giving
        // g = 44 and b = 211.
        if (progress < 256) {
            b = progress;
        }
        else if(progress >=256 && progress < 512) {
            g = progress % (256);
            // 255 - g keeps b in the 0..255 channel range: at the start of the band b = 255.
            b = 255 - g;
        }
        else if(progress >=512 && progress < 768){
            g = 255;
            b = progress % (256);
        }
        else if(progress >=768 && progress < 1024){
            // For example, progress 800 gives r = 32 and g = b = 223, fading cyan into red.
            r = progress % (256);
            g = 255 - r;
            b = g;
        }
        else if (progress >=1024 && progress < 1280){
            b = progress % (256);
            r = 255;
        }
        else if (progress >=1280 && progress < 1536){
            g = progress % (256);
            b = 255 - g;
            r = 255;
        }
        else if (progress >= 1536 && progress < 1792){
            // The last band ends at 1791 with r = g = b = 255, the white end of the gradient.
            b = progress % (256);
            g = 255;
            r = 255;
        }

        try {
            // Alpha is fixed at 255, so the colour is always opaque; an exception thrown by the
            // listener is caught and only logged, so it never reaches the seek bar.
            mOnColorSeekbarChangeListener.onColorChanged(seekBar, Color.argb(255, r, g, b), fromUser);
        } catch (Exception e) {
            Log.d(TAG, "Failed to set progress result", e);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if(mOnColorSeekbarChangeListener == null)
            return;

        try {
            mOnColorSeekbarChangeListener.onStartTrackingTouch(seekBar);
        } catch (Exception e) {
            Log.d(TAG, "Failed to set starttrack result", e);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(mOnColorSeekbarChangeListener == null)
            return;

        try {
            mOnColorSeekbarChangeListener.onStopTrackingTouch(seekBar);
        } catch (Exception e) {
            Log.d(TAG, "Failed to set stoptrack result", e);
        }
    }

    /**
     * Passing null turns off all forwarding.
     */
    public void setOnColorSeekbarChangeListener(OnColorSeekBarChangeListener onColorSeekbarChangeListener) {
        this.mOnColorSeekbarChangeListener = onColorSeekbarChangeListener;
    }

    /**
     * Mirrors the SeekBar callbacks, but onColorChanged receives the mapped ARGB colour instead of
     * the raw progress.
     */
    public interface OnColorSeekBarChangeListener{
        void onColorChanged(SeekBar seekBar, int color, boolean fromUser);
        void onStartTrackingTouch(SeekBar seekBar);
        void onStopTrackingTouch(SeekBar seekBar);
    }
}

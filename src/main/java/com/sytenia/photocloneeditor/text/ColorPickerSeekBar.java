/*
 * A seek bar whose track is painted with a multi-colour gradient and whose progress is turned into
 * an opaque RGB colour. Each constructor registers the bar as its own OnSeekBarChangeListener, and
 * the three SeekBar callbacks forward to the listener set through setOnColorSeekbarChangeListener.
 * The progress callback converts progress to a colour on the way. The track is built in init once
 * the view has a size, and the first call also sets the range to 0–1791 and the start value to
 * 600.
 */
package com.sytenia.photocloneeditor.text;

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

public class ColorPickerSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    /**
     * Callback for users of the bar; the colour passed to onColorChanged always has alpha 255.
     */
    public interface OnColorSeekBarChangeListener {
        public abstract void onColorChanged(SeekBar seekBar, int color, boolean fromUser);

        public abstract void onStartTrackingTouch(SeekBar seekBar);

        public abstract void onStopTrackingTouch(SeekBar seekBar);
    }

    private static final String TAG = "color seekbar";
    private OnColorSeekBarChangeListener mOnColorSeekbarChangeListener;

    public ColorPickerSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Because the bar is its own listener, callers must not call setOnSeekBarChangeListener:
        // that would replace the bar and stop the colour callbacks.
        setOnSeekBarChangeListener(this);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public ColorPickerSeekBar(Context context) {
        super(context);
        setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs at the first point where the measured width, which the gradient uses, is known.
        init();
    }

    public void init() {
        // The gradient runs from x 0 to the measured width minus the thumb's width; CLAMP extends
        // the end colours beyond that range.
        Shader shader = new LinearGradient(0.0f, 0.0f, getMeasuredWidth() - getThumb().getIntrinsicWidth(), 0.0f, new int[]{Color.BLACK, Color.BLUE, Color.GREEN, Color.CYAN, Color.RED, Color.MAGENTA, Color.YELLOW, Color.WHITE}, null, Shader.TileMode.CLAMP);
        // The eight values give an x and y radius of 12 pixels for each of the four corners.
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{12.0f, 12.0f, 12.0f, 12.0f, 12.0f, 12.0f, 12.0f, 12.0f}, new RectF(), new float[]{12.0f, 12.0f, 12.0f, 12.0f, 12.0f, 12.0f, 12.0f, 12.0f});
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setShader(shader);
        setProgressDrawable(shapeDrawable);
        // 1791 is the last value of seven 256-wide bands (7 * 256 - 1), one band per branch below.
        // The maximum is set first, so 600 is not clamped against the default maximum of 100;
        // both are set on the first layout only, so later size changes keep the chosen colour.
        if (getMax() != 1791) {
            setMax(1791);
            setProgress(600);
        }
    }

    /**
     * Each band of 256 progress units gives one RGB blend, taking the offset within the band from
     * progress % 256. For example, 300 falls in the second band: g = 44, b = 211, r = 0. Below 256
     * the color is pure blue at that level.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        OnColorSeekBarChangeListener onColorSeekBarChangeListener = this.mOnColorSeekbarChangeListener;
        if (onColorSeekBarChangeListener != null) {
            int r = 0;
            int g = 0;
            int b = progress;
            if (progress >= 256) {
                if (progress < 512) {
                    g = progress % 256;
                    b = 255 - g;
                    r = 0;
                } else if (progress < 768) {
                    // From 512 to 767, green stays full and blue rises; the start value 600 gives
                    // (0, 255, 88).
                    b = progress % 256;
                    r = 0;
                    g = 255;
                } else if (progress < 1024) {
                    // From 768 to 1023, red rises while green and blue fall together; 800 gives
                    // (32, 223, 223).
                    r = progress % 256;
                    b = 255 - r;
                    g = b;
                } else if (progress < 1280) {
                    // From 1024 to 1279, red is full, green is off and blue rises; 1100 gives
                    // (255, 0, 76).
                    g = 0;
                    r = 255;
                    b = progress % 256;
                } else if (progress < 1536) {
                    // From 1280 to 1535, red is full, green rises and blue falls; 1300 gives (255,
                    // 20, 235).
                    r = 255;
                    g = progress % 256;
                    b = 255 - g;
                } else if (progress >= 1792) {
                    r = 0;
                    b = 0;
                    g = 0;
                } else {
                    // From 1536 to 1791, red and green are full and blue rises, so 1791 gives
                    // white (255, 255, 255).
                    r = 255;
                    g = 255;
                    b = progress % 256;
                }
            }
            // An exception from the listener is logged at debug level and swallowed, so it does
            // not propagate back into the SeekBar's event dispatch.
            try {
                onColorSeekBarChangeListener.onColorChanged(seekBar, Color.argb(255, r, g, b), fromUser);
            } catch (Exception e) {
                Log.d(TAG, "Failed to set progress result", e);
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        OnColorSeekBarChangeListener onColorSeekBarChangeListener = this.mOnColorSeekbarChangeListener;
        if (onColorSeekBarChangeListener != null) {
            try {
                onColorSeekBarChangeListener.onStartTrackingTouch(seekBar);
            } catch (Exception e) {
                Log.d(TAG, "Failed to set start track result", e);
            }
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        OnColorSeekBarChangeListener onColorSeekBarChangeListener = this.mOnColorSeekbarChangeListener;
        if (onColorSeekBarChangeListener != null) {
            try {
                onColorSeekBarChangeListener.onStopTrackingTouch(seekBar);
            } catch (Exception e) {
                Log.d(TAG, "Failed to set stop track result", e);
            }
        }
    }


    /**
     * Only one listener is held; null turns all three callbacks into no-ops.
     */
    public void setOnColorSeekbarChangeListener(OnColorSeekBarChangeListener onSeekbarChangeListener) {
        this.mOnColorSeekbarChangeListener = onSeekbarChangeListener;
    }
}

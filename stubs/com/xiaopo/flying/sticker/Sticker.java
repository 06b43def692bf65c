// Replacement for the sticker library (not served here): one item on a StickerView, placed by its own matrix.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * The library's draw applies the matrix itself; here StickerView does.
 */
public abstract class Sticker {

    /** Where addSticker puts a new sticker. */
    public interface Position {
        int CENTER = 1;
    }

    private final Matrix matrix = new Matrix();
    private String hint;

    /** Maps the sticker's own 0..width x 0..height box into the view. */
    public Matrix getMatrix() {
        return matrix;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in its own box; the caller has applied the matrix. */
    public abstract void draw(Canvas canvas);
}

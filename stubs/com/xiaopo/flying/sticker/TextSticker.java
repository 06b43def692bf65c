// Replacement for the sticker library (not served here): a sticker showing (spanned) text through a StaticLayout.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Text is laid out centred at its natural width, padded by a quarter of the text size on each
 * side.
 */
public class TextSticker extends Sticker {
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float padding;
    private CharSequence text = "";
    private StaticLayout staticLayout;
    private int width;
    private int height;

    public TextSticker(Context context) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                context.getResources().getDisplayMetrics()));
        textPaint.setColor(Color.BLACK);
        padding = textPaint.getTextSize() / 4f;
        resizeText();
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    public void setLinearShader(Shader shader) {
        textPaint.setShader(shader);
    }

    /** Lays the current text out again and sizes the sticker to it; call after changing text or typeface. */
    public void resizeText() {
        // Unlike the library, which shrinks the text size to fit fixed bounds, this stub sizes the
        // sticker to the text.
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(1, textWidth))
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setIncludePad(true)
                .build();
        width = (int) Math.ceil(textWidth + 2 * padding);
        height = (int) Math.ceil(staticLayout.getHeight() + 2 * padding);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(padding, padding);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}

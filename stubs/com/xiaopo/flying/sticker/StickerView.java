// Replacement for the sticker library (not served here): stickers drawn over the children, moved, scaled, rotated, flipped by touch.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerDuplicate(Sticker sticker);
    }

    /** Told when a sticker is selected (true) or the selection is dropped (false). */
    public interface EditInterface {
        void onEdit(boolean isInEdit, Sticker sticker);
    }

    // Icons sit on the corners of the selected sticker's box: 0 left-top, 1 right-top,
    // 2 right-bottom, 3 left-bottom (duplicate: only a DrawableSticker has it).
    private static final int ICON_DELETE = 0;
    private static final int ICON_FLIP = 1;
    private static final int ICON_ZOOM = 2;
    private static final int ICON_DUPLICATE = 3;
    private static final int[] ICON_COLORS = {0xFFE53935, 0xFF1E88E5, 0xFFFB8C00, 0xFF43A047};

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_ICON = 3;

    private final List<Sticker> stickers = new CopyOnWriteArrayList<>();
    private final Matrix downMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;

    private volatile Sticker handlingSticker;
    private OnStickerOperationListener onStickerOperationListener;
    private EditInterface editInterface;
    private boolean constrained;
    private boolean locked;

    private int mode = MODE_NONE;
    private int currentIcon = -1;
    private boolean moved;
    private float downX;
    private float downY;
    private float midX;
    private float midY;
    private float oldDistance;
    private float oldRotation;
    private Sticker lastClickedSticker;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set goes only to FrameLayout, so the library's own StickerView attributes for
     * showing icons or the border and for bringing the touched sticker to the front have no effect
     * here.
     */
    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(1.5f * density);
        borderShadowPaint.setStyle(Paint.Style.STROKE);
        borderShadowPaint.setColor(0x80000000);
        borderShadowPaint.setStrokeWidth(3.5f * density);
        iconPaint.setStyle(Paint.Style.FILL);
        glyphPaint.setStyle(Paint.Style.STROKE);
        glyphPaint.setColor(0xFFFFFFFF);
        glyphPaint.setStrokeWidth(2 * density);
        glyphPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public void setEditInterface(EditInterface editInterface) {
        this.editInterface = editInterface;
    }

    /** Keeps each sticker's centre inside the view while it is dragged. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** A locked view shows no border or icons and leaves every touch to its children. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** Drops the selection now, so a capture of the view shows no border or icons. */
    public void disable() {
        select(null);
        postInvalidate();
    }

    public void addSticker(Sticker sticker, String hint) {
        sticker.setHint(hint);
        addSticker(sticker, Sticker.Position.CENTER);
    }

    /** Adds the sticker centred and scaled to half the view; Position.CENTER is the only position. */
    public void addSticker(final Sticker sticker, int position) {
        // The position argument is never read; the library's Sticker.Position also has TOP,
        // BOTTOM, LEFT and RIGHT flags that move the new sticker toward an edge, and this stub
        // neither defines nor honours them.
        if (isLaidOut()) {
            placeAndAdd(sticker);
        } else {
            post(() -> placeAndAdd(sticker));
        }
    }

    private void placeAndAdd(Sticker sticker) {
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2f;
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        select(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void select(Sticker sticker) {
        Sticker old = handlingSticker;
        if (old == sticker) {
            return;
        }
        handlingSticker = sticker;
        if (editInterface != null) {
            if (sticker != null) {
                editInterface.onEdit(true, sticker);
            } else {
                editInterface.onEdit(false, old);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.getMatrix());
            sticker.draw(canvas);
            canvas.restore();
        }
        Sticker selected = handlingSticker;
        if (selected == null || locked || !stickers.contains(selected)) {
            return;
        }
        float[] corners = getCorners(selected);
        Path border = new Path();
        border.moveTo(corners[0], corners[1]);
        for (int i = 1; i < 4; i++) {
            border.lineTo(corners[2 * i], corners[2 * i + 1]);
        }
        border.close();
        canvas.drawPath(border, borderShadowPaint);
        canvas.drawPath(border, borderPaint);
        for (int i = 0; i < (selected instanceof DrawableSticker ? 4 : 3); i++) {
            drawIcon(canvas, i, corners[2 * i], corners[2 * i + 1]);
        }
    }

    /**
     * Icons are painted as coloured circles with line glyphs, with fixed colours and fixed
     * corners, where the library draws BitmapStickerIcon images that a caller can replace or add
     * to through setIcons.
     */
    private void drawIcon(Canvas canvas, int icon, float cx, float cy) {
        iconPaint.setColor(ICON_COLORS[icon]);
        canvas.drawCircle(cx, cy, iconRadius, iconPaint);
        float g = iconRadius * 0.45f;
        switch (icon) {
            case ICON_DELETE:
                canvas.drawLine(cx - g, cy - g, cx + g, cy + g, glyphPaint);
                canvas.drawLine(cx - g, cy + g, cx + g, cy - g, glyphPaint);
                break;
            case ICON_FLIP:
                canvas.drawLine(cx, cy - g, cx, cy + g, glyphPaint);
                canvas.drawLine(cx - g, cy, cx - g * 0.4f, cy - g * 0.6f, glyphPaint);
                canvas.drawLine(cx - g, cy, cx - g * 0.4f, cy + g * 0.6f, glyphPaint);
                canvas.drawLine(cx + g, cy, cx + g * 0.4f, cy - g * 0.6f, glyphPaint);
                canvas.drawLine(cx + g, cy, cx + g * 0.4f, cy + g * 0.6f, glyphPaint);
                break;
            case ICON_ZOOM:
                canvas.drawLine(cx - g, cy - g, cx + g, cy + g, glyphPaint);
                canvas.drawLine(cx + g, cy + g, cx + g * 0.2f, cy + g, glyphPaint);
                canvas.drawLine(cx + g, cy + g, cx + g, cy + g * 0.2f, glyphPaint);
                canvas.drawLine(cx - g, cy - g, cx - g * 0.2f, cy - g, glyphPaint);
                canvas.drawLine(cx - g, cy - g, cx - g, cy - g * 0.2f, glyphPaint);
                break;
            default:
                canvas.drawLine(cx - g, cy, cx + g, cy, glyphPaint);
                canvas.drawLine(cx, cy - g, cx, cy + g, glyphPaint);
                break;
        }
    }

    /**
     * The sticker's box corners in view coordinates: left-top, right-top, right-bottom,
     * left-bottom as seen, so the icons keep their places when the sticker is flipped.
     */
    private float[] getCorners(Sticker sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        float[] matrixValues = new float[9];
        sticker.getMatrix().getValues(matrixValues);
        boolean mirrored = matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_Y]
                - matrixValues[Matrix.MSKEW_X] * matrixValues[Matrix.MSKEW_Y] < 0;
        float[] corners = mirrored ? new float[]{w, 0, 0, 0, 0, h, w, h} : new float[]{0, 0, w, 0, w, h, 0, h};
        sticker.getMatrix().mapPoints(corners);
        return corners;
    }

    private int findIcon(float x, float y) {
        Sticker selected = handlingSticker;
        if (selected == null || locked) {
            return -1;
        }
        float[] corners = getCorners(selected);
        float reach = iconRadius * 1.5f;
        for (int i = 0; i < (selected instanceof DrawableSticker ? 4 : 3); i++) {
            float dx = x - corners[2 * i];
            float dy = y - corners[2 * i + 1];
            if (dx * dx + dy * dy <= reach * reach) {
                return i;
            }
        }
        return -1;
    }

    /** The topmost sticker under the point, found by mapping the point into each sticker's box. */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (!sticker.getMatrix().invert(inverse)) {
                continue;
            }
            point[0] = x;
            point[1] = y;
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[0] <= sticker.getWidth() && point[1] >= 0 && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (findIcon(ev.getX(), ev.getY()) >= 0 || findSticker(ev.getX(), ev.getY()) != null) {
                return true;
            }
            // A touch on no sticker drops the selection and goes to the children.
            select(null);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = x;
                downY = y;
                currentIcon = findIcon(x, y);
                if (currentIcon >= 0) {
                    mode = MODE_ICON;
                } else {
                    Sticker sticker = findSticker(x, y);
                    if (sticker == null) {
                        mode = MODE_NONE;
                        return super.onTouchEvent(event);
                    }
                    select(sticker);
                    mode = MODE_DRAG;
                }
                downMatrix.set(handlingSticker.getMatrix());
                if (mode == MODE_ICON && currentIcon == ICON_ZOOM) {
                    float[] centre = getCentre(handlingSticker);
                    midX = centre[0];
                    midY = centre[1];
                    oldDistance = distance(midX, midY, x, y);
                    oldRotation = rotation(midX, midY, x, y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingSticker != null && mode == MODE_DRAG && event.getPointerCount() >= 2) {
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(handlingSticker.getMatrix());
                    mode = MODE_ZOOM;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                Sticker sticker = handlingSticker;
                if (sticker == null) {
                    return true;
                }
                if (mode == MODE_DRAG) {
                    if (!moved && distance(downX, downY, x, y) < touchSlop) {
                        return true;
                    }
                    moved = true;
                    sticker.getMatrix().set(downMatrix);
                    sticker.getMatrix().postTranslate(x - downX, y - downY);
                    if (constrained) {
                        constrain(sticker);
                    }
                } else if (mode == MODE_ZOOM && event.getPointerCount() >= 2) {
                    float newDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    float newRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    scaleAndRotate(sticker, newDistance, newRotation);
                } else if (mode == MODE_ICON && currentIcon == ICON_ZOOM) {
                    scaleAndRotate(sticker, distance(midX, midY, x, y), rotation(midX, midY, x, y));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM) {
                    mode = MODE_NONE;
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                onUp(x, y);
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    private void onUp(float x, float y) {
        Sticker sticker = handlingSticker;
        if (sticker == null) {
            return;
        }
        OnStickerOperationListener listener = onStickerOperationListener;
        if (mode == MODE_ICON) {
            if (currentIcon == ICON_ZOOM) {
                if (listener != null) {
                    listener.onStickerZoomFinished(sticker);
                }
            } else if (findIcon(x, y) == currentIcon) {
                if (currentIcon == ICON_DELETE) {
                    stickers.remove(sticker);
                    select(null);
                    if (listener != null) {
                        listener.onStickerDeleted(sticker);
                    }
                } else if (currentIcon == ICON_FLIP) {
                    sticker.getMatrix().preScale(-1f, 1f, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
                    if (listener != null) {
                        listener.onStickerFlipped(sticker);
                    }
                } else if (listener != null) {
                    listener.onStickerDuplicate(sticker);
                }
            }
        } else if (mode == MODE_DRAG) {
            if (moved) {
                if (listener != null) {
                    listener.onStickerDragFinished(sticker);
                }
            } else {
                if (listener != null) {
                    listener.onStickerClicked(sticker);
                }
                long now = System.currentTimeMillis();
                if (sticker == lastClickedSticker && now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    lastClickedSticker = null;
                    if (listener != null) {
                        listener.onStickerDoubleTapped(sticker);
                    }
                } else {
                    lastClickedSticker = sticker;
                    lastClickTime = now;
                }
            }
        }
        invalidate();
    }

    private void scaleAndRotate(Sticker sticker, float newDistance, float newRotation) {
        if (oldDistance == 0) {
            return;
        }
        float scale = newDistance / oldDistance;
        Matrix matrix = sticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, midX, midY);
        matrix.postRotate(newRotation - oldRotation, midX, midY);
    }

    private void constrain(Sticker sticker) {
        float[] centre = getCentre(sticker);
        float dx = 0;
        float dy = 0;
        if (centre[0] < 0) {
            dx = -centre[0];
        } else if (centre[0] > getWidth()) {
            dx = getWidth() - centre[0];
        }
        if (centre[1] < 0) {
            dy = -centre[1];
        } else if (centre[1] > getHeight()) {
            dy = getHeight() - centre[1];
        }
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private float[] getCentre(Sticker sticker) {
        float[] centre = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.getMatrix().mapPoints(centre);
        return centre;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}

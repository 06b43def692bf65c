/*
 * Robolectric tests for AutoMainActivity, the erase and restore screen. Input goes in through the
 * static Constants.photoBitmap and Constants.cropBitmap before the activity is built. The result
 * comes out in Constants.highResolutionOutput. at() turns bitmap pixels into view points using the
 * TouchImageView's translation and zoom. touch() and drag() build multi-pointer MotionEvents and
 * send them straight to that view. alpha() and erased() read the bitmap the view currently
 * displays. The tests cover strokes, undo and redo limits, brush width and offset, pinch zoom and
 * pan, restoring on a cut-out, and scaling a downsized edit back to full size.
 */
package com.sytenia.photocloneeditor.erase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.sytenia.photocloneeditor.Constants;
import com.sytenia.photocloneeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The erase / restore screen on a 300x400 photo: red left half, blue right half. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AutoMainActivityTest {
    private AutoMainActivity activity;
    private TouchImageView view;

    @Before
    public void start() {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        // Clipping to x 150–300 before the second fill leaves columns 0–149 red and 150–299 blue.
        canvas.clipRect(150, 0, 300, 400);
        canvas.drawColor(Color.BLUE);
        // The crop starts as a mutable copy of the whole photo, so nothing is cut out yet.
        open(photo, photo.copy(Bitmap.Config.ARGB_8888, true));
    }

    private void open(Bitmap photo, Bitmap crop) {
        // These statics are the screen's input, so they are set before buildActivity.
        Constants.photoBitmap = photo;
        Constants.cropBitmap = crop;
        activity = Robolectric.buildActivity(AutoMainActivity.class).setup().get();
        view = activity.findViewById(R.id.drawingImageView);
        // the stroke lands where the finger is
        ((SeekBar) activity.findViewById(R.id.offsetSeekBar)).setProgress(0);
    }

    /** Opens the screen again on the photo k times as large and a cut-out of it without its top 60 k rows. */
    private void openCutOut(int k) {
        // filter=false scales without smoothing, so the red/blue boundary stays sharp at column
        // 150·k.
        Bitmap photo = Bitmap.createScaledBitmap(Constants.photoBitmap, 300 * k, 400 * k, false);
        Bitmap crop = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(crop);
        canvas.clipRect(0, 0, 300 * k, 60 * k);
        // CLEAR inside the clip makes rows 0 to 60·k−1 fully transparent. For k = 4 that is rows
        // 0–239 of a 1600-row cut-out.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        open(photo, crop);
    }

    private void done() {
        tap(R.id.done);
        // Idles the main looper so work posted by the Done click runs before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private Bitmap shown() {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The view point over bitmap pixel (x, y). */
    private float[] at(float x, float y) {
        PointF t = view.getTransForm();
        float zoom = view.getCurrentZoom();
        // View point = translation + pixel × zoom. With translation (20, 50) and zoom 2, pixel
        // (40, 100) maps to view point (100, 250).
        return new float[]{t.x + x * zoom, t.y + y * zoom};
    }

    private void touch(int action, float[]... points) {
        int n = points.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal array indexes, which the pointer-index bits in
            // ACTION_POINTER_DOWN/UP refer to.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        // Every pointer gets the same timestamp. Meta and button state, device, edge flags, source
        // and flags are all zero, and precision is 1.
        MotionEvent event = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event is returned to MotionEvent's pool once dispatch has finished.
        event.recycle();
    }

    /** One finger from bitmap point a to b (view points when raw). */
    private void drag(float[] a, float[] b) {
        touch(MotionEvent.ACTION_DOWN, a);
        for (int i = 1; i <= 10; i++) {
            // Ten evenly spaced moves, so i = 5 lands exactly halfway between a and b.
            touch(MotionEvent.ACTION_MOVE, new float[]{a[0] + (b[0] - a[0]) * i / 10, a[1] + (b[1] - a[1]) * i / 10});
        }
        touch(MotionEvent.ACTION_UP, b);
    }

    private void strokeRow(int y) {
        // x 40 to 260 crosses both the red and the blue half at the given row.
        drag(at(40, y), at(260, y));
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private int alpha(int x, int y) {
        return Color.alpha(shown().getPixel(x, y));
    }

    /** Erase strokes have soft (blurred) edges: erased is mostly see-through. */
    private boolean erased(int x, int y) {
        // Below half alpha counts as erased, which tolerates the soft edges' partial alpha.
        return alpha(x, y) < 128;
    }

    @Test
    public void eraseAndRestoreStrokesComeBackAsTheResult() {
        strokeRow(100);
        assertTrue(erased(100, 100));
        // Row 100 is erased on both sides of the colour split, while row 200 below it is untouched
        // red.
        assertTrue(erased(200, 100));
        assertEquals(Color.RED, shown().getPixel(100, 200));

        tap(R.id.restoreBtn);
        // Restore covers only x 60–120 of the erased row, so x 200 must stay erased in the result.
        drag(at(60, 100), at(120, 100));
        done();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Bitmap out = Constants.highResolutionOutput;
        // The 300-wide photo comes back at its own width.
        assertEquals(300, out.getWidth());
        // restored from the photo: opaque red again
        assertTrue(Color.alpha(out.getPixel(90, 100)) > 200 && Color.blue(out.getPixel(90, 100)) == 0);
        assertTrue(Color.alpha(out.getPixel(200, 100)) < 128);
        // An untouched pixel keeps its exact original colour.
        assertEquals(Color.BLUE, out.getPixel(200, 200));
    }

    @Test
    public void undoRedoKeepTheLastTenStrokesAndResetStartsOver() {
        ((SeekBar) activity.findViewById(R.id.widthSeekBar)).setProgress(15);
        // a stroke beside the image is no step
        drag(at(-8, 100), at(-8, 300));
        // The off-image drag recorded nothing, so there is still nothing to undo.
        assertFalse(activity.findViewById(R.id.undoBtn).isEnabled());
        for (int i = 0; i < 11; i++) {
            // Eleven strokes at rows 20, 50, …, 320.
            strokeRow(20 + 30 * i);
        }
        for (int i = 0; i < 11; i++) {
            // Eleven taps, although only ten steps can be undone. The surplus tap must change
            // nothing.
            tap(R.id.undoBtn);
        }
        // the eleventh stroke pushed the first one into the base: it stays
        assertTrue(erased(100, 20));
        for (int i = 1; i < 11; i++) {
            // Strokes two to eleven are fully undone, back to alpha 255.
            assertEquals(255, alpha(100, 20 + 30 * i));
        }
        assertFalse(activity.findViewById(R.id.undoBtn).isEnabled());

        tap(R.id.redoBtn);
        tap(R.id.redoBtn);
        // Two redos bring back the strokes at rows 50 and 80 in order, and row 110's stroke stays
        // undone.
        assertTrue(erased(100, 50));
        assertTrue(erased(100, 80));
        assertEquals(255, alpha(100, 110));
        // a new stroke drops what was left to redo
        strokeRow(200);
        assertFalse(activity.findViewById(R.id.redoBtn).isEnabled());

        tap(R.id.resetBtn);
        // Reset clears even the stroke that was pushed into the base, and leaves nothing to undo.
        assertEquals(255, alpha(100, 20));
        assertEquals(255, alpha(100, 200));
        assertFalse(activity.findViewById(R.id.undoBtn).isEnabled());
    }

    /**
     * Counts erased pixels in column x over all 400 rows, a measure of how thick a horizontal
     * stroke is.
     */
    private int erasedRows(int x) {
        int n = 0;
        for (int y = 0; y < 400; y++) {
            if (erased(x, y)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void brushWidthAndOffsetShapeTheStroke() {
        SeekBar width = activity.findViewById(R.id.widthSeekBar);
        width.setProgress(0);
        strokeRow(100);
        int least = erasedRows(100);
        tap(R.id.resetBtn);
        // the width never goes below 15
        width.setProgress(15);
        strokeRow(100);
        // Progress 0 draws exactly as thick a stroke as progress 15.
        assertEquals(least, erasedRows(100));
        tap(R.id.resetBtn);
        width.setProgress(80);
        strokeRow(100);
        // least > 0 checks that the narrowest stroke erased something, so the ratio test means
        // something.
        assertTrue(least > 0 && erasedRows(100) > 3 * least);

        tap(R.id.resetBtn);
        width.setProgress(15);
        // offset 50 of 100: the stroke lands 100 screen pixels above the finger
        ((SeekBar) activity.findViewById(R.id.offsetSeekBar)).setProgress(50);
        strokeRow(300);
        // The offset in screen pixels becomes bitmap rows by dividing by zoom. At zoom 2, 100 px
        // is 50 rows, so the stroke lands on row 250.
        float above = 300 - 100 / view.getCurrentZoom();
        assertTrue(erased(100, Math.round(above)));
        assertEquals(255, alpha(100, 300));
    }

    @Test
    public void zoomAndPanMoveTheImageAndStrokesFollowIt() {
        // After the zoom button, one-finger drags pan instead of erasing, until the erase button
        // is tapped.
        tap(R.id.zoomBtn);
        float zoom = view.getCurrentZoom();
        float[] c = at(150, 200);
        touch(MotionEvent.ACTION_DOWN, new float[]{c[0] - 50, c[1]});
        // The pointer-index bits mark pointer 1 as the finger going down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[]{c[0] - 50, c[1]}, new float[]{c[0] + 50, c[1]});
        // The fingers move from 100 px apart to 300 px apart around c, a spread of 3, so zoom must
        // triple.
        touch(MotionEvent.ACTION_MOVE, new float[]{c[0] - 150, c[1]}, new float[]{c[0] + 150, c[1]});
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[]{c[0] - 150, c[1]}, new float[]{c[0] + 150, c[1]});
        touch(MotionEvent.ACTION_UP, new float[]{c[0] - 150, c[1]});
        assertEquals(3 * zoom, view.getCurrentZoom(), 0.01f);
        // Bitmap column 150 is still under c[0], so the pinch zoomed about the fingers' midpoint.
        assertEquals(150, (c[0] - view.getTransForm().x) / view.getCurrentZoom(), 0.5f);

        // panning with one finger moves the image and erases nothing
        PointF before = view.getTransForm();
        drag(c, new float[]{c[0] + 60, c[1] + 40});
        // The translation moves by exactly the finger's movement of 60 and 40 px.
        assertEquals(before.x + 60, view.getTransForm().x, 0.5f);
        assertEquals(before.y + 40, view.getTransForm().y, 0.5f);
        assertEquals(0, erasedRows(150));

        tap(R.id.eraseBtn);
        drag(at(140, 200), at(160, 200));
        // Back in erase mode, a stroke is placed by the new transform: (150, 200) is erased and
        // (150, 150), 50 rows above, is not.
        assertTrue(erased(150, 200));
        assertEquals(255, alpha(150, 150));
    }

    @Test
    public void restoreOnACutOutBringsBackThePhotoOnlyWhereItIsDrawn() {
        openCutOut(1);
        tap(R.id.restoreBtn);
        // Row 30 lies inside the transparent band, where only restore can bring the photo back.
        drag(at(60, 30), at(120, 30));
        tap(R.id.eraseBtn);
        for (int i = 0; i < 10; i++) {
            // Ten erase strokes at rows 100, 125, …, 325.
            strokeRow(100 + 25 * i);
        }
        // the tenth erase stroke pushed the restore stroke into the base: it still shows the photo
        tap(R.id.undoBtn);
        // Opaque pixel with no blue: the restore stroke drew the red photo into the cut-out's
        // empty band.
        assertTrue(alpha(90, 30) > 200 && Color.blue(shown().getPixel(90, 30)) == 0);

        // restore mode entered and left with no stroke leaves the cut-out as it was
        tap(R.id.resetBtn);
        tap(R.id.restoreBtn);
        tap(R.id.eraseBtn);
        done();
        // With no restore stroke drawn, the cleared band stays fully transparent in the output.
        assertEquals(0, Color.alpha(Constants.highResolutionOutput.getPixel(90, 30)));
        assertEquals(Color.RED, Constants.highResolutionOutput.getPixel(90, 200));
    }

    @Test
    public void aPhotoScaledDownForEditingComesBackAtFullSize() {
        // k = 4 gives a 1200x1600 photo and a cut-out with rows 0–239 cleared.
        openCutOut(4);
        assertTrue(shown().getWidth() < 1200);
        // Factor from displayed pixels to output pixels. For example, a 600-wide display gives 2,
        // so displayed (150, 600) becomes output (300, 1200).
        float scale = 1200f / shown().getWidth();
        // The row is in displayed-bitmap pixels, and at() maps it to view coordinates like every
        // other stroke.
        strokeRow(600);
        tap(R.id.restoreBtn);
        drag(at(60, 100), at(120, 100));
        done();

        Bitmap out = Constants.highResolutionOutput;
        assertEquals(1200, out.getWidth());
        assertEquals(1600, out.getHeight());
        assertTrue(Color.alpha(out.getPixel(Math.round(150 * scale), Math.round(600 * scale))) < 128);
        // restored where the cut-out had nothing
        int restored = out.getPixel(Math.round(90 * scale), Math.round(100 * scale));
        assertTrue(Color.alpha(restored) > 200 && Color.blue(restored) == 0);
        // Far corners of the output keep the photo's exact colours at full resolution.
        assertEquals(Color.BLUE, out.getPixel(1000, 1400));
        assertEquals(Color.RED, out.getPixel(100, 1400));
    }
}

/*
 * Robolectric tests for the Brush_act screen, which blends camera shots by painting one over
 * another. setUp runs RxJava work inline, turns the guide off, writes three solid-colour JPEGs
 * where the screen loads them, builds the activity and lets the main looper run. stroke() sends
 * one finger swipe through the screen's main layout. preview() opens the preview dialog, reads its
 * merged bitmap and closes it again. The tests paint, erase, undo, redo, reset and resize the
 * brush, then check colours in the merged result, and in the final bitmap handed to
 * FiltersActivity.
 */
package com.sytenia.photocloneeditor.cloneCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.piceffects.FiltersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrushActTest {
    /**
     * Colours of the shots in file order, Image-0 to Image-2. The tests expect blue wherever no
     * stroke reached, and red or green wherever one did.
     */
    private static final int[] SHOTS = {Color.BLUE, Color.RED, Color.GREEN};
    private Brush_act brush;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs io-scheduled work on the calling thread, so loading the shots finishes
        // during setup instead of on a background thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Main-thread Rx work is also run inline, so results are applied before the test's next
        // line.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // commit() writes synchronously, so the guide setting is already off when the activity
        // below is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_pref", 0).edit().putBoolean("guide_on", false).commit();
        // the camera leaves its shots here
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved_images");
        dir.mkdirs();
        // Each shot is 120x160 and one solid colour. JPEG is lossy, so assertShot compares colours
        // with a tolerance rather than exactly.
        for (int i = 0; i < SHOTS.length; i++) {
            Bitmap shot = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            shot.eraseColor(SHOTS[i]);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "Image-" + i + ".jpg"))) {
                shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        // setup() takes the activity through create, start and resume, and idle() then runs what
        // those steps posted.
        brush = Robolectric.buildActivity(Brush_act.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static void idle() {
        // The paused main looper's clock moves 500 ms forward, running every task posted or
        // delayed within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void tap(int id) {
        brush.findViewById(id).performClick();
        idle();
    }

    /** A finger drawn across the middle of the picture, through the screen's own touch path. */
    private void stroke() {
        ViewGroup lay = brush.findViewById(R.id.main_lay);
        // The first paint view is used only for its bounds, to aim the swipe at the middle of the
        // picture.
        View picture = brush.fingerPaintViews.get(0);
        float y = picture.getTop() + picture.getHeight() / 2f;
        // The three x positions are 5 px inside the left edge, the centre, and 5 px inside the
        // right edge, so the swipe crosses nearly the whole width.
        float[] xs = {picture.getLeft() + 5, picture.getLeft() + picture.getWidth() / 2f, picture.getRight() - 5};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++)
            lay.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0));
        idle();
    }

    /** Colour of the merged preview at the picture's middle, dy pixels below it. */
    private int preview(int dy) {
        tap(R.id.preview_button);
        assertEquals(View.VISIBLE, brush.findViewById(R.id.preview_lay).getVisibility());
        Bitmap merged = ((BitmapDrawable) ((ImageView) brush.findViewById(R.id.preview_img)).getDrawable()).getBitmap();
        tap(R.id.dilog_close);
        // The pixel is read after the dialog is closed. The bitmap was taken while it was open.
        return merged.getPixel(merged.getWidth() / 2, merged.getHeight() / 2 + dy);
    }

    private static void assertShot(int expected, int pixel) {
        // The distances of the three channels are summed, and alpha is ignored. For example, pure
        // blue read back as (10, 20, 230) gives 10 + 20 + 25 = 55, which passes.
        int diff = Math.abs(Color.red(expected) - Color.red(pixel)) + Math.abs(Color.green(expected) - Color.green(pixel))
                + Math.abs(Color.blue(expected) - Color.blue(pixel));
        assertTrue(Integer.toHexString(pixel), diff < 90);
    }

    @Test
    public void brushedShotShowsOverTheFirstAndDoneHandsTheMergeToFilters() {
        // One thumbnail for each saved shot.
        assertEquals(3, ((ViewGroup) brush.findViewById(R.id.ic_lay)).getChildCount());
        assertShot(Color.BLUE, preview(0));
        stroke();
        assertShot(Color.GREEN, preview(0));
        // The swipe is a single thin line through the centre, so 60 px below it still shows the
        // base shot.
        assertShot(Color.BLUE, preview(60));

        tap(R.id.final_done);
        // The merge is handed over in a static field, and here it is read directly after Done.
        assertShot(Color.GREEN, Brush_act.finalBitmap.getPixel(Brush_act.finalBitmap.getWidth() / 2, Brush_act.finalBitmap.getHeight() / 2));
        assertEquals(FiltersActivity.class.getName(), shadowOf(brush).getNextStartedActivity().getComponent().getClassName());
        assertTrue(brush.isFinishing());
    }

    @Test
    public void eraserUndoRedoAndResetWorkOnTheSelectedOverlay() {
        // The first stroke paints the default overlay. The eraser stroke over the same line then
        // removes it again.
        stroke();
        tap(R.id.eraser_button_lay);
        stroke();
        assertShot(Color.BLUE, preview(0));
        // Undo removes the erase stroke, so the painted green returns. Redo then applies the erase
        // again.
        tap(R.id.undo_button_lay);
        assertShot(Color.GREEN, preview(0));
        tap(R.id.redo_button_lay);
        assertShot(Color.BLUE, preview(0));
        // After one more undo the green is back, and reset must clear it too, leaving the overlay
        // with no undo paths.
        tap(R.id.undo_button_lay);
        tap(R.id.reset_button_lay);
        assertShot(Color.BLUE, preview(0));
        assertEquals(0, brush.fingerPaintViews.get(1).undo_paths.size());
    }

    @Test
    public void thumbnailSelectsTheOverlayAndSizeWidensTheBrush() {
        ((ViewGroup) brush.findViewById(R.id.ic_lay)).getChildAt(1).performClick();
        tap(R.id.brush_button_lay);
        stroke();
        assertShot(Color.RED, preview(0));
        // At the default width the stroke does not reach 24 px below the centre line.
        assertShot(Color.BLUE, preview(24));

        tap(R.id.size_button_lay);
        assertEquals(View.VISIBLE, brush.findViewById(R.id.paint_size_layout).getVisibility());
        ((SeekBar) brush.findViewById(R.id.paint_size_seekbar)).setProgress(50);
        stroke();
        assertShot(Color.RED, preview(18));
        // undoing the wide stroke leaves the first one at its own, narrow width
        tap(R.id.undo_button_lay);
        assertShot(Color.BLUE, preview(18));
    }
}

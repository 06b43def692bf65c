/*
 * Robolectric tests that drive the hand cut-out screen by touch and button clicks on a 360×640 dp
 * xhdpi display. open and start launch the screen, trace sends one finger stroke to the tracing
 * view, and done taps the done button and waits until the activity is finishing. Static state in
 * SomeView and HandCropActivity outlives each activity, so it is cleared before every test.
 */
package com.sytenia.photocloneeditor;

import static com.sytenia.photocloneeditor.activities.CropActivityTest.idle;
import static com.sytenia.photocloneeditor.activities.CropActivityTest.photo;
import static com.sytenia.photocloneeditor.activities.CropActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives bitmaps real pixels, which the colour checks on the cut result need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HandCropActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void reset() {
        // These statics carry over between tests in the same process; without clearing them, one
        // test's cached bitmap, redo stack or result would appear in the next.
        SomeView.cachedBitmap = null;
        SomeView.redoPaths.clear();
        HandCropActivity.resultBitmap = null;
    }

    /** The cut-out screen as PhotoCloneActivity opens it, on a photo of one colour. */
    public static HandCropActivity open(Uri photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandCropActivity.class)
                .putExtra("img_uri", photo.toString()).putExtra("isSixpackBodies", false)
                .putExtra("cropped", 1).putExtra("boolean", false);
        return start(intent);
    }

    public static HandCropActivity start(Intent intent) {
        // setup takes the activity through create, start, resume and first layout before the test
        // touches it.
        HandCropActivity activity = Robolectric.buildActivity(HandCropActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    /** One finger stroke through the points, as the user traces it. */
    public static void trace(Activity activity, int... xy) {
        SomeView view = activity.findViewById(R.id.some_view);
        for (int i = 0; i < xy.length; i += 2) {
            // The first point is the press, the last is the lift, and all points between are
            // moves. With a single point only the press is sent, which leaves the finger down.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long now = SystemClock.uptimeMillis();
            // Coordinates are in the view's own pixels, and both event times are the current
            // uptime.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xy[i], xy[i + 1], 0));
        }
    }

    public static void done(HandCropActivity activity) throws InterruptedException {
        activity.findViewById(R.id.crop_done_CardV).performClick();
        idle(300);
        // The result code and bitmap are checked only once the activity is finishing.
        waitUntil(activity::isFinishing);
    }

    private Uri redPhoto() throws Exception {
        // Passing the same colour twice gives a photo of one colour, so any pixel kept by the cut
        // must be red.
        return Uri.fromFile(photo(tmp.getRoot(), 400, 600, Color.RED, Color.RED));
    }

    @Test
    public void tracedOutlineIsCutOutAndReturned() throws Exception {
        HandCropActivity activity = open(redPhoto());
        assertTrue(activity.findViewById(R.id.some_view).isShown());
        // The points trace a 300×300 px square from (200,200) to (500,500) and return near the
        // start. The last point repeats so the lift ends where the last move did.
        trace(activity, 200, 200, 500, 200, 500, 500, 200, 500, 200, 210, 200, 210);
        done(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cut = HandCropActivity.resultBitmap;
        assertTrue(cut.getWidth() > 300 && cut.getWidth() < 700); // the trace and its blurred margin
        // The cut's centre lies inside the traced square and keeps the photo's red; pixel (3,3)
        // lies in the margin outside the outline and must be fully transparent.
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
        assertEquals(0, Color.alpha(cut.getPixel(3, 3)));
    }

    @Test
    public void undoAndRedoAlsoChangeThePointsTheCutUses() throws Exception {
        HandCropActivity activity = open(redPhoto());
        trace(activity, 200, 200, 300, 200, 300, 300, 300, 300);
        // Only this second stroke contains (555,444), so its presence in touchPoints shows whether
        // that stroke is held.
        trace(activity, 300, 300, 555, 444, 200, 300, 200, 300);
        Point undone = new Point(555, 444);
        assertTrue(SomeView.touchPoints.contains(undone));

        activity.findViewById(R.id.crop_undo).performClick();
        assertFalse(SomeView.touchPoints.contains(undone));
        // After undo the first stroke's points remain.
        assertTrue(SomeView.touchPoints.contains(new Point(300, 200)));
        activity.findViewById(R.id.crop_redo).performClick();
        assertTrue(SomeView.touchPoints.contains(undone));
        activity.findViewById(R.id.crop_reset).performClick();
        assertTrue(SomeView.touchPoints.isEmpty());
    }

    @Test
    public void rotateTurnsTheImageBeingCut() throws Exception {
        HandCropActivity activity = open(Uri.fromFile(photo(tmp.getRoot(), 600, 400, Color.RED, Color.BLUE)));
        Bitmap before = HandCropActivity.sourceBitmap;
        int cx = before.getWidth() / 2;
        int cy = before.getHeight() / 2;
        // The check confirms red to the left of centre before the turn, which the checks after the
        // rotation compare against.
        assertEquals(Color.RED, before.getPixel(cx - 100, cy));

        activity.findViewById(R.id.crop_rotate).performClick();
        Bitmap turned = HandCropActivity.sourceBitmap;
        assertEquals(before.getWidth(), turned.getWidth());
        assertEquals(Color.RED, turned.getPixel(cx, cy - 100)); // clockwise: the left half is now on top
        assertEquals(Color.BLUE, turned.getPixel(cx, cy + 100));
    }

    @Test
    public void anEmptyCutClosesWithoutResultOrNewBitmap() throws Exception {
        // A bitmap set before the screen opens acts as an earlier result, so assertSame can show
        // that the empty cut did not replace it.
        Bitmap earlier = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        HandCropActivity.resultBitmap = earlier;
        HandCropActivity activity = open(redPhoto());
        trace(activity, 200, 200, 300, 200, 400, 200, 400, 200); // a line encloses nothing
        done(activity);
        idle(100);

        // A trace that encloses no area ends with a cancelled result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertSame(earlier, HandCropActivity.resultBitmap);
    }

    @Test
    public void buttonsTappedAfterDoneDoNotCutAgain() throws Exception {
        HandCropActivity activity = open(redPhoto());
        trace(activity, 200, 200, 500, 200, 500, 500, 200, 500, 200, 210, 200, 210);
        done(activity);
        idle(100);

        // The activity is already finishing here; tapping rotate must not start another cut, which
        // the loading dialog staying hidden shows.
        activity.findViewById(R.id.crop_rotate).performClick();
        idle(300);
        assertFalse(activity.loadingDialog.isShowing()); // no second cut starts
    }

    @Test
    public void tracingWithoutASourceBitmapDrawsWithoutCrashing() throws Exception {
        HandCropActivity activity = open(redPhoto());
        // Clearing the source bitmap after opening leaves the view drawing with no image behind
        // the trace.
        HandCropActivity.sourceBitmap = null;
        trace(activity, 200, 200); // the finger is down
        SomeView view = activity.findViewById(R.id.some_view);
        // Drawing onto a canvas of the view's size runs its drawing while the finger is down; the
        // test passes if no exception is thrown.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}

/*
 * Robolectric tests of the square camera screen, with DeviceCamera shadowing the camera hardware.
 * setUp makes the RxJava io and main-thread schedulers trampoline, registers a back and a front
 * camera and turns the guide preference off. tearDown resets the RxJava hooks so that later tests
 * get the usual schedulers again. The tests tap views and advance the paused main looper's clock.
 * They then check saved files, counter texts, started activities, flash labels and preferences,
 * the opened camera id and whether the screen finishes.
 */
package com.sytenia.photocloneeditor.squarecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.activities.MainActivity;
import com.sytenia.photocloneeditor.cloneCamera.Brush_act;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceCamera.class, qualifiers = "w360dp-h640dp-xhdpi")
public class CameraFragmentTest {

    @Before
    public void setUp() {
        // Trampoline runs each scheduled task at once on the calling thread, so capture and save
        // chains end inside the tap and the asserts right after can see the files.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // broken is static and outlives a test, so it is cleared here. color is set by the test
        // that depends on it.
        DeviceCamera.broken = false;
        // CAMERA_FACING_BACK is 0 and CAMERA_FACING_FRONT is 1, so these keys double as the camera
        // ids that the switching test expects.
        addCamera(Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        guide(false);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static void addCamera(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(facing, info);
    }

    private static void guide(boolean on) {
        // Mode 0 is MODE_PRIVATE. commit writes at once, so an activity built right after reads
        // the new value.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_pref", 0).edit().putBoolean("guide_on", on).commit();
    }

    private static void idle(long millis) {
        // idleFor moves the paused looper's clock forward and runs everything that falls due, so
        // timed countdowns finish without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static CameraActivity open() {
        return Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The 100 ms of looper time lets short delayed work that follows a click run before the
        // test checks anything.
        idle(100);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the intent it returns, so each call gives the next start
        // or null.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void shotsFromHomeAreSavedCountedGhostedAndDoneOpensTheBrush() {
        // The permission is granted so that the home camera button goes on to start the camera
        // screen. Its intent is then replayed into CameraActivity, so the screen gets the same
        // extras as when opened from home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.camera_button).performClick();
        idle(1000);
        Intent intent = shadowOf(home).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // Shots are written here as Image-<n>.jpg, numbered from 0.
        File dir = new File(camera.getFilesDir(), "saved_images");

        // DeviceCamera fills each shot with this colour. Red and then blue let the ghost check
        // tell the second shot from the first.
        DeviceCamera.color = Color.RED;
        tap(camera, R.id.capture_image_button);
        assertTrue(new File(dir, "Image-0.jpg").isFile());
        assertEquals("1", text(camera, R.id.count_text));
        tap(camera, R.id.done_button);
        // Done with a single shot only shows this toast and starts nothing, so two shots are the
        // least the brush step accepts.
        assertEquals("Please Take atlest 2 photos", ShadowToast.getTextOfLatestToast());
        assertNull(started(camera));

        DeviceCamera.color = Color.BLUE;
        tap(camera, R.id.capture_image_button);
        assertTrue(new File(dir, "Image-1.jpg").isFile());
        assertEquals("2", text(camera, R.id.count_text));
        Bitmap ghost = ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.tran_view)).getDrawable()).getBitmap();
        int middle = ghost.getPixel(ghost.getWidth() / 2, ghost.getHeight() / 2);
        // The overlay's centre is mostly blue, so the ghost follows the latest shot, the blue one,
        // and not the first.
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 60);

        tap(camera, R.id.done_button);
        assertEquals(Brush_act.class.getName(), started(camera));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void timerCountsFromItsChipLabelCapturesAndRearmsUntilTheFourthShotOpensTheBrush() {
        CameraActivity camera = open();
        // disable_icon switches to timer mode: the timer button takes the capture button's place,
        // and the chips offer the delays.
        tap(camera, R.id.disable_icon);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.timer_button).getVisibility());
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.capture_image_button).getVisibility());
        LinearLayout chips = camera.findViewById(R.id.sec_layout);
        String[] labels = {"05", "10", "15", "20", "30"};
        for (int i = 0; i < labels.length; i++)
            assertEquals(labels[i], ((TextView) chips.getChildAt(i)).getText().toString());

        // the highlighted first chip, untouched: the countdown starts at its label
        tap(camera, R.id.timer_button);
        assertEquals("5", text(camera, R.id.show_count));
        // This second tap stops the 5 s countdown. Had it kept running, a shot would land before
        // the 10.5 s check and count_text would not read 0.
        tap(camera, R.id.timer_button);

        chips.getChildAt(1).performClick();
        tap(camera, R.id.timer_button);
        assertEquals("10", text(camera, R.id.show_count));
        // With the 10 s chip chosen, no shot exists yet at 10.5 s but one does by 11.5 s, so one
        // timed cycle takes about 11 s.
        idle(10500);
        assertEquals("0", text(camera, R.id.count_text));
        idle(1000);
        assertEquals("1", text(camera, R.id.count_text));
        assertNull(started(camera));
        // Three more 11 s cycles plus 1 s of slack give shots two to four, each rearmed without a
        // tap. The fourth shot opens the brush by itself.
        idle(3 * 11000 + 1000);
        assertEquals(4, new File(camera.getFilesDir(), "saved_images").list().length);
        assertEquals(Brush_act.class.getName(), started(camera));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void flashCyclesAutoOnOffAndIsKeptForTheNextSession() {
        // The flash asserts below read this same Parameters object, so the camera the activity
        // opens must hand out the one the test holds.
        Camera.Parameters parameters = Camera.open(0).getParameters();
        shadowOf(parameters).setSupportedFlashModes("auto", "on", "off");
        // The saved mode "auto" picks the first label. Each tap then moves auto to on, on to off,
        // and off back to auto.
        CameraSettingPreferences.saveCameraFlashMode(RuntimeEnvironment.getApplication(), "auto");
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        assertEquals("Auto", text(camera, R.id.auto_flash_icon));
        tap(camera, R.id.flash);
        assertEquals("On", text(camera, R.id.auto_flash_icon));
        assertEquals("on", parameters.getFlashMode());
        tap(camera, R.id.flash);
        assertEquals("Off", text(camera, R.id.auto_flash_icon));
        // Pausing and stopping makes the screen store the current mode, which comes back as "off"
        // and is shown again by the next session.
        controller.pause().stop();
        assertEquals("off", CameraSettingPreferences.getCameraFlashMode(camera));

        camera = open();
        assertEquals("Off", text(camera, R.id.auto_flash_icon));
        tap(camera, R.id.flash);
        assertEquals("Auto", text(camera, R.id.auto_flash_icon));
        assertEquals("auto", parameters.getFlashMode());
    }

    @Test
    public void switchingUsesTheFrontCameraOnlyWhenPresent() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Without the front-camera feature, a switch keeps camera 0. The feature is read again at
        // each tap: turning it on without rebuilding the screen makes the next tap open camera 1.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, false);
        CameraActivity camera = open();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        tap(camera, R.id.change_camera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        tap(camera, R.id.change_camera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        tap(camera, R.id.change_camera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void guideShowsWhenSetAndBackClosesItBeforeLeaving() {
        // setUp turned the guide preference off, so the guide overlay starts hidden.
        assertEquals(View.INVISIBLE, open().findViewById(R.id.camera_view_guide_take).getVisibility());

        guide(true);
        CameraActivity camera = open();
        View guide = camera.findViewById(R.id.camera_view_guide_take);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // With the guide showing, the first back press only hides it and the screen stays. The
        // second back press finishes the screen.
        camera.onBackPressed();
        assertEquals(View.INVISIBLE, guide.getVisibility());
        assertFalse(camera.isFinishing());
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aCameraThatFailsToOpenClosesTheScreen() {
        // With broken set, Camera.open throws. Setup has to survive this and finish the screen
        // rather than fail the test.
        DeviceCamera.broken = true;
        assertTrue(open().isFinishing());
    }
}

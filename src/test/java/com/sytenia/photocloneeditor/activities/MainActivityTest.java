/*
 * Robolectric tests drive the home screen by tapping its buttons and drawer items, then check
 * which screen, picker, permission request or dialog comes next. The helpers chain together. start
 * grants permissions and builds the activity. tap clicks a button and advances the main looper 500
 * ms so delayed launches fire. pick then answers the recorded picker with PHOTO and returns the
 * launch that follows. Each activity shadow keeps queues of started intents, so tests clear them
 * before reading the next launch. One test changes SDK_INT and puts it back in a finally block.
 */
package com.sytenia.photocloneeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.appgallery.AppGallery;
import com.sytenia.photocloneeditor.cloneCamera.Settings_act;
import com.sytenia.photocloneeditor.squarecamera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fixed file URI that every picker is answered with; extras are compared against its string
     * form.
     */
    private static final Uri PHOTO = Uri.parse("file:///sdcard/Pictures/picked.jpg");

    /**
     * Permissions are granted on the application shadow before the activity is built, so setup()
     * runs create, start and resume with them in place. Calling it with no arguments grants
     * nothing.
     */
    private static MainActivity start(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a home button and lets its bounce end. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The camera test shows nothing starts on the click itself. 500 ms of looper time covers
        // the delay before the button's screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps a picking button, answers the picker with PHOTO and returns the screen opened next. */
    private static Intent pick(MainActivity activity, int id) {
        tap(activity, id);
        // The picker is started for result, and its intent is the key receiveResult must match.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker launch also sits in the plain started-activity queue. Clearing it makes
        // next() return the launch caused by the result instead.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PHOTO));
        // Runs any work the result posted before the next launch is read.
        shadowOf(Looper.getMainLooper()).idle();
        return next(activity);
    }

    /** Lets the drawer slide (it moves on draw). */
    private static void settle(Activity activity) {
        // The drawer advances its slide while it is drawn, so idling alone would not move it. A
        // small software canvas gives draw() a target.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // 50 steps of 20 ms add up to one second of looper time with a frame drawn at each step.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static Intent next(Activity activity) {
        // Each call pops one launch from the queue and returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String opened(Intent intent) {
        // A null intent passes through as null, so a test can expect no launch, as the cancelled
        // crop does.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * A minimal resolve entry, so the package manager shadow reports one matching activity for an
     * intent. Only the package and class name are filled.
     */
    private static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = "Main";
        return info;
    }

    @Test
    public void cameraCreationsAndHelpOpenTheirScreensAfterTheBounce() {
        MainActivity activity = start(Manifest.permission.CAMERA);
        activity.findViewById(R.id.camera_button).performClick();
        // Nothing is launched synchronously by the click.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the 500 ms delay the camera screen starts, and it starts for result.
        assertEquals(CameraActivity.class.getName(), opened(shadowOf(activity).getNextStartedActivityForResult().intent));
        tap(activity, R.id.creations_button);
        assertEquals(AppGallery.class.getName(), opened(next(activity)));
        tap(activity, R.id.help_button);
        assertEquals(Tutorial_act.class.getName(), opened(next(activity)));
    }

    @Test
    public void cloneAndEchoPickWithThePhotoPickerAndOpenTheirScreenWithThePhoto() {
        MainActivity activity = start(Manifest.permission.CAMERA);
        tap(activity, R.id.share_button);
        // On this SDK level the picker is the system photo picker action. peek leaves the intent
        // queued.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
        Intent clone = pick(activity, R.id.share_button);
        assertEquals(PhotoCloneActivity.class.getName(), opened(clone));
        // The chosen URI reaches the next screen as a string extra named photo.
        assertEquals(PHOTO.toString(), clone.getStringExtra("photo"));
        Intent echo = pick(activity, R.id.echo_button);
        assertEquals(PhotoEchoActivity.class.getName(), opened(echo));
        assertEquals(PHOTO.toString(), echo.getStringExtra("photo"));
    }

    @Test
    public void blenderCropsThePickAndOpensTheBlenderOnlyOnOk() {
        MainActivity activity = start(Manifest.permission.CAMERA);
        // Runs the same pick twice: the crop is cancelled first, then accepted. The blender must
        // open only in the second pass.
        for (int resultCode : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            Intent crop = pick(activity, R.id.photo_blender_button);
            assertEquals(CropActivity.class.getName(), opened(crop));
            assertEquals(PHOTO.toString(), crop.getStringExtra("image-path"));
            // The crop is asked for a 6 by 8 aspect.
            assertEquals(6, crop.getIntExtra("aspectX", 0));
            assertEquals(8, crop.getIntExtra("aspectY", 0));
            // Drops the crop launch so next() sees only what the crop's result starts.
            shadowOf(activity).clearNextStartedActivities();
            shadowOf(activity).receiveResult(crop, resultCode, new Intent());
            assertEquals(resultCode == Activity.RESULT_OK ? PhotoBlenderActivity.class.getName() : null,
                    opened(next(activity)));
        }
    }

    @Test
    public void belowSdk34PicksWithActionPickOrFallsBackToGetContent() {
        // SDK_INT is a static field shared by every test in the JVM, which is why the finally
        // block sets it back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        try {
            // READ_MEDIA_IMAGES is granted along with CAMERA, so the tap goes straight to a
            // picker.
            MainActivity activity = start(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
            tap(activity, R.id.share_button);
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, picker.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());

            // no gallery app takes ACTION_PICK: the system chooser offers the document picker
            shadowOf(activity.getApplication()).checkActivities(true);
            // With checkActivities on, starting an intent that no resolve entry matches throws
            // ActivityNotFoundException. Only GET_CONTENT for images and the chooser get entries
            // here, so the pick has to go through the chooser.
            Intent getContent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(getContent, app("com.example.documents"));
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), app("android"));
            // The result still arrives through the chooser path and opens the clone screen with
            // the photo.
            Intent clone = pick(activity, R.id.share_button);
            assertEquals(PhotoCloneActivity.class.getName(), opened(clone));
            assertEquals(PHOTO.toString(), clone.getStringExtra("photo"));
        } finally {
            // Sets SDK_INT back to 35 for the tests that follow.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /** The system's answer to the CAMERA request: denied. */
    private static void deny(MainActivity activity) {
        // Calls the callback directly, with the request code the camera request is asserted to
        // use.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
    }

    /** Taps the positive button of the dialog on screen, which must have the given title. */
    private static void accept(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title check makes sure the button pressed belongs to the expected dialog.
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run, such as starting the settings screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutCameraTheRequestIsMadeAndAPermanentDenialOffersAppSettings() {
        // No permissions are granted, so the camera tap requests CAMERA instead of opening the
        // camera.
        MainActivity activity = start();
        tap(activity, R.id.camera_button);
        // Robolectric records a permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(activity).getAction());
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // No rationale is set, so the denial is treated as final and the dialog leads to the app's
        // details settings page.
        deny(activity);
        accept("Need Permissions");
        Intent settings = next(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names this app through a package: URI.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
    }

    @Test
    public void afterADenialWithRationaleTheAppExplainsAndAsksAgain() {
        MainActivity activity = start();
        // With rationale on, a denial shows no dialog at once. The explanation waits until a home
        // button is tapped.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        deny(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(activity, R.id.creations_button);
        // Tapping creations without CAMERA shows the explanation first and requests nothing yet.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        accept("Permission");
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(activity).getAction());
    }

    @Test
    public void drawerOpensClosesAndBackClosesItBeforeLeaving() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // navigationnn opens the drawer and homel closes it.
        activity.findViewById(R.id.navigationnn).performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.findViewById(R.id.homel).performClick();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        activity.findViewById(R.id.navigationnn).performClick();
        settle(activity);
        // The first back closes the open drawer and keeps the activity alive. The second back
        // finishes it.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerSettingsAndShare() {
        MainActivity activity = start();
        activity.findViewById(R.id.settingl).performClick();
        assertEquals(Settings_act.class.getName(), opened(next(activity)));

        activity.findViewById(R.id.sharel).performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // Action and type are compared as one string, so a failure shows both.
        assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
        assertEquals(activity.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text is the prefix string followed directly by the content string.
        assertEquals(activity.getString(R.string.share_text_prefix) + activity.getString(R.string.share_text_content),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreOpenTheStoreOrItsWebPage() {
        MainActivity activity = start();
        activity.findViewById(R.id.ratel).performClick();
        // With resolution checks off, the market URI launch is recorded as it is.
        assertEquals("market://details?id=com.sytenia.photocloneeditor",
                next(activity).getData().toString());
        activity.findViewById(R.id.morel).performClick();
        assertEquals("market", next(activity).getData().getScheme());

        // no store app: only a browser takes the links
        shadowOf(activity.getApplication()).checkActivities(true);
        String rate = "https://play.google.com/store/apps/details?id=com.sytenia.photocloneeditor";
        String more = "https://play.google.com/store/apps/developer?id=Galaxy%20Launcher&hl=en";
        // Only the https forms get a browser entry. The market intents match nothing, so the links
        // must fall back to these web URLs.
        for (String url : new String[]{rate, more}) {
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), app("com.example.browser"));
        }
        activity.findViewById(R.id.ratel).performClick();
        assertEquals(rate, next(activity).getData().toString());
        activity.findViewById(R.id.morel).performClick();
        assertEquals(more, next(activity).getData().toString());
    }
}

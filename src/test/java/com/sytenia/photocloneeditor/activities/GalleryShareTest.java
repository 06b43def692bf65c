/*
 * Robolectric tests of GalleryShare, the screen that shows a saved picture named by the
 * "share_path" extra and sends it to other apps. save puts a small JPEG in Pictures/CloneCamera
 * under a per-test external storage root, and the tests tap the app, mail, more, delete and home
 * buttons, then read the intents recorded by the shadow activity. sent unwraps chooser intents, so
 * assertSendsTheFile always checks the inner ACTION_SEND. That check requires a stream URI from
 * the app's FileProvider authority, and the URI must read back as many bytes as the saved file.
 */
package com.sytenia.photocloneeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.sytenia.photocloneeditor.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Map;

/**
 * Native graphics mode lets the JPEG decode to a bitmap with its real 40-pixel width.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryShareTest {
    /**
     * APPS and APP_BUTTONS are parallel arrays: the button at index i must send to the package at
     * index i.
     */
    private static final String[] APPS = {"com.whatsapp", "com.instagram.android", "com.twitter.android", "com.facebook.katana"};
    private static final int[] APP_BUTTONS = {R.id.whatsapp_layout, R.id.instagram_layout, R.id.twitter_layout, R.id.facebook_layout};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set again by save before each test, so each test has its own file.
     */
    private File saved;

    /** A picture saved where the editing screens save (Pictures/CloneCamera). */
    @Before
    public void save() throws Exception {
        // FileProvider keeps the roots it has read (until the process ends); each test has its own root
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Both the storage root and the public directories point into the temporary folder, so the
        // Pictures directory resolves inside it.
        ShadowEnvironment.setExternalStorageDirectory(tmp.getRoot().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(tmp.getRoot().toPath());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CloneCamera");
        // The folder is fresh, so mkdirs has to create the directory and returns true.
        assertTrue(dir.mkdirs());
        saved = new File(dir, "saved 1.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // The 40x30 size is what the width check in the first test relies on.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    /**
     * delete adds the "delete" extra, which the tests expect to make the delete icon visible;
     * without it the icon stays invisible.
     */
    private GalleryShare open(boolean delete) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryShare.class)
                .putExtra("share_path", saved.getAbsolutePath());
        if (delete) intent.putExtra("delete", true);
        return Robolectric.buildActivity(GalleryShare.class, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next one; a
     * chooser carries the real send intent in EXTRA_INTENT.
     */
    private static Intent sent(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : intent;
    }

    private void assertSendsTheFile(Activity activity, Intent send) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("com.sytenia.photocloneeditor.fileprovider", uri.getAuthority());
        // Opening through the content resolver reads the file by way of the provider, and
        // comparing byte counts shows the whole file was shared.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals(saved.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void showsTheImageAndSendsItToEachInstalledApp() throws Exception {
        for (String app : APPS) {
            // A minimal package entry per app is enough for the package manager to report that app
            // as installed.
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        GalleryShare activity = open(false);
        // The view with id pager is read as an ImageView whose drawable holds the decoded picture.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.pager)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ic_delete).getVisibility());
        for (int i = 0; i < APPS.length; i++) {
            activity.findViewById(APP_BUTTONS[i]).performClick();
            // sent consumes this click's intent, so the next button starts from an empty queue.
            Intent send = sent(activity);
            assertEquals(APPS[i], send.getPackage());
            assertTrue(send.getType().startsWith("image/"));
            assertSendsTheFile(activity, send);
        }
    }

    @Test
    public void appsThatAreNotInstalledAreReportedSo() {
        GalleryShare activity = open(false);
        for (int button : APP_BUTTONS) {
            // Clearing earlier toasts makes the latest toast the one this click raised.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().contains("is not currently installed"));
            // No intent may be started for an app that is missing.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void mailAndMoreGoThroughAChooser() throws Exception {
        GalleryShare activity = open(false);
        for (int button : new int[]{R.id.mail_layout, R.id.more_layout}) {
            activity.findViewById(button).performClick();
            // peek leaves the chooser in the queue, so sent can still take and unwrap it.
            Intent chooser = shadowOf(activity).peekNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertSendsTheFile(activity, sent(activity));
        }
    }

    @Test
    public void deleteAsksThenDeletesAndTellsTheCaller() {
        GalleryShare activity = open(true);
        View delete = activity.findViewById(R.id.ic_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No closes the dialog and keeps both the file and the screen.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(saved.exists());
        assertFalse(activity.isFinishing());

        delete.performClick();
        // Yes deletes the file, then finishes with RESULT_OK and "deleted" set to true so the
        // caller can react.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(saved.exists());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("deleted", false));
    }

    @Test
    public void homeOpensTheHomeScreenOverTheStack() {
        GalleryShare activity = open(false);
        activity.findViewById(R.id.home).performClick();
        // Runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP brings the existing home screen forward instead of stacking a new one on top.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests the saved-images gallery against JPEG files written straight into Pictures/CloneCamera
 * under a temporary storage root. Setup points both storage roots at the temp folder and makes
 * AsyncTask work run inline, so the list is filled during the short idle after opening. The tests
 * cover the two-column grid, the share screen opened for a tap, the reload after that screen
 * deletes a file, the empty notice, and the rate panel that back shows with its three choices and
 * remembered preference.
 */
package com.sytenia.photocloneeditor.appgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.activities.GalleryShare;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppGalleryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File dir;

    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageDirectory(tmp.getRoot().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(tmp.getRoot().toPath());
        // where GalaxyBitmapUtils.saveImageToExternalStorage(bitmap, "CloneCamera") saves
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CloneCamera");
        // Makes AsyncTask background work run at once on the calling thread, so the gallery's
        // loading completes within open()'s idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Writes a blank 60x60 JPEG under the given name, creating the folder first if needed.
     */
    private void save(String name) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    private static AppGallery open() {
        AppGallery gallery = Robolectric.buildActivity(AppGallery.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return gallery;
    }

    private static void tap(RecyclerView list, View item) {
        // Taps the item's centre through the RecyclerView's own touch dispatch, in list
        // coordinates taken from the child's bounds, instead of calling performClick on the item.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void listsTheSavedImagesTwoARowAndReloadsWhenTheShareScreenDeletesOne() throws Exception {
        save("saved 1.jpg");
        save("saved 2.jpg");
        save("saved 3.jpg");
        AppGallery gallery = open();
        RecyclerView list = gallery.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Two cells per row: items 0 and 1 share a top edge and item 2 starts lower.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(2).getTop() > list.getChildAt(0).getTop());

        tap(list, list.getChildAt(1));
        ShadowActivity.IntentForResult forResult = shadowOf(gallery).getNextStartedActivityForResult();
        Intent share = forResult.intent;
        assertEquals(GalleryShare.class.getName(), share.getComponent().getClassName());
        // The tap on the second cell opens the share screen for a result, with that file's
        // absolute path under "share_path" and "delete" set to true.
        assertEquals(dir.listFiles()[1].getAbsolutePath(), share.getStringExtra("share_path"));
        assertTrue(share.getBooleanExtra("delete", false));

        GalleryShare shareScreen = Robolectric.buildActivity(GalleryShare.class, share).setup().get();
        // Deleting and confirming in the dialog sets the share screen's result. Replaying it makes
        // the gallery reload to two items, and the file is gone from disk.
        shareScreen.findViewById(R.id.ic_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        shadowOf(gallery).receiveResult(share, shadowOf(shareScreen).getResultCode(), shadowOf(shareScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(new File(share.getStringExtra("share_path")).exists());
    }

    @Test
    public void withoutImagesTheNoticeShows() {
        AppGallery gallery = open();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.no_images).getVisibility());
        assertEquals("No Saved Images", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) gallery.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void backShowsTheRatePanelAndRateUsOpensTheStorePage() {
        AppGallery gallery = open();
        // Back shows the rate panel instead of finishing. "Rate us" then starts an ACTION_VIEW
        // intent for the app's store page and finishes the screen.
        gallery.onBackPressed();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.linear).getVisibility());
        assertFalse(gallery.isFinishing());
        gallery.findViewById(R.id.rate_rateus).performClick();
        Intent store = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sytenia.photocloneeditor", store.getDataString());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void remindMeAsksAgainNextTimeButNoThanksIsRemembered() {
        // "Remind me" and "no thanks" each finish the screen after the 700 ms idle. Only "no
        // thanks" stores false for rate_freference in the rate_dailog_ preferences.
        for (int choice : new int[]{R.id.rate_remaindeme, R.id.rate_nothanks}) {
            AppGallery gallery = open();
            gallery.onBackPressed();
            assertEquals(View.VISIBLE, gallery.findViewById(R.id.linear).getVisibility());
            gallery.findViewById(choice).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            assertTrue(gallery.isFinishing());
        }
        assertFalse(Robolectric.setupActivity(AppGallery.class).getSharedPreferences("rate_dailog_", Context.MODE_PRIVATE)
                .getBoolean("rate_freference", true));
        // With that preference stored, back finishes at once and the rate panel stays INVISIBLE.
        AppGallery gallery = open();
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.linear).getVisibility());
    }
}

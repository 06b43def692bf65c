/*
 * Tests ExitActivity1 as LaunchActivity opens it when back is pressed, with no network. With no
 * exitAds.txt cached, the six slots show bundled apps and open their market links. An exitAds file
 * replaces the slots, except a slot whose icon cannot be loaded, which keeps its bundled entry.
 * Close finishes the launcher through the activity result. The in-page back button returns
 * RESULT_CANCELED and keeps the launcher, while system back returns RESULT_OK.
 */
package com.sytenia.photocloneeditor.exit;

import static com.sytenia.photocloneeditor.activities.LaunchActivityTest.entry;
import static com.sytenia.photocloneeditor.activities.LaunchActivityTest.idleUntil;
import static com.sytenia.photocloneeditor.activities.LaunchActivityTest.names;
import static com.sytenia.photocloneeditor.activities.LaunchActivityTest.png;
import static com.sytenia.photocloneeditor.activities.LaunchActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.activities.LaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExitActivity1Test {
    /**
     * Name views of the six slots, in slot order.
     */
    static final int[] NAMES = {R.id.name1o, R.id.name2o, R.id.name3o, R.id.name4o, R.id.name5o, R.id.name6o};
    /**
     * Bundled app names in slot order, as shown when no exit list is cached.
     */
    static final List<String> BUNDLED = Arrays.asList("Photo Audio Album", "Face Projector",
            "Blur Background Photo Editor", "Photo On Birthday Cake", "Name On Anniversary Cake", "Background Changer");

    Context app = RuntimeEnvironment.getApplication();
    LaunchActivity launcher;

    @Before
    public void offlineLauncher() {
        // Offline, the launcher starts no sync, so no downloaded file changes what the exit page
        // shows.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** Back on the launcher, as the user presses it: the intent it starts for a result. */
    Intent backToExit() {
        launcher.onBackPressed();
        // The launcher starts the exit page for a result, and the returned intent is passed back
        // with that result later.
        Intent intent = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(ExitActivity1.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launcherBackShowsBundledAppsAndCloseFinishesLauncher() throws Exception {
        Intent intent = backToExit();
        ExitActivity1 exit = Robolectric.buildActivity(ExitActivity1.class, intent).setup().get();
        idleUntil(() -> names(exit, NAMES).equals(BUNDLED));
        // The sixth slot's image comes from the bundled drawable app12.
        assertEquals(R.drawable.app12, shadowOf(((ImageView) exit.findViewById(R.id.img6o)).getDrawable()).getCreatedFromResId());
        assertEquals("market://details?id=com.example.app2", tap(exit, R.id.img2o));

        exit.findViewById(R.id.close_exit).performClick();
        assertTrue(exit.isFinishing());
        // The launcher finishes only once it receives the result the close button set.
        shadowOf(launcher).receiveResult(intent, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void backExitKeepsLauncherAndSystemBackReturnsOk() {
        Intent intent = backToExit();
        ExitActivity1 exit = Robolectric.buildActivity(ExitActivity1.class, intent).setup().get();
        exit.findViewById(R.id.back_exit).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        shadowOf(launcher).receiveResult(intent, shadowOf(exit).getResultCode(), null);
        // A cancelled result keeps the launcher open.
        assertFalse(launcher.isFinishing());

        ExitActivity1 again = Robolectric.buildActivity(ExitActivity1.class, backToExit()).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // System back on the exit page reports RESULT_OK, unlike the in-page back button.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void exitAdsFileFillsSlotsAndSlotWhoseIconFailsFallsBackToBundledEntry() throws Exception {
        File cache = new File(app.getFilesDir(), "Glauncherads");
        File png = new File(cache, "i.png");
        cache.mkdirs();
        // One real PNG, shared as the icon of every entry that has an icon path.
        Files.write(png.toPath(), png());
        StringBuilder ads = new StringBuilder("{\"exit_ads\":[");
        for (int i = 0; i < 6; i++) {
            // Entry 3 gets an empty icon path, so its icon cannot load.
            ads.append(i > 0 ? "," : "").append(entry("Exit " + i, i == 3 ? "" : png.getPath(), "market://e" + i));
        }
        Files.write(new File(cache, "exitAds.txt").toPath(), (ads + "]}").getBytes(StandardCharsets.UTF_8));
        ExitActivity1 exit = Robolectric.buildActivity(ExitActivity1.class, backToExit()).setup().get();
        // Waits until every slot has a name, whether loaded from the file or taken from the
        // bundled list.
        idleUntil(() -> !names(exit, NAMES).contains(""));

        // Slot 4 keeps its bundled name, while the other five come from the file.
        assertEquals(Arrays.asList("Exit 0", "Exit 1", "Exit 2", BUNDLED.get(3), "Exit 4", "Exit 5"), names(exit, NAMES));
        assertEquals("market://e5", tap(exit, R.id.img6o));
        // The fallback slot also keeps its bundled market link.
        assertEquals("market://details?id=com.example.app4", tap(exit, R.id.img4o));
    }
}

/*
 * Tests AdsFunctionality sync against a local HTTP server built with LaunchActivityTest's helpers.
 * The sync caches catalog, order and icon data under Glauncherads in the app's files directory.
 * sync() clears the recorded listener callbacks, runs one sync and waits until mainAds.txt and
 * appsnumbers.txt reflect the expected order. The tests then check which paths the server was
 * asked for, which callbacks fired, and which cache files changed. The first test ends by starting
 * LaunchActivity offline and checking that it shows the cached grid.
 */
package com.sytenia.photocloneeditor.exit;

import static com.sytenia.photocloneeditor.activities.LaunchActivityTest.idleUntil;
import static com.sytenia.photocloneeditor.activities.LaunchActivityTest.promoServer;
import static com.sytenia.photocloneeditor.activities.LaunchActivityTest.promos;
import static com.sytenia.photocloneeditor.activities.LaunchActivityTest.read;
import static com.sytenia.photocloneeditor.activities.LaunchActivityTest.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.sytenia.photocloneeditor.activities.LaunchActivity;
import com.sytenia.photocloneeditor.activities.LaunchActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class AdsFunctionalityTest {
    Context app = RuntimeEnvironment.getApplication();
    File cache = new File(app.getFilesDir(), "Glauncherads");
    /**
     * Callback names in arrival order, for example ["main", "exit"] after a first sync.
     */
    List<String> heard = new Vector<>();
    ThreadCompleteListener listener = new ThreadCompleteListener() {
        @Override
        public void notifyOfMainThreadComplete() {
            heard.add("main");
        }

        @Override
        public void notifyOfExitThreadComplete() {
            heard.add("exit");
        }
    };

    /** Runs one sync as LaunchActivity starts it, then waits for its background file writes. */
    void sync(String mainStart, String numbers) throws Exception {
        // Clearing first means heard holds only this sync's callbacks.
        heard.clear();
        new AdsFunctionality(app, listener).run();
        // The wait ends only when the expected first app name and the expected number order are
        // both on disk.
        idleUntil(() -> read(new File(cache, "mainAds.txt")).startsWith("{\"main_ads\":[{\"app_name\":\"" + mainStart)
                && read(new File(cache, "appsnumbers.txt")).contains(numbers));
    }

    @Test
    public void laterSyncsUseIconsOnPhoneAndRewriteOnlyWhatChanged() throws Exception {
        // The first list sets the launcher's order, the second the exit page's apps, each given as
        // comma-separated numbers.
        Map<String, byte[]> bodies = promoServer("1,2,3,4,5,6", "7,8,9,10,11,12");
        List<String> asked = new Vector<>();
        // asked collects every request path the server receives, so the test can tell which
        // downloads happened.
        HttpServer server = serve(bodies, asked, new CountDownLatch(0));
        try {
            sync("Promo 1", "1,2,3,4,5,6");
            // The exit list and the full app list are written separately, so the test waits for
            // them too before reading them.
            idleUntil(() -> read(new File(cache, "exitAds.txt")).length() > 0 && read(new File(cache, "allapps.txt")).length() > 0);
            assertEquals(Arrays.asList("main", "exit"), heard);
            String exitAds = read(new File(cache, "exitAds.txt"));

            // the server reorders the launcher's apps: nothing is downloaded again, the exit list stays
            asked.clear();
            // Only the numbers body is replaced. The catalog and icons stay byte-for-byte the
            // same.
            bodies.put("/numbers.txt", promoServer("6,5,4,3,2,1", "7,8,9,10,11,12").get("/numbers.txt"));
            sync("Promo 6", "6,5,4,3,2,1");
            assertEquals(Arrays.asList("main"), heard);
            // Only the catalog and the order are requested again, with no icon paths.
            assertEquals(Arrays.asList("/all.txt", "/numbers.txt"), asked);
            assertEquals(exitAds, read(new File(cache, "exitAds.txt")));

            // a newer catalog where app 6 has a new version: only its icon is fetched again
            asked.clear();
            // Raises the catalog's number from 1 to 2, and gives app 6 a new name and version 2,
            // keeping its icon link and store link.
            String all = new String(bodies.get("/all.txt"), StandardCharsets.UTF_8).replace("\"number\":1", "\"number\":2")
                    .replace("\"Promo 6\",\"app_icon_link\":\"6\",\"app_play_store_link\":\"market://p6\",\"version_number\":1",
                            "\"Promo 6 new\",\"app_icon_link\":\"6\",\"app_play_store_link\":\"market://p6\",\"version_number\":2");
            bodies.put("/all.txt", all.getBytes(StandardCharsets.UTF_8));
            sync("Promo 6 new", "6,5,4,3,2,1");
            assertEquals(Arrays.asList("main"), heard);
            // Exactly one icon, app 6's, is downloaded again.
            assertEquals(Arrays.asList("/all.txt", "/numbers.txt", "/exitpage/webp_exit/6.webp"), asked);
        } finally {
            server.stop(0);
        }

        // A null active network makes the launcher offline, so its grid can come only from the
        // cache.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        List<String> grid = promos(6, 5, 4, 3, 2, 1);
        // App 6 leads the new order and shows its updated name.
        grid.set(0, "Promo 6 new");
        idleUntil(() -> LaunchActivityTest.names(launcher, LaunchActivityTest.NAMES).equals(grid));
    }

    @Test
    public void iconWhoseDownloadFailedIsFetchedOnTheNextSync() throws Exception {
        Map<String, byte[]> bodies = promoServer("1,2,3,4,5,6", "7,8,9,10,11,12");
        // The icon is kept aside and removed from the server, so the first sync's request for it
        // finds no body.
        byte[] icon = bodies.remove("/exitpage/webp_exit/6.webp");
        HttpServer server = serve(bodies, new Vector<>(), new CountDownLatch(0));
        try {
            sync("Promo 1", "1,2,3,4,5,6");
            idleUntil(() -> read(new File(cache, "exitAds.txt")).length() > 0 && read(new File(cache, "allapps.txt")).length() > 0);
            File file = new File(cache, "apps/6.webp");
            // The failed download leaves no file behind.
            assertFalse(file.exists());

            bodies.put("/exitpage/webp_exit/6.webp", icon);
            sync("Promo 1", "1,2,3,4,5,6");
            // Slashes are escaped the way the JSON file stores them, so a path such as a/b is
            // searched for as a\/b.
            idleUntil(() -> read(new File(cache, "mainAds.txt")).contains(file.getPath().replace("/", "\\/")));
            // Only the main callback fires: the exit list did not change.
            assertEquals(Arrays.asList("main"), heard);
        } finally {
            server.stop(0);
        }
    }
}

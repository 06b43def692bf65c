/*
 * Tests of the start path (splash screen, launcher, home screen) and of the launcher's six-slot
 * promo grid and exit screen, with public static helpers that other tests can reuse. The grid is
 * read from mainAds.txt in the Glauncherads cache directory, and the bundled app list fills any
 * slot that needs it. A slot fails when its cached icon file is missing, or when the file has no
 * main_ads list. offline runs before each test and clears the active network, so only the online
 * test, which turns Wi-Fi back on, syncs. In that test serve answers the launcher's promo URLs and
 * icon downloads from a local HTTP server.
 */
package com.sytenia.photocloneeditor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.exit.ExitActivity1;
import com.sytenia.photocloneeditor.unified.ConsentPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Runs in the default graphics mode; the icon checks use the drawable resource ids, not pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * Slot ids in grid order: index i in ICONS, NAMES and EXIT_NAMES is slot i.
     */
    static final int[] ICONS = {R.id.iapp1, R.id.iapp2, R.id.iapp3, R.id.iapp4, R.id.iapp5, R.id.iapp6};
    public static final int[] NAMES = {R.id.app1n, R.id.app2n, R.id.app3n, R.id.app4n, R.id.app5n, R.id.app6n};
    static final int[] EXIT_NAMES = {R.id.name1o, R.id.name2o, R.id.name3o, R.id.name4o, R.id.name5o, R.id.name6o};
    /**
     * Expected names of the bundled list, in slot order.
     */
    static final String[] BUNDLED = {"Name Video Maker", "Profile Pic Maker", "Video Editor",
            "Photo Clone Editor", "Name On Birthday Cake", "Name Art"};

    Context app = RuntimeEnvironment.getApplication();
    /**
     * Cache directory the launcher reads mainAds.txt from and writes synced files into.
     */
    File cache = new File(app.getFilesDir(), "Glauncherads");

    @Before
    public void offline() {
        // A null active network makes the device look offline, so the launcher skips its sync.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until cond holds (Glide decodes off the main thread). */
    public static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        // idle runs only tasks already due without moving the clock, and the sleep gives
        // background decoders time to post; at most 500 rounds of 20 ms.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(cond.getAsBoolean());
    }

    public static List<String> names(Activity a, int[] ids) {
        List<String> l = new ArrayList<>();
        for (int id : ids) l.add(((TextView) a.findViewById(id)).getText().toString());
        return l;
    }

    static Drawable icon(Activity a, int slot) {
        return ((ImageView) a.findViewById(ICONS[slot])).getDrawable();
    }

    /**
     * The click must start an ACTION_VIEW intent at once; its data string is the slot's store
     * link.
     */
    public static String tap(Activity a, int viewId) {
        a.findViewById(viewId).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        return sent.getDataString();
    }

    /**
     * An 8x8 black image encoded by the JDK's ImageIO; the online test compares downloaded icons
     * with a fresh call.
     */
    public static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Builds one catalog entry with icon link "x.webp" and version 1; values go in unescaped, so
     * they must hold no quotes or backslashes.
     */
    public static String entry(String name, String icon, String link) {
        return "{\"app_name\":\"" + name + "\",\"app_icon_link\":\"x.webp\",\"local_path_for_app_icon\":\"" + icon
                + "\",\"app_play_store_link\":\"" + link + "\",\"version_number\":1}";
    }

    void writeMainAds(String json) throws IOException {
        cache.mkdirs();
        Files.write(new File(cache, "mainAds.txt").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void startReachesLauncherAndStartButtonOpensHome() throws Exception {
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        // Three seconds of looper time let the splash delay pass, so the launcher intent is
        // recorded.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ConsentPreference.getInstance(app).isConsentGiven()); // gathering failed: no consent

        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, next).setup().get();
        launcher.findViewById(R.id.start_button).performClick();
        // The start button's click starts nothing at once; the home intent appears only after 500
        // ms of looper time.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The home screen must show all six of its buttons.
        for (int id : new int[]{R.id.camera_button, R.id.share_button, R.id.photo_blender_button,
                R.id.echo_button, R.id.creations_button, R.id.help_button}) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    @Test
    public void splashRecreatedDuringItsDelayOpensTheLauncherOnce() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Recreating at one second into the delay must not leave two pending starts: after six
        // more seconds exactly one launcher intent is recorded.
        splash.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void withoutCacheFileGridShowsBundledApps() throws Exception {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        int[] res = {R.drawable.app1, R.drawable.app2, R.drawable.app3, R.drawable.app4, R.drawable.app5, R.drawable.app6};
        // Icons load off the main thread, so the test waits for the last slot before checking all
        // six.
        idleUntil(() -> icon(launcher, 5) != null);
        assertEquals(Arrays.asList(BUNDLED), names(launcher, NAMES));
        for (int i = 0; i < 6; i++) assertEquals(res[i], shadowOf(icon(launcher, i)).getCreatedFromResId());
        assertEquals("market://details?id=com.example.profilepicmaker", tap(launcher, R.id.iapp2));
    }

    @Test
    public void cachedNamesShowAndSlotWhoseIconFailsFallsBackToBundledEntry() throws Exception {
        // Slot 2 points at gone.png, which is never written; the other five share the real i.png.
        File png = new File(cache, "i.png");
        cache.mkdirs();
        Files.write(png.toPath(), png());
        StringBuilder ads = new StringBuilder("{\"main_ads\":[");
        for (int i = 0; i < 6; i++) {
            ads.append(i > 0 ? "," : "").append(entry("Cached " + i, i == 2 ? cache + "/gone.png" : png.getPath(), "market://c" + i));
        }
        writeMainAds(ads + "]}");
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idleUntil(() -> { for (int i = 0; i < 6; i++) if (icon(launcher, i) == null) return false; return true; });

        // The failed slot takes everything from the bundled entry at the same index: name, icon
        // resource and link.
        assertEquals(Arrays.asList("Cached 0", "Cached 1", BUNDLED[2], "Cached 3", "Cached 4", "Cached 5"), names(launcher, NAMES));
        assertEquals(R.drawable.app3, shadowOf(icon(launcher, 2)).getCreatedFromResId());
        assertEquals("market://c3", tap(launcher, R.id.iapp4));
        assertEquals("market://details?id=com.example.videoeditor", tap(launcher, R.id.iapp3));
    }

    @Test
    public void fileWithoutMainAdsOrWithIncompleteEntryKeepsOnlyTheEntriesBeforeIt() throws Exception {
        // A file whose list is named exit_ads gives no main entries, and the slots stay empty
        // rather than falling back to bundled names.
        writeMainAds("{\"exit_ads\":[" + entry("A", "", "market://a") + "]}");
        LaunchActivity none = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("", "", "", "", "", ""), names(none, NAMES));

        File png = new File(cache, "i.png");
        Files.write(png.toPath(), png());
        // The third entry lacks a local icon path and a store link, so only A and B show; D, after
        // it, is dropped too.
        writeMainAds("{\"main_ads\":[" + entry("A", png.getPath(), "market://a") + "," + entry("B", png.getPath(), "market://b")
                + ",{\"app_name\":\"C\",\"app_icon_link\":\"c.webp\",\"version_number\":1}," + entry("D", png.getPath(), "market://d") + "]}");
        LaunchActivity two = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idleUntil(() -> icon(two, 0) != null && icon(two, 1) != null);
        assertEquals(Arrays.asList("A", "B", "", "", "", ""), names(two, NAMES));
    }

    /**
     * Serves bodies (path -> body, else 404) on 127.0.0.1 once gate opens, logging each path
     * asked, and points the launcher's two promo URLs at it. The icon base link is fixed in
     * AdsFunctionality.loadAds (https, an example.* host), so https URLs of *.example hosts are
     * answered by this server as plain http; other URLs go as usual.
     */
    public static HttpServer serve(Map<String, byte[]> bodies, List<String> asked, CountDownLatch gate) throws IOException {
        // Port 0 lets the system pick a free port, read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Every request waits for the gate (up to 20 s), so a test can check what shows before
            // any server data arrives.
            try { gate.await(20, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new IOException(e); }
            asked.add(ex.getRequestURI().getPath());
            byte[] body = bodies.get(ex.getRequestURI().getPath());
            // A length of -1 sends a 404 with no body.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) { if (body != null) out.write(body); }
        });
        server.start();
        int port = server.getAddress().getPort();
        LaunchActivity.URL_SERVER = "http://127.0.0.1:" + port + "/all.txt";
        LaunchActivity.URL_NUMBERS_SERVER = "http://127.0.0.1:" + port + "/numbers.txt";
        // The port is kept in a system property because the stream handler below is installed once
        // per JVM and must reach the current test's server.
        System.setProperty("launcher.test.port", String.valueOf(port));
        // URL.setURLStreamHandlerFactory throws if called a second time in a JVM, so the property
        // marks it as done.
        if (System.getProperty("launcher.test.redirect") == null) {
            // Made before the factory is set, so it keeps the JDK's own https handler; new
            // URL(plain, spec) reuses that handler for https hosts that are not .example.
            URL plain = new URL("https://127.0.0.1/");
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return (u.getHost().endsWith(".example") ? new URL("http", "127.0.0.1",
                            Integer.getInteger("launcher.test.port"), u.getFile()) : new URL(plain, u.toString())).openConnection();
                }
            });
            System.setProperty("launcher.test.redirect", "on");
        }
        return server;
    }

    /** The promo server's data: catalog of apps 1-12 ("Promo n", icon n, link market://pn), numbers and icons. */
    public static Map<String, byte[]> promoServer(String mainNumbers, String exitNumbers) throws IOException {
        // Server threads read the map while the test thread may still hold it, hence a concurrent
        // map.
        Map<String, byte[]> bodies = new ConcurrentHashMap<>();
        StringBuilder all = new StringBuilder("{\"version\":{\"number\":1},\"all_ads\":[");
        // Entry n has icon link "n", and its icon body is served at /exitpage/webp_exit/n.webp,
        // the icon path the sync test expects the launcher to fetch.
        for (int n = 1; n <= 12; n++) {
            all.append(n > 1 ? "," : "").append("{\"app_name\":\"Promo ").append(n).append("\",\"app_icon_link\":\"").append(n)
                    .append("\",\"app_play_store_link\":\"market://p").append(n).append("\",\"version_number\":1}");
            bodies.put("/exitpage/webp_exit/" + n + ".webp", png());
        }
        bodies.put("/all.txt", (all + "]}").getBytes(StandardCharsets.UTF_8));
        // The numbers file chooses catalog entries by number: one comma list for the main grid,
        // one for the exit screen.
        bodies.put("/numbers.txt", ("{\"main_ads\":{\"app_numbers\":\"" + mainNumbers + "\"},\"exit_ads\":{\"app_numbers\":\""
                + exitNumbers + "\"}}").getBytes(StandardCharsets.UTF_8));
        return bodies;
    }

    /**
     * A missing or unreadable file gives "", so a contains check fails instead of throwing.
     */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static List<String> promos(int... numbers) {
        List<String> l = new ArrayList<>();
        for (int n : numbers) l.add("Promo " + n);
        return l;
    }

    @Test
    public void onlineSyncWritesCacheAndIconsThenGridAndExitScreenShowServerApps() throws Exception {
        // The gate stays closed at first so the bundled content can be checked before the sync
        // lands.
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = serve(promoServer("1,2,3,4,5,6", "7,8,9,10,11,12"), new Vector<>(), release);
        try {
            // The static flag would otherwise keep its value from an earlier test.
            LaunchActivity.exitThreadCompleted = false;
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));

            LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            // Back opens the exit screen for a result; it is built from that recorded intent.
            launcher.onBackPressed();
            ExitActivity1 exit = Robolectric.buildActivity(ExitActivity1.class, shadowOf(launcher).getNextStartedActivityForResult().intent).setup().get();
            List<String> exitBundled = Arrays.asList("Photo Audio Album", "Face Projector", "Blur Background Photo Editor",
                    "Photo On Birthday Cake", "Name On Anniversary Cake", "Background Changer");
            idleUntil(() -> names(exit, EXIT_NAMES).equals(exitBundled) && icon(launcher, 5) != null);
            assertEquals(Arrays.asList(BUNDLED), names(launcher, NAMES));

            release.countDown();
            // Waits up to 20 s for the launcher's sync thread to end.
            launcher.functionality.join(20000);
            for (String f : new String[]{"mainAds.txt", "exitAds.txt", "appsnumbers.txt", "allapps.txt"}) {
                idleUntil(() -> new File(cache, f).length() > 0);
            }
            // Time for refreshes that the finished sync posted to the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
            idleUntil(() -> names(launcher, NAMES).equals(promos(1, 2, 3, 4, 5, 6))
                    && names(exit, EXIT_NAMES).equals(promos(7, 8, 9, 10, 11, 12)));
            for (int n = 1; n <= 12; n++) {
                assertArrayEquals(png(), Files.readAllBytes(new File(cache, "apps/" + n + ".webp").toPath()));
            }
            assertEquals("market://p4", tap(launcher, R.id.iapp4));
            // mainAds.txt stores local icon paths with each slash JSON-escaped, e.g. /apps/6.webp
            // is written as \/apps\/6.webp.
            assertTrue(read(new File(cache, "mainAds.txt")).contains(new File(cache, "apps/6.webp").getPath().replace("/", "\\/")));
            assertTrue(read(new File(cache, "appsnumbers.txt")).contains("7,8,9,10,11,12"));
        } finally {
            // Opening the gate again unblocks any request still waiting, so stop(0) does not hang
            // on it.
            release.countDown();
            server.stop(0);
        }
    }
}

/*
 * Robolectric tests of CropActivity, plus public static helpers (photo, idle, waitUntil,
 * cropAndDone) for other tests to reuse. Each test writes a two-colour PNG, opens the crop screen
 * with an "image-path" extra, taps its buttons and checks the bitmaps in cropImageView or in the
 * static Constants.croppedImage that Done fills. That static field outlives a single test, so
 * reset clears it before each one. idle advances the paused main looper so posted work runs, and
 * waitUntil also sleeps so results from other threads can come back.
 */
package com.sytenia.photocloneeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import com.sytenia.photocloneeditor.Constants;
import com.sytenia.photocloneeditor.R;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Native graphics mode gives Canvas drawing and getPixel real pixels, and the fixed qualifiers
 * give every run the same 360x640dp xhdpi screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CropActivityTest {
    /**
     * Gives each test a fresh directory for its photos, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A PNG photo, left half {@code left}, right half {@code right}. */
    public static File photo(File dir, int w, int h, int left, int right) throws IOException {
        // With w = 500, the rectangle below covers x from 250 to 500 in the right colour, and x
        // from 0 to 250 keeps the erased left colour.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(left);
        Paint p = new Paint();
        p.setColor(right);
        new Canvas(b).drawRect(w / 2f, 0, w, h, p);
        // createTempFile picks a unique name, so several photos can share one directory.
        File f = File.createTempFile("photo", ".png", dir);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the exact left and right colours read back by getPixel.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task due by then; with 0 only
     * tasks already due run.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until work on other threads (saving, cutting) has come back. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms real sleep plus 20 ms of looper time, so roughly ten seconds
        // before the assert below fails with "timed out".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the crop screen a caller asked for and taps Done, as the user does. */
    public static CropActivity cropAndDone(Intent request) {
        // setup takes the activity through create, start and resume, so its views are laid out
        // before Done is clicked.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, request).setup().get();
        crop.findViewById(R.id.buttonDone).performClick();
        // 400 ms of looper time lets the work posted by Done finish before the caller reads the
        // result.
        idle(400);
        return crop;
    }

    @Before
    public void reset() {
        // Constants.croppedImage is static and would otherwise carry a bitmap over from an earlier
        // test.
        Constants.croppedImage = null;
    }

    /**
     * aspect adds aspectX 6 and aspectY 8; without them the frame starts square.
     */
    private CropActivity open(String uri, boolean aspect) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("image-path", uri);
        if (aspect) intent.putExtra("aspectX", 6).putExtra("aspectY", 8);
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    private void tap(Activity activity, int id, long wait) {
        activity.findViewById(id).performClick();
        idle(wait);
    }

    /**
     * A tolerance of 1 allows for rounding, e.g. a 4:6 frame on a 400-high image is 266.67 wide
     * and is checked as 267.
     */
    private static void assertSize(int w, int h, Bitmap b) {
        assertEquals(w, b.getWidth(), 1);
        assertEquals(h, b.getHeight(), 1);
    }

    @Test
    public void contentUriIsShownAndDoneReturnsTheFrameInConstants() throws Exception {
        File file = photo(tmp.getRoot(), 500, 400, Color.RED, Color.BLUE);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The supplier runs on each open of the URI, so every read gets a fresh stream; it wraps
        // FileNotFoundException because a supplier cannot throw checked exceptions.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        CropActivity crop = open(uri.toString(), true);
        // The shown image keeps the photo's full 500x400 size; only the frame is smaller.
        assertSize(500, 400, crop.cropImageView.getImageBitmap());

        tap(crop, R.id.buttonDone, 400);

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertSize(300, 400, Constants.croppedImage); // aspectX 6 starts with a 3:4 frame
    }

    @Test
    public void ratioRowsSetTheFrame() throws Exception {
        CropActivity crop = open(Uri.fromFile(photo(tmp.getRoot(), 500, 400, Color.RED, Color.BLUE)).toString(), false);
        assertSize(400, 400, crop.cropImageView.getCroppedBitmap()); // no aspectX: square
        // Each row holds the button id and the frame's expected width and height on the 500x400
        // photo, e.g. 16:9 is limited by the width, giving 500 * 9 / 16 = 281.25, so 281, while
        // 3:4 is limited by the height, giving 400 * 3 / 4 = 300.
        int[][] rows = {{R.id.lll_free, 500, 400}, {R.id.lll_3_4, 300, 400}, {R.id.lll_Original, 500, 400},
                {R.id.lll_4_3, 500, 375}, {R.id.lll_1_1, 400, 400}, {R.id.lll_4_6, 267, 400},
                {R.id.lll_6_4, 500, 333}, {R.id.lll_9_16, 225, 400}, {R.id.lll_16_9, 500, 281}};
        for (int[] row : rows) {
            tap(crop, row[0], 0);
            assertSize(row[1], row[2], crop.cropImageView.getCroppedBitmap());
        }
        // The last row tapped is 16:9, so only its label keeps the accent colour and free is back
        // to the plain text colour.
        assertEquals(crop.getResources().getColor(R.color.colorAccent), crop.ratio169Text.getCurrentTextColor());
        assertEquals(crop.getResources().getColor(R.color.text_color), crop.freeText.getCurrentTextColor());
    }

    @Test
    public void rotateRightAndLeftTurnTheImage() throws Exception {
        CropActivity crop = open(Uri.fromFile(photo(tmp.getRoot(), 500, 400, Color.RED, Color.BLUE)).toString(), true);
        // Turning right swaps the sides: 500x400 becomes 400x500.
        tap(crop, R.id.buttonRotateRight, 400);
        Bitmap turned = crop.cropImageView.getImageBitmap();
        assertSize(400, 500, turned);
        assertEquals(Color.RED, turned.getPixel(200, 10)); // clockwise: the left half is now on top
        // Two left turns after one right turn leave the image one turn anticlockwise of the photo,
        // so the red left half is now at the bottom, which (200, 490) checks.
        tap(crop, R.id.buttonRotateLeft, 400);
        tap(crop, R.id.buttonRotateLeft, 400);
        turned = crop.cropImageView.getImageBitmap();
        assertEquals(Color.RED, turned.getPixel(200, 490));

        tap(crop, R.id.buttonDone, 400);
        // The bitmap Done returns keeps the rotation, so a pixel near its bottom-left corner is
        // red.
        assertEquals(Color.RED, Constants.croppedImage.getPixel(10, Constants.croppedImage.getHeight() - 10));
    }

    @Test
    public void cancelAndBackReturnNoResult() throws Exception {
        String uri = Uri.fromFile(photo(tmp.getRoot(), 500, 400, Color.RED, Color.BLUE)).toString();
        // A sentinel bitmap: assertSame below shows that neither Cancel nor Back writes a new
        // result into Constants.
        Bitmap earlier = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Constants.croppedImage = earlier;

        CropActivity cancelled = open(uri, true);
        tap(cancelled, R.id.buttonCancel, 400);
        CropActivity backed = open(uri, true);
        backed.onBackPressed();

        for (CropActivity crop : new CropActivity[]{cancelled, backed}) {
            assertTrue(crop.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        }
        assertSame(earlier, Constants.croppedImage);
    }

    @Test
    public void noImagePathClosesTheScreen() {
        // No intent extras at all means no image path, so the screen finishes at once with
        // RESULT_CANCELED.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }
}

/*
 * Drives the clone screen under Robolectric with native graphics on a fixed 360x640dp xhdpi
 * screen. It opens the screen either from home or directly with a "photo" extra, then feeds back
 * the results of the hand cut-out, gallery pick, crop and text screens through shadow activity
 * results. It checks the stickers, the preview background, permission requests and the saved file.
 * Helpers borrowed from the crop and blender tests build photos, idle the main looper and wait on
 * conditions. Bitmaps handed back through static fields are cleared before each test so that no
 * test can match a bitmap made by another.
 */
package com.sytenia.photocloneeditor.activities;

import static com.sytenia.photocloneeditor.activities.CropActivityTest.cropAndDone;
import static com.sytenia.photocloneeditor.activities.CropActivityTest.idle;
import static com.sytenia.photocloneeditor.activities.CropActivityTest.photo;
import static com.sytenia.photocloneeditor.activities.CropActivityTest.waitUntil;
import static com.sytenia.photocloneeditor.activities.PhotoBlenderActivityTest.addText;
import static com.sytenia.photocloneeditor.activities.PhotoBlenderActivityTest.assertStyled;
import static com.sytenia.photocloneeditor.activities.PhotoBlenderActivityTest.stickers;
import static com.sytenia.photocloneeditor.activities.PhotoBlenderActivityTest.styledText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.Constants;
import com.sytenia.photocloneeditor.HandCropActivity;
import com.sytenia.photocloneeditor.HandCropActivityTest;
import com.sytenia.photocloneeditor.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoCloneActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Clears the static fields through which the crop and hand cut-out screens return their
     * bitmaps. Each test then starts with neither field set, so an assertSame can only match a
     * bitmap produced in that same test.
     */
    @Before
    public void reset() {
        Constants.croppedImage = null;
        HandCropActivity.resultBitmap = null;
    }

    private Uri redPhoto() throws Exception {
        // Writes a 400x600 photo into the temporary folder, with both colour arguments red, and
        // returns it as a file Uri.
        return Uri.fromFile(photo(tmp.getRoot(), 400, 600, Color.RED, Color.RED));
    }

    /** The clone screen as home opens it; the cut-out it asks for first is left unanswered. */
    private PhotoCloneActivity clone(Uri photo) {
        // The Uri travels as a string extra under "photo". setup() drives the activity through
        // create, start and resume, and the 100 ms idle lets posted work run so the cut-out
        // request made on opening is already recorded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCloneActivity.class).putExtra("photo", photo.toString());
        PhotoCloneActivity clone = Robolectric.buildActivity(PhotoCloneActivity.class, intent).setup().get();
        idle(100);
        return clone;
    }

    /**
     * Sends a down and an up at the same view coordinates 50 ms apart with no move in between, so
     * the sticker view gets a plain tap at that point.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void homeClonePhotoIsCutOutClonedAndSaved() throws Exception {
        // Points both the external storage root and the public directory at the temp folder so the
        // save lands where the test can read it back. The camera permission is granted before home
        // is opened.
        ShadowEnvironment.setExternalStorageDirectory(tmp.getRoot().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(tmp.getRoot().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.share_button).performClick();
        idle(400);
        // Home first starts a gallery pick for a result. Answering it with the red photo makes
        // home start the clone screen, and that intent is used to build the clone activity.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(redPhoto()));
        PhotoCloneActivity clone = Robolectric.buildActivity(PhotoCloneActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(100);

        // On opening, the clone screen asks HandCropActivity for a cut-out. That request runs
        // through the hand-crop helpers and only its result code is replayed. The data is null
        // because the cut-out bitmap comes back through HandCropActivity.resultBitmap.
        Intent cutRequest = shadowOf(clone).getNextStartedActivityForResult().intent;
        HandCropActivity cut = HandCropActivityTest.start(cutRequest);
        HandCropActivityTest.trace(cut, 200, 200, 500, 200, 500, 500, 200, 500, 200, 210, 200, 210);
        HandCropActivityTest.done(cut);
        shadowOf(clone).receiveResult(cutRequest, shadowOf(cut).getResultCode(), null);
        idle(100);
        List<Sticker> stickers = stickers(clone.stickerView);
        assertEquals(1, stickers.size());
        // assertSame requires the sticker to wrap the very bitmap left in the static field, not an
        // equal copy.
        assertSame(HandCropActivity.resultBitmap, ((DrawableSticker) stickers.get(0)).getBitmap());

        // The duplicate icon sits at the sticker's own left-bottom point (0, height). mapPoints
        // carries that point through the sticker's current matrix into view coordinates, so the
        // tap hits the icon wherever the sticker was placed or scaled.
        float[] duplicateIcon = {0, stickers.get(0).getHeight()}; // left-bottom corner of the selected sticker
        stickers.get(0).getMatrix().mapPoints(duplicateIcon);
        tap(clone.stickerView, duplicateIcon[0], duplicateIcon[1]);
        idle(100);
        // The list read before the tap is checked again afterwards, and the new copy must share
        // the same cut-out bitmap rather than hold other pixels.
        assertEquals(2, stickers.size());
        assertSame(HandCropActivity.resultBitmap, ((DrawableSticker) stickers.get(1)).getBitmap());

        // Drops any intents already recorded, so the first start seen after the click is the one
        // the save made.
        shadowOf(clone).clearNextStartedActivities();
        clone.saveButton.performClick();
        // Saving completes asynchronously, so the test waits on the condition instead of idling a
        // fixed time.
        waitUntil(() -> shadowOf(clone).peekNextStartedActivity() != null);
        Intent share = shadowOf(clone).getNextStartedActivity();
        assertEquals(GalleryShare.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("share_path"));
        // The file lands in Pictures/CloneCamera under the public directory and is named "saved "
        // plus digits plus ".jpg". Its decoded width equals the canvas layout's width, so the
        // image is saved at view size.
        assertTrue(saved.getParent().endsWith("Pictures/CloneCamera"));
        assertTrue(saved.getName().matches("saved \\d+\\.jpg"));
        assertEquals(clone.canvasLayout.getWidth(), PhotoBlenderActivityTest.decode(saved).getWidth());
    }

    @Test
    public void aSaveThatCannotBeWrittenSaysSoAndOpensNoShareScreen() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(tmp.getRoot().toPath());
        File pictures = new File(tmp.getRoot(), "Pictures");
        pictures.mkdirs();
        // Creating a plain file named CloneCamera where the save folder belongs makes the save
        // fail. The screen must then toast "Image not saved" and start no share screen.
        assertTrue(new File(pictures, "CloneCamera").createNewFile()); // a file where the folder should be
        PhotoCloneActivity clone = clone(redPhoto());
        shadowOf(clone).clearNextStartedActivities();
        clone.saveButton.performClick();
        // Waits for either outcome, so a wrongly started share screen fails on the assertions
        // below instead of leaving the wait hanging.
        waitUntil(() -> ShadowToast.getLatestToast() != null || shadowOf(clone).peekNextStartedActivity() != null);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(clone).getNextStartedActivity());
    }

    @Test
    public void btnGalleryCutsAnotherPhotoOutAndACancelledCutAddsNothing() throws Exception {
        PhotoCloneActivity clone = clone(redPhoto());
        // The cut-out requested on opening is cancelled, and a cancelled result must add no
        // sticker.
        Intent first = shadowOf(clone).getNextStartedActivityForResult().intent;
        shadowOf(clone).receiveResult(first, Activity.RESULT_CANCELED, null);
        assertEquals(0, stickers(clone.stickerView).size());

        // The gallery button starts a pick. Returning a second photo makes the screen ask
        // HandCropActivity again, passing the picked Uri as the "img_uri" string extra.
        clone.galleryButton.performClick();
        Intent pick = shadowOf(clone).getNextStartedActivityForResult().intent;
        Uri other = Uri.fromFile(photo(tmp.getRoot(), 300, 300, Color.BLUE, Color.BLUE));
        shadowOf(clone).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(other));
        Intent cutRequest = shadowOf(clone).getNextStartedActivityForResult().intent;
        assertEquals(HandCropActivity.class.getName(), cutRequest.getComponent().getClassName());
        assertEquals(other.toString(), cutRequest.getStringExtra("img_uri"));
    }

    @Test
    public void backgroundsComeFromThumbnailsAndAGalleryCrop() throws Exception {
        PhotoCloneActivity clone = clone(redPhoto());
        // The first tap hides the background strip (GONE) while the button stays on screen; the
        // second tap, after idling, brings up the thumbnail list.
        clone.backgroundButton.performClick();
        assertEquals(View.GONE, clone.backgroundScroll.getVisibility());
        assertTrue(clone.backgroundButton.isShown());
        clone.backgroundButton.performClick();
        idle(100);
        RecyclerView thumbs = clone.thumbnailList;
        // Position 3 is the fourth thumbnail, and the preview must hold pixels equal to the bg4
        // drawable. sameAs compares pixel by pixel, not identity.
        thumbs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ivThumb).performClick();
        Bitmap shown = ((BitmapDrawable) clone.previewImage.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(clone.getResources(), R.drawable.bg4)));

        // The gallery image starts a pick, and the picked Uri goes to the crop screen under
        // "image-path". After the crop, the preview shows Constants.croppedImage itself, and its
        // pixel is blue because the picked photo was all blue.
        clone.galleryImage.performClick();
        Intent pick = shadowOf(clone).getNextStartedActivityForResult().intent;
        Uri background = Uri.fromFile(photo(tmp.getRoot(), 300, 400, Color.BLUE, Color.BLUE));
        shadowOf(clone).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(background));
        Intent crop = shadowOf(clone).getNextStartedActivityForResult().intent;
        assertEquals(background.toString(), crop.getStringExtra("image-path"));
        CropActivity done = cropAndDone(crop);
        shadowOf(clone).receiveResult(crop, shadowOf(done).getResultCode(), null);
        assertSame(Constants.croppedImage, ((BitmapDrawable) clone.previewImage.getDrawable()).getBitmap());
        assertEquals(Color.BLUE, Constants.croppedImage.getPixel(10, 10));
    }

    @Test
    public void textResultBecomesAStyledTextSticker() throws Exception {
        PhotoCloneActivity clone = clone(redPhoto());
        // Takes the cut-out request made on opening off the queue before the text button starts
        // its own request.
        shadowOf(clone).getNextStartedActivityForResult();
        clone.textButton.performClick();
        assertStyled(addText(clone, styledText()), clone.stickerView);
    }

    @Test
    public void storagePermissionIsAskedOnlyBelowApi33() throws Exception {
        PhotoCloneActivity clone = clone(redPhoto());
        clone.backgroundButton.performClick(); // API 35, no storage permission: the tap works
        assertEquals(View.GONE, clone.backgroundScroll.getVisibility());

        int sdk = Build.VERSION.SDK_INT;
        // ReflectionHelpers rewrites the static SDK_INT so the screen's version check takes the
        // below-33 path. The finally block restores the saved value so later code in this process
        // sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            clone.backgroundButton.performClick();
            // At level 32 without storage permission, the tap requests read and write storage, in
            // that order, and the strip stays hidden.
            assertEquals(View.GONE, clone.backgroundScroll.getVisibility());
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shadowOf(clone).getLastRequestedPermission().requestedPermissions);
            // Granting write alone is enough for the next tap to show the background strip.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            clone.backgroundButton.performClick();
            assertEquals(View.VISIBLE, clone.backgroundScroll.getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}

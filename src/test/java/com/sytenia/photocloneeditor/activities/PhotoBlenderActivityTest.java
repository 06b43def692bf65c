/*
 * Robolectric tests of the photo blender use native graphics on a fixed screen, so bitmaps, pixel
 * reads and image matrices behave for real. Most tests put a red bitmap in Constants.croppedImage
 * and build the blender, which shows it as a layer inside rel1. reset clears that static before
 * each test. The touch helpers build multi-pointer MotionEvents and dispatch them straight to a
 * layer, and the tests read the result back from its image matrix. Picking and cropping reuse
 * CropActivityTest helpers: they answer the picker with a saved file and finish a real
 * CropActivity. Static helpers for text stickers and decoding work on any screen with a sticker
 * view.
 */
package com.sytenia.photocloneeditor.activities;

import static com.sytenia.photocloneeditor.activities.CropActivityTest.cropAndDone;
import static com.sytenia.photocloneeditor.activities.CropActivityTest.idle;
import static com.sytenia.photocloneeditor.activities.CropActivityTest.photo;
import static com.sytenia.photocloneeditor.activities.CropActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.Constants;
import com.sytenia.photocloneeditor.R;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * NATIVE graphics makes Bitmap pixels, sameAs and Matrix maths real. The qualifiers fix the screen
 * size and density, so sizes that depend on layout stay the same from run to run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoBlenderActivityTest {
    /**
     * A fresh folder for each test holds the picked photo files and the saved output.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void reset() {
        // croppedImage is static and shared across tests. Clearing it stops one test's crop from
        // leaking into the next blender.
        Constants.croppedImage = null;
    }

    /** The blender as home opens it after a crop; the crop's bitmap is {@code w} x {@code h}, red. */
    private PhotoBlenderActivity blender(int w, int h) {
        // The red fill tells this first layer apart from the green picked photo.
        Bitmap cropped = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // Set before the build, so the blender finds it during setup.
        Constants.croppedImage = cropped;
        PhotoBlenderActivity blender = Robolectric.buildActivity(PhotoBlenderActivity.class).setup().get();
        idle(100);
        return blender;
    }

    private static RelativeLayout layers(PhotoBlenderActivity blender) {
        // rel1 holds the layers. Child order is drawing order, so index 0 sits at the bottom.
        return blender.activityPhotoblenderBinding.rel1;
    }

    private static MotionEvent event(int action, float... xy) {
        // xy holds x,y pairs, one per pointer, and pointer ids run 0 to n-1. For example, four
        // values make a two-pointer event with ids 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant. Meta state, button state, device, edge
        // flags, source and flags are all 0, and precision is 1.
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Touches a layer where the user's finger lands (layer coordinates) and lifts it. */
    private static boolean touch(View layer, float x, float y) {
        // The result of dispatching DOWN shows whether the layer took the touch. False means it
        // would pass to the layer beneath.
        boolean taken = layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        return taken;
    }

    private static Bitmap shown(ImageView view) {
        // Expects the view to hold a BitmapDrawable. The bitmap comes back null when the drawable
        // has none.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Picks a photo in the picker the screen opened and crops it with Done. */
    private void pickAndCrop(Activity screen) throws Exception {
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Both colour arguments are green, so checks on whatever this photo becomes expect green.
        File file = photo(tmp.getRoot(), 400, 600, Color.GREEN, Color.GREEN);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(file).toString(), crop.getStringExtra("image-path"));
        assertEquals(6, crop.getIntExtra("aspectX", 0));
        assertEquals(8, crop.getIntExtra("aspectY", 0));
        // cropAndDone runs a real CropActivity with this intent and presses Done. Its result code
        // is then sent back to the screen that asked.
        CropActivity done = cropAndDone(crop);
        // No data intent is passed. The tests find the cropped bitmap through
        // Constants.croppedImage instead.
        shadowOf(screen).receiveResult(crop, shadowOf(done).getResultCode(), null);
        idle(100);
    }

    @Test
    public void homeCropsThePhotoAndTheBlenderShowsItFeatheredOverBg1() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.photo_blender_button).performClick();
        // Waits out the button's delay before reading the picker.
        idle(400);
        pickAndCrop(home);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoBlenderActivity.class.getName(), opened.getComponent().getClassName());

        // The blender is built from the intent home actually started, so its extras are the real
        // ones.
        PhotoBlenderActivity blender = Robolectric.buildActivity(PhotoBlenderActivity.class, opened).setup().get();
        idle(100);
        assertTrue(shown(blender.backimageView).sameAs(BitmapFactory.decodeResource(blender.getResources(), R.drawable.bg1)));
        assertEquals(1, layers(blender).getChildCount());
        Bitmap layer = shown((ImageView) layers(blender).getChildAt(0));
        assertEquals(Constants.croppedImage.getWidth(), layer.getWidth());
        // The pixel at (2,2) is almost transparent while the centre is fully green, which shows
        // the edges are faded.
        assertTrue(Color.alpha(layer.getPixel(2, 2)) < 10); // feathered edge
        assertEquals(Color.GREEN, layer.getPixel(layer.getWidth() / 2, layer.getHeight() / 2));
    }

    @Test
    public void camgalAddsALayerAndTouchSelectsItForOpacityAndFeather() throws Exception {
        PhotoBlenderActivity blender = blender(300, 300);
        blender.activityPhotoblenderBinding.camgal.performClick();
        pickAndCrop(blender);
        // The red starting layer plus the picked one.
        assertEquals(2, layers(blender).getChildCount());
        ImageView added = (ImageView) layers(blender).getChildAt(1);
        assertEquals(Color.GREEN, shown(added).getPixel(shown(added).getWidth() / 2, shown(added).getHeight() / 2));

        // (150,150) hits the added layer, which sits on top, and touching it selects it.
        assertTrue(touch(added, 150, 150));
        assertSame(added, blender.selectedImageView);
        assertEquals(View.VISIBLE, blender.activityPhotoblenderBinding.delete.getVisibility());
        assertEquals(View.VISIBLE, blender.seek_rel.getVisibility());

        blender.seekBaralpha.setProgress(200);
        // Progress 200 gives image alpha 55, which is 255 minus 200.
        assertEquals(55, added.getImageAlpha());
        // (10,200) lies near the left edge, inside the faded border.
        assertTrue(Color.alpha(shown(added).getPixel(10, 200)) < 100);
        blender.feather.setProgress(5);
        assertEquals("5", added.getContentDescription());
        // After feather 5, the same edge pixel is nearly opaque (alpha over 200), and the value is
        // kept as the content description.
        assertTrue(Color.alpha(shown(added).getPixel(10, 200)) > 200);
    }

    @Test
    public void dragMovesTheLayerAndTouchesWhereItIsNotGoToTheLayerBelow() {
        PhotoBlenderActivity blender = blender(200, 200);
        ImageView layer = (ImageView) layers(blender).getChildAt(0);
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 110, 60));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 110, 60));
        float[] origin = {0, 0};
        layer.getImageMatrix().mapPoints(origin);
        assertEquals(100, origin[0], 0.01);
        // DOWN at (10,10) and MOVE to (110,60) is a drag of (100,50), so the matrix maps the
        // bitmap origin to (100,50).
        assertEquals(50, origin[1], 0.01);

        // Clears the selection so a miss can be told apart from the drag's earlier selection.
        blender.selectedImageView = null;
        assertFalse(touch(layer, 50, 20)); // left of the moved bitmap
        assertNull(blender.selectedImageView);
        // (150,100) lies inside the 200x200 bitmap, which now spans x 100 to 300 and y 50 to 250.
        assertTrue(touch(layer, 150, 100));
    }

    @Test
    public void twoFingersScaleAndRotateTheLayer() {
        PhotoBlenderActivity blender = blender(300, 300);
        ImageView layer = (ImageView) layers(blender).getChildAt(0);
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 150));
        // The second pointer goes down with index 1 encoded in the action's pointer-index bits.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 200, 150));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 150, 50, 150, 250)); // twice apart, turned 90 degrees
        float[] m = new float[9];
        layer.getImageMatrix().getValues(m);
        // Scale is the length of the matrix's first column, hypot(scaleX, skewY), and rotation is
        // that column's angle. The fingers go from 100 apart across to 200 apart down, which gives
        // 2 and 90.
        assertEquals(2, Math.hypot(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y]), 0.01);
        // abs accepts either turn direction.
        assertEquals(90, Math.abs(Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]))), 0.01);
    }

    @Test
    public void aMovedLayerTurnsAboutItsOwnCentre() {
        PhotoBlenderActivity blender = blender(200, 200);
        ImageView layer = (ImageView) layers(blender).getChildAt(0);
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 110, 60)); // centre now at 200, 150
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 110, 60));
        // A second gesture centred on (200,150): fingers at x 150 and 250 turn to (200,100) and
        // (200,200).
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 150));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 150, 250, 150));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200, 100, 200, 200)); // same spacing, turned 90 degrees
        // (100,100) is the centre of the 200x200 bitmap. It must still map to (200,150) after the
        // turn, so the pivot is the layer's own centre, not the view origin.
        float[] centre = {100, 100};
        layer.getImageMatrix().mapPoints(centre);
        assertEquals(200, centre[0], 0.01);
        assertEquals(150, centre[1], 0.01);
    }

    @Test
    public void deleteAsksThenRemovesTheLayerAndHidesTheDeleteIcon() {
        PhotoBlenderActivity blender = blender(300, 300);
        View layer = layers(blender).getChildAt(0);
        touch(layer, 150, 150);
        View delete = blender.activityPhotoblenderBinding.delete;

        delete.performClick();
        blender.deletornotBinding.cancel.performClick();
        // Cancel in the confirm dialog leaves the layer in place.
        assertEquals(1, layers(blender).getChildCount());

        delete.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        blender.deletornotBinding.delete.performClick();
        assertEquals(0, layers(blender).getChildCount());
        assertNull(blender.selectedImageView);
        // Deleting the selected layer clears the selection, makes the delete icon invisible and
        // removes the seek panel from layout.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        assertEquals(View.GONE, blender.seek_rel.getVisibility());
    }

    @Test
    public void backgroundsComeFromThumbnailsAGalleryCropAndTheColourDialog() throws Exception {
        PhotoBlenderActivity blender = blender(300, 300);
        RecyclerView thumbs = blender.bgrecyclerview;
        // Adapter position 3 is the fourth thumbnail, which is expected to show bg4.
        thumbs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ivThumb).performClick();
        assertTrue(shown(blender.backimageView).sameAs(BitmapFactory.decodeResource(blender.getResources(), R.drawable.bg4)));

        blender.activityPhotoblenderBinding.gal1.performClick();
        pickAndCrop(blender);
        // A gallery crop used as background becomes the backdrop bitmap itself, and no layer is
        // added.
        assertSame(Constants.croppedImage, shown(blender.backimageView));
        assertEquals(1, layers(blender).getChildCount());

        // Sets the field the colour dialog applies. Its positive button then paints capture2 with
        // it and clears the backdrop image.
        blender.color = Color.BLUE;
        blender.activityPhotoblenderBinding.colorback.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(Color.BLUE, ((ColorDrawable) blender.capture2.getBackground()).getColor());
        assertNull(shown(blender.backimageView));
    }

    static Bitmap decode(File file) throws IOException {
        // Reads the whole file into bytes and decodes them. BitmapFactory returns null if the
        // bytes are not an image.
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The stickers on the screen's sticker view. */
    @SuppressWarnings("unchecked")
    static List<Sticker> stickers(StickerView view) {
        // stickers is a private field of StickerView, read by reflection.
        return (List<Sticker>) ReflectionHelpers.getField(view, "stickers");
    }

    /** Answers the text editor the screen opened with these extras. */
    static TextSticker addText(Activity screen, Intent extras) {
        // The text button starts the AddText editor for result.
        Intent editor = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.sytenia.photocloneeditor.text.AddText", editor.getComponent().getClassName());
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, extras);
        idle(100);
        StickerView view = screen.findViewById(R.id.sticker_view);
        List<Sticker> stickers = stickers(view);
        // The newest sticker is last. The result is null when none was added, as with empty text.
        return stickers.isEmpty() ? null : (TextSticker) stickers.get(stickers.size() - 1);
    }

    /** Checks a sticker against text "Hey" sent with per-letter colours, a shadow, a font and alpha 0.5. */
    static Intent styledText() {
        // Extras: base colour green, per-letter colours from three colour resources, shadow dx 2,
        // dy 3 and radius 4, a font asset path and alpha 0.5.
        return new Intent().putExtra("text", "Hey").putExtra("color", Color.GREEN)
                .putExtra("random_colors", new int[]{R.color.Aqua, R.color.Blue, R.color.Brown})
                .putExtra("shadow_color", Color.BLACK).putExtra("shd_x", 2).putExtra("shd_y", 3).putExtra("shadow_radius", 4)
                .putExtra("typeface", "fonts/Adler.ttf").putExtra("text_alpha", 0.5f);
    }

    static void assertStyled(TextSticker sticker, StickerView view) {
        Spanned text = (Spanned) ReflectionHelpers.getField(sticker, "text");
        assertEquals("Hey", text.toString());
        // The span over the third letter, from index 2 to 3, carries that letter's own colour.
        assertEquals(0xFFA52A2A, text.getSpans(2, 3, ForegroundColorSpan.class)[0].getForegroundColor());
        TextPaint paint = ReflectionHelpers.getField(sticker, "textPaint");
        assertEquals(Color.GREEN, paint.getColor());
        // Radius 4 and dy 3 match the extras sent. The shadow's dx is not checked.
        assertEquals(4, paint.getShadowLayerRadius(), 0);
        assertEquals(3, paint.getShadowLayerDy(), 0);
        assertEquals(Color.BLACK, paint.getShadowLayerColor());
        assertNotNull(paint.getTypeface());
        // text_alpha ends up on the whole sticker view, not on the paint.
        assertEquals(0.5f, view.getAlpha(), 0);
    }

    @Test
    public void textResultBecomesAStyledTextSticker() {
        PhotoBlenderActivity blender = blender(300, 300);
        blender.activityPhotoblenderBinding.btnText12.performClick();
        assertStyled(addText(blender, styledText()), blender.stickerView);
    }

    @Test
    public void aGradientTakesThePlaceOfTheShadowAndEmptyTextAddsNothing() {
        PhotoBlenderActivity blender = blender(300, 300);
        blender.activityPhotoblenderBinding.btnText12.performClick();
        // Empty text adds no sticker, so addText returns null.
        assertNull(addText(blender, new Intent().putExtra("text", "")));

        blender.activityPhotoblenderBinding.btnText12.performClick();
        // Adding gradient colours gives the paint a shader. The shadow radius stays 0 even though
        // shadow extras were sent.
        TextSticker sticker = addText(blender, styledText().putExtra("gradient_colors", new int[]{Color.RED, Color.BLUE}));
        TextPaint paint = ReflectionHelpers.getField(sticker, "textPaint");
        assertNotNull(paint.getShader());
        assertEquals(0, paint.getShadowLayerRadius(), 0);
    }

    @Test
    public void doneSavesTheCaptureToPicturesCloneCameraAndOpensShare() throws Exception {
        // Both external storage roots point at the temporary folder, so the saved file lands under
        // it.
        ShadowEnvironment.setExternalStorageDirectory(tmp.getRoot().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(tmp.getRoot().toPath());
        PhotoBlenderActivity blender = blender(300, 300);
        blender.btn_save.performClick();
        // The share screen is not started at once by the click, so waitUntil polls until a launch
        // appears.
        waitUntil(() -> shadowOf(blender).peekNextStartedActivity() != null);

        Intent share = shadowOf(blender).getNextStartedActivity();
        assertEquals(GalleryShare.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("share_path"));
        assertTrue(saved.getParent().endsWith("Pictures/CloneCamera"));
        // The name is "saved ", then digits, then .jpg.
        assertTrue(saved.getName().matches("saved \\d+\\.jpg"));
        Bitmap image = decode(saved);
        // The saved image has exactly the size of capture2, the view that is captured.
        assertEquals(blender.capture2.getWidth(), image.getWidth());
        assertEquals(blender.capture2.getHeight(), image.getHeight());
    }
}

/*
 * Exercises the echo screen, which shows up to five copies of one figure (Constants.cropBitmap) in
 * layouts chosen from a thumbnail list, plus background, flip, fade, erase, text and save
 * controls. Each test opens the screen with a "photo" extra pointing at a generated 300x400 PNG
 * and idles the main looper so loading and layout finish. It then taps views or dispatches raw
 * multi-pointer touch events and checks view state, the bitmaps the copies show, and the intents
 * started. The crop, eraser and text screens are run for real, and their result code and intent
 * are replayed into the echo screen.
 */
package com.sytenia.photocloneeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.Constants;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.erase.AutoMainActivity;
import com.sytenia.photocloneeditor.erase.TouchImageView;
import com.sytenia.photocloneeditor.text.AddText;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Echo on a 300x400 photo, red left half and blue right half (a copy shows mirrored when flipped). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoEchoActivityTest {
    /**
     * COPIES[i] is how many copy views layout position i shows; there is one entry for each of the
     * 16 positions tested. For example, layout 7 shows 4 copies, so userphoto0 to userphoto3 are
     * visible and userphoto4 is INVISIBLE.
     */
    private static final int[] COPIES = {2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 5, 5, 5, 5, 5, 5};
    /**
     * Lists the five copy views in order, so index k lines up with the counts in COPIES.
     */
    private static final int[] USERS = {R.id.userphoto0, R.id.userphoto1, R.id.userphoto2, R.id.userphoto3, R.id.userphoto4};

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Advances the paused main looper's clock by ms and runs every task due in that span, delayed
     * posts included.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Uri photo() throws Exception {
        // Paints the whole bitmap red, then clips to x 150..300 and paints that blue. Columns
        // 0-149 are red and 150-299 blue, so an unflipped copy has red at (0,0) and a mirrored one
        // blue. PNG keeps those exact colours through decoding.
        Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.RED);
        canvas.clipRect(150, 0, 300, 400);
        canvas.drawColor(Color.BLUE);
        File f = temp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    private PhotoEchoActivity open(Uri uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEchoActivity.class).putExtra("photo", uri.toString());
        // setup() runs the activity to resumed, and the 500 ms idle gives the photo time to load
        // before the test looks at the copies.
        PhotoEchoActivity activity = Robolectric.buildActivity(PhotoEchoActivity.class, intent).setup().get();
        idle(500);
        return activity;
    }

    private static Bitmap shown(Activity activity, int id) {
        // Expects the view's drawable to be a BitmapDrawable and returns the bitmap it wraps, so
        // tests can check identity with assertSame.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static void tapItem(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        // Scrolling first matters because a RecyclerView only has holders for rows laid out on
        // screen; findViewHolderForAdapterPosition returns null for the others. The short idles
        // let layout and the click handler run.
        recycler.scrollToPosition(position);
        idle(10);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivThumb).performClick();
        idle(10);
    }

    private static void touch(View view, int action, float[]... points) {
        // Builds one MotionEvent holding every given point as a pointer whose id equals its index,
        // so ids stay the same across the down, pointer-down, move and up events of one gesture.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, points.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void echoFromHomeToTheSavedFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.echo_button).performClick();
        idle(500);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        // After the pick result, home starts the echo screen. Clearing the queue afterwards keeps
        // that intent from being seen again.
        Intent echo = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoEchoActivity.class.getName(), echo.getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities();

        PhotoEchoActivity activity = Robolectric.buildActivity(PhotoEchoActivity.class, echo).setup().get();
        idle(500);
        // the segmented person (the stand-in's foreground) stands twice, side by side
        assertSame(Constants.cropBitmap, shown(activity, R.id.userphoto0));
        assertSame(Constants.cropBitmap, shown(activity, R.id.userphoto1));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        View u0 = activity.findViewById(R.id.userphoto0);
        View u1 = activity.findViewById(R.id.userphoto1);
        // At 360dp and xhdpi the screen is 720 px wide. The first copy starts at (int)(720 / 4.8)
        // = 150, the second at 720 / 2 = 360, and the second is 720 / 3 = 240 wide.
        assertEquals((int) (width / 4.8), u0.getLeft());
        assertEquals(width / 2, u1.getLeft());
        assertEquals(width / 3, u1.getWidth());

        File root = temp.newFolder();
        // Storage is redirected only after the screen is open, just before the save.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        activity.findViewById(R.id.btn_save).performClick();
        // once the bounce ends the dialog shows and the capture runs off the main thread: let it
        // draw alone until the file is there
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs main-looper tasks one at a time and stops as soon as the dialog shows, so no more
        // main-thread work runs while the off-thread capture draws.
        while (!dialog.isShowing()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        File folder = new File(root, "Pictures/CloneCamera");
        // Polls the folder every 20 ms, up to 500 times (about 10 s), until a file appears.
        // folder.list() returns null while the folder does not exist yet.
        for (int i = 0; i < 500 && (folder.list() == null || folder.list().length == 0); i++) {
            Thread.sleep(20);
        }
        Intent share = null;
        // Then alternates sleeping and idling, up to 250 rounds, so the work that follows the
        // write can post back and start the share screen. If it never does, share stays null and
        // getComponent below throws.
        for (int i = 0; i < 250 && share == null; i++) {
            Thread.sleep(20);
            idle(100);
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(GalleryShare.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("share_path"));
        assertEquals(folder, saved.getParentFile());
        Bitmap file;
        try (FileInputStream in = new FileInputStream(saved)) {
            file = BitmapFactory.decodeStream(in);
        }
        View capture = activity.findViewById(R.id.capture_layout);
        // The saved image has the capture layout's exact pixel size.
        assertEquals(capture.getWidth(), file.getWidth());
        assertEquals(capture.getHeight(), file.getHeight());
    }

    @Test
    public void eachLayoutShowsItsCopiesAndAnUnreadPhotoShowsAnError() throws Exception {
        PhotoEchoActivity activity = open(photo());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < COPIES.length; i++) {
            // For each layout, exactly the first COPIES[i] copy views are visible, and each of
            // them shows cropBitmap itself.
            tapItem(activity, R.id.mierroer_echo, i);
            for (int k = 0; k < 5; k++) {
                View copy = activity.findViewById(USERS[k]);
                assertEquals("layout " + i + " copy " + k, k < COPIES[i] ? View.VISIBLE : View.INVISIBLE, copy.getVisibility());
                if (k < COPIES[i]) {
                    assertSame(Constants.cropBitmap, shown(activity, USERS[k]));
                }
            }
        }
        // the last one: a staircase of five, the fifth at width/1.6
        RelativeLayout.LayoutParams last = (RelativeLayout.LayoutParams) activity.findViewById(R.id.userphoto4).getLayoutParams();
        // At 720 px wide this is (int)(720 / 1.6) = 450.
        assertEquals((int) (width / 1.6), last.leftMargin);

        // The Uri names a file that does not exist. The screen still opens, but choosing layout 3,
        // which needs three copies, toasts "Photo Error" and leaves the third copy view hidden.
        PhotoEchoActivity unread = open(Uri.fromFile(new File(temp.getRoot(), "missing.png")));
        tapItem(unread, R.id.mierroer_echo, 3);
        assertEquals("Photo Error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, unread.findViewById(R.id.userphoto2).getVisibility());
    }

    @Test
    public void touchMovesScalesAndTurnsTheGroupAndANewLayoutResetsIt() throws Exception {
        PhotoEchoActivity activity = open(photo());
        View stickers = activity.findViewById(R.id.sticker_view);
        View group = activity.findViewById(R.id.relative1_profile);
        // One finger moving from (300,300) to (330,340) shifts the whole group by exactly (30,40),
        // with no scaling of the finger delta.
        touch(stickers, MotionEvent.ACTION_DOWN, new float[]{300, 300});
        touch(stickers, MotionEvent.ACTION_MOVE, new float[]{330, 340});
        touch(stickers, MotionEvent.ACTION_UP, new float[]{330, 340});
        assertEquals(30, group.getTranslationX(), 0.01f);
        assertEquals(40, group.getTranslationY(), 0.01f);

        // two fingers 100 apart, then 200 apart and turned a quarter
        float[] a = {300, 300};
        touch(stickers, MotionEvent.ACTION_DOWN, a);
        // The pointer index 1 is shifted into the action word, so the second pointer is the one
        // that goes down here and comes up below.
        touch(stickers, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, new float[]{400, 300});
        touch(stickers, MotionEvent.ACTION_MOVE, new float[]{350, 250}, new float[]{350, 450});
        touch(stickers, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[]{350, 250}, new float[]{350, 450});
        touch(stickers, MotionEvent.ACTION_UP, new float[]{350, 250});
        // The fingers start at (300,300) and (400,300): 100 apart on a horizontal line. They end
        // at (350,250) and (350,450): 200 apart on a vertical line. The span doubles, giving scale
        // 2, and the line between them turns from 0 to 90 degrees, giving rotation 90.
        assertEquals(2f, group.getScaleX(), 0.01f);
        assertEquals(90f, group.getRotation(), 0.1f);

        // Choosing a layout puts scale back to 1 and translation and rotation back to 0, checked
        // with zero tolerance.
        tapItem(activity, R.id.mierroer_echo, 7);
        assertEquals(1f, group.getScaleX(), 0f);
        assertEquals(1f, group.getScaleY(), 0f);
        assertEquals(0f, group.getTranslationX(), 0f);
        assertEquals(0f, group.getTranslationY(), 0f);
        assertEquals(0f, group.getRotation(), 0f);
    }

    @Test
    public void thumbnailsAndACroppedPhotoSetTheBackground() throws Exception {
        PhotoEchoActivity activity = open(photo());
        // The background button swaps the layout strip (GONE) for the background panel. Thumbnail
        // 4 must set bg5, compared by ConstantState because two Drawable objects loaded from one
        // resource are separate objects that share that state.
        activity.findViewById(R.id.btn_backgrd).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bgsLay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mierroer_echo).getVisibility());
        ImageView background = activity.findViewById(R.id.img_gallery_rec);
        tapItem(activity, R.id.recycler_img, 4);
        assertSame(activity.getDrawable(R.drawable.bg5).getConstantState(), background.getDrawable().getConstantState());

        activity.findViewById(R.id.img_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri uri = photo();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(uri.toString(), crop.getStringExtra("image-path"));

        // The real crop screen runs, and the idle lets done finish before its result code is read.
        // The echo screen must then show Constants.croppedImage itself, and btn_gallery brings the
        // layout strip back.
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.buttonDone).performClick();
        idle(500);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        assertSame(Constants.croppedImage, ((BitmapDrawable) background.getDrawable()).getBitmap());
        activity.findViewById(R.id.btn_gallery).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mierroer_echo).getVisibility());
    }

    @Test
    public void flipMirrorsTheShownCopiesAndFadeCycles() throws Exception {
        PhotoEchoActivity activity = open(photo());
        // Layout 7 (four copies) is picked before layout 3 (three copies) so the fourth copy view
        // holds a bitmap but is hidden when the flip runs. Pixel (0,0) turning blue in the first
        // three shows those copies were mirrored.
        tapItem(activity, R.id.mierroer_echo, 7);
        tapItem(activity, R.id.mierroer_echo, 3);
        activity.findViewById(R.id.btn_gallery_flip).performClick();
        for (int k = 0; k < 3; k++) {
            assertEquals(Color.BLUE, shown(activity, USERS[k]).getPixel(0, 0));
        }
        // the fourth copy is hidden, it stays as it was
        assertEquals(Color.RED, shown(activity, R.id.userphoto3).getPixel(0, 0));

        // Each press steps the alpha of all five copy views, hidden ones included, through 0.8,
        // 0.5 and back to 1.
        for (float alpha : new float[]{0.8f, 0.5f, 1f}) {
            activity.findViewById(R.id.btn_gallery_alpha).performClick();
            for (int id : USERS) {
                assertEquals(alpha, activity.findViewById(id).getAlpha(), 0f);
            }
        }
    }

    @Test
    public void theErasedPersonReplacesEveryCopy() throws Exception {
        PhotoEchoActivity activity = open(photo());
        // Layout 10 shows all five copies, so userphoto4 is among the views that must change. A
        // cancelled eraser result leaves it on the old bitmap.
        tapItem(activity, R.id.mierroer_echo, 10);
        Bitmap before = Constants.cropBitmap;
        activity.findViewById(R.id.btn_imageedit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AutoMainActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(activity).receiveResult(edit, Activity.RESULT_CANCELED, null);
        assertSame(before, shown(activity, R.id.userphoto4));

        activity.findViewById(R.id.btn_imageedit).performClick();
        edit = shadowOf(activity).getNextStartedActivityForResult().intent;

        AutoMainActivity eraser = Robolectric.buildActivity(AutoMainActivity.class, edit).setup().get();
        TouchImageView drawing = eraser.findViewById(R.id.drawingImageView);
        float x = drawing.getWidth() / 2f;
        float y = drawing.getHeight() / 2f;
        // the stroke lands 100 screen pixels above the finger (offset 50 of 100)
        int erasedX = (int) ((x - drawing.getTransForm().x) / drawing.getCurrentZoom());
        int erasedY = (int) ((y - 100 - drawing.getTransForm().y) / drawing.getCurrentZoom());
        touch(drawing, MotionEvent.ACTION_DOWN, new float[]{x - 100, y});
        touch(drawing, MotionEvent.ACTION_MOVE, new float[]{x + 100, y});
        touch(drawing, MotionEvent.ACTION_UP, new float[]{x + 100, y});
        eraser.findViewById(R.id.done).performClick();
        idle(500);
        shadowOf(activity).receiveResult(edit, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());

        // The eraser's output comes back in Constants.highResolutionOutput as a new bitmap. It
        // stays opaque at (10,10), away from the stroke, is below half alpha where the stroke
        // passed, and now fills every copy view.
        Bitmap edited = Constants.highResolutionOutput;
        assertNotSame(before, edited);
        assertEquals(255, Color.alpha(edited.getPixel(10, 10)));
        assertTrue(Color.alpha(edited.getPixel(erasedX, erasedY)) < 128);
        for (int id : USERS) {
            assertSame(edited, shown(activity, id));
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void textFromTheEditorBecomesASticker() throws Exception {
        PhotoEchoActivity activity = open(photo());
        StickerView stickerView = activity.findViewById(R.id.sticker_view);
        // StickerView keeps its stickers in the private field "stickers". Reflection returns that
        // list object itself, so the size checks below see later additions.
        Field field = StickerView.class.getDeclaredField("stickers");
        field.setAccessible(true);
        List<Sticker> stickers = (List<Sticker>) field.get(stickerView);

        activity.findViewById(R.id.btn_text).performClick();
        Intent text = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled text result adds no sticker.
        shadowOf(activity).receiveResult(text, Activity.RESULT_CANCELED, null);
        assertEquals(0, stickers.size());

        activity.findViewById(R.id.btn_text).performClick();
        text = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddText.class.getName(), text.getComponent().getClassName());
        // Runs the real AddText editor with "Echo" typed in. The 2000 ms idle lets its done
        // handler finish before its result code and intent are replayed, which must add one
        // sticker hinted "Text-Sticker".
        AddText editor = Robolectric.buildActivity(AddText.class, text).setup().get();
        ((EditText) editor.findViewById(R.id.changetext)).setText("Echo");
        editor.findViewById(R.id.crop_done).performClick();
        idle(2000);
        shadowOf(activity).receiveResult(text, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle(100);
        assertEquals(1, stickers.size());
        assertEquals("Text-Sticker", stickers.get(0).getHint());

        // a text sticker offers no duplicate (the screen can only copy picture stickers)
        Sticker sticker = stickers.get(0);
        // Taps the left-bottom corner where picture stickers carry the duplicate icon. The text
        // sticker's count stays at 1.
        float[] corner = {0, sticker.getHeight()};
        sticker.getMatrix().mapPoints(corner);
        touch(stickerView, MotionEvent.ACTION_DOWN, corner);
        touch(stickerView, MotionEvent.ACTION_UP, corner);
        assertEquals(1, stickers.size());
    }
}

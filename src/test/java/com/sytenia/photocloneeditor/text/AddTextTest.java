/*
 * Robolectric tests of the text editor screen. Each test types into changetext and picks font,
 * colour, random, gradient or shadow options from its lists and bars. It then presses done and
 * reads the result intent. One test also feeds a result into PhotoCloneActivity as the answer to
 * its text request, to check that a sticker is made from it.
 */
package com.sytenia.photocloneeditor.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.activities.PhotoCloneActivity;
import com.xiaopo.flying.sticker.Sticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddTextTest {

    private static void tapItem(AddText activity, int list, int position, int view) {
        // Pending layout runs first so the RecyclerView has bound holders.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and the
        // click would then fail.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(list);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
    }

    private static void tapDone(AddText activity) {
        activity.findViewById(R.id.crop_done).performClick();
        // Two seconds of looper time lets delayed work after done run before finishing and the
        // result are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void typedTextComesBackWithItsFontAndColour() {
        AddText activity = Robolectric.buildActivity(AddText.class).setup().get();
        ((EditText) activity.findViewById(R.id.changetext)).setText("Hello");
        // The font at position 1 is the one expected back as fonts/Adler.ttf.
        tapItem(activity, R.id.font_recycler, 1, R.id.text_font1);
        activity.findViewById(R.id.color_sek_lin_click).performClick();
        // The colour panel is opened first. Colour item 2 is expected back as entry 2 of
        // R.array.color.
        tapItem(activity, R.id.recyclerView1, 2, R.id.background);
        tapDone(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Hello", result.getStringExtra("text"));
        assertEquals("Hello", result.getStringExtra("text-sticker"));
        assertEquals("fonts/Adler.ttf", result.getStringExtra("typeface"));
        assertEquals(activity.getResources().getIntArray(R.array.color)[2], result.getIntExtra("color", 0));
        // Opacity is left untouched here, so the result carries full opacity, 1.
        assertEquals(1f, result.getFloatExtra("text_alpha", 0f), 0f);
    }

    @Test
    public void emptyTextDoesNotFinish() {
        AddText activity = Robolectric.buildActivity(AddText.class).setup().get();
        tapDone(activity);

        assertFalse(activity.isFinishing());
        // Empty text only shows this toast, and the screen stays open.
        assertEquals("Please Enter Something", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theResultDescribesWhatThePreviewShows() {
        // Random colours, then more text: the plain preview sends no stale per-letter colours.
        AddText activity = Robolectric.buildActivity(AddText.class).setup().get();
        EditText editor = activity.findViewById(R.id.changetext);
        editor.setText("Hi");
        activity.findViewById(R.id.random).performClick();
        // The text is changed after random colours, so the plain preview no longer carries
        // per-letter colours and the result has no random_colors.
        editor.append(" there");
        tapDone(activity);
        Intent result = shadowOf(activity).getResultIntent();
        assertNull(result.getIntArrayExtra("random_colors"));

        PhotoCloneActivity clone = Robolectric.buildActivity(PhotoCloneActivity.class).setup().get();
        clone.findViewById(R.id.btn_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // btn_text starts the text screen for a result. The test answers that request with the
        // earlier AddText result, as if the editor had replied.
        Intent request = shadowOf(clone).getNextStartedActivityForResult().intent;
        shadowOf(clone).receiveResult(request, Activity.RESULT_OK, result);
        // stickers is a private field of the sticker view, read by reflection. The single result
        // adds exactly one sticker.
        List<Sticker> stickers = ReflectionHelpers.getField(clone.findViewById(R.id.sticker_view), "stickers");
        assertEquals(1, stickers.size());

        // A gradient, then a shadow bar moved: the preview has lost its shader, so the shadow goes back.
        activity = Robolectric.buildActivity(AddText.class).setup().get();
        ((EditText) activity.findViewById(R.id.changetext)).setText("Hi");
        activity.findViewById(R.id.gradient_click).performClick();
        tapItem(activity, R.id.gradient_listview, 1, R.id.gradient_font1);
        ((SeekBar) activity.findViewById(R.id.x)).setProgress(12);
        tapDone(activity);
        result = shadowOf(activity).getResultIntent();
        assertNull(result.getIntArrayExtra("gradient_colors"));
        assertEquals(2, result.getIntExtra("shd_x", 0));
    }
}

package com.sytenia.photocloneeditor.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddTextTest {

    private static void tapItem(AddText activity, int list, int position, int view) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(list);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
    }

    private static void tapDone(AddText activity) {
        activity.findViewById(R.id.crop_done).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void typedTextComesBackWithItsFontAndColour() {
        AddText activity = Robolectric.buildActivity(AddText.class).setup().get();
        ((EditText) activity.findViewById(R.id.changetext)).setText("Hello");
        tapItem(activity, R.id.font_recycler, 1, R.id.text_font1);
        activity.findViewById(R.id.color_sek_lin_click).performClick();
        tapItem(activity, R.id.recyclerView1, 2, R.id.background);
        tapDone(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Hello", result.getStringExtra("text"));
        assertEquals("Hello", result.getStringExtra("text-sticker"));
        assertEquals("fonts/Adler.ttf", result.getStringExtra("typeface"));
        assertEquals(activity.getResources().getIntArray(R.array.color)[2], result.getIntExtra("color", 0));
        assertEquals(1f, result.getFloatExtra("text_alpha", 0f), 0f);
    }

    @Test
    public void emptyTextDoesNotFinish() {
        AddText activity = Robolectric.buildActivity(AddText.class).setup().get();
        tapDone(activity);

        assertFalse(activity.isFinishing());
        assertEquals("Please Enter Something", ShadowToast.getTextOfLatestToast());
    }
}

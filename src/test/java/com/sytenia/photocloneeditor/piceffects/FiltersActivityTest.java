/*
 * Robolectric tests of the filter screen. Each test first puts a solid reddish 90×120 bitmap into
 * Brush_act.finalBitmap, then builds FiltersActivity on it and drives it through its views. One
 * test picks effects in the gallery and checks the effected bitmap turning gray and back again. It
 * then saves and follows the share intent to the written file. The other test checks that the back
 * button finishes the screen.
 */
package com.sytenia.photocloneeditor.piceffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Gallery;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.activities.GalleryShare;
import com.sytenia.photocloneeditor.cloneCamera.Brush_act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FiltersActivityTest {

    private static FiltersActivity open() {
        Bitmap merged = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        merged.eraseColor(Color.rgb(200, 40, 40));
        // The static field is set before buildActivity so that the activity's setup already finds
        // a picture to work on.
        Brush_act.finalBitmap = merged;
        return Robolectric.buildActivity(FiltersActivity.class).setup().get();
    }

    private static void choose(FiltersActivity activity, int effect) {
        Gallery effects = activity.findViewById(R.id.gridView);
        // performItemClick needs a child view, so the adapter builds one for the position.
        // Position and id are both the effect index, which fires the gallery's item listener as a
        // tap would.
        effects.performItemClick(effects.getAdapter().getView(effect, null, effects), effect, effect);
    }

    private static boolean gray(int pixel) {
        // A pixel counts as gray when red is within 7 of both green and blue. The seed rgb(200,
        // 40, 40) differs by 160, so it fails until an effect takes the colour out.
        return Math.abs(Color.red(pixel) - Color.green(pixel)) < 8 && Math.abs(Color.red(pixel) - Color.blue(pixel)) < 8;
    }

    @Test
    public void chosenEffectChangesThePictureAndSaveSharesTheEffectedFile() throws Exception {
        FiltersActivity activity = open();
        assertEquals(FiltersActivity.EFFECTS.length, ((Gallery) activity.findViewById(R.id.gridView)).getAdapter().getCount());
        choose(activity, 1);
        assertTrue(gray(activity.effected.getPixel(45, 60)));
        choose(activity, 0);
        // Effect 0 chosen after effect 1 gives back the exact seed colour, so choosing an effect
        // does not stack on the previous result.
        assertEquals(Color.rgb(200, 40, 40), activity.effected.getPixel(45, 60));
        choose(activity, 1);

        activity.findViewById(R.id.save_photo).performClick();
        Intent share = null;
        // The share start may arrive only after background work, so the loop polls up to 500
        // times. Each round sleeps 20 ms, runs any posted main-looper work and checks for a
        // started activity, about 10 s in all.
        for (int i = 0; i < 500 && share == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(share);
        assertEquals(GalleryShare.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("share_path"));
        assertEquals("CloneCamera", saved.getParentFile().getName());
        assertEquals("Pictures", saved.getParentFile().getParentFile().getName());
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // A gray pixel in the decoded file shows that the saved image is the effected one, not the
        // original.
        assertTrue(gray(written.getPixel(45, 60)));
    }

    @Test
    public void backLeaves() {
        FiltersActivity activity = open();
        activity.findViewById(R.id.back_hom).performClick();
        assertTrue(activity.isFinishing());
    }
}

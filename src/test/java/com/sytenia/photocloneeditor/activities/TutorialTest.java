/*
 * Opens the tutorial screen and checks that its pager has four pages with the first reading
 * "Step-1". It also checks that the circle indicator's private currentPage follows setCurrentItem
 * both forward and back, and that the back button finishes the activity.
 */
package com.sytenia.photocloneeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sytenia.photocloneeditor.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @Test
    public void fourPagesWithTheIndicatorFollowingAndBackLeaves() {
        Tutorial_act activity = Robolectric.buildActivity(Tutorial_act.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.tutorial_pager);
        CirclePageIndicator indicator = activity.findViewById(R.id.indicator);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Step-1", ((TextView) pager.getChildAt(0).findViewById(R.id.tut_text)).getText().toString());
        pager.setCurrentItem(3);
        // currentPage has no public getter, so it is read by reflection. The jump from 0 to 3 and
        // back to 1 updates it with no touch input, through the pager alone.
        assertEquals(3, (int) ReflectionHelpers.getField(indicator, "currentPage"));
        pager.setCurrentItem(1);
        assertEquals(1, (int) ReflectionHelpers.getField(indicator, "currentPage"));

        activity.findViewById(R.id.back_hom).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks that Settings_act loads the sounds_on and guide_on flags from the settings_pref
 * preferences into its two switch buttons, and writes toggled values back when the user leaves by
 * system back or by the back arrow.
 */
package com.sytenia.photocloneeditor.cloneCamera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytenia.photocloneeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
    }

    @Test
    public void switchesLoadTheStoredValuesAndBackSavesThem() {
        // commit() is synchronous, so the values are stored before the activity reads them.
        prefs().edit().putBoolean("sounds_on", false).putBoolean("guide_on", true).commit();
        Settings_act activity = Robolectric.buildActivity(Settings_act.class).setup().get();
        SwitchButton sound = activity.findViewById(R.id.sound_switch);
        SwitchButton guide = activity.findViewById(R.id.guide_switch);
        assertFalse(sound.isChecked());
        assertTrue(guide.isChecked());
        sound.performClick();
        guide.performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The default arguments are the opposite of the expected values, so each assertion passes
        // only if the value was actually written.
        assertTrue(prefs().getBoolean("sounds_on", false));
        assertFalse(prefs().getBoolean("guide_on", true));
    }

    @Test
    public void backArrowSavesTheSwitchesAsBackDoes() {
        Settings_act activity = Robolectric.buildActivity(Settings_act.class).setup().get();
        activity.findViewById(R.id.guide_switch).performClick();
        activity.findViewById(R.id.back_hom).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(prefs().getBoolean("guide_on", true));
        // With nothing stored beforehand, the untouched sound switch is saved as on.
        assertTrue(prefs().getBoolean("sounds_on", false));
    }
}

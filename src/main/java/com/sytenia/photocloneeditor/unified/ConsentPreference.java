/*
 * A single shared instance, made on the first getInstance call, reads and writes one boolean in a
 * private preferences file.
 */
package com.sytenia.photocloneeditor.unified;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers across launches whether ad consent was given.
 */
public class ConsentPreference {
    private static final String PREF_NAME = "consent_pref";
    private static final String KEY_CONSENT_GIVEN = "consent_given";
    private static ConsentPreference instance;
    private final SharedPreferences preferences;

    private ConsentPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ConsentPreference getInstance(Context context) {
        if (instance == null) {
            // Keeping only the application context stops the static instance from holding on to an
            // activity.
            instance = new ConsentPreference(context.getApplicationContext());
        }
        return instance;
    }

    public void setConsentGiven(boolean consentGiven) {
        preferences.edit().putBoolean(KEY_CONSENT_GIVEN, consentGiven).apply();
    }

    public boolean isConsentGiven() {
        // Returns false until setConsentGiven has stored a value, so a fresh install counts as no
        // consent.
        return preferences.getBoolean(KEY_CONSENT_GIVEN, false);
    }
}

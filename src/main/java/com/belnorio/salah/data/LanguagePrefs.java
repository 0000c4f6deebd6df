/*
 * Reads and writes one int under a fixed key in a private preferences file, so every instance in
 * the app shares the same value.
 */
package com.belnorio.salah.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen language, kept in the app's SharedPreferences: 1 English, 2 Arabic, 3 French.
 */
public class LanguagePrefs {
    private static final String PREFS_NAME = "salah_prefs";
    private static final String KEY_LANGUAGE = "language";
    private final SharedPreferences preferences;

    public LanguagePrefs(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // English until a language is saved, so a first run opens a prayer with text.
    public int getLanguage() {
        return preferences.getInt(KEY_LANGUAGE, 1);
    }

    public void setLanguage(int language) {
        // Stores any int without a check, 0 included; apply() updates the in-memory value at once,
        // so a following getLanguage sees it, and writes to disk later.
        preferences.edit().putInt(KEY_LANGUAGE, language).apply();
    }
}

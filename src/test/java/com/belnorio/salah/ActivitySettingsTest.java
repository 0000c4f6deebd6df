/*
 * Checks that the settings screen marks the stored language, that each row saves its code and
 * closes, and that back closes without saving. All of these go through the same preferences that
 * the LanguagePrefs field reads.
 */
package com.belnorio.salah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.belnorio.osratouna.R;
import com.belnorio.salah.data.LanguagePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {
    private final LanguagePrefs prefs = new LanguagePrefs(RuntimeEnvironment.getApplication());

    private static ActivitySettings open() {
        return Robolectric.buildActivity(ActivitySettings.class).setup().get();
    }

    private static boolean checked(ActivitySettings activity, int id) {
        return ((ToggleButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void englishIsOnUntilALanguageIsSavedThenTheStoredOneIs() {
        ActivitySettings activity = open();
        // Nothing is saved yet, so getLanguage gives its default 1 and the English toggle is on.
        assertTrue(checked(activity, R.id.toggleBtnEnglish));
        prefs.setLanguage(3);
        // A new activity rereads the preference, so French (3) is now the only toggle on.
        activity = open();
        assertTrue(checked(activity, R.id.toggleBtnFrench));
        assertFalse(checked(activity, R.id.toggleBtnEnglish));
        assertFalse(checked(activity, R.id.toggleBtnArabic));
    }

    @Test
    public void eachRowSavesItsLanguageAndCloses() {
        int[] rows = {R.id.layEnglishSettings, R.id.layArabicSettings, R.id.layFrenchSettings};
        for (int i = 0; i < rows.length; i++) {
            // 0 is a code no row writes, so the later assertion proves that the click saved.
            prefs.setLanguage(0);
            ActivitySettings activity = open();
            // Rows run English, Arabic, French, so row i must save i + 1.
            activity.findViewById(rows[i]).performClick();
            assertEquals(i + 1, prefs.getLanguage());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backClosesWithoutSaving() {
        prefs.setLanguage(2);
        ActivitySettings activity = open();
        activity.findViewById(R.id.imgSettingsBack).performClick();
        assertTrue(activity.isFinishing());
        // Back finishes but leaves the 2 stored before it.
        assertEquals(2, prefs.getLanguage());
    }
}

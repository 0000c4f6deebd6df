/*
 * Checks the main screen's navigation: each prayer button starts ActivitySalahDetail with its
 * number, the menu opens settings, and back finishes the activity.
 */
package com.belnorio.salah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belnorio.osratouna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySalahMainTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets a freshly set-up
     * activity.
     */
    private final ActivitySalahMain activity = Robolectric.buildActivity(ActivitySalahMain.class).setup().get();

    @Test
    public void eachPrayerButtonOpensTheDetailWithItsNumber() {
        // Order matters: button i must send namaz i + 1, from Fajr at 1 to Isha at 5.
        int[] buttons = {R.id.imgFajarSalah, R.id.imgZuharSalah, R.id.imgAsarSalah, R.id.imgMagrabSalah, R.id.imgIshaSalah};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the Intent it returns, so each pass sees only its own
            // click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ActivitySalahDetail.class.getName(), started.getComponent().getClassName());
            assertEquals(i + 1, started.getIntExtra("namaz", 0));
        }
    }

    @Test
    public void menuOpensSettings() {
        shadowOf(activity).clickMenuItem(R.id.action_setting);
        assertEquals(ActivitySettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backCloses() {
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }
}

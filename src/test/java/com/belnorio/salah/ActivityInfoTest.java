/*
 * Checks that tapping the info screen's back image finishes ActivityInfo; setup() first takes the
 * activity through create, start and resume, so the view exists.
 */
package com.belnorio.salah;

import static org.junit.Assert.assertTrue;

import com.belnorio.osratouna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityInfoTest {
    @Test
    public void backCloses() {
        ActivityInfo activity = Robolectric.buildActivity(ActivityInfo.class).setup().get();
        activity.findViewById(R.id.imgBackInfo).performClick();
        assertTrue(activity.isFinishing());
    }
}

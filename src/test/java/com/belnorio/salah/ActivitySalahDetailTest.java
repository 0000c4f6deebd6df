/*
 * Robolectric tests of the prayer detail screen. Each test opens ActivitySalahDetail with an
 * Intent like the main screen's, then checks the toolbar heading, the 'n/total' counter and the
 * current page. Totals come from PrayerConfig's order arrays, and the audio test counts
 * MediaPlayer instances to follow each clip from start to release.
 */
package com.belnorio.salah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.belnorio.osratouna.R;
import com.belnorio.salah.data.LanguagePrefs;
import com.belnorio.salah.data.PrayerConfig;
import com.belnorio.salah.fragment.SalahDetailFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ActivitySalahDetailTest {
    /**
     * Opens the same preferences file the activity reads, so a language set here decides what the
     * next opened activity shows.
     */
    private final LanguagePrefs prefs = new LanguagePrefs(RuntimeEnvironment.getApplication());

    // As ActivitySalahMain starts it; namaz 0 sends an Intent without extras.
    private static ActivityController<ActivitySalahDetail> open(int namaz) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySalahDetail.class);
        if (namaz != 0) {
            intent.putExtra("namaz", namaz);
        }
        // setup() runs create, start, resume and visible, so the pager and its first page exist
        // when this returns.
        return Robolectric.buildActivity(ActivitySalahDetail.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View page(ActivitySalahDetail activity) {
        ViewPager pager = activity.findViewById(R.id.viewPagerDetail);
        // Takes the view of the adapter's fragment at the current position, so the assertions see
        // the page that is shown.
        return ((SalahDetailFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    @Test
    public void opensThePrayerAtItsFirstPage() {
        ActivitySalahDetail activity = open(1).get();
        assertEquals("Subh", text(activity, R.id.tvHeadingSalahDetailToolbar));
        // fajrOrder has 33 names, so this expects '1/33'; page 0 is title_takbirat_ihram, a title
        // missing from imageKeys, hence no picture.
        assertEquals("1/" + PrayerConfig.fajrOrder.length, text(activity, R.id.tvSalahNumberDetail));
        assertEquals("Opening takbir", ((TextView) page(activity).findViewById(R.id.tvSalahDetail)).getText());
        assertEquals(View.GONE, page(activity).findViewById(R.id.imgSalahDetail).getVisibility());
    }

    @Test
    public void everyPrayerHasAPageForEachNameOfItsOrderInEachLanguage() {
        // Indexed by namaz minus 1: namaz 2 and 3 both use zuhrAsrOrder, so each expects '1/61'.
        String[][] orders = {PrayerConfig.fajrOrder, PrayerConfig.zuhrAsrOrder, PrayerConfig.zuhrAsrOrder,
                PrayerConfig.maghribOrder, PrayerConfig.ishaOrder};
        for (int language = 1; language <= 3; language++) {
            prefs.setLanguage(language);
            for (int namaz = 1; namaz <= 5; namaz++) {
                assertEquals("1/" + orders[namaz - 1].length, text(open(namaz).get(), R.id.tvSalahNumberDetail));
            }
        }
    }

    @Test
    public void nextAndPreviousMoveTheCounterAndHideTheArrowsAtTheEnds() {
        // Namaz 4 is Maghrib with 48 pages; page 1 is takbirat_ihram, which has img_takbir, so the
        // second page shows a drawable.
        ActivitySalahDetail activity = open(4).get();
        View previous = activity.findViewById(R.id.imgbackDetail);
        View next = activity.findViewById(R.id.imgForwardDetail);
        int total = PrayerConfig.maghribOrder.length;
        next.performClick();
        assertEquals("2/" + total, text(activity, R.id.tvSalahNumberDetail));
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertNotNull(((ImageView) page(activity).findViewById(R.id.imgSalahDetail)).getDrawable());
        previous.performClick();
        assertEquals("1/" + total, text(activity, R.id.tvSalahNumberDetail));
        assertEquals(View.INVISIBLE, previous.getVisibility());
        ((ViewPager) activity.findViewById(R.id.viewPagerDetail)).setCurrentItem(total - 1);
        assertEquals(total + "/" + total, text(activity, R.id.tvSalahNumberDetail));
        assertEquals(View.INVISIBLE, next.getVisibility());
    }

    @Test
    public void theToggleStopAndPageChangeDriveThePagesClip() {
        // Every clip lasts 1000 ms and prepares with no delay; the create listener records players
        // in creation order, so players.get(n) is the n-th clip started.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<ActivitySalahDetail> controller = open(1);
        ActivitySalahDetail activity = controller.get();
        ToggleButton toggle = activity.findViewById(R.id.imgPlayAudio);
        // Page 0 is title_takbirat_ihram, which is missing from audioKeys, so turning the toggle
        // on creates no player.
        toggle.setChecked(true);
        assertTrue("a title page has no clip", players.isEmpty());
        toggle.setChecked(false);

        // Now on takbirat_ihram, whose clip is audio_takbir.
        activity.findViewById(R.id.imgForwardDetail).performClick();
        toggle.setChecked(true);
        MediaPlayer player = players.get(0);
        assertEquals(R.raw.audio_takbir, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        toggle.setChecked(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        toggle.setChecked(true);
        // Stop releases the player (END) and unchecks the toggle.
        activity.findViewById(R.id.imgStopAudio).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(toggle.isChecked());

        // Playing again after a release creates a new player, players.get(1).
        toggle.setChecked(true);
        player = players.get(1);
        assertTrue(player.isPlaying());
        // Leaving the page releases the playing clip and unchecks the toggle; the pager is now on
        // title_qiraa.
        activity.findViewById(R.id.imgForwardDetail).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(toggle.isChecked());

        // Moves to fatiha, whose clip is audio_fatiha.
        activity.findViewById(R.id.imgForwardDetail).performClick();
        toggle.setChecked(true);
        player = players.get(2);
        assertEquals(R.raw.audio_fatiha, shadowOf(player).getSourceResId());
        // Two seconds pass the clip's 1000 ms, so it completes and is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("a finished clip is released", ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(toggle.isChecked());
        toggle.setChecked(true);
        toggle.setChecked(false);
        // Moves to sourate; the clip paused just before, players.get(3), is released as the page
        // changes.
        activity.findViewById(R.id.imgForwardDetail).performClick();
        assertEquals("a paused clip is released too", ShadowMediaPlayer.State.END, shadowOf(players.get(3)).getState());

        toggle.setChecked(true);
        // Pausing and stopping the activity must release the clip started on sourate.
        controller.pause().stop();
        assertEquals("leaving the screen releases it", ShadowMediaPlayer.State.END, shadowOf(players.get(4)).getState());
    }

    @Test
    public void aLanguageSavedInSettingsReloadsThePages() {
        prefs.setLanguage(1);
        ActivitySalahDetail activity = open(2).get();
        shadowOf(activity).clickMenuItem(R.id.action_setting);
        Intent request = shadowOf(activity).getNextStartedActivity();
        // The settings screen is built separately from the captured Intent; clicking French saves
        // 3 there.
        Robolectric.buildActivity(ActivitySettings.class, request).setup().get()
                .findViewById(R.id.layFrenchSettings).performClick();
        // RESULT_CANCELED is passed, so the reload must not depend on the result code; idle then
        // runs any work the activity posted.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Takbir d'ouverture", ((TextView) page(activity).findViewById(R.id.tvSalahDetail)).getText());
    }

    @Test
    public void anIntentWithoutExtrasShowsThePrayerOpenedBefore() {
        // This first activity stays open; the second one, started with no extras, must take
        // Maghrib from state the first one left.
        open(4);
        ActivitySalahDetail activity = open(0).get();
        assertEquals("Maghrib", text(activity, R.id.tvHeadingSalahDetailToolbar));
        assertEquals("1/" + PrayerConfig.maghribOrder.length, text(activity, R.id.tvSalahNumberDetail));
    }

    @Test
    public void backCloses() {
        ActivitySalahDetail activity = open(3).get();
        activity.findViewById(R.id.imgBackSalahDetailToolbar).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Shows one prayer as a swipeable series of text pages, with an optional audio clip per page, in
 * the language saved in LanguagePrefs. onCreate reads the prayer index from the launching intent.
 * loadPrayerItems then parses that language's JSON asset, fills PrayerConfig.sections with the
 * section titles and builds detailItems by looking up each name in that prayer's order array.
 * SalahPagerAdapter turns each entry of detailItems into a SalahDetailFragment, adding an image
 * resource when PrayerConfig lists one. A single MediaPlayer plays the current page's clip under
 * control of the play toggle, and returning from the settings screen reloads the items and
 * rebuilds every page.
 */
package com.belnorio.salah;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.belnorio.osratouna.R;
import com.belnorio.salah.data.LanguagePrefs;
import com.belnorio.salah.data.PrayerConfig;
import com.belnorio.salah.data.PrayerItem;
import com.belnorio.salah.data.PrayerSection;
import com.belnorio.salah.fragment.SalahDetailFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySalahDetail extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this activity instance: when the launching intent has no extras, the
     * value from the previous launch is kept. Values 1 to 5 select the heading and the order
     * array; any other value leaves the heading unset and detailItems empty.
     */
    private static int prayerIndex;
    private ToggleButton audioToggle;
    /**
     * Set by getItem to the entry of the page built last, which the pager may build ahead of the
     * visible page; nothing else in this class reads it.
     */
    private PrayerItem currentItem;
    private ImageView toolbarBackButton;
    private ImageView stopButton;
    private ImageView previousButton;
    private ImageView nextButton;
    private TextView headingText;
    private TextView numberText;
    private Toolbar toolbar;
    private SalahPagerAdapter pagerAdapter;
    private ViewPager pager;
    private LanguagePrefs languagePrefs;
    private AdView adView;
    /**
     * Index of the selected page, changed only in onPageSelected; the audio toggle uses it to
     * choose the clip for the page on screen.
     */
    private int pageIndex = 0;
    /**
     * Null means no clip is loaded, and a non-null player is either playing or paused by the
     * toggle. Each path that releases the player also sets this back to null, so a released player
     * is never reused.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Pages in display order for the current prayer; the adapter, the page counter and the audio
     * toggle all read it, and loadPrayerItems refills it.
     */
    private List<PrayerItem> detailItems = new ArrayList();

    /**
     * FragmentStatePagerAdapter keeps only saved state for pages away from the current one, so
     * getItem can run again for a position when the user swipes back to it.
     */
    public class SalahPagerAdapter extends FragmentStatePagerAdapter {
        public SalahPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // POSITION_NONE marks every page as changed, so pages are rebuilt when the data set changes
        @Override
        public int getItemPosition(Object obj) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return detailItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            int imageResId;
            currentItem = detailItems.get(position);
            // imageKeys and imageResIds are parallel: the position of the item's name in imageKeys
            // gives its drawable, and -1 is passed when the name has no image.
            int imageIndex = PrayerConfig.imageKeys.indexOf(currentItem.getName());
            if (imageIndex != -1) {
                imageResId = PrayerConfig.imageResIds[imageIndex];
            } else {
                imageResId = -1;
            }
            return SalahDetailFragment.newInstance(currentItem, imageResId);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
            super.restoreState(parcelable, classLoader);
        }
    }

    /**
     * Rebuilds detailItems and PrayerConfig.sections from scratch; both are cleared first, so
     * calling it again after a language change keeps nothing from the earlier language. Languages
     * 1, 2 and 3 select the English, Arabic and French asset.
     */
    public void loadPrayerItems() {
        // Every parsed item in file order, kept only so the order arrays can look items up by
        // name.
        List fileItems = new ArrayList();
        detailItems.clear();
        PrayerConfig.sections.clear();
        int language = languagePrefs.getLanguage();
        String json = "";
        String fileName = "";
        if (language == 1) {
            fileName = "english.json";
        } else if (language == 2) {
            fileName = "arabic.json";
        } else if (language == 3) {
            fileName = "french.json";
        }
        // Lines are joined without separators, which JSON tolerates because line breaks between
        // tokens carry no meaning. If opening or reading fails, the stack trace is printed and
        // parsing continues with whatever text was read.
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open(fileName), "UTF-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                json = json + readLine;
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each element must be an object with '@name' and '#text' strings. A missing key or
        // malformed text throws JSONException, which is caught after the loop; detailItems then
        // stays empty while sections keeps any titles read before the failure.
        try {
            JSONArray jSONArray = new JSONArray(json);
            int i;
            PrayerSection prayerSection;
            i = 0;
            while (i < jSONArray.length()) {
                PrayerItem prayerItem = new PrayerItem();
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                prayerItem.setName(jSONObject.getString("@name"));
                prayerItem.setText(jSONObject.getString("#text"));
                fileItems.add(prayerItem);
                // Title entries become sections in file order, and stay in fileItems so an order
                // array can still list them as pages.
                if (prayerItem.getName().equals("title_takbirat_ihram")) {
                    prayerSection = new PrayerSection();
                    prayerSection.setType("takbirat");
                    prayerSection.setText(prayerItem.getText());
                    PrayerConfig.sections.add(prayerSection);
                } else if (prayerItem.getName().equals("title_qiraa")) {
                    prayerSection = new PrayerSection();
                    prayerSection.setType("qiraa");
                    prayerSection.setText(prayerItem.getText());
                    PrayerConfig.sections.add(prayerSection);
                } else if (prayerItem.getName().equals("title_roukoua")) {
                    prayerSection = new PrayerSection();
                    prayerSection.setType("roukoua");
                    prayerSection.setText(prayerItem.getText());
                    PrayerConfig.sections.add(prayerSection);
                } else if (prayerItem.getName().equals("title_kyam")) {
                    prayerSection = new PrayerSection();
                    prayerSection.setType("kyam");
                    prayerSection.setText(prayerItem.getText());
                    PrayerConfig.sections.add(prayerSection);
                } else if (prayerItem.getName().equals("title_soujoud")) {
                    prayerSection = new PrayerSection();
                    prayerSection.setType("soujoud");
                    prayerSection.setText(prayerItem.getText());
                    PrayerConfig.sections.add(prayerSection);
                } else if (prayerItem.getName().equals("title_joulous")) {
                    prayerSection = new PrayerSection();
                    prayerSection.setType("joulous");
                    prayerSection.setText(prayerItem.getText());
                    PrayerConfig.sections.add(prayerSection);
                } else if (prayerItem.getName().equals("title_tachahoud")) {
                    prayerSection = new PrayerSection();
                    prayerSection.setType("tachahoud");
                    prayerSection.setText(prayerItem.getText());
                    PrayerConfig.sections.add(prayerSection);
                } else if (prayerItem.getName().equals("title_salam")) {
                    prayerSection = new PrayerSection();
                    prayerSection.setType("salam");
                    prayerSection.setText(prayerItem.getText());
                    PrayerConfig.sections.add(prayerSection);
                }
                i++;
            }
            // Each order array lists item names in page order. For each name, the first file item
            // with that name is appended, and names absent from the file are skipped: an order of
            // a, b, c over a file holding c and a gives the pages a, c. Zuhr (2) and Asr (3) share
            // one order array.
            if (prayerIndex == 1) {
                for (i = 0; i < PrayerConfig.fajrOrder.length; i++) {
                    for (int i2 = 0; i2 < fileItems.size(); i2++) {
                        if (((PrayerItem) fileItems.get(i2)).getName().equals(PrayerConfig.fajrOrder[i])) {
                            detailItems.add((PrayerItem) fileItems.get(i2));
                            break;
                        }
                    }
                }
            } else if (prayerIndex == 2 || prayerIndex == 3) {
                for (i = 0; i < PrayerConfig.zuhrAsrOrder.length; i++) {
                    for (int i3 = 0; i3 < fileItems.size(); i3++) {
                        if (((PrayerItem) fileItems.get(i3)).getName().equals(PrayerConfig.zuhrAsrOrder[i])) {
                            detailItems.add((PrayerItem) fileItems.get(i3));
                            break;
                        }
                    }
                }
            } else if (prayerIndex == 4) {
                for (i = 0; i < PrayerConfig.maghribOrder.length; i++) {
                    for (int i4 = 0; i4 < fileItems.size(); i4++) {
                        if (((PrayerItem) fileItems.get(i4)).getName().equals(PrayerConfig.maghribOrder[i])) {
                            detailItems.add((PrayerItem) fileItems.get(i4));
                            break;
                        }
                    }
                }
            } else if (prayerIndex == 5) {
                for (i = 0; i < PrayerConfig.ishaOrder.length; i++) {
                    for (int i5 = 0; i5 < fileItems.size(); i5++) {
                        if (((PrayerItem) fileItems.get(i5)).getName().equals(PrayerConfig.ishaOrder[i])) {
                            detailItems.add((PrayerItem) fileItems.get(i5));
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the settings screen started from the options menu returns, whatever its result,
     * even if it closed without a choice. The reload picks up any new language, and
     * notifyDataSetChanged rebuilds every page through POSITION_NONE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadPrayerItems();
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the next and previous cases set position; the other cases return before the shared
        // setCurrentItem call.
        int position;
        switch (view.getId()) {
            case R.id.imgBackSalahDetailToolbar:
                finish();
                return;
            case R.id.imgForwardDetail:
                // ViewPager keeps the target within the page range, so stepping past either end
                // leaves the page unchanged.
                position = pager.getCurrentItem() + 1;
                break;
            // Stop, reset and release come before the reference is dropped; unchecking the toggle
            // afterwards reaches its listener with mediaPlayer already null, so nothing else runs.
            case R.id.imgStopAudio:
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                audioToggle.setChecked(false);
                return;
            case R.id.imgbackDetail:
                position = pager.getCurrentItem() - 1;
                break;
            default:
                return;
        }
        pager.setCurrentItem(position, true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_salah_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The initialisation result is ignored; the banner is requested at the end of onCreate.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = findViewById(R.id.ad_viewSalah);
        toolbarBackButton = findViewById(R.id.imgBackSalahDetailToolbar);
        previousButton = findViewById(R.id.imgbackDetail);
        nextButton = findViewById(R.id.imgForwardDetail);
        headingText = findViewById(R.id.tvHeadingSalahDetailToolbar);
        numberText = findViewById(R.id.tvSalahNumberDetail);
        pager = findViewById(R.id.viewPagerDetail);
        audioToggle = findViewById(R.id.imgPlayAudio);
        stopButton = findViewById(R.id.imgStopAudio);
        languagePrefs = new LanguagePrefs(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The 'namaz' extra carries the index 1 to 5 that ActivitySalahMain sets.
            prayerIndex = extras.getInt("namaz");
        }
        pageIndex = 0;
        // Headings are fixed strings and do not follow the chosen language.
        if (prayerIndex == 1) {
            headingText.setText("Subh");
        } else if (prayerIndex == 2) {
            headingText.setText("Duhr");
        } else if (prayerIndex == 3) {
            headingText.setText("Asr");
        } else if (prayerIndex == 4) {
            headingText.setText("Maghrib");
        } else if (prayerIndex == 5) {
            headingText.setText("Isha");
        }
        // detailItems is filled before the adapter is attached so that the pager and the counter
        // below see the whole list, giving for example '1/12' for twelve pages.
        loadPrayerItems();
        pagerAdapter = new SalahPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(pageIndex + 1);
        stringBuilder.append("/");
        stringBuilder.append(detailItems.size());
        numberText.setText(stringBuilder.toString());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // INVISIBLE keeps the arrow's layout space. Previous hides on the first page, next on
                // the last.
                if (position == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                }
                if (position == detailItems.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
                pageIndex = position;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(pageIndex + 1);
                stringBuilder.append("/");
                stringBuilder.append(detailItems.size());
                numberText.setText(stringBuilder.toString());
                // Audio never carries over to another page: a playing clip is stopped and the
                // player, playing or paused, released.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // The toggle is unchecked only after the player is released and nulled, so its
                // listener finds nothing to pause.
                audioToggle.setChecked(false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        audioToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking with no player loads the clip for the page at pageIndex, while checking
                // after a pause reuses the paused player, so playback resumes where it stopped.
                // Unchecking only pauses and keeps the player.
                if (isChecked) {
                    if (mediaPlayer == null) {
                        // audioKeys and audioResIds are parallel. A page whose name is not in
                        // audioKeys gets no player, so the toggle stays checked with nothing
                        // playing.
                        int audioIndex = PrayerConfig.audioKeys.indexOf(detailItems.get(pageIndex).getName());
                        if (audioIndex != -1) {
                            mediaPlayer = MediaPlayer.create(ActivitySalahDetail.this, PrayerConfig.audioResIds[audioIndex]);
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer player) {
                                    if (mediaPlayer != null) {
                                        mediaPlayer.stop();
                                        mediaPlayer.reset();
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                        audioToggle.setChecked(false);
                                    }
                                }
                            });
                        }
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                } else if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }
        });
        // All four images share onClick, which tells them apart by view id.
        toolbarBackButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_setting) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Started for a result so that onActivityResult reloads the pages on return; that method
        // does not check request code 0.
        startActivityForResult(new Intent(this, ActivitySettings.class), 0);
        return true;
    }

    @Override
    protected void onStop() {
        // Leaving the screen stops and releases audio; nothing resumes it on return.
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        audioToggle.setChecked(false);
    }
}

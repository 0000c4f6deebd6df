/*
 * Static lookup data built once at class load: index i of imageKeys pairs with imageResIds[i], and
 * the audio lists pair the same way. Each prayer's page list joins shared step arrays end to end.
 * Names missing from a key list, such as every title_ name, have no picture or clip.
 */
package com.belnorio.salah.data;

import com.belnorio.osratouna.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What ActivitySalahDetail needs beside the JSON assets: the section titles it read, the picture and
 * audio clip of each name (parallel lists and arrays), and each prayer's pages as names in order.
 */
public class PrayerConfig {
    /**
     * Starts empty and is static, and its contents can still change despite final, so every user
     * of the class shares them for the life of the process.
     */
    public static final List<PrayerSection> sections = new ArrayList<>();

    public static final List<String> imageKeys = Arrays.asList("takbirat_ihram", "fatiha", "sourate", "roukoua",
            "kyam", "soujoud", "joulous", "nouhoud", "tachahoud", "salam");
    public static final int[] imageResIds = {R.drawable.img_takbir, R.drawable.img_qiraa, R.drawable.img_qiraa,
            R.drawable.img_roukoua, R.drawable.img_kyam, R.drawable.img_soujoud, R.drawable.img_joulous,
            R.drawable.img_nouhoud, R.drawable.img_tachahoud, R.drawable.img_salam};

    public static final List<String> audioKeys = Arrays.asList("takbirat_ihram", "fatiha", "sourate", "tachahoud", "salam");
    public static final int[] audioResIds = {R.raw.audio_takbir, R.raw.audio_fatiha, R.raw.audio_sourate,
            R.raw.audio_tachahoud, R.raw.audio_salam};

    private static final String[] OPENING = {"title_takbirat_ihram", "takbirat_ihram"};
    private static final String[] FATIHA_AND_SURAH = {"title_qiraa", "fatiha", "sourate"};
    private static final String[] FATIHA_ONLY = {"title_qiraa", "fatiha"};
    // After the recitation: bowing, rising from it, and two prostrations with the sitting between them.
    private static final String[] RAKAH = {"title_roukoua", "roukoua", "title_kyam", "kyam", "title_soujoud",
            "soujoud", "title_joulous", "joulous", "title_soujoud", "soujoud"};
    private static final String[] RISING = {"nouhoud"};
    // The tashahhud after the second rak'ah of a prayer that goes on.
    private static final String[] MIDDLE_SITTING = {"title_tachahoud", "tachahoud", "nouhoud"};
    private static final String[] ENDING = {"title_tachahoud", "tachahoud", "title_salam", "salam"};

    /**
     * Static fields initialise top to bottom, so the step arrays must stay above these; moved
     * below, pages would get null and throw. Here 2+3+10+1+3+10+4 = 33 names.
     */
    public static final String[] fajrOrder = pages(OPENING, FATIHA_AND_SURAH, RAKAH, RISING, FATIHA_AND_SURAH, RAKAH,
            ENDING);
    /**
     * 2+3+10+1+3+10+3+2+10+1+2+10+4 = 61 names; maghribOrder below has 48.
     */
    public static final String[] zuhrAsrOrder = pages(OPENING, FATIHA_AND_SURAH, RAKAH, RISING, FATIHA_AND_SURAH,
            RAKAH, MIDDLE_SITTING, FATIHA_ONLY, RAKAH, RISING, FATIHA_ONLY, RAKAH, ENDING);
    public static final String[] maghribOrder = pages(OPENING, FATIHA_AND_SURAH, RAKAH, RISING, FATIHA_AND_SURAH,
            RAKAH, MIDDLE_SITTING, FATIHA_ONLY, RAKAH, ENDING);
    /**
     * A separate array with the same 61 names, so changing one leaves the other as it was.
     */
    public static final String[] ishaOrder = zuhrAsrOrder.clone();

    /**
     * Keeps argument order and keeps repeats, so RAKAH given twice yields its ten names twice.
     */
    private static String[] pages(String[]... steps) {
        List<String> names = new ArrayList<>();
        for (String[] step : steps) {
            names.addAll(Arrays.asList(step));
        }
        return names.toArray(new String[0]);
    }
}

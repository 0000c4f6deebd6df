package com.belnorio.salah.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What ActivitySalahDetail needs beside the JSON assets: the section titles it read, the picture and
 * audio clip of each name (parallel lists and arrays), and each prayer's pages as names in order.
 */
public class PrayerConfig {
    public static final List<PrayerSection> sections = new ArrayList<>();

    public static final List<String> imageKeys = Arrays.asList();
    public static final int[] imageResIds = {};

    public static final List<String> audioKeys = Arrays.asList();
    public static final int[] audioResIds = {};

    public static final String[] fajrOrder = {};
    public static final String[] zuhrAsrOrder = {};
    public static final String[] maghribOrder = {};
    public static final String[] ishaOrder = {};
}

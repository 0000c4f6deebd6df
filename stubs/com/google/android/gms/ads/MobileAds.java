// Stand-in for the ad SDK's MobileAds, which no registry serves: there is no ad service here.
// Initialising only hands the listener a status.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.d0.b_2;
import com.google.android.gms.ads.d0.c_2;

public class MobileAds {
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}

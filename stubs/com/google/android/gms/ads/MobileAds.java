// Stand-in for the ad SDK's MobileAds, which no registry serves: there is no ad service here.
// Initialising only hands the listener a status.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once; the SDK calls back when initialisation ends.
        listener.onInitializationComplete(new InitializationStatus());
    }
}

// Stand-in for the ad SDK's initialisation status, which no registry serves: it carries nothing.
package com.google.android.gms.ads.d0;

public class b_2 {
}

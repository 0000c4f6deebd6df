// Stand-in for the ad SDK's initialisation listener, which no registry serves.
package com.google.android.gms.ads.d0;

public interface c_2 {
    void a(b_2 initializationStatus);
}

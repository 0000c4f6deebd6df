// Stand-in for the ad SDK's initialisation status, which no registry serves: it carries nothing.
package com.google.android.gms.ads.initialization;

/**
 * A class here; the SDK's InitializationStatus is an interface.
 */
public class InitializationStatus {
}

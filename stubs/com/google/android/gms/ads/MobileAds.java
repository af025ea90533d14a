/*
 * Stand-in for the AdMob SDK (no served version has both this InterstitialAd and LoadAdError).
 * There is no ad service here: a load never fills and reports a failure to its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}

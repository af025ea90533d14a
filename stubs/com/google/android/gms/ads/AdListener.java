/*
 * Stand-in for the AdMob SDK (no served version has both this InterstitialAd and LoadAdError).
 * There is no ad service here: a load never fills and reports a failure to its listener.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

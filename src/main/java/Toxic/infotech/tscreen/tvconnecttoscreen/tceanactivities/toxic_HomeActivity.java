/*
 * Home screen with a native ad and two buttons: one opens the mirroring guide and the other opens
 * TV selection. Each button tap bumps an ad counter stored under TADHelper.PREF_AD_COUNTER in
 * PowerPreference's default file, and navigation goes through showFacebookInterstitial. If a
 * Facebook interstitial is loaded and the activity is started, the ad is shown and navigation
 * waits for its dismissal or error. Otherwise the next screen opens at once. canLoadInterstitial
 * follows the lifecycle, set true in onStart/onResume and false in onStop/onDestroy, so ads are
 * shown only while the screen is visible.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities;

import Toxic.infotech.tscreen.tvconnecttoscreen.R;
import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.TADHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.preference.PowerPreference;

public class toxic_HomeActivity extends Activity implements View.OnClickListener {
    private RelativeLayout start, tutorial;
    private InterstitialAd adMobInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    private Interstitial appNextInterstitial;
    /**
     * Gate read before showing any interstitial; lifecycle callbacks below keep it in step with
     * visibility.
     */
    private boolean canLoadInterstitial = true;
    private Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tactivity_home);

        LinearLayout adContainerNative = findViewById(R.id.adView);
        NativeAdLayout native_ad_container = findViewById(R.id.native_ad_container);


        // The native ad area gets at least one eleventh of the screen height, e.g. 2200 px tall
        // screen gives a 200 px minimum.
        final int height = getResources().getDisplayMetrics().heightPixels;
        adContainerNative.setMinimumHeight(height / 11);
        TADHelper.showAdMobNative(this, adContainerNative, native_ad_container);


        start = findViewById(R.id.start);
        start.setOnClickListener(this);

        tutorial = findViewById(R.id.Guide);
        tutorial.setOnClickListener(this);
        // Starts loading the Facebook interstitial early so it can be ready by the first button
        // tap.
        loadFacebookInterstitial();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.Guide) {
            Intent intent = new Intent(toxic_HomeActivity.this, toxic_ScreenMirroringGuideActivity.class);
            // Counter cycle: stored 0 becomes 1, the ad path runs and 1 is saved; the next tap
            // makes 2, the ad path runs and 0 is saved. The key is shared with other screens, so
            // taps elsewhere move the same cycle.
            int i = PowerPreference.getDefaultFile().getInt(TADHelper.PREF_AD_COUNTER, 0);
            i += 1;
            if (i == 1) {
                showFacebookInterstitial(intent);
            } else if (i == 2) {
                showFacebookInterstitial(intent);
                i = 0;
            }
            PowerPreference.getDefaultFile().setInt(TADHelper.PREF_AD_COUNTER, i);
        } else if (id == R.id.start) {
            Intent intent = new Intent(toxic_HomeActivity.this, toxic_SelectTYourTvActivity.class);
            int i = PowerPreference.getDefaultFile().getInt(TADHelper.PREF_AD_COUNTER, 0);
            i += 1;
            if (i == 1) {
                showFacebookInterstitial(intent);
            } else if (i == 2) {
                showFacebookInterstitial(intent);
                i = 0;
            }
            PowerPreference.getDefaultFile().setInt(TADHelper.PREF_AD_COUNTER, i);
        }


    }


    private void loadAdMobInterstitial() {
        // Builds a fresh AdMob interstitial each time, with listeners that do nothing on load or
        // open.
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial = new InterstitialAd(this);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        adMobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adMobInterstitial.loadAd(adRequest);
    }

    private void showAdMobInterstitial(Intent intent) {
        try {
            // The closing listener is attached after show(), and closing the ad is what moves on
            // to the next screen.
            if (adMobInterstitial.isLoaded() && canLoadInterstitial) {
                adMobInterstitial.show();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        intentAfterInterstitial(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("---->", "onAdFailedToLoad: ");
                        intentAfterInterstitial(intent);
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
            } else {
                intentAfterInterstitial(intent);
            }
        } catch (Exception e) {
            // Any exception here still navigates, so a tap always tries to leave the screen.
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }

    }

    /**
     * Common exit for every ad path: closes the progress dialog if one is showing, then opens the
     * target with request code 31.
     */
    private void intentAfterInterstitial(Intent intent) {
        Log.e("---->", "intentAfterInterstitial: ");
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
        startActivityForResult(intent, 31);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Returning to this screen allows interstitials again after onStop turned them off.
        canLoadInterstitial = true;

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Blocks any late ad display and frees the Facebook ad, which holds this activity as its
        // context.
        canLoadInterstitial = false;
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While hidden, a tap path reaching showFacebookInterstitial skips the ad and navigates
        // directly.
        canLoadInterstitial = false;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        canLoadInterstitial = true;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Replaces the Facebook interstitial: the old one is destroyed before a new one takes its
     * place, so only one instance is held at a time.
     */
    private void loadFacebookInterstitial() {
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        fbInterstitial = new com.facebook.ads.InterstitialAd(
                toxic_HomeActivity.this, "YOUR_PLACEMENT_ID");
        // A placement id of "NA" skips loading, so isAdLoaded stays false and later taps navigate
        // without an ad.
        if (!fbInterstitial.getPlacementId().equals("NA")) {
            fbInterstitial.loadAd();

            fbInterstitial.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    });
        }
    }

    private void showFacebookInterstitial(Intent intent) {
        try {
            // Shows the ad only when it is loaded and the activity is started. Otherwise a reload
            // starts and navigation happens right away, so the user is never held waiting for an
            // ad.
            if (fbInterstitial.isAdLoaded() && canLoadInterstitial) {
                fbInterstitial.show();


                fbInterstitial
                        .setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Queues the next ad before leaving, so a fresh one can be ready
                                // on return.
                                loadFacebookInterstitial();
                                intentAfterInterstitial(intent);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // A display error still navigates, so the tap is not lost.
                                intentAfterInterstitial(intent);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                            }
                        });
            } else {
                loadFacebookInterstitial();
                intentAfterInterstitial(intent);
            }
        } catch (Exception e) {
            // Covers a null or failed interstitial: the tap still opens the target screen.
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }

    }

}

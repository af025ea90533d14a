/*
 * Mode picker screen with auto and manual choices. It shows a bottom-centered native ad. Tapping
 * either mode layout moves the check mark and orange background to that mode and resets the other
 * to a plain circle and black. Tapping either mode image opens the mirroring progress screen
 * through the same shared ad counter and Facebook interstitial flow used on the home screen. The
 * intent built there carries no extras, so the picked mode is not passed on. The interstitial gate
 * canLoadInterstitial is true only between onStart and onStop.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities;

import Toxic.infotech.tscreen.tvconnecttoscreen.R;
import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.TADHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class toxic_ScreenMirroingActivity extends Activity implements View.OnClickListener {

    ImageView auto_image, manual_image;
    TextView continue_;
    private InterstitialAd adMobInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    private Interstitial appNextInterstitial;
    /**
     * Checked before any interstitial is shown; lifecycle methods set it true on start/resume and
     * false on stop/destroy.
     */
    private boolean canLoadInterstitial = true;
    private Dialog progressDialog;
    CircleImageView autoMark;
    CircleImageView manualMark;
    RelativeLayout automodelay;
    RelativeLayout manualmodelay;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tactivity_screen_mirroing);


        automodelay = findViewById(R.id.automodelay);
        manualmodelay = findViewById(R.id.manualmodelay);




        LinearLayout adContainerNative = findViewById(R.id.adView);
        NativeAdLayout native_ad_container = findViewById(R.id.native_ad_container);


        // Minimum ad height is one eleventh of the screen, e.g. 1920 px gives about 174 px, and
        // the ad sits at the bottom center of its container.
        final int height = getResources().getDisplayMetrics().heightPixels;
        adContainerNative.setMinimumHeight(height / 11);
        adContainerNative.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        TADHelper.showAdMobNative(this, adContainerNative, native_ad_container);



        autoMark = findViewById(R.id.autotrue1);
        manualMark = findViewById(R.id.manualtrue2);
        auto_image = findViewById(R.id.auto_image);
        auto_image.setOnClickListener(this);
        // Begins loading the Facebook interstitial during setup so it may be ready by the first
        // image tap.
        loadFacebookInterstitial();


        manual_image = findViewById(R.id.manual_image);
        manual_image.setOnClickListener(this);

        // Auto mode starts selected, matching the state the auto tap handler sets.
        autoMark.setImageDrawable(getResources().getDrawable(R.drawable.true11));
        automodelay.setBackgroundResource(R.drawable.mode_orange);
        automodelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each handler sets all four visuals, so exactly one mode looks selected whatever
                // the earlier state was.
                autoMark.setImageDrawable(getResources().getDrawable(R.drawable.true11));

                manualMark.setImageDrawable(getResources().getDrawable(R.drawable.circleback1));

                automodelay.setBackgroundResource(R.drawable.mode_orange);

                manualmodelay.setBackgroundResource(R.drawable.mode_black);
            }
        });
        manualmodelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manualMark.setImageDrawable(getResources().getDrawable(R.drawable.true11));

                autoMark.setImageDrawable(getResources().getDrawable(R.drawable.circleback1));

                manualmodelay.setBackgroundResource(R.drawable.mode_orange);

                automodelay.setBackgroundResource(R.drawable.mode_black);
            }
        });


    }

    @Override
    public void onClick(View v) {


        // Both images lead to the same progress screen; v is not checked.
        Intent intent = new Intent(toxic_ScreenMirroingActivity.this, toxic_ScreenMirroringProgressActivity.class);
        // Uses the same counter key as the home screen, so taps there and here share one cycle.
        // For example, a home tap leaves 1 stored, and a tap here makes 2 and saves 0.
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


    private void loadAdMobInterstitial() {
        // Creates and loads an AdMob interstitial with listeners that do nothing on load or open.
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
            if (adMobInterstitial.isLoaded() && canLoadInterstitial) {
                adMobInterstitial.show();
                // Closing the ad navigates. A load failure hands off to the Facebook interstitial
                // path instead.
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        intentAfterInterstitial(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("---->", "onAdFailedToLoad: ");
                        showFacebookInterstitial(intent);
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
            } else {
                showFacebookInterstitial(intent);
                intentAfterInterstitial(intent);
            }
        } catch (Exception e) {
            // Any exception still opens the progress screen.
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }

    }

    /**
     * Final step of each ad path: closes the progress dialog if showing, then starts the target
     * with request code 31.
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

        // Re-enables interstitials when the screen comes back.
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

        // Stops late ad display and releases the Facebook ad bound to this activity.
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
        // While stopped, taps skip the ad and navigate directly.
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
     * Swaps in a new Facebook interstitial after destroying the previous one, then starts loading
     * it. Unlike the home screen there is no "NA" placement check.
     */
    private void loadFacebookInterstitial() {
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        fbInterstitial = new com.facebook.ads.InterstitialAd(
                toxic_ScreenMirroingActivity.this, "YOUR_PLACEMENT_ID");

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

    private void showFacebookInterstitial(Intent intent) {
        try {
            // An ad is shown only if loaded and the screen is started. Otherwise a reload is
            // queued and navigation happens at once.
            if (fbInterstitial.isAdLoaded() && canLoadInterstitial) {
                fbInterstitial.show();


                fbInterstitial
                        .setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Starts loading the next ad before leaving, so one may be ready
                                // when the user returns.
                                loadFacebookInterstitial();
                                intentAfterInterstitial(intent);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // An ad error still moves on, so the tap's navigation is not lost.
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
            // Handles a null or failing interstitial by navigating anyway.
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }

    }

}

package Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shared keys, the network check and the AdMob ad areas that the screens use.
 */
public class TADHelper {
    /** Key of the interstitial counter shared by the screens, in PowerPreference's default file. */
    public static final String PREF_AD_COUNTER = "ad_counter";
    /** Key under which the splash keeps the device's ANDROID_ID. */
    public static final String PREF_UNIQUE_ID = "unique_id";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Puts a banner in the container. When no ad comes, the container is hidden.
     */
    public static void showAdMobBanner(Activity activity, LinearLayout adContainer) {
        loadAdMob(activity, adContainer, AdSize.BANNER, adContainer);
    }

    /**
     * Puts a larger ad in the container. When no ad comes, the container and the native ad area
     * are both hidden, so the screen's own controls keep the room.
     */
    public static void showAdMobNative(Activity activity, LinearLayout adContainer, NativeAdLayout nativeAdLayout) {
        loadAdMob(activity, adContainer, AdSize.MEDIUM_RECTANGLE, adContainer, nativeAdLayout);
    }

    private static void loadAdMob(Activity activity, LinearLayout adContainer, AdSize adSize, View... hideOnFailure) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                for (View view : hideOnFailure) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}

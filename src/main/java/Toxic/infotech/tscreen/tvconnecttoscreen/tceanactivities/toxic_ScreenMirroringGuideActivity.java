/*
 * Full-screen mirroring guide whose only runtime work is filling a native ad container. The
 * container's minimum height is one eleventh of the display height, e.g. 2400 px gives 218 px.
 * TADHelper.showAdMobNative fills it using both the LinearLayout and the NativeAdLayout found in
 * the layout.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities;

import Toxic.infotech.tscreen.tvconnecttoscreen.R;
import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.TADHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;

public class toxic_ScreenMirroringGuideActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tactivity_screen_mirroring_guide);


        LinearLayout adContainerNative = findViewById(R.id.adView);
        NativeAdLayout native_ad_container = findViewById(R.id.native_ad_container);


        final int height = getResources().getDisplayMetrics().heightPixels;
        adContainerNative.setMinimumHeight(height / 11);
        TADHelper.showAdMobNative(this, adContainerNative, native_ad_container);

    }

}

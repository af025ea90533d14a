/*
 * Stores the device's Android ID in the default preferences, starts both ad SDKs, then asks for
 * internet and storage permissions. If permissions are granted, or denied without being
 * permanently refused, it waits 500 ms and then opens t_Splashactivity with isStart set. The
 * online and offline branches launch the same screen with the same extra. A permanent denial shows
 * a toast, closes the splash and opens the app settings instead.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen.toxic_FotoEditorIncSplash.t_Activities;

import Toxic.infotech.tscreen.tvconnecttoscreen.R;
import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.TADHelper;
import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.tActivityManagePermission;
import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.tPermissionResult;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.preference.PowerPreference;

public class t_SplashScreen extends tActivityManagePermission {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tactivity_splash_screen);

        // PowerPreference must be initialized before getDefaultFile is called just below.
        PowerPreference.init(this);
        // Any failure while reading or storing the ID is swallowed, so the splash continues
        // without it.
        try {
            final String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            PowerPreference.getDefaultFile().setString(TADHelper.PREF_UNIQUE_ID, androidId);
        }
        catch (Exception e) {
        }
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);

        // The callback decides among three outcomes, and only the third one stops the flow to the
        // next screen.
        askCompactPermissions(new String[]{Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new tPermissionResult() {
            @Override
            public void permissionGranted() {
                new Handler().postDelayed(() -> {
                    if (TADHelper.isNetworkAvailable(t_SplashScreen.this)) {
                        openStartScreen();
                    } else {
                    openStartScreenOffline();
                }
                }, 500);
            }

            @Override
            public void permissionDenied() {
                // A denial is not fatal here; the app continues exactly as it does when permission
                // is granted.
                new Handler().postDelayed(() -> {
                    if (TADHelper.isNetworkAvailable(t_SplashScreen.this)) {
                        openStartScreen();
                    } else {
                    openStartScreenOffline();
                }
                }, 500);
            }

            @Override
            public void permissionForeverDenied() {
                Toast.makeText(t_SplashScreen.this, "We can not work * Permission!", Toast.LENGTH_SHORT).show();
                // Finishing first removes the splash from the back stack, so leaving the settings
                // screen does not return to it.
                finish();
                openSettingsApp(t_SplashScreen.this);
            }
        });
    }
    private void openStartScreen() {
        Intent intent = new Intent();
        intent.setClass(t_SplashScreen.this, t_Splashactivity.class);
        intent.putExtra("isStart", true);
        startActivity(intent);
        // Removes the splash from the back stack, so pressing Back on the next screen does not
        // come back here.
        finish();
    }

    /**
     * Builds the same intent and extra as openStartScreen; nothing marks the launch as offline.
     */
    private void openStartScreenOffline() {
        Intent intent = new Intent();
        intent.setClass(t_SplashScreen.this, t_Splashactivity.class);
        intent.putExtra("isStart", true);
        startActivity(intent);
        finish();
    }
}

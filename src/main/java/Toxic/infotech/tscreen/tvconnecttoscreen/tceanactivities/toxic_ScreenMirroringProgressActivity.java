package Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities;

import Toxic.infotech.tscreen.tvconnecttoscreen.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Shows a progress indicator, then hands over to the device's own cast settings, where the phone's
 * screen is mirrored to the TV.
 */
public class toxic_ScreenMirroringProgressActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tactivity_screen_mirroring_progress);

        // Back from the cast settings returns to the mode screen, not to this one.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
            finish();
        }, 2000);
    }
}

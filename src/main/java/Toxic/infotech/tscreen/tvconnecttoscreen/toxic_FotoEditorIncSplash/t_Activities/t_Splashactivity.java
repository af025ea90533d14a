/*
 * Shows the start screen's two buttons and routes both clicks through one onClick that compares
 * the view id.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen.toxic_FotoEditorIncSplash.t_Activities;

import Toxic.infotech.tscreen.tvconnecttoscreen.R;
import Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities.toxic_HomeActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * Start screen that the splash opens. Start opens the home screen; Privacy Policy opens the policy
 * page.
 */
public class t_Splashactivity extends Activity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tactivity_start);

        // Both buttons share this activity as their listener, so onClick must tell them apart by
        // id.
        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id starts nothing; neither branch finishes this screen, so Back returns here.
        if (v.getId() == R.id.start) {
            startActivity(new Intent(t_Splashactivity.this, toxic_HomeActivity.class));
        } else if (v.getId() == R.id.policy) {
            startActivity(new Intent(t_Splashactivity.this, tPolicyActivity.class));
        }
    }
}

/*
 * Builds the TV list screen: each string in the array becomes one model, in array order, and the
 * list hands taps back to this activity through tYourTvClick.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities;

import Toxic.infotech.tscreen.tvconnecttoscreen.R;
import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.tYourTvAdapter;
import Toxic.infotech.tscreen.tvconnecttoscreen.toxic_listener.tYourTvClick;
import Toxic.infotech.tscreen.tvconnecttoscreen.toxic_models.t_YoutTvModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the TV makes from the tv_list string-array. Tapping one opens the mode screen.
 */
public class toxic_SelectTYourTvActivity extends Activity implements tYourTvClick {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen, as the splash, start and progress screens also do.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tactivity_select_your_tv);

        ArrayList<t_YoutTvModel> arrayList = new ArrayList<>();
        for (String tv : getResources().getStringArray(R.array.tv_list)) {
            arrayList.add(new t_YoutTvModel(tv));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice: as the Context the adapter needs and as its tYourTvClick
        // listener.
        recyclerView.setAdapter(new tYourTvAdapter(this, arrayList, this));
    }

    @Override
    public void Click(String tv, int position) {
        // The tapped make and position go unused, so every row opens the same mode screen; this
        // screen is not finished, so Back returns to the list.
        startActivity(new Intent(toxic_SelectTYourTvActivity.this, toxic_ScreenMirroingActivity.class));
    }
}

/*
 * Robolectric tests of the mirroring path: the TV list, its adapter's loading row for a null
 * entry, the mode screen and the progress screen. On the mode screen a click on a mode row moves
 * the mark to that row; either start image opens the progress screen, at once or, with an ad
 * ready, only after the ad ends, even in error. The progress screen opens the system cast settings
 * after two seconds and finishes.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.TADHelper;
import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.tYourTvAdapter;
import Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities.toxic_ScreenMirroingActivity;
import Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities.toxic_ScreenMirroringProgressActivity;
import Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities.toxic_SelectTYourTvActivity;
import Toxic.infotech.tscreen.tvconnecttoscreen.toxic_models.t_YoutTvModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.preference.PowerPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MirroringTest {
    @Test
    public void selectTvListsTheMakesAndOpensTheModeScreen() {
        Activity select = Robolectric.buildActivity(toxic_SelectTYourTvActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // The list is laid out during setup, so its first child already shows the first entry of
        // tv_list.
        View first = list.getChildAt(0);
        assertEquals(select.getResources().getStringArray(R.array.tv_list).length, list.getAdapter().getItemCount());
        assertEquals("Samsung", ((TextView) first.findViewById(R.id.tvname)).getText().toString());
        first.findViewById(R.id.mainlay).performClick();
        assertEquals(toxic_ScreenMirroingActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nullEntryGivesTheLoadingRow() {
        Activity select = Robolectric.buildActivity(toxic_SelectTYourTvActivity.class).setup().get();
        // A null entry selects the loading view type; the model at position 1 must give a row with
        // no progress bar.
        tYourTvAdapter adapter = new tYourTvAdapter(select,
                new ArrayList<>(Arrays.asList(null, new t_YoutTvModel("LG"))), (tv, position) -> { });
        FrameLayout parent = new FrameLayout(select);
        // Creating holders by view type, as the RecyclerView would, checks that the type chosen
        // for each position maps to the right layout.
        RecyclerView.ViewHolder loading = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(loading, 0);
        assertTrue(((ProgressBar) loading.itemView.findViewById(R.id.progressBar)).isIndeterminate());
        assertNull(adapter.createViewHolder(parent, adapter.getItemViewType(1)).itemView.findViewById(R.id.progressBar));
    }

    private static int imageOf(Activity activity, int id) {
        // Robolectric keeps the resource id a drawable was made from, so images and backgrounds
        // are compared by id, not by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int backgroundOf(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Checks both rows at once, so a click that marks the new row but leaves the old one marked
     * also fails.
     */
    private static void assertMarked(Activity mode, int markedRow, int markedImage, int otherRow, int otherImage) {
        assertEquals(R.drawable.true11, imageOf(mode, markedImage));
        assertEquals(R.drawable.mode_orange, backgroundOf(mode, markedRow));
        assertEquals(R.drawable.circleback1, imageOf(mode, otherImage));
        assertEquals(R.drawable.mode_black, backgroundOf(mode, otherRow));
    }

    @Test
    public void modeMarkFollowsTheChosenRowAndStartOpensProgress() {
        PowerPreference.init(RuntimeEnvironment.getApplication());
        // Seeds the shared counter so the ad decisions below start from a known value, whatever
        // earlier tests stored.
        PowerPreference.getDefaultFile().setInt(TADHelper.PREF_AD_COUNTER, 0);
        Activity mode = Robolectric.buildActivity(toxic_ScreenMirroingActivity.class).setup().get();
        // The auto row starts marked; clicking manual and then auto checks that the mark moves
        // both ways.
        assertMarked(mode, R.id.automodelay, R.id.autotrue1, R.id.manualmodelay, R.id.manualtrue2);
        mode.findViewById(R.id.manualmodelay).performClick();
        assertMarked(mode, R.id.manualmodelay, R.id.manualtrue2, R.id.automodelay, R.id.autotrue1);
        mode.findViewById(R.id.automodelay).performClick();
        assertMarked(mode, R.id.automodelay, R.id.autotrue1, R.id.manualmodelay, R.id.manualtrue2);

        // No ad is ready yet, so this click must open the progress screen at once.
        mode.findViewById(R.id.auto_image).performClick();
        assertEquals(toxic_ScreenMirroringProgressActivity.class.getName(),
                shadowOf(mode).getNextStartedActivity().getComponent().getClassName());

        // With an ad ready, the progress screen waits for the ad, and opens even if it fails.
        HomeTest.LoadedInterstitial ad = new HomeTest.LoadedInterstitial(mode);
        mode.findViewById(R.id.manual_image).performClick();
        assertNull(shadowOf(mode).getNextStartedActivity());
        // The ad failing after the click must still let the progress screen open, from the onError
        // callback.
        ad.listener.onError(ad, AdError.INTERNAL_ERROR);
        assertEquals(toxic_ScreenMirroringProgressActivity.class.getName(),
                shadowOf(mode).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void progressHandsOverToCastSettings() {
        Activity progress = Robolectric.buildActivity(toxic_ScreenMirroringProgressActivity.class).setup().get();
        assertNull(shadowOf(progress).getNextStartedActivity());
        assertFalse(progress.isFinishing());
        // Two seconds is exactly the delay posted in onCreate; the main looper then runs it,
        // starting the cast settings and finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent cast = shadowOf(progress).getNextStartedActivity();
        assertEquals(Settings.ACTION_CAST_SETTINGS, cast.getAction());
        assertTrue(progress.isFinishing());
    }
}

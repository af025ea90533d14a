/*
 * Robolectric tests of the start and home screens: which screen each button opens, and how home
 * clicks move the interstitial counter kept in PowerPreference. Each home click is run from a
 * seeded counter and the stored value is read after it; one test puts a ready interstitial into
 * the screen by reflection to check that the next screen waits for the ad to be dismissed.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.TADHelper;
import Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities.toxic_HomeActivity;
import Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities.toxic_ScreenMirroringGuideActivity;
import Toxic.infotech.tscreen.tvconnecttoscreen.tceanactivities.toxic_SelectTYourTvActivity;
import Toxic.infotech.tscreen.tvconnecttoscreen.toxic_FotoEditorIncSplash.t_Activities.tPolicyActivity;
import Toxic.infotech.tscreen.tvconnecttoscreen.toxic_FotoEditorIncSplash.t_Activities.t_Splashactivity;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.preference.PowerPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void initPreferences() {
        // PowerPreference must be set up before any test reads or writes its default file, so this
        // runs before each test.
        PowerPreference.init(RuntimeEnvironment.getApplication());
    }

    private static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row read two
        // successive starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startScreenOpensHomeAndPolicy() {
        t_Splashactivity start = Robolectric.buildActivity(t_Splashactivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(toxic_HomeActivity.class.getName(), nextScreen(start));
        start.findViewById(R.id.policy).performClick();
        assertEquals(tPolicyActivity.class.getName(), nextScreen(start));
    }

    /** Clicks the view with the stored counter, and checks the screen opened and the counter stored. */
    private static void click(toxic_HomeActivity home, int viewId, int stored, Class<?> opened, int storedAfter) {
        // Seeding the counter before each click makes every case independent of the clicks before
        // it.
        PowerPreference.getDefaultFile().setInt(TADHelper.PREF_AD_COUNTER, stored);
        home.findViewById(viewId).performClick();
        // Reads the start as a request for a result, so its request code can be checked too; null
        // means the click started no screen.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        if (opened == null) {
            assertNull(started);
        } else {
            assertEquals(opened.getName(), started.intent.getComponent().getClassName());
            assertEquals(31, started.requestCode);
        }
        assertEquals(storedAfter, PowerPreference.getDefaultFile().getInt(TADHelper.PREF_AD_COUNTER, -1));
    }

    @Test
    public void homeButtonsGoThroughTheSharedAdCounter() {
        toxic_HomeActivity home = Robolectric.buildActivity(toxic_HomeActivity.class).setup().get();
        // No ad fills here: the ad areas give their room back.
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.native_ad_container).getVisibility());

        // Counter trace: 0 opens the TV list and stores 1; 1 opens the guide and stores 0; 2 opens
        // nothing and stores 3, so that click is counted without starting a screen.
        click(home, R.id.start, 0, toxic_SelectTYourTvActivity.class, 1);
        click(home, R.id.Guide, 1, toxic_ScreenMirroringGuideActivity.class, 0);
        click(home, R.id.start, 2, null, 3);
    }

    /**
     * Takes the place of the screen's interstitial: ready to show, it keeps the listener that it is
     * given.
     */
    static class LoadedInterstitial extends InterstitialAd {
        InterstitialAdListener listener;

        LoadedInterstitial(Activity screen) {
            super(screen, "test");
            // Writes this instance into the screen's fbInterstitial field, so the screen's next
            // click finds this ad.
            ReflectionHelpers.setField(screen, "fbInterstitial", this);
        }

        /**
         * Reporting a loaded ad and a successful show sends the screen down its ad path; only the
         * kept listener can then move it on.
         */
        @Override
        public boolean isAdLoaded() {
            return true;
        }

        @Override
        public boolean show() {
            return true;
        }

        @Override
        public void setAdListener(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    @Test
    public void loadedInterstitialOpensTheScreenOnceDismissed() {
        toxic_HomeActivity home = Robolectric.buildActivity(toxic_HomeActivity.class).setup().get();
        LoadedInterstitial ad = new LoadedInterstitial(home);
        PowerPreference.getDefaultFile().setInt(TADHelper.PREF_AD_COUNTER, 0);
        home.findViewById(R.id.start).performClick();
        // With the counter at 0 and an ad ready, the click shows the ad and starts nothing; the TV
        // list starts only from the dismiss callback.
        assertNull(shadowOf(home).getNextStartedActivity());
        ad.listener.onInterstitialDismissed(ad);
        assertEquals(toxic_SelectTYourTvActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void guideShowsTheInstructions() {
        Activity guide = Robolectric.buildActivity(toxic_ScreenMirroringGuideActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window for the phrase: exactly one view may hold it, and it must be
        // visible.
        guide.getWindow().getDecorView().findViewsWithText(found, "same Wi-Fi network", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }
}

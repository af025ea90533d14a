/*
 * Robolectric tests of the launch path: the splash asks for three permissions, and each kind of
 * answer leads elsewhere. A grant or a plain denial opens the start screen after 500 ms with
 * isStart set, and a grant also stores the ANDROID_ID; a denial the user will not be asked about
 * again closes the splash with a toast and opens the app's settings page. Two tests call
 * askCompactPermissions and isNetworkAvailable directly.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.TADHelper;
import Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters.tPermissionResult;
import Toxic.infotech.tscreen.tvconnecttoscreen.toxic_FotoEditorIncSplash.t_Activities.t_SplashScreen;
import Toxic.infotech.tscreen.tvconnecttoscreen.toxic_FotoEditorIncSplash.t_Activities.t_Splashactivity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The exact list, in order, the splash must request; launchAndAnswer compares against it.
     */
    private static final String[] ASKED = {"android.permission.INTERNET",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the splash and answers its prompt with the given result for every permission. */
    private t_SplashScreen launchAndAnswer(int result) {
        t_SplashScreen splash = Robolectric.buildActivity(t_SplashScreen.class).setup().get();
        int[] results = new int[ASKED.length];
        Arrays.fill(results, result);
        // Checks the request before answering it, so a test fails here if the splash asks for
        // other permissions or in another order.
        assertEquals(Arrays.asList(ASKED),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        // Without this, the next getNextStartedActivity would return the prompt rather than the
        // splash's own next screen.
        shadowOf(splash).clearNextStartedActivities(); // the system's prompt
        // Answers under the request code the splash used, since tActivityManagePermission ignores
        // any other code.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, ASKED, results);
        return splash;
    }

    private static void assertOpensStartScreenAfterDelay(t_SplashScreen splash) {
        // 499 ms then 1 ms pins the delay to exactly 500 ms: nothing may start before, and the
        // start screen must be queued at 500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(t_Splashactivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isStart", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedOpensStartScreenAndStoresDeviceId() {
        // ANDROID_ID is set before launch, so the value the splash stores can be compared exactly.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123abcd");
        t_SplashScreen splash = launchAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertOpensStartScreenAfterDelay(splash);
        assertEquals("0123abcd", app.getSharedPreferences("default", Context.MODE_PRIVATE)
                .getString(TADHelper.PREF_UNIQUE_ID, null));
    }

    @Test
    public void plainDenialWithoutNetworkStillOpensStartScreen() {
        // A rationale allowed for each permission makes the denial plain rather than forever; the
        // null network then shows the start screen still opens offline.
        for (String permission : ASKED) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertOpensStartScreenAfterDelay(launchAndAnswer(PackageManager.PERMISSION_DENIED));
    }

    @Test
    public void foreverDeniedClosesAndOpensAppSettings() {
        // No rationale is set here, so Robolectric answers false and the denial counts as forever
        // denied.
        t_SplashScreen splash = launchAndAnswer(PackageManager.PERMISSION_DENIED);
        assertTrue(splash.isFinishing());
        assertEquals("We can not work * Permission!", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void askCompactPermissionsAnswersAtOnceWhenGrantedAndDeniesACancelledRequest() {
        t_SplashScreen splash = Robolectric.buildActivity(t_SplashScreen.class).setup().get();
        String[] answer = new String[1];
        tPermissionResult result = new tPermissionResult() {
            public void permissionGranted() { answer[0] = "granted"; }
            public void permissionDenied() { answer[0] = "denied"; }
            public void permissionForeverDenied() { answer[0] = "forever"; }
        };
        splash.askCompactPermissions(new String[]{"android.permission.CAMERA"}, result);
        // Answers with empty arrays under the code the request used; the callback must record a
        // denial.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                new String[0], new int[0]);
        assertEquals("denied", answer[0]);

        // Once CAMERA is granted nothing is missing, so the callback runs inside
        // askCompactPermissions itself, with no prompt to answer.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        splash.askCompactPermissions(new String[]{"android.permission.CAMERA"}, result);
        assertEquals("granted", answer[0]);
    }

    @Test
    public void isNetworkAvailableOnlyWithAConnectedNetwork() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Covers the three cases of isNetworkAvailable: a connected network, a disconnected one,
        // and no active network.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(TADHelper.isNetworkAvailable(app));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(TADHelper.isNetworkAvailable(app));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(TADHelper.isNetworkAvailable(app));
    }
}

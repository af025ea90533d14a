/*
 * Follows the real launch path without naming a screen: the first screen comes from the manifest
 * and the second from the intent the first one starts.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app under Robolectric, its host here: launches the manifest's launcher activity,
 * answers the permission prompt as a user tapping Allow, lets the splash's delay pass and prints
 * each screen that opens, up to the start screen. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Turns the launch intent's class name into a type buildActivity accepts, failing at once
        // if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        print(screen);

        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] allow = new int[asked.length];
        // Grants in the package manager too, so a later checkSelfPermission also sees the
        // permissions as granted.
        shadowOf(app).grantPermissions(asked);
        Arrays.fill(allow, PackageManager.PERMISSION_GRANTED);
        shadowOf(screen).clearNextStartedActivities(); // the system's prompt
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, allow);
        // 500 ms is the splash's delay before it starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(screen).getNextStartedActivity();
        // The started intent is passed on, so extras such as isStart reach the next screen as in a
        // real launch.
        print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        texts(screen.getWindow().getDecorView());
    }

    private static void texts(View view) {
        // Only shown text views print, so gone ad areas add no lines; the walk is depth first, in
        // child order.
        if (view instanceof TextView && view.isShown()) System.out.println("   " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}

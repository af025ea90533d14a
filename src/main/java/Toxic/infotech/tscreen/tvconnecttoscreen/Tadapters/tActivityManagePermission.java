package Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * An Activity that asks for runtime permissions and reports the answer to a tPermissionResult.
 */
public class tActivityManagePermission extends Activity {
    private static final int KEY_PERMISSION = 200;
    private tPermissionResult permissionResult;

    /**
     * Answers at once when every permission is already granted; else asks for the missing ones.
     */
    public void askCompactPermissions(String[] permissions, tPermissionResult permissionResult) {
        this.permissionResult = permissionResult;
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionResult.permissionGranted();
        } else {
            requestPermissions(missing.toArray(new String[0]), KEY_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != KEY_PERMISSION) {
            return;
        }
        // An empty answer means the request was cancelled: that is a denial.
        boolean denied = grantResults.length == 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // No rationale to show after a denial: the user chose not to be asked again.
                if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    permissionResult.permissionForeverDenied();
                    return;
                }
                denied = true;
            }
        }
        if (denied) {
            permissionResult.permissionDenied();
        } else {
            permissionResult.permissionGranted();
        }
    }

    /**
     * Opens this app's page of the system settings, where the user can grant the permissions.
     */
    public void openSettingsApp(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}

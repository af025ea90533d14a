package Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters;

/**
 * The answer to tActivityManagePermission.askCompactPermissions.
 */
public interface tPermissionResult {
    void permissionGranted();

    void permissionDenied();

    /** A permission was denied and the user asked not to be asked again. */
    void permissionForeverDenied();
}

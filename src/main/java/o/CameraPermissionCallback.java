/*
 * Permission callback that, once camera access is granted, starts the picker's capture through its
 * static helper, because the capture method itself is private.
 */
package o;

final class CameraPermissionCallback extends PermissionHelper.PermissionHandler {
    final ImagePicker registry;

    CameraPermissionCallback(ImagePicker registry) {
        super();
        this.registry = registry;
    }

    @Override
    public final void onGranted(PermissionHelper.PermissionGroup result) {
        ImagePicker.launchCamera(this.registry);
    }
}

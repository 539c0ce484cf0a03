package o;

final class CameraPermissionCallback extends PermissionHelper.PermissionCallback {
    final ImagePicker registry;

    CameraPermissionCallback(ImagePicker registry) {
        super();
        this.registry = registry;
    }

    @Override
    public final void onPermissionGranted(PermissionHelper.PermissionType result) {
        // Goes through the static helper because startCamera is private.
        ImagePicker.launchCamera(this.registry);
    }
}

package o;

final class GalleryPermissionCallback extends PermissionHelper.PermissionCallback {
    final ImagePicker registry;

    GalleryPermissionCallback(ImagePicker registry) {
        super();
        this.registry = registry;
    }

    @Override
    public final void onPermissionGranted(PermissionHelper.PermissionType result) {
        // Opens the gallery once storage permission is granted.
        this.registry.openGallery();
    }
}

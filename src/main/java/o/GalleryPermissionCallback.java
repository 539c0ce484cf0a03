/*
 * Permission callback that opens the picker's gallery chooser once storage access is granted after
 * the picker had to request it.
 */
package o;

final class GalleryPermissionCallback extends PermissionHelper.PermissionHandler {
    final ImagePicker registry;

    GalleryPermissionCallback(ImagePicker registry) {
        super();
        this.registry = registry;
    }

    @Override
    public final void onGranted(PermissionHelper.PermissionGroup result) {
        this.registry.openGallery();
    }
}

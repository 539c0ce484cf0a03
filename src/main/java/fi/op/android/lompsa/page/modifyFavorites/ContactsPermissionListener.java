package fi.op.android.lompsa.page.modifyFavorites;

import shared.Checks;
import shared.PermissionUtils;

/**
 * Passes the outcome of the contacts permission request to setContactPermissionVisibility on the
 * owning content, so it takes effect 100 ms later on the main looper.
 */
public final class ContactsPermissionListener extends PermissionUtils.PermissionCallback {
    final ModifyFavoritesSelectionContent content;

    @Override
    public final void onDenied(PermissionUtils.PermissionType type) {
        Checks.checkParameterIsNotNull(type, "type");
        content.setContactPermissionVisibility(false);
    }

    @Override
    public final void onGranted(PermissionUtils.PermissionType type) {
        Checks.checkParameterIsNotNull(type, "type");
        content.setContactPermissionVisibility(true);
    }

    ContactsPermissionListener(ModifyFavoritesSelectionContent content) {
        this.content = content;
    }
}

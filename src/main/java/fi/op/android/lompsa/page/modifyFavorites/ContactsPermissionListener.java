/*
 * Callback for the contacts permission request started in onViewCreated: showDialog hides the
 * permission panel and onGranted shows it, each through setContactPermissionVisibility, which
 * applies the change after a short delay on the main thread.
 */
package fi.op.android.lompsa.page.modifyFavorites;

import kotlin.jvm.internal.Intrinsics;
import o.PermissionHelper;

public final class ContactsPermissionListener extends PermissionHelper.PermissionHandler {
    final ModifyFavoritesSelectionContent content;

    @Override
    public final void showDialog(PermissionHelper.PermissionGroup type) {
        Intrinsics.checkNotNullParameter(type, "type");
        content.setContactPermissionVisibility(false);
    }

    @Override
    public final void onGranted(PermissionHelper.PermissionGroup type) {
        Intrinsics.checkNotNullParameter(type, "type");
        content.setContactPermissionVisibility(true);
    }

    ContactsPermissionListener(ModifyFavoritesSelectionContent content) {
        this.content = content;
    }
}

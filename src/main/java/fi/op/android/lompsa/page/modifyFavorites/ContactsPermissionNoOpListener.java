package fi.op.android.lompsa.page.modifyFavorites;

import shared.Checks;
import shared.PermissionUtils;

/**
 * Used for the request started from the settings button. Both outcomes are ignored, and nothing
 * here touches the permission panel.
 */
public final class ContactsPermissionNoOpListener extends PermissionUtils.PermissionCallback {
    ContactsPermissionNoOpListener() {}

    @Override
    public final void onDenied(PermissionUtils.PermissionType type) {
        Checks.checkParameterIsNotNull(type, "type");
    }

    @Override
    public final void onGranted(PermissionUtils.PermissionType type) {
        Checks.checkParameterIsNotNull(type, "type");
    }
}

/*
 * Permission callback that does nothing beyond rejecting a null group; the settings button uses it
 * to request contacts permission again, so that request changes no panel through its own callback.
 */
package fi.op.android.lompsa.page.modifyFavorites;

import kotlin.jvm.internal.Intrinsics;
import o.PermissionHelper;

public final class ContactsPermissionNoOpListener extends PermissionHelper.PermissionHandler {
    ContactsPermissionNoOpListener() {}

    @Override
    public final void showDialog(PermissionHelper.PermissionGroup type) {
        Intrinsics.checkNotNullParameter(type, "type");
    }

    @Override
    public final void onGranted(PermissionHelper.PermissionGroup type) {
        Intrinsics.checkNotNullParameter(type, "type");
    }
}

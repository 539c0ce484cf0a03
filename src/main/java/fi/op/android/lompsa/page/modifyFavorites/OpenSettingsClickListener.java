/*
 * Click handler for the permission panel's settings button. When the contacts group has denied
 * messages it opens this app's details page in the system settings through the main activity;
 * otherwise it requests contacts permission again with a callback that ignores the result.
 */
package fi.op.android.lompsa.page.modifyFavorites;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import o.PermissionHelper;

final class OpenSettingsClickListener implements View.OnClickListener {
    public static final OpenSettingsClickListener INSTANCE;

    @Override
    public final void onClick(View view) {
        Set<String> permissions = PermissionHelper.deniedMessages(PermissionHelper.PermissionGroup.CONTACTS);
        Intrinsics.checkNotNullExpressionValue(permissions, "PermissionUtils.permissi\u2026(PermissionType.CONTACTS)");
        // Example: a set with one denied message leads to the settings page, while an empty set
        // leads to a new permission request.
        if (!permissions.isEmpty()) {
            MainActivity mainActivity = Pivo.getMainActivity();
            Intrinsics.checkNotNullExpressionValue(mainActivity, "Pivo.getMainActivity()");
            Context context = mainActivity;
            // (Nothing is prepared before leaving here: PageActivity has no prepareNavigation().)
            // Open the app's system settings page so the user can grant the permission there
            Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Adds a new-task flag to the settings intent before it is started.
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The "package" scheme with this app's package name picks which app's details page the
            // settings screen opens.
            settingsIntent.setData(Uri.fromParts("package", context.getPackageName(), (String) null));
            context.startActivity(settingsIntent);
        } else {
            // The callback ignores both outcomes, so this request changes nothing on the page by
            // itself.
            PermissionHelper.requestPermissions(new ContactsPermissionNoOpListener(), PermissionHelper.PermissionGroup.CONTACTS);
        }

    }

    static {
        OpenSettingsClickListener listener = new OpenSettingsClickListener();
        INSTANCE = listener;
    }
}

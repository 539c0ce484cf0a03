// Stand-in for Google Play services' GoogleApiAvailability (the app names it common.PlayServices,
// with the instance in the field availability). The stand-in Play services of this machine are
// installed and up to date, so checkAvailability answers SUCCESS; the error helpers work as in
// Play services for the codes they are given.
package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PlayServices {

    public static final PlayServices availability = new PlayServices();

    static final String PACKAGE = "com.google.android.gms";

    PlayServices() {
    }

    /** isGooglePlayServicesAvailable: ConnectionResult.SUCCESS. */
    public int checkAvailability(Context context) {
        return 0;
    }

    /** isUserResolvableError: missing (1), out of date (2), disabled (3) or invalid (9). */
    public boolean isResolvable(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }

    /** getErrorResolutionIntent: the store page, or the app settings for a disabled install. */
    public Intent getResolutionIntent(Context context, int errorCode, String tracking) {
        switch (errorCode) {
            case 1:
            case 2:
            case 9:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)).setPackage("com.android.vending");
            case 3:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", PACKAGE, null));
            default:
                return null;
        }
    }

    /** showErrorDialogFragment: false when the error has no resolution. */
    public boolean showErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        Intent intent = getResolutionIntent(activity, errorCode, "d");
        if (intent == null) {
            return false;
        }
        PendingIntent pendingIntent = PendingIntentFactory.create(activity, intent, requestCode);
        createErrorDialog(activity, errorCode, pendingIntent, cancelListener).show();
        return true;
    }

    /** An alert that explains the error and starts its resolution. */
    public static Dialog createErrorDialog(Activity activity, int errorCode, final PendingIntent resolution,
                                           DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(errorCode == 3 ? "Google Play services is disabled." : "Google Play services must be installed or updated.")
                .setOnCancelListener(cancelListener);
        if (resolution != null) {
            builder.setPositiveButton(errorCode == 3 ? "Enable" : "Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        resolution.send();
                    } catch (PendingIntent.CanceledException e) {
                        dialog.dismiss();
                    }
                }
            });
        }
        return builder.create();
    }
}

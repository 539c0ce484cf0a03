package o;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import fi.op.android.lompsa.activity.PageActivity;

/**
 * Opens this app's page in the system settings, where the user can grant a permission that was
 * denied for good. The granted permissions are read again when the app resumes.
 */
final class OpenAppSettingsListener implements View.OnClickListener {
    private final Activity activity;

    OpenAppSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PageActivity.requestReload();
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(settingsIntent);
        } catch (ActivityNotFoundException e) {
            // No settings app: nothing to open.
        }
    }
}

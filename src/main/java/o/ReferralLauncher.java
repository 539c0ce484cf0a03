/*
 * Opens the share chooser with the referral link, or does nothing when there is no link or no main
 * activity.
 */
package o;

import android.content.Intent;

import common.RemoteConfig;
import fi.op.android.lompsa.app.Pivo;

/**
 * Shares the app's referral link (remote config "referral_link") through the system share sheet.
 */
public final class ReferralLauncher {

    /**
     * The class only holds the static launch method.
     */
    private ReferralLauncher() {
    }

    public static void launch() {
        String link = RemoteConfig.getString(RemoteConfig.KEY_REFERRAL_LINK);
        // A null or empty link, or a missing main activity, returns silently.
        if (link == null || link.length() == 0 || Pivo.getMainActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        intent.setType("text/plain");
        // A null chooser title leaves the system default title.
        Pivo.getMainActivity().startActivity(Intent.createChooser(intent, null));
    }
}

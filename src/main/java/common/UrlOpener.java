package common;

import android.content.Intent;
import android.net.Uri;

import fi.op.android.lompsa.app.Pivo;

/**
 * Opens an address outside the app (a service's payment page), from the main activity.
 */
public final class UrlOpener {

    public static void open(String url) {
        Pivo.getMainActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

// Stand-in for Google Play services' internal PendingIntent factory (the app names it
// common.PendingIntentFactory): an immutable activity PendingIntent.
package common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class PendingIntentFactory {

    private PendingIntentFactory() {
    }

    public static PendingIntent create(Context context, Intent intent, int requestCode) {
        if (intent == null) {
            return null;
        }
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}

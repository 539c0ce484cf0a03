/*
 * Broadcast receiver that does no filtering and hands every broadcast it receives, with its
 * context and intent, to the Runtime given at construction.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SessionReceiver extends BroadcastReceiver {
    final Runtime runtime;

    SessionReceiver(Runtime runtime) {
        this.runtime = runtime;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.runtime.onBroadcast(context, intent);
    }
}

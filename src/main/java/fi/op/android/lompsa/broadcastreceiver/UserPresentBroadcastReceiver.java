/*
 * Treats each broadcast it receives as user activity, but only while Pivo has a main activity and
 * CognitoSessionManager reports a login. Both the activity's onUserInteraction hook and
 * UserPresenceHandler are then told.
 */
package fi.op.android.lompsa.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fi.op.android.lompsa.app.Pivo;

import o.CognitoSessionManager;
import common.UserPresenceHandler;

public class UserPresentBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (Pivo.getMainActivity() != null) {

            if (CognitoSessionManager.isLoggedIn()) {
                Pivo.getMainActivity().onUserInteraction();
                UserPresenceHandler.handleUserPresent();
            }

        }

    }
}

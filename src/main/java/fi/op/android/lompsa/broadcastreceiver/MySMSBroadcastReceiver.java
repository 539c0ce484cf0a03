/*
 * Starts the SMS user-consent flow when an SMS Retriever broadcast reports success. The receiver
 * reads the status from the intent extras, takes the consent intent and launches it from the main
 * activity that Pivo returns, so the result goes to that activity rather than to this receiver.
 * Other actions and other status codes are dropped. Missing extras and launch failures are also
 * dropped without a trace.
 */
package fi.op.android.lompsa.broadcastreceiver;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import fi.op.android.lompsa.app.Pivo;

/**
 * Broadcast receiver that receives the SMS consent intent and starts
 * the consent activity.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * Request code passed to startActivityForResult; it comes back with the consent result in the
     * main activity's onActivityResult.
     */
    private static final int SMS_CONSENT_REQUEST = 7623;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action fall through and do nothing.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            try {
                // A null extras bundle or a missing status throws a NullPointerException here,
                // which the outer catch swallows.
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Only SUCCESS has a case, so timeouts and other codes leave the switch with no
                // action.
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);

                        // Get consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        // A null main activity throws a NullPointerException that this inner catch
                        // does not match, so the outer catch ends the handling.
                        try {
                            // Start activity to show consent dialog to user
                            Pivo.getMainActivity().startActivityForResult(consentIntent, SMS_CONSENT_REQUEST);
                        } catch (ActivityNotFoundException e) {
                            // Ignored
                        }
                        break;
                }
            } catch (Exception e) {
                // Ignored
            }
        }
    }
}

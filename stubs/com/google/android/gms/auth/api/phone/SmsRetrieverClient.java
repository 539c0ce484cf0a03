// Stand-in for Google Play services' SmsRetrieverClient. Starting the user consent listener
// succeeds; this machine has no SMS inbox, so no message is ever retrieved.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public class SmsRetrieverClient {

    final Context context;

    SmsRetrieverClient(Context context) {
        this.context = context;
    }

    /** Listens for the next SMS (from senderPhoneNumber, or anyone when null). */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }
}

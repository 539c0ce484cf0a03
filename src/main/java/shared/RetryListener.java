/*
 * A click handler that rebuilds a terms request from the current Cognito session and sends it with
 * the callback it was built with, so the retried answer goes where the first one went.
 */
package shared;

import android.view.View;

import fi.op.android.lompsa.page.TosLoadCallback;

import core.ApiClient;
import o.CognitoSessionManager;

/**
 * After a failed load, asks for the terms again with the same callback.
 */
public final class RetryListener implements View.OnClickListener {
    private final TosLoadCallback callback;

    public RetryListener(TosLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        CognitoSessionManager manager = CognitoSessionManager.getInstance(this.callback.page.getContext());
        // Read on each click, not stored, so each retry carries the session's token of that
        // moment.
        String accessToken = manager.session.getAccessToken();
        ApiClient.send(new GetTosRequest(CognitoSessionManager.getUsername(), accessToken), this.callback);
    }
}

/*
 * Receives the result of the terms request sent from PivoTosPage.onViewCreated. On success, the
 * items go to the page and to the session cache, the spinner stops, and the list is built. On
 * error, the spinner stops and a dialog offers a retry through a RetryListener built around this
 * callback.
 */
package fi.op.android.lompsa.page;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import core.ApiClient;
import o.ApiError;
import o.CognitoSessionManager;
import shared.RetryListener;
import shared.TosResponse;

public final class TosLoadCallback implements ApiClient.Callback {

    public final PivoTosPage page;

    TosLoadCallback(PivoTosPage page) {
        this.page = page;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        TosResponse tosResponse = (TosResponse)response;
        // Storing the items in the cache lets a later opening of the page skip the request until a
        // save clears it.
        page.items = tosResponse.items;
        CognitoSessionManager.getInstance(page.getContext()).cachedTos = page.items;
        page.mButton.hideSpinner();
        page.buildTosList();
    }

    @Override
    public final void onError(ApiError error) {
        page.mButton.hideSpinner();
        PDialog.Builder builder = PDialog.builder(page.getContext());
        builder.title = builder.context.getString(2131886407);
        builder.body = builder.context.getString(2131887067);
        RetryListener retryListener = new RetryListener(this);
        builder.acceptText = builder.context.getString(2131886084);
        builder.acceptListener = retryListener;
        builder.show();
    }

    @Override
    public final void onComplete() {

    }
}

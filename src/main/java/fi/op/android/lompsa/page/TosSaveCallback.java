/*
 * Finishes the consent save started by PivoTosPage.onContinueClicked. Success clears the cached
 * terms so the next opening fetches fresh ones, stores the page's marketingAllowed choice, and
 * then either notifies the listener or goes back. An error stops the spinner and shows a dialog
 * whose accept button uses a DismissListener built around this callback.
 */
package fi.op.android.lompsa.page;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import core.ApiClient;
import o.ApiError;
import o.CognitoSessionManager;
import shared.ConsentPreferences;
import shared.DismissListener;
import common.PageNavigator;

public final class TosSaveCallback implements ApiClient.Callback {

    public final PivoTosPage page;

    TosSaveCallback(PivoTosPage page) {
        this.page = page;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        CognitoSessionManager.getInstance(page.getContext()).cachedTos = null;
        ConsentPreferences.save(page.marketingAllowed);

        // With a listener, the spinner keeps running and the listener's onAccepted decides what
        // happens next.
        if(PivoTosPage.getListener(page) != null) {
            PivoTosPage.getListener(page).onAccepted();
        } else {
            page.mButton.hideSpinner();
            PageNavigator.goBack();
        }
    }

    @Override
    public final void onError(ApiError error) {
        page.mButton.hideSpinner();
        PDialog.Builder builder = PDialog.builder(page.getContext());
        builder.title = builder.context.getString(2131886407);
        builder.body = builder.context.getString(2131887067);
        DismissListener dismissListener = new DismissListener(this);
        builder.acceptText = builder.context.getString(2131886084);
        builder.acceptListener = dismissListener;
        builder.show();
    }

    @Override
    public final void onComplete() {

    }
}

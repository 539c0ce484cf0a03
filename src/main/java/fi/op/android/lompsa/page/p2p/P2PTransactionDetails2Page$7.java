/*
 * Handles the outcome of an API call made from the details page. Success clears the pending
 * request, closes the shared progress dialog and goes back one page. Failure closes the progress
 * dialog and shows an error dialog tagged with DialogKey.ERROR, staying on the current page.
 * onComplete does nothing, so each branch closes the progress dialog itself.
 */
package fi.op.android.lompsa.page.p2p;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import o.ApiError;
import o.DialogKey;
import o.DialogTracker;
import common.PageNavigator;
import common.ProgressDialogs;
import core.ApiClient;

final class P2PTransactionDetails2Page$7 implements ApiClient.Callback {
    final P2PTransactionDetails2Page page;

    P2PTransactionDetails2Page$7(final P2PTransactionDetails2Page this$0) {
        this.page = this$0;
    }

    @Override
    public final void onSuccess(final BaseResponse result) {
        P2PTransactionDetails2Page.clearPendingRequest();
        // A throwing dismiss is ignored and skips the tracker removal, and goBack still runs.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            }
            catch (Exception ex) {}
        }
        PageNavigator.goBack();
    }

    @Override
    public final void onError(final ApiError response) {
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            }
            catch (Exception ex) {}
        }
        final DialogKey type = DialogKey.ERROR;
        // With errorInfo present, non-empty server title and description override the builder
        // defaults; without it, fixed resource strings fill the title and body. Both branches set
        // the same accept text and key.
        if (response.errorInfo != null) {
            final PDialog.Builder dialog = PDialog.builder(Pivo.getContext());
            if (response.errorInfo.localizedTitle != null && response.errorInfo.localizedTitle.length() != 0) {
                dialog.title = response.errorInfo.localizedTitle;
            }
            if (response.errorInfo.localizedDescription != null && response.errorInfo.localizedDescription.length() != 0) {
                dialog.body = response.errorInfo.localizedDescription;
            }
            dialog.acceptText = dialog.context.getString(2131886319);
            dialog.key = type;
            dialog.show();
        }
        else {
            final PDialog.Builder dialog = PDialog.builder(Pivo.getContext());
            dialog.title = dialog.context.getString(2131886080);
            dialog.body = dialog.context.getString(2131886469);
            dialog.acceptText = dialog.context.getString(2131886319);
            dialog.key = type;
            dialog.show();
        }
    }

    @Override
    public final void onComplete() {
    }
}

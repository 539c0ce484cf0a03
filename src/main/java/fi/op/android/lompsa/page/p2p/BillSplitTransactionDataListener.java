/*
 * Handles the reply to the bill-split cancel request that BillSplitTransactionDetailsPage sends.
 * On success it asks the menu page to refresh and leaves the details page. On error it shows the
 * server's localized title and description in a dialog. On completion it closes the progress
 * dialog the page opened before sending.
 */
package fi.op.android.lompsa.page.p2p;

import android.text.TextUtils;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.widget.PDialog;

import common.PageNavigator;
import common.ProgressDialogs;
import core.ApiClient;
import o.ApiError;
import o.DialogTracker;

final class BillSplitTransactionDataListener implements ApiClient.Callback {
    final BillSplitTransactionDetailsPage page;

    BillSplitTransactionDataListener(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        page = billSplitTransactionDetailsPage;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        MenuPage.requestRefresh();
        PageNavigator.goBack();
    }

    @Override
    public final void onError(ApiError error) {
        // Errors without errorInfo show no dialog at all; an empty title or description leaves the
        // builder's default for that field.
        if (error.errorInfo != null) {
            final PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());

            if (!TextUtils.isEmpty(error.errorInfo.localizedTitle)) {
                dialog.title = error.errorInfo.localizedTitle;
            }
            if (!TextUtils.isEmpty(error.errorInfo.localizedDescription)) {
                dialog.body = error.errorInfo.localizedDescription;
            }
            // The same string resource serves as the cancel label in the page's confirmation
            // dialog.
            dialog.acceptText = dialog.context.getString(2131886319);
            dialog.show();
        }
    }

    @Override
    public final void onComplete() {
        // Failures while dismissing or untracking are swallowed, so completion never throws.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception ignored) {
            }
        }

    }
}

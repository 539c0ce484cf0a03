package fi.op.android.lompsa.page.p2p;

import android.text.TextUtils;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.widget.PDialog;

import common.ApiError;
import common.DialogRegistry;
import common.ErrorDialogListener;
import common.LoadingDialog;
import common.PageNavigator;
import common.RequestCallbacks;

/**
 * Handles the cancel request sent by fetchPaymentData.
 */
final class BillSplitTransactionDataListener implements RequestCallbacks.Listener {
    final BillSplitTransactionDetailsPage page;

    BillSplitTransactionDataListener(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        page = billSplitTransactionDetailsPage;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        // On success the menu is refreshed and this page is closed.
        PageNavigator.findPage(MenuPage.class);
        MenuPage.refresh();
        PageNavigator.closeTopPage();
    }

    @Override
    public final void onError(ApiError error) {
        // An error without details shows no dialog. An empty title or message keeps the builder's
        // default.
        if (error.details != null) {
            final PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());

            if (!TextUtils.isEmpty(error.details.title)) {
                dialog.title = error.details.title;
            }
            if (!TextUtils.isEmpty(error.details.message)) {
                dialog.message = error.details.message;
            }
            ErrorDialogListener listener = ErrorDialogListener.INSTANCE;
            dialog.primaryButtonText = dialog.context.getString(2131886319);
            dialog.primaryListener = listener;
            dialog.show();
        }
    }

    @Override
    public final void onFinished() {
        // Dismisses the loading dialog from fetchPaymentData. Dismissal errors are swallowed.
        if (LoadingDialog.current != null) {
            try {
                LoadingDialog.current.dismiss();
                DialogRegistry.unregister(LoadingDialog.current);
            } catch (Exception ignored) {
            }
        }

    }
}

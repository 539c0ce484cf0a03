/*
 * Callback for the activation request sent by the activate button. On success it starts the
 * payment-methods model, then either navigates back or shows a failure dialog. On error it shows
 * the server's localized title and description when errorInfo exists, and otherwise falls back to
 * the error's own display. onComplete closes the shared progress dialog that the click handler
 * opened.
 */
package fi.op.android.lompsa.page;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import fi.op.android.lompsa.R;

import common.ActivateSiirtoResponse;
import core.ApiClient;
import o.ApiError;
import o.DialogTracker;
import common.ProgressDialogs;
import o.PaymentMethodsModel;
import common.ServiceLocator;
import common.SiirtoDialogListener;

public final class ActivateSiirtoPage$2 implements ApiClient.Callback {
    final ActivateSiirtoPage this$0;

    ActivateSiirtoPage$2(ActivateSiirtoPage page) {
        this$0 = page;
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        ActivateSiirtoResponse response = (ActivateSiirtoResponse) baseResponse;
        // The model is started on both outcomes, before the result is inspected.
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        // Exactly two result entries count as success. Any other count, including zero, shows the
        // failure dialog with back and try-again buttons.
        if (response.results.size() != 2) {
            PDialog.Builder dialog = PDialog.builder(Pivo.getAppContext());
            dialog.title = dialog.context.getString(R.string.siirto_activation_failed_title);
            dialog.body = dialog.context.getString(R.string.siirto_activation_failed_message);
            SiirtoDialogListener listener = new SiirtoDialogListener(this);
            dialog.acceptText = dialog.context.getString(R.string.siirto_activation_back);
            dialog.acceptListener = listener;
            dialog.cancelText = dialog.context.getString(R.string.siirto_activation_try_again);
            dialog.cancelListener = null;
            dialog.show();
        } else {
            ActivateSiirtoPage.goBack();
        }
    }

    @Override
    public final void onError(ApiError exception) {
        if (exception.errorInfo != null) {
            PDialog.Builder dialog = PDialog.builder(Pivo.getAppContext());
            String title = exception.errorInfo.localizedTitle;
            // An empty or null title or description leaves the builder's default in place instead
            // of setting a blank value.
            if (title != null && title.length() != 0) dialog.title = title;
            String message = exception.errorInfo.localizedDescription;
            if (message != null && message.length() != 0) dialog.body = message;
            dialog.acceptText = dialog.context.getString(R.string.app_cancel);
            dialog.acceptListener = null;
            dialog.show();
        } else {
            exception.showError(this$0);
        }
    }

    @Override
    public final void onComplete() {
        // Any exception from dismissing or untracking the dialog is swallowed, so completion never
        // throws here.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception e) { }
        }
    }
}

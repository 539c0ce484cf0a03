/*
 * Handles the reply to the QR auto-accept request that handleQrAutoAcceptChanged sends from the
 * settings page. On success it restarts the payment methods model. On error it shows a dialog
 * built from the server's localized error info, or falls back to the error's own display when that
 * info is missing, and then closes the shared progress dialog.
 */
package fi.op.android.lompsa.page;

import android.text.TextUtils;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import common.ServiceLocator;
import common.PageNavigator;
import o.ApiError;
import common.ProgressDialogs;
import core.ApiClient;
import o.PaymentMethodsModel;
import o.DialogTracker;

final class Pivo2SettingsPage$5 implements ApiClient.Callback {
    final Pivo2SettingsPage page;

    Pivo2SettingsPage$5(Pivo2SettingsPage page) {
        this.page = page;
    }

    @Override public final void onComplete() { }

    @Override public final void onSuccess(BaseResponse response) {
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
    }

    @Override public final void onError(final ApiError response) {
        PDialog.Builder dialog;
        if (response.errorInfo != null) {
            dialog = PDialog.builder(Pivo.getContext());
            // Title and body are set only when the server sent non-empty text, so otherwise the
            // builder's own defaults stay.
            if (!TextUtils.isEmpty(response.errorInfo.localizedTitle)) {
                dialog.title = response.errorInfo.localizedTitle;
            }
            if (!TextUtils.isEmpty(response.errorInfo.localizedDescription)) {
                dialog.body = response.errorInfo.localizedDescription;
            }
            dialog.show();

        } else {
            response.showError(PageNavigator.getCurrentPage());
        }

        // The progress dialog is closed here only on the error path, and any exception raised
        // while closing it is caught and ignored.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);

            } catch (Exception ex) {

            }


        }
    }
}

package fi.op.android.lompsa.page.qrcode;

import android.os.Handler;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import common.ApiCallbacks;
import common.ApiError;
import common.Callbacks;
import common.DialogUtils;
import common.Navigation;
import common.ProgressDialogHolder;
import o.QrServiceMarker;
import common.ServiceLocator;

/**
 * Callback for a payment method change. On success it reopens the settings page and closes the
 * current one.
 */
final class QRCodePaymentSettingsContent$3 implements ApiCallbacks.Callback {

    final QRCodePaymentSettingsContent content;

    QRCodePaymentSettingsContent$3(QRCodePaymentSettingsContent content) {
        this.content = content;
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        // The cached selection is cleared before the settings page is reopened.
        ServiceLocator.get(QrServiceMarker.class).setSelectedPaymentMethod(null);
        Navigation.open(new QRCodePaymentSettingsPage(this.content.getContext()));
        // finishPage runs 1000 ms later, after Navigation.open has been called.
        new Handler().postDelayed(Callbacks.finishPage, 1000L);
    }

    @Override
    public final void onError(ApiError apiError) {
        // With details, a dialog is shown, and a blank title or message leaves the builder's
        // default. Without details, the result falls back to the unknown error.
        if (apiError.details != null) {
            PDialog.Builder dialog = PDialog.builder(Pivo.getInstance());
            if (apiError.details.title != null && apiError.details.title.length() != 0) {
                dialog.title = apiError.details.title;
            }
            if (apiError.details.message != null && apiError.details.message.length() != 0) {
                dialog.message = apiError.details.message;
            }
            dialog.show();
            return;
        }
        apiError.setResult(Navigation.unknownError());
    }

    @Override
    public final void onFinished() {
        // Dismiss failures are swallowed so the callback always completes.
        if (ProgressDialogHolder.dialog != null) {
            try {
                ProgressDialogHolder.dialog.dismiss();
                DialogUtils.release(ProgressDialogHolder.dialog);
            } catch (Exception unused) {
            }
        }
    }
}

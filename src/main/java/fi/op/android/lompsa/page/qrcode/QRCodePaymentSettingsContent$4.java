package fi.op.android.lompsa.page.qrcode;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import common.ApiCallbacks;
import common.ApiError;
import common.DialogUtils;
import common.Navigation;
import common.ProgressDialogHolder;
import o.QrServiceMarker;
import common.ServiceLocator;

/**
 * Callback for the approval toggle. Unlike the method change, it stays on the current page.
 */
final class QRCodePaymentSettingsContent$4 implements ApiCallbacks.Callback {

    final QRCodePaymentSettingsContent content;

    QRCodePaymentSettingsContent$4(QRCodePaymentSettingsContent content) {
        this.content = content;
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        // On success the progress dialog is left open here; refreshView is what dismisses it.
        ServiceLocator.get(QrServiceMarker.class).setSelectedPaymentMethod(null);
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onError(ApiError apiError) {
        if (apiError.details != null) {
            PDialog.Builder dialog = PDialog.builder(Pivo.getInstance());
            if (apiError.details.title != null && apiError.details.title.length() != 0) {
                dialog.title = apiError.details.title;
            }
            if (apiError.details.message != null && apiError.details.message.length() != 0) {
                dialog.message = apiError.details.message;
            }
            dialog.show();
        } else {
            apiError.setResult(Navigation.unknownError());
        }
        // Runs after either error branch, so the progress dialog is closed on every failure.
        if (ProgressDialogHolder.dialog != null) {
            try {
                ProgressDialogHolder.dialog.dismiss();
                DialogUtils.release(ProgressDialogHolder.dialog);
            } catch (Exception unused) {
            }
        }
    }
}

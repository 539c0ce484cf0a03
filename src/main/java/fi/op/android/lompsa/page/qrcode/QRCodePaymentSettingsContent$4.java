/*
 * Callback for the request sent when payment approval is switched on or off. Success only clears
 * the model's selected payment method. An error is reported through a localized dialog or through
 * the error's own display, and the progress dialog is closed after that. onComplete does nothing.
 */
package fi.op.android.lompsa.page.qrcode;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import core.ApiClient;
import o.ApiError;
import o.DialogTracker;
import common.PageNavigator;
import common.ProgressDialogs;
import o.PaymentMethodsModel;
import common.ServiceLocator;

final class QRCodePaymentSettingsContent$4 implements ApiClient.Callback {

    final QRCodePaymentSettingsContent content;

    QRCodePaymentSettingsContent$4(QRCodePaymentSettingsContent content) {
        this.content = content;
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        ServiceLocator.get(PaymentMethodsModel.class).setSelectedPaymentMethod(null);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(ApiError apiError) {
        // Uses the same title and description handling as the selection callback: null or empty
        // strings are not copied to the builder.
        if (apiError.errorInfo != null) {
            PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
            if (apiError.errorInfo.localizedTitle != null && apiError.errorInfo.localizedTitle.length() != 0) {
                dialog.title = apiError.errorInfo.localizedTitle;
            }
            if (apiError.errorInfo.localizedDescription != null && apiError.errorInfo.localizedDescription.length() != 0) {
                dialog.body = apiError.errorInfo.localizedDescription;
            }
            dialog.show();
        } else {
            apiError.showError(PageNavigator.getCurrentPage());
        }
        // Here the progress dialog is dismissed at the end of onError rather than in onComplete.
        // If dismiss throws, the DialogTracker removal is skipped as well.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception unused) {
            }
        }
    }
}

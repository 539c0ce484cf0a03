/*
 * Callback for the request sent when the user picks a different payment method. On success it
 * clears the model's selected method, pushes a fresh settings page and schedules
 * AppTasks.FINISH_PAGE one second later. On error it shows the localized message from the server
 * or lets the error display itself. On completion it closes the progress dialog opened before the
 * request.
 */
package fi.op.android.lompsa.page.qrcode;

import android.os.Handler;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import core.ApiClient;
import o.ApiError;
import common.AppTasks;
import o.DialogTracker;
import common.PageNavigator;
import common.ProgressDialogs;
import o.PaymentMethodsModel;
import common.ServiceLocator;

final class QRCodePaymentSettingsContent$3 implements ApiClient.Callback {

    final QRCodePaymentSettingsContent content;

    QRCodePaymentSettingsContent$3(QRCodePaymentSettingsContent content) {
        this.content = content;
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        ServiceLocator.get(PaymentMethodsModel.class).setSelectedPaymentMethod(null);
        PageNavigator.push(new QRCodePaymentSettingsPage(this.content.getContext()));
        // new Handler() binds to the calling thread's looper, so the task runs on that thread
        // about 1000 ms after the new page is pushed.
        new Handler().postDelayed(AppTasks.FINISH_PAGE, 1000L);
    }

    @Override
    public final void onError(ApiError apiError) {
        // Errors that carry errorInfo get a custom dialog. A title or description that is null or
        // empty is not copied to the builder.
        if (apiError.errorInfo != null) {
            PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
            if (apiError.errorInfo.localizedTitle != null && apiError.errorInfo.localizedTitle.length() != 0) {
                dialog.title = apiError.errorInfo.localizedTitle;
            }
            if (apiError.errorInfo.localizedDescription != null && apiError.errorInfo.localizedDescription.length() != 0) {
                dialog.body = apiError.errorInfo.localizedDescription;
            }
            dialog.show();
            return;
        }
        // Without errorInfo, the error is shown against whichever page is on top now.
        apiError.showError(PageNavigator.getCurrentPage());
    }

    @Override
    public final void onComplete() {
        // Dismissal and untracking share one try block, so if dismiss throws, the removal from
        // DialogTracker is skipped and the exception is swallowed.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception unused) {
            }
        }
    }
}

/*
 * Callback for the request that changes the default payment method. onDefaultMethodSelected
 * creates it with the chosen method's index in the page's defaultSelectionMethods. Success stores
 * that index on the page and restarts the payment methods load, errors show a dialog, and
 * completion dismisses the progress dialog shown before sending.
 */
package fi.op.android.lompsa.page;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import common.PageNavigator;
import common.ProgressDialogs;
import common.ServiceLocator;
import core.ApiClient;
import o.ApiError;
import o.DialogTracker;
import o.PaymentMethodsModel;

final class PaymentSettingsPage$3
implements ApiClient.Callback {
    final PaymentSettingsPage page;
    final int index;

    PaymentSettingsPage$3(PaymentSettingsPage paymentSettingsPage, int n) {
        this.page = paymentSettingsPage;
        this.index = n;
    }

    @Override
    public final void onError(ApiError apiError) {
        // With server error info, the localized title and description replace the dialog defaults
        // only when they are non-empty. Without it, the error shows itself on the current page.
        if (apiError.errorInfo != null) {
            PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
            String string = apiError.errorInfo.localizedTitle;
            boolean bl = string == null || string.length() == 0;
            if (!bl) {
                builder.title = string;
            }
            String string2 = apiError.errorInfo.localizedDescription;
            bl = string2 == null || string2.length() == 0;
            if (!bl) {
                builder.body = string2;
            }
            builder.show();
            return;
        }
        apiError.showError(PageNavigator.getCurrentPage());
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        // The index is stored only after the server accepts the change, so a failed request leaves
        // the page's recorded default as it was.
        this.page.selectedDefaultIndex = this.index;
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
    }

    @Override
    public final void onComplete() {
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            }
            catch (Exception exception) {
                // the progress dialog may already be gone
            }
        }
    }
}

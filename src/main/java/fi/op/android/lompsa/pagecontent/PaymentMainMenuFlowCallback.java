/*
 * Handles the result of the payment lookup that setup sends for flows other than PAYMENT_REQUEST
 * and SHARE, and passes it back to the page content. On success that page goes into split-payment
 * mode and onPaymentLookupLoaded fills in the payment sources. On error the message is logged to
 * Crashlytics and recorded as an exception, and a dialog is shown. Cancellation does nothing.
 */
package fi.op.android.lompsa.pagecontent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import common.ApiRequest;
import common.LookupError;
import common.CloseListener;
import common.RetryListener;

public final class PaymentMainMenuFlowCallback implements ApiRequest.ResponseCallback {
    /**
     * The page content that receives the loaded sources or shows the error.
     */
    public final PaymentMainMenuFlowAmount amount;

    PaymentMainMenuFlowCallback(PaymentMainMenuFlowAmount amount) {
        this.amount = amount;
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        PaymentMainMenuFlowAmount.getLogTag();
        // Runs before onPaymentLookupLoaded, whose chain through AmountRefreshRunnable and
        // updateState relies on splitPaymentMode being true.
        PaymentMainMenuFlowAmount.enableSplitPaymentMode(this.amount);
        PaymentMainMenuFlowAmount.onPaymentLookupLoaded(this.amount);
    }

    @Override
    public final void onError(LookupError lookupError) {
        PaymentMainMenuFlowAmount.getLogTag();

        // API errors show the server's title and description with a retry action.
        if (lookupError.apiError != null) {
            String msg = PaymentMainMenuFlowAmount.getLogTag() + " PaymentLookUp onError:" + lookupError.apiError.message;
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(msg);
            crashlytics.recordException(new Exception(msg));
            PDialog.Builder dialog = PDialog.builder(this.amount.getContext());
            String title = lookupError.apiError.title;
            // A null or empty title or description keeps the builder's existing value for that
            // slot.
            if (!(title == null || title.length() == 0)) {
                dialog.title = title;
            }
            String description = lookupError.apiError.description;
            if (!(description == null || description.length() == 0)) {
                dialog.body = description;
            }
            RetryListener listener = new RetryListener(this);
            dialog.acceptText = dialog.context.getString(R.string.dialog_retry);
            dialog.acceptListener = listener;
            dialog.show();
            return;
        }
        // Without API details, the exception's own message is logged.
        String msg = PaymentMainMenuFlowAmount.getLogTag() + " PaymentLookUp onError:" + lookupError.getMessage();
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(msg);
        crashlytics.recordException(new Exception(msg));
        PDialog.Builder dialog2 = PDialog.builder(this.amount.getContext());
        dialog2.title = dialog2.context.getString(R.string.payment_error_title);
        dialog2.body = dialog2.context.getString(R.string.payment_error_message);
        // The generic texts are paired with a CloseListener on the accept button, not a
        // RetryListener.
        CloseListener listener = new CloseListener(this);
        dialog2.acceptText = dialog2.context.getString(R.string.dialog_retry);
        dialog2.acceptListener = listener;
        dialog2.show();
    }

    @Override
    public final void onCancel() {
    }
}

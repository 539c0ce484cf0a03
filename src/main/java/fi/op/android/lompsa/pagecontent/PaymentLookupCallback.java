/*
 * Handles the result of the payment-request lookup that setup sends for the PAYMENT_REQUEST flow,
 * and passes it back to the page content it was built with. On success that page goes into
 * split-payment mode and its request-loaded handler runs. On error the message is logged to
 * Crashlytics and recorded as an exception, and a dialog is shown. Cancellation does nothing.
 */
package fi.op.android.lompsa.pagecontent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.PDialog;

import common.ApiRequest;
import common.CloseListener;
import common.LookupError;
import common.RetryListener;

public final class PaymentLookupCallback implements ApiRequest.ResponseCallback {
    /**
     * The page content whose state the success and error paths act on.
     */
    public final PaymentMainMenuFlowAmount amount;

    PaymentLookupCallback(PaymentMainMenuFlowAmount amount) {
        this.amount = amount;
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        PaymentMainMenuFlowAmount.getLogTag();
        // Runs before the loaded handler because that handler ends with updateState, and
        // updateOverlay only lifts the overlay and enables the swipe button when splitPaymentMode
        // is already true.
        PaymentMainMenuFlowAmount.enableSplitPaymentMode(this.amount);
        PaymentMainMenuFlowAmount.onPaymentRequestLookupLoaded(this.amount);
    }

    @Override
    public final void onError(LookupError lookupError) {
        PaymentMainMenuFlowAmount.getLogTag();

        // Errors that carry API details get the server's own title and description and a retry
        // action.
        if (lookupError.apiError != null) {
            String msg = PaymentMainMenuFlowAmount.getLogTag() + " PaymentRequestLookUp onError:" + lookupError.apiError.message;
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(msg);
            crashlytics.recordException(new Exception(msg));
            PDialog.Builder dialog = PDialog.builder(this.amount.getContext());
            String title = lookupError.apiError.title;
            // A null or empty title or description leaves whatever the builder already holds in
            // that slot.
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
        // Errors without API details log the exception's own message instead.
        String msg = PaymentMainMenuFlowAmount.getLogTag() + " PaymentRequestLookUp onError:" + lookupError.getMessage();
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(msg);
        crashlytics.recordException(new Exception(msg));
        PDialog.Builder dialog2 = PDialog.builder(this.amount.getContext());
        dialog2.title = dialog2.context.getString(R.string.payment_error_title);
        dialog2.body = dialog2.context.getString(R.string.payment_error_message);
        // The generic error texts come with a CloseListener on the accept button, not a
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

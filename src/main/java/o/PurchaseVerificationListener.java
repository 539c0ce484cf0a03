/*
 * Handles the result of the payment verification page for a purchase flow. Success attaches the
 * flow's payment to the response. For the initial request it then finishes the flow and opens the
 * React page; otherwise it marks the flow completed and shows a confirmation dialog. Both success
 * paths post a response event. Cancellation saves any external return URL and ends the flow, retry
 * shows a dialog offering retry or cancel, and any other result shows a failure dialog. Every
 * throwable is rethrown without being wrapped.
 */
package o;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.ReactPage;
import fi.op.android.lompsa.page.payment.PaymentVerificationPage;
import fi.op.android.lompsa.widget.PDialog;

final class PurchaseVerificationListener implements PaymentVerificationPage.ResultCallback {
    /**
     * Chooses between the two success paths and is passed on to the cancel and failure actions.
     */
    private final boolean isInitial;
    private final PurchaseStatusHandler handler;
    private final BaseResponse response;

    public PurchaseVerificationListener(PurchaseStatusHandler purchaseStatusHandler, BaseResponse baseResponse, boolean z) {
        this.handler = purchaseStatusHandler;
        this.response = baseResponse;
        this.isInitial = z;
    }

    @Override
    public final void onPaymentResult(PaymentVerificationPage.ResultCallback.Result result, String str, String str2) {
        try {
            if (result.equals(PaymentVerificationPage.ResultCallback.Result.PAYMENT_OK)) {
                PaymentRecord payment = this.handler.flow.request.payment;
                ((PaymentResultResponse) this.response).payment = payment;
                if (this.isInitial) {
                    PurchaseRequestFlow.finish(this.handler.flow, "success");
                    PageNavigator.open(ReactPage.class);
                } else {
                    if (payment.type.intValue() == 2) {
                        // Hands the notify flag to a class that is resolved at runtime
                        try {
                            int classId = TextUtils.getTrimmedLength("") + 731;
                            float maxVolume = AudioTrack.getMaxVolume();
                            float maxVolume2 = AudioTrack.getMaxVolume();
                            ((Boolean) ((Class) ClassLoaderHelper.load(classId, (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 10, (char) ((maxVolume2 > 0.0f ? 1 : (maxVolume2 == 0.0f ? 0 : -1)) - 1))).getMethod("read", String.class, Object.class).invoke(null, new Object[]{"THIRD_PARTY_NOTIFY_ALLOWED", payment.notifyAllowed})).booleanValue();
                        } catch (Throwable e) {
                            // Reflective invocation wraps failures, so the cause is rethrown to
                            // surface the underlying exception rather than the wrapper.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    if (!(payment.returnUrl == null || payment.returnUrl.startsWith("pivo://"))) {
                        this.handler.flow.returnUrl = payment.returnUrl;
                    }
                    this.handler.flow.completed = true;
                    this.handler.flow.awaitingResult = false;
                    PDialog.Builder builder = PDialog.builder(Pivo.currentActivity());
                    builder.title = builder.context.getString(2131886855);
                    // The amount is held in hundredths, so 1250 becomes 12.5 before formatting and
                    // is shown after the merchant name.
                    String message = payment.merchant.name + " " + AmountFormatter.format(payment.amount.intValue() / 100.0d);
                    if (!(message == null || message.length() == 0)) {
                        builder.message = message;
                    }
                    PaymentDoneAction doneAction = new PaymentDoneAction(this.handler);
                    builder.positiveButton = builder.context.getString(2131886319);
                    builder.positiveListener = doneAction;
                    builder.show();
                }
                // Posted on both success paths, after the flow is finished or the dialog is shown.
                EventDispatcher.post(new PaymentResponseEvent(this.response));
                return;
            }
            // Read before branching because the cancel and retry paths both need the payment.
            PaymentRecord payment = this.handler.flow.request.payment;
            if (result.equals(PaymentVerificationPage.ResultCallback.Result.PAYMENT_CANCELED)) {
                if (payment.type.intValue() == 2) {
                    // Hands the notify flag to a class that is resolved at runtime
                    try {
                        int classId = TextUtils.lastIndexOf("", '0', 0) + 732;
                        float length = PointF.length(0.0f, 0.0f);
                        ((Boolean) ((Class) ClassLoaderHelper.load(classId, 11 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)), (char) (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("read", String.class, Object.class).invoke(null, new Object[]{"THIRD_PARTY_NOTIFY_ALLOWED", payment.notifyAllowed})).booleanValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                if (!(payment.returnUrl == null || payment.returnUrl.startsWith("pivo://"))) {
                    this.handler.flow.returnUrl = payment.returnUrl;
                }
                // Ends the flow through the flow's helper with the initial flag, after any return
                // URL has been saved.
                PurchaseRequestFlow.access$2200(this.handler.flow, this.isInitial);
            } else if (result.equals(PaymentVerificationPage.ResultCallback.Result.RETRY)) {
                PDialog.Builder builder = PDialog.builder(Pivo.currentActivity());
                builder.title = builder.context.getString(2131886739);
                // The retry message is the merchant and amount line, a newline, and then a
                // localized hint string.
                String message = payment.merchant.name + " " + AmountFormatter.format(payment.amount.intValue() / 100.0d);
                String string = Pivo.appContext().getString(2131886793);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(message);
                stringBuilder.append("\n");
                stringBuilder.append(string);
                message = stringBuilder.toString();
                if (!(message == null || message.length() == 0)) {
                    builder.message = message;
                }
                RetryPaymentAction retryAction = new RetryPaymentAction(this.handler);
                builder.positiveButton = builder.context.getString(2131887110);
                builder.positiveListener = retryAction;
                // The cancel button reuses the label resource of the confirmation dialog's done
                // button.
                CancelPaymentAction cancelAction = new CancelPaymentAction(this.handler, this.isInitial);
                builder.negativeButton = builder.context.getString(2131886319);
                builder.negativeListener = cancelAction;
                builder.show();
            } else {
                // Any result other than OK, canceled or retry lands here, with a fixed failure
                // message and a single button.
                PDialog.Builder builder = PDialog.builder(Pivo.currentActivity());
                builder.title = builder.context.getString(2131886739);
                builder.message = builder.context.getString(2131886792);
                PaymentFailedAction failedAction = new PaymentFailedAction(this.handler, this.isInitial);
                builder.positiveButton = builder.context.getString(2131886319);
                builder.positiveListener = failedAction;
                builder.show();
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions from the reflective calls leave a callback that declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged and no
        // value is ever returned.
        throw (T) thrown;
    }
}

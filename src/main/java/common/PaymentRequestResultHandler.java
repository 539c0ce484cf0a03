/*
 * Takes a payment request lookup's answer and copies the request, its context and the recipient's
 * normalized number into the shared flow. It then hands the success, or the error wrapped, to the
 * caller's callback.
 */
package common;

import core.ApiClient;
import fi.op.android.lompsa.data.BaseResponse;
import o.ApiError;
import o.PaymentMainMenuUXFlow;
import o.PaymentRequestContext;

/**
 * Keeps a payment request lookup's answer in the flow (the request it answers) and tells the amount
 * page.
 */
public final class PaymentRequestResultHandler implements ApiClient.Callback {
    private final PaymentMainMenuUXFlow flow;
    private final ApiRequest.ResponseCallback callback;

    public PaymentRequestResultHandler(PaymentMainMenuUXFlow flow, String requestId, ApiRequest.ResponseCallback callback) {
        this.flow = flow;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The response must be a PaymentRequestSnapshot; any other type throws ClassCastException
        // here.
        PaymentRequestSnapshot snapshot = (PaymentRequestSnapshot) response;
        flow.requestSnapshot = snapshot;
        flow.userInfo = new PaymentRequestContext(snapshot.request);
        flow.receiverId = PhoneUtils.normalizeNumber(snapshot.request.recipient.phoneNumber);
        // Called last, so the callback already finds the flow filled in.
        callback.onSuccess(response);
    }

    @Override
    public void onError(ApiError error) {
        // The error reaches the callback wrapped as a LookupError.
        callback.onError(new LookupError(error));
    }

    @Override
    public void onComplete() {
    }
}

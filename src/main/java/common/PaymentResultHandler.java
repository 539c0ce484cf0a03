package common;

import core.ApiClient;
import fi.op.android.lompsa.data.BaseResponse;
import o.ApiError;
import o.PaymentMainMenuUXFlow;
import o.PaymentSession;

/**
 * Keeps a payment lookup's answer in the flow (the balances and the payment it pays) and tells the
 * amount page.
 */
public final class PaymentResultHandler implements ApiClient.Callback {
    private final PaymentMainMenuUXFlow flow;
    private final ApiRequest.ResponseCallback callback;

    public PaymentResultHandler(PaymentMainMenuUXFlow flow, String paymentId, ApiRequest.ResponseCallback callback) {
        this.flow = flow;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        BalanceSnapshot snapshot = (BalanceSnapshot) response;
        flow.balanceSnapshot = snapshot;
        flow.paymentSession = PaymentSession.getInstance();
        flow.paymentSession.payment = snapshot.payment;
        flow.paymentId = snapshot.payment.paymentId;
        // The payment goes to the recipient the lookup found for the contact the contact step chose.
        flow.receiverId = PhoneUtils.normalizeNumber(snapshot.payment.recipient.phoneNumber);
        callback.onSuccess(response);
    }

    @Override
    public void onError(ApiError error) {
        callback.onError(new LookupError(error));
    }

    @Override
    public void onComplete() {
    }
}

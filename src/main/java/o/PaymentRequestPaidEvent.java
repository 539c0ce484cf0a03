package o;

import fi.op.android.lompsa.data.BaseResponse;

/** Posted when a payment request was paid from the P2P details page: the backend's answer. */
public final class PaymentRequestPaidEvent {
    public final BaseResponse response;

    public PaymentRequestPaidEvent(BaseResponse response) {
        this.response = response;
    }
}

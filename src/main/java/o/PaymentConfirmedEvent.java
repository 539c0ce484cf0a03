package o;

import fi.op.android.lompsa.data.BaseResponse;

/** A payment request was paid from the payment history: the backend's answer. */
public final class PaymentConfirmedEvent {
    public final BaseResponse response;

    public PaymentConfirmedEvent(BaseResponse response) {
        this.response = response;
    }
}

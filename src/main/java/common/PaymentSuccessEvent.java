package common;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * A service's payment was paid (PivoModule posts it on o.EventBus with the backend's answer).
 */
public final class PaymentSuccessEvent {
    public final BaseResponse response;

    public PaymentSuccessEvent(BaseResponse response) {
        this.response = response;
    }
}

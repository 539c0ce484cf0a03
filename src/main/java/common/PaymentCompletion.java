package common;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * A service's payment that continues outside the app (PivoModule: answer status 300): the payment and the answer.
 */
public final class PaymentCompletion {
    public final PaymentOptions options;
    public final BaseResponse response;

    public PaymentCompletion(PaymentOptions options, BaseResponse response) {
        this.options = options;
        this.response = response;
    }
}

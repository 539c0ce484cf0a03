package common;

import core.ApiClient;
import fi.op.android.lompsa.data.BaseResponse;

/**
 * A payment button's payment (SchemeHandler's payment_button links): GET
 * payments/v1/payment_buttons/{payment_id}, answered with the payment and the accounts to pay it from.
 */
public final class PaymentButtonRequest implements ApiClient.ApiRequest {
    private final String paymentId;

    public PaymentButtonRequest(String paymentId) {
        this.paymentId = paymentId;
    }

    @Override
    public BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getPaymentButton(paymentId)).body();
    }
}

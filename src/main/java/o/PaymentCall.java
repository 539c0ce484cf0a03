/*
 * Sends the pay call for one payment id with its chosen option payload and returns the parsed
 * response body.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Pays a payment by its id (PaymentMainMenuUXFlow.submitPayment, PAYMENT and GROUP).
 */
public final class PaymentCall implements ApiClient.ApiRequest {
    private final String paymentId;
    private final PaymentOptionPayload payload;

    public PaymentCall(String paymentId, PaymentOptionPayload payload) {
        this.paymentId = paymentId;
        this.payload = payload;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        // Nothing is caught here, so an exception thrown while calling or parsing leaves execute.
        return BaseResponse.parseResponse(api.endpoints.pay(paymentId, payload)).body();
    }
}

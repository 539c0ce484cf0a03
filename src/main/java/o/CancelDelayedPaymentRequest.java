package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/** P2P details: cancels a payment waiting for its recipient to join (POST payments/v1/payments/{id}/cancel). */
public final class CancelDelayedPaymentRequest implements ApiClient.ApiRequest {
    private final String paymentId;

    public CancelDelayedPaymentRequest(String paymentId) {
        this.paymentId = paymentId;
    }

    @Override
    public BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.cancelPayment(paymentId)).body();
    }
}

/*
 * An API request that keeps a request id and a payment body from construction; execute passes both
 * to the answerRequest endpoint and returns the parsed response body.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Answers a payment request by its id with a payment (PaymentMainMenuUXFlow.submitPayment).
 */
public final class PaymentRequestCall implements ApiClient.ApiRequest {
    private final String requestId;
    private final PaymentOptionPayload payload;

    /**
     * Neither value is checked, so a null id or payload goes to the endpoint as given.
     */
    public PaymentRequestCall(String requestId, PaymentOptionPayload payload) {
        this.requestId = requestId;
        this.payload = payload;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.answerRequest(requestId, payload)).body();
    }
}

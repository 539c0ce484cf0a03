package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

import okhttp3.RequestBody;

/**
 * A payment a service's app asks for (PivoModule's PaymentRequest, its payload as the body); the answer is the payment
 * with the accounts and options to pay it from.
 */
public final class PaymentApiRequest implements ApiClient.ApiRequest {
    private final String serviceId;
    private final RequestBody body;

    public PaymentApiRequest(String serviceId, RequestBody body) {
        this.serviceId = serviceId;
        this.body = body;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.createServicePayment(serviceId, body)).body();
    }
}

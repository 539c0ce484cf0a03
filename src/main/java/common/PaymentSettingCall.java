/*
 * Sends a caller-built service action through the shared endpoints and returns the parsed response
 * body.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Sends a service action (QR payments on) to the backend.
 */
public final class PaymentSettingCall implements ApiClient.ApiRequest {
    private final PaymentSettingRequest request;

    public PaymentSettingCall(PaymentSettingRequest request) {
        this.request = request;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        // The request is passed on as given; this class sets none of its fields.
        return BaseResponse.parseResponse(api.endpoints.serviceAction(request)).body();
    }
}

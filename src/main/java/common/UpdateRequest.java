/*
 * Request that ApiClient runs with its Api: it sends the stored PaymentUpdate to the QR payment
 * method endpoint and returns the parsed response body.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Saves the QR payment method's limits (QRCodePaymentSettingsContent).
 */
public final class UpdateRequest implements ApiClient.ApiRequest {
    private final PaymentUpdate update;

    public UpdateRequest(PaymentUpdate update) {
        this.update = update;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.updateQrPaymentMethod(update)).body();
    }
}

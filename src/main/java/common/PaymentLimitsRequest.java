/*
 * Fetches the user's payment limits through the shared endpoints and returns the parsed response
 * body; it takes no parameters.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Asks the signed-in user's payment limits (PaymentLimitsPage).
 */
public final class PaymentLimitsRequest implements ApiClient.ApiRequest {

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getPaymentLimits()).body();
    }
}

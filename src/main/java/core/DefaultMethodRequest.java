/*
 * Sends the user's chosen default payment method to the backend; the selection is stored at
 * construction and passed as it is to setDefaultPaymentMethod when execute runs.
 */
package core;

import fi.op.android.lompsa.data.BaseResponse;

/** Makes the selection the user's default payment method. */
public final class DefaultMethodRequest implements ApiClient.ApiRequest {
    private final DefaultMethodSelection selection;

    public DefaultMethodRequest(DefaultMethodSelection selection) {
        this.selection = selection;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.setDefaultPaymentMethod(selection)).body();
    }
}

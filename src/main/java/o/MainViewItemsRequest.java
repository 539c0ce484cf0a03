package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Loads the user's payment methods, the items of the main view.
 */
public final class MainViewItemsRequest implements ApiClient.ApiRequest {

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getPaymentOptions()).body();
    }
}

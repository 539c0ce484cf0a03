package internal;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Loads the partner services known to the user, each with the user's consent to it.
 */
public final class ServicesRequest implements ApiClient.ApiRequest {

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getServices()).body();
    }
}

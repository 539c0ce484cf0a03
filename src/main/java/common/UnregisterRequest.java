package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Deletes the signed-in user's account and data from the backend.
 */
public final class UnregisterRequest implements ApiClient.ApiRequest {

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.deleteUser()).body();
    }
}

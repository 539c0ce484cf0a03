package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Loads the user's feature settings (o.LimitManager looks for "limiitti"); the answer is an
 * o.SettingsResponse.
 */
public final class SettingsRequest implements ApiClient.ApiRequest {

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getCreditSettings()).body();
    }
}

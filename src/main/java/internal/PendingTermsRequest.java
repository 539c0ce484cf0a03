package internal;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Asks which terms the signed-in user has not accepted yet; PinInputPage checks this after login.
 */
public final class PendingTermsRequest implements ApiClient.ApiRequest {
    private final String username;
    private final String accessToken;

    public PendingTermsRequest(String username, String accessToken) {
        this.username = username;
        this.accessToken = accessToken;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getPendingTerms(username, accessToken)).body();
    }
}

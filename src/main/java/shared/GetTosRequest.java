package shared;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Loads the terms items of a person, each with the value the person has chosen so far.
 */
public final class GetTosRequest implements ApiClient.ApiRequest {
    private final String personId;
    private final String accessToken;

    public GetTosRequest(String personId, String accessToken) {
        this.personId = personId;
        this.accessToken = accessToken;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getTos(personId, accessToken)).body();
    }
}

package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * The user's memberships in a service's loyalty programme (PivoModule's SessionStatus), with the service's session token
 * and the programme's code; the answer is the JSON text.
 */
public final class LoyaltyRequest implements ApiClient.ApiRequest {
    private final String token;
    private final String code;

    public LoyaltyRequest(String token, String code) {
        this.token = token;
        this.code = code;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        JsonResponse response = new JsonResponse();
        response.body = BaseResponse.parseResponse(api.endpoints.getLoyaltyPrograms(token, code)).body().string();
        return response;
    }
}

package shared;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Tells the backend that the signed-in user has finished onboarding (terms accepted); the answer
 * lists the banks the user can identify with, when identification is still needed.
 */
public final class FinishOnboardingRequest implements ApiClient.ApiRequest {

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.finishOnboarding()).body();
    }
}

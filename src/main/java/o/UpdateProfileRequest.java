/*
 * Sends the changed profile fields to the backend's update-profile endpoint and returns the parsed
 * response body.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Saves the user's changed profile fields.
 */
public final class UpdateProfileRequest implements ApiClient.ApiRequest {
    private final UserProfileRequest profile;

    public UpdateProfileRequest(UserProfileRequest profile) {
        this.profile = profile;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        // Exceptions from the call or from parsing propagate out of execute.
        return BaseResponse.parseResponse(api.endpoints.updateProfile(profile)).body();
    }
}

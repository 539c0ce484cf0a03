/*
 * Loads the signed-in user's profile when ApiClient runs execute; Response is the body's shape,
 * holding the profile in its single field.
 */
package core;

import fi.op.android.lompsa.data.BaseResponse;

import o.UserProfile;

/** Loads the signed-in user's profile (GET users/v1/profile) for UserController. */
public final class FetchUserTask implements ApiClient.ApiRequest {

    public static final class Response extends BaseResponse {
        public UserProfile profile;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getProfile()).body();
    }
}

package core;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * Registers this device for the signed-in user; the backend answers with the user's accounts.
 */
public final class RegisterDeviceRequest implements ApiClient.ApiRequest {
    private final String locale;
    private final String idToken;

    public RegisterDeviceRequest(String locale, String idToken) {
        this.locale = locale;
        this.idToken = idToken;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.registerDevice(new ApiClient.DeviceRegistration(locale, idToken))).body();
    }
}

package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Looks up the app user with a phone number; the backend answers with a ContactsResponse, or 404
 * when no user has the number.
 */
public final class PhoneQuery implements ApiClient.ApiRequest {
    private final String phoneNumber;

    public PhoneQuery(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.findContact(phoneNumber)).body();
    }
}

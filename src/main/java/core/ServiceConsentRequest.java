/*
 * When ApiClient runs execute, the removeServiceConsent call is sent for the stored service id and
 * the parsed response body is returned; exceptions are thrown on to the caller.
 */
package core;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * Withdraws the user's consent to a service.
 */
public final class ServiceConsentRequest implements ApiClient.ApiRequest {
    private final String serviceId;

    public ServiceConsentRequest(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.removeServiceConsent(serviceId)).body();
    }
}

package common;

import core.ApiClient;
import fi.op.android.lompsa.data.BaseResponse;

/**
 * Asks for the user's consents to a partner service (answer: common.ServiceConsents).
 */
public final class ServiceRequest implements ApiClient.ApiRequest {
    private final String serviceId;

    public ServiceRequest(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getServiceConsents(serviceId)).body();
    }
}

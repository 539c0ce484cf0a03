package common;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

import core.ApiClient;

/**
 * Gives the partner service the consents it asks for (AcceptServiceConsentsPage); the answer is a
 * common.AcceptConsentsResponse with the service's session.
 */
public final class AcceptConsentsRequest implements ApiClient.ApiRequest {
    private final String serviceId;
    private final ConsentsBody body;

    public AcceptConsentsRequest(String serviceId, ConsentsBody body) {
        this.serviceId = serviceId;
        this.body = body;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.acceptServiceConsents(serviceId, body)).body();
    }

    /** The consents given: the service's scopes. */
    public static final class ConsentsBody {
        @com.google.gson.annotations.SerializedName("consents")
        public List<String> consents;
    }
}

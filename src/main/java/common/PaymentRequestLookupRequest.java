package common;

import com.google.gson.annotations.SerializedName;

import core.ApiClient;
import fi.op.android.lompsa.data.BaseResponse;

/**
 * Looks up a payment request before it is paid (PaymentMainMenuFlowAmount.setup):
 * POST payments/v1/requests/{request_id}/lookup; a new request (no id yet): POST payments/v1/requests/lookups.
 */
public final class PaymentRequestLookupRequest implements ApiClient.ApiRequest {

    public static final class Body {
        @SerializedName("phone_number")
        String phoneNumber;
    }

    private final String requestId;
    private final Body body = new Body();

    public PaymentRequestLookupRequest(String requestId, String phoneNumber) {
        this.requestId = requestId;
        body.phoneNumber = phoneNumber;
    }

    @Override
    public BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(requestId == null ? api.endpoints.lookupNewRequest(body)
                : api.endpoints.lookupRequest(requestId, body)).body();
    }
}

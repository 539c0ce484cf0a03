/*
 * Builds a payment lookup's JSON body from the constructor's three values and posts it through the
 * shared endpoints, returning the parsed response body.
 */
package common;

import com.google.gson.annotations.SerializedName;

import core.ApiClient;
import fi.op.android.lompsa.data.BaseResponse;

/**
 * Looks up a payment to a recipient before it is made (PaymentMainMenuFlowAmount.setup):
 * POST payments/v1/lookups.
 */
public final class PaymentLookupRequest implements ApiClient.ApiRequest {

    /**
     * Gson writes these fields under their annotated snake_case names, so renaming a field leaves
     * the wire format unchanged.
     */
    public static final class Body {
        @SerializedName("payment_id")
        String paymentId;
        @SerializedName("phone_number")
        String phoneNumber;
        @SerializedName("code")
        int code;
    }

    private final Body body = new Body();

    public PaymentLookupRequest(String paymentId, String phoneNumber, int code) {
        body.paymentId = paymentId;
        body.phoneNumber = phoneNumber;
        body.code = code;
    }

    @Override
    public BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.lookupPayment(body)).body();
    }
}

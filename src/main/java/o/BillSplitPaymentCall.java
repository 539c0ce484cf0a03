/*
 * Holds a bill split id and its payload and, when executed, passes both to sendBillSplit and
 * returns the parsed response body.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Sends a created bill split to its payers by its id (PaymentMainMenuUXFlow.submitBillSplit).
 */
public final class BillSplitPaymentCall implements ApiClient.ApiRequest {
    private final String id;
    private final BillSplitPaymentPayload payload;

    public BillSplitPaymentCall(String id, BillSplitPaymentPayload payload) {
        this.id = id;
        this.payload = payload;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        // Exceptions from the endpoint call or from parseResponse propagate to the caller.
        return BaseResponse.parseResponse(api.endpoints.sendBillSplit(id, payload)).body();
    }
}

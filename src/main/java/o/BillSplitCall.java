/*
 * Posts the held bill split request to createBillSplit when executed and returns the parsed
 * response body.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Creates a bill split (PaymentMainMenuUXFlow, SHARE).
 */
public final class BillSplitCall implements ApiClient.ApiRequest {
    private final BillSplitRequest request;

    public BillSplitCall(BillSplitRequest request) {
        this.request = request;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        // Nothing is caught, so call or parsing failures propagate.
        return BaseResponse.parseResponse(api.endpoints.createBillSplit(request)).body();
    }
}

/*
 * Wraps the cancel call as an ApiClient request. execute calls the endpoint with the split's id
 * and returns the parsed response body.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/** Cancels a sent bill split: POST payments/v1/bill-splits/{id}/cancel. */
public final class CancelBillSplitRequest implements ApiClient.ApiRequest {
    private final String id;

    public CancelBillSplitRequest(String id) {
        this.id = id;
    }

    @Override
    public BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.cancelBillSplit(id)).body();
    }
}

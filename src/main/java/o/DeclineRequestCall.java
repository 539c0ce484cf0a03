/*
 * Holds one request id; when the API client executes it, the id goes to the decline endpoint and
 * the parsed response body is returned.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/** Declines a payment request to the user: POST payments/v1/requests/{id}/decline. */
public final class DeclineRequestCall implements ApiClient.ApiRequest {
    private final String id;

    public DeclineRequestCall(String id) {
        this.id = id;
    }

    @Override
    public BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.declineRequest(id)).body();
    }
}

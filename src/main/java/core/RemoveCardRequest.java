package core;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * Removes the card of the (masked) number and expiry (epoch milliseconds as text).
 */
public final class RemoveCardRequest implements ApiClient.ApiRequest {
    private final String number;
    private final String expiryDate;

    public RemoveCardRequest(String number, String expiryDate) {
        this.number = number;
        this.expiryDate = expiryDate;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.removeCard(number, expiryDate)).body();
    }
}

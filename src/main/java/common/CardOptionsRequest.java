package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Asks where the card adding page opens. returnUri (URL-encoded, may be null) is where the app
 * goes once the card is added.
 */
public final class CardOptionsRequest implements ApiClient.ApiRequest {
    private final String returnUri;

    public CardOptionsRequest(String returnUri) {
        this.returnUri = returnUri;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getCardOptions(returnUri)).body();
    }
}

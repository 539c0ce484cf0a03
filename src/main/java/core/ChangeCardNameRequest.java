/*
 * Asks the backend to rename one card; the number and name body given to the constructor are held
 * until ApiClient calls execute.
 */
package core;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * Renames the card of the (masked) number (Pivo2CardsDetailPage).
 */
public final class ChangeCardNameRequest implements ApiClient.ApiRequest {
    private final String number;
    private final CardNameBody body;

    public ChangeCardNameRequest(String number, CardNameBody body) {
        this.number = number;
        this.body = body;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        // Both values go to the endpoint exactly as given; nothing here checks them.
        return BaseResponse.parseResponse(api.endpoints.changeCardName(number, body)).body();
    }
}

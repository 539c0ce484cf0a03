package core;

import fi.op.android.lompsa.data.BaseResponse;

import common.PaymentMethod;

/**
 * Saves a wallet item's settings (e.g. whether the main view shows the card).
 */
public final class UpdateWalletItemRequest implements ApiClient.ApiRequest {
    private final String id;
    private final PaymentMethod item;

    public UpdateWalletItemRequest(String id, PaymentMethod item) {
        this.id = id;
        this.item = item;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.updateWalletItem(id, item)).body();
    }
}

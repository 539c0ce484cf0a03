package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Asks one transaction of the user by its id (a push notification's payment).
 */
public final class TransactionRequest implements ApiClient.ApiRequest {
    private final String id;

    public TransactionRequest(String id) {
        this.id = id;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getTransaction(id)).body();
    }
}

package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Asks the balance history of an account (its IBAN) or a card (its number and balance now).
 */
public final class BalanceHistoryRequest implements ApiClient.ApiRequest {
    private final String id;
    private final String balance;

    public BalanceHistoryRequest(String id, String balance) {
        this.id = id;
        this.balance = balance;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getBalanceHistory(id, balance)).body();
    }
}

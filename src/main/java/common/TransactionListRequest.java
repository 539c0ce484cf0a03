package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Asks the transactions of one of the user's accounts by its name ("limiitti" = the credit
 * limit); the answer is a CategoryTransactionsResponse {transactions}.
 */
public final class TransactionListRequest implements ApiClient.ApiRequest {
    private final String account;

    public TransactionListRequest(String account) {
        this.account = account;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getAccountTransactions(account)).body();
    }
}

package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;
import o.BankAccount;

/**
 * Chooses one of the user's accounts as the account for p2p payments.
 */
public final class SelectAccountRequest implements ApiClient.ApiRequest {
    private final BankAccount account;

    public SelectAccountRequest(BankAccount account) {
        this.account = account;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.selectAccount(account)).body();
    }
}

package shared;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;
import o.BankAccount;

/**
 * Adds an account the user typed in (an IBAN) and makes it the account for p2p payments.
 */
public final class AddAccountRequest implements ApiClient.ApiRequest {
    private final BankAccount account;

    public AddAccountRequest(BankAccount account) {
        this.account = account;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.addAccount(account)).body();
    }
}

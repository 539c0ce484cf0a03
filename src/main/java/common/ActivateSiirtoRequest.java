package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;
import o.BankAccount;

/**
 * Activates Siirto (payments to the user's phone number) for the account.
 */
public final class ActivateSiirtoRequest implements ApiClient.ApiRequest {
    private final BankAccount account;

    public ActivateSiirtoRequest(BankAccount account) {
        this.account = account;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.activateSiirto(account)).body();
    }
}

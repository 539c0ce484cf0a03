package core;

import fi.op.android.lompsa.data.BaseResponse;

import o.BankAccount;

/**
 * Changes the user's receiving account (the account p2p payments go to) to a typed IBAN, which
 * need not be one the bank lists yet (PaymentSettingsPage's IBAN dialog).
 */
public final class UpdateAccountRequest implements ApiClient.ApiRequest {
    private final BankAccount account;

    public UpdateAccountRequest(BankAccount account) {
        this.account = account;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.updateAccount(account)).body();
    }
}

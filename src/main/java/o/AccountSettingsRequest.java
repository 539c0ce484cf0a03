package o;

import fi.op.android.lompsa.data.BaseResponse;

import common.PaymentMethod;
import core.ApiClient;

/**
 * Saves an account's settings (Pivo2AccountDetailPage's main-view switch): the whole payment
 * method is sent, and the answer holds it as the backend now keeps it.
 */
public final class AccountSettingsRequest implements ApiClient.ApiRequest {
    private final String accountId;
    private final PaymentMethod account;

    public AccountSettingsRequest(String accountId, PaymentMethod account) {
        this.accountId = accountId;
        this.account = account;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.saveAccountSettings(accountId, account)).body();
    }
}

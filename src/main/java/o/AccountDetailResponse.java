package o;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

import common.PaymentMethod;

/**
 * The answer to AccountSettingsRequest: the account as the backend now holds it.
 */
public class AccountDetailResponse extends BaseResponse {
    @SerializedName("payment_option")
    public PaymentMethod args;
}

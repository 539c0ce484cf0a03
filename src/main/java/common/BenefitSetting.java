package common;

import com.google.gson.annotations.SerializedName;

/**
 * The user's setting for a voucher (a favourite), with the voucher's redeem limit.
 */
public final class BenefitSetting {
    @SerializedName("voucher_id") public String voucherId;
    @SerializedName("is_code_voucher") public boolean isCodeVoucher;
    @SerializedName("redeem_limit") public int redeemLimit;
}

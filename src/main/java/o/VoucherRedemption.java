/*
 * Holds a redemption record mapped from JSON; its redeem_code, redeem_action_url and
 * redeem_info_text keys match those in VoucherDetails.
 */
package o;

import com.google.gson.annotations.SerializedName;

public final class VoucherRedemption {
    @SerializedName(value="redeem_id")
    public String redeemId;
    @SerializedName(value="voucher_id")
    public String voucherId;
    /**
     * expiresOn is a boxed Long and may be null, while redeemedOn is a primitive long that reads 0
     * when the key is absent.
     */
    @SerializedName(value="expires_on")
    public Long expiresOn;
    @SerializedName(value="redeemed_on")
    public long redeemedOn;
    @SerializedName(value="redeem_code")
    public String redeemCode;
    @SerializedName(value="redeem_action_url")
    public String redeemActionUrl;
    @SerializedName(value="expires_seconds")
    public int expiresSeconds;
    @SerializedName(value="redeem_info_text")
    public String redeemInfoText;
    @SerializedName(value="is_slice_benefit")
    public boolean isSliceBenefit;
}

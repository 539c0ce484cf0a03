package common;

import com.google.gson.annotations.SerializedName;

/**
 * One redemption of a voucher: when, how long it stays valid (validSeconds; 0 = finished), and
 * what it gives (a code, a link, a label).
 */
public final class Redemption {
    @SerializedName("id") public String id;
    @SerializedName("voucher_id") public String voucherId;
    @SerializedName("is_code_voucher") public boolean isCodeVoucher;
    @SerializedName("valid_seconds") public int validSeconds;
    @SerializedName("redeemed_at") public long redeemedAt;
    @SerializedName("expires_at") public Long expiresAt;
    @SerializedName("label") public String label;
    @SerializedName("url") public String url;
    @SerializedName("code") public String code;
}

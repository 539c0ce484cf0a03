package common;

import com.google.gson.annotations.SerializedName;

/**
 * A benefit voucher of a partner service (RedeemVoucherPage): its dealer, texts, validity and how
 * often it can be redeemed (0 = no limit); redeemLabel and redeemUrl come from its redemption.
 */
public final class Voucher {
    @SerializedName("id") public int id;
    @SerializedName("dealer") public Dealer dealer;
    @SerializedName("image_url") public String imageUrl;
    @SerializedName("description") public String description;
    @SerializedName("valid_until") public Long validUntil;
    @SerializedName("limitations") public String limitations;
    @SerializedName("is_code_voucher") public Boolean isCodeVoucher;
    @SerializedName("redeem_limit") public int redeemLimit;
    @SerializedName("redeem_label") public String redeemLabel;
    @SerializedName("redeem_url") public String redeemUrl;
    /** The voucher's picture in full size (PivoModule sets it from image_url). */
    @SerializedName("images") public Images images;

    public static final class Images {
        @SerializedName("url") public String url;
    }

    public static final class Dealer {
        @SerializedName("name") public String name;
    }
}

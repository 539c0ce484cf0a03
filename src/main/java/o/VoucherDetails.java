/*
 * Holds voucher data read from JSON; most keys are camelCase, but the redeem_ fields use
 * snake_case.
 */
package o;

public class VoucherDetails {

    @SerializedName(value="id")
    public int id;

    @SerializedName(value="status")
    RedeemableBenefit status;

    @SerializedName(value="title")
    public String title;

    /**
     * Boolean, so an absent key gives null rather than false.
     */
    @SerializedName(value="isSlice")
    public Boolean isSlice;

    @SerializedName(value="imageUrl")
    public String imageUrl;

    @SerializedName(value="maxRedeemCount")
    public int maxRedeemCount;

    @SerializedName(value="brand")
    public Brand brand;

    @SerializedName(value="limitations")
    public String limitations;

    /**
     * validFrom and validTo are boxed Longs that are null when missing, while id and
     * maxRedeemCount are primitives that default to 0.
     */
    @SerializedName(value="validFrom")
    Long validFrom;

    @SerializedName(value="validTo")
    public Long validTo;

    @SerializedName(value="redeem_code")
    String redeemCode;

    @SerializedName(value="redeem_info_text")
    public String redeemInfoText;

    @SerializedName(value="redeem_action_url")
    public String redeemActionUrl;


}

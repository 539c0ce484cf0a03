/*
 * Gson-mapped benefit redemption record: the boxed isSlice and redeemOn stay null when their keys
 * are absent, and the int fields default to zero.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class RedeemableBenefit {
    @SerializedName(value = "benefitId")
    public int benefitId;

    @SerializedName(value = "expiresSeconds")
    public int expiresSeconds;

    @SerializedName(value = "isSlice")
    public Boolean isSlice;

    @SerializedName(value = "redeemId")
    public String redeemId;

    @SerializedName(value = "redeemOn")
    public Long redeemOn;
}

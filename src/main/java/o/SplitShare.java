package o;

import com.google.gson.annotations.SerializedName;

/**
 * One payer's share of a bill split (BillSplitRequest.shares); amount in cents.
 */
public final class SplitShare {
    @SerializedName("name")
    public String name;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("amount")
    public int amount;
}

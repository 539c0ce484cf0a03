package common;

import com.google.gson.annotations.SerializedName;

/**
 * One bill split: its id (PaymentMainMenuUXFlow sends it by this id), message, image and the
 * owner's own share in cents.
 */
public class BillSplitSession {
    @SerializedName("id")
    public String id;
    @SerializedName("message")
    public String message;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("own_amount")
    public Integer ownAmount;
}

package o;

import com.google.gson.annotations.SerializedName;

/**
 * A payment's link to a payment group (PaymentPayload.memberships): the group's id and name.
 */
public class Membership {
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("group_name")
    public String name;
}

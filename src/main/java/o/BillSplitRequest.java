package o;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A bill split to create (PaymentMainMenuUXFlow, SHARE): each other payer's share and the own one.
 */
public final class BillSplitRequest {
    @SerializedName("shares")
    public List<SplitShare> shares;
    @SerializedName("own_share")
    public int ownShare;
    @SerializedName("includes_owner")
    public boolean includesOwner;
}

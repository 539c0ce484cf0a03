package common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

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
    @SerializedName("total_amount")
    public Integer totalAmount;
    @SerializedName("participants")
    public List<BillSplitParticipant> participants;

    /** How many payers have paid. */
    public int getPaidCount() {
        int count = 0;
        for (BillSplitParticipant participant : participants) {
            if (participant.payment != null) {
                count++;
            }
        }
        return count;
    }
}

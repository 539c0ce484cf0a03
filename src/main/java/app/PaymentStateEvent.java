package app;

import com.google.gson.annotations.SerializedName;
import o.GroupInfo;

public class PaymentStateEvent {
    /**
     * These public fields are filled from the JSON keys named in SerializedName.
     */
    @SerializedName(value = "paymentGroup")
    public GroupInfo paymentGroup;
    @SerializedName(value = "state")
    public String state;
}

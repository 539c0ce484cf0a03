/*
 * Gson data holder. The boxed Double fields stay null when their JSON keys are absent, while
 * statusMask defaults to 0.
 */
package o;

import com.google.gson.annotations.SerializedName;

public final class BackgroundPriorityRunnable {

    @SerializedName("remainingCredit")
    public Double remainingCredit;

    @SerializedName("balance")
    public Double balance;

    @SerializedName("status_mask")
    public int statusMask;

    public BackgroundPriorityRunnable() {
    }
}

package o;

import com.google.gson.annotations.SerializedName;

/**
 * Sends a created bill split to its payers (PaymentMainMenuUXFlow.submitBillSplit).
 */
public final class BillSplitPaymentPayload {
    @SerializedName("message")
    public String message;
    @SerializedName("reference")
    public String reference;
    @SerializedName("payer_name")
    public String payerName;
    @SerializedName("payer_alias")
    public String payerAlias;
}

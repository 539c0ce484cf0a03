/*
 * Transfer fields are mapped from JSON; the Java name ultimateReceiverName differs from its key,
 * receiver_ultimate_name.
 */
package o;

import java.math.BigInteger;

/**
 * Details of a payment transfer.
 */
public final class TransferDetails {
    @SerializedName(value = "description")
    @Expose
    public String description;

    /**
     * BigInteger, so the amount has no fractional part and no fixed size limit.
     */
    @SerializedName(value = "amount")
    @Expose
    public BigInteger amount;

    @SerializedName(value = "payer")
    @Expose
    public String payer;

    @SerializedName(value = "receiver_name")
    @Expose
    public String receiverName;

    @SerializedName(value = "receiver_ultimate_name")
    @Expose
    public String ultimateReceiverName;

    @SerializedName(value = "receiver")
    @Expose
    public Payee receiver;
}

package core;

/**
 * A payment's status from the real-time channel ("PaymentUpdated"): CHARGED, PENDING or FAILED,
 * with the transaction and what the payment was made with.
 */
public final class PaymentChange {
    public String status;
    public P2PTransaction transaction;
    public String reference;
    public String source;
}

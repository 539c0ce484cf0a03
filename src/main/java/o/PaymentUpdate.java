package o;

/** A payment that changed (the P2P details page): the payment now and before the change. */
public class PaymentUpdate {
    public PaymentPayload payment;
    public PaymentPayload previousPayment;
}

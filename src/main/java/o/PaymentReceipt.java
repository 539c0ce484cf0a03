package o;

/** A made payment's receipt: the payment shown by the P2P details page. */
public class PaymentReceipt {
    public PaymentPayload payment;
}

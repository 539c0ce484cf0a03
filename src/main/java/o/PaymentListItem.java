package o;

/**
 * A row of a payment list: the payment it shows.
 */
public class PaymentListItem {
    public PaymentPayload payment;
}

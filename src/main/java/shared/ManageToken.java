package shared;

import o.PaymentUpdate;

/**
 * A pending QR payment to be confirmed in the payment flow: its payment, reference and token.
 */
public final class ManageToken {
    public PaymentUpdate transactionId;
    public String paymentReference;
    public String paymentToken;
}

package common;

/**
 * A payment that a payment link asks for (SchemeHandler): the receiver's phone number, the amount
 * in euros, the message and the reference number.
 */
public final class PaymentSession {
    public String phone;
    public double amount;
    public String message;
    public String referenceNumber;
}

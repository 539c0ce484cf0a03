package common;

import java.math.BigInteger;

/**
 * New limits (cents) of the QR payment method: single payment, approval (null = none) and whether
 * payments over the approval limit ask first, and the payment method they are for.
 */
public class PaymentUpdate {
    public BigInteger singleLimit;
    public BigInteger approvalLimit;
    public boolean approvalEnabled;
    /** The payment method QR payments use from now on (the one chosen in the settings). */
    public PaymentRequest paymentMethod;
}

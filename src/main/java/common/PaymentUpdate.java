package common;

import java.math.BigInteger;

/**
 * New limits (cents) of the QR payment method: single payment, approval (null = none) and whether
 * payments over the approval limit ask first.
 */
public class PaymentUpdate {
    public BigInteger singleLimit;
    public BigInteger approvalLimit;
    public boolean approvalEnabled;
}

package common;

import java.math.BigInteger;

/**
 * The QR payment limits (cents) a newly chosen payment method starts with.
 */
public final class PaymentDefaults {
    public static final BigInteger singleLimit = BigInteger.valueOf(10000);
    public static final BigInteger approvalLimit = BigInteger.valueOf(5000);

    private PaymentDefaults() {
    }
}

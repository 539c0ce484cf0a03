package core;

/**
 * The limiitti (credit) figures LimiittiTxPage shows: balance and limit in euros (the balance of
 * a used credit is negative) and the credit's state flags (bit 2: limit exceeded).
 */
public final class CreditSummary {
    public Double balance = 0.0d;
    public Double limit = 0.0d;
    public int flags;
}

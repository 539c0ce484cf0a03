package core;

/**
 * The state flags of a balance (bit 2: almost used up), as LimiittiTxPage reads them.
 */
public final class BalanceSummary {
    public int flags;
}

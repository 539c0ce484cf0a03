package core;

/**
 * One day's point of the balance graph: its x in the graph, the balance, the value drawn (with the
 * account's offset), the value shown, whether it gets a round icon and whether it has events.
 */
public final class BalanceDay {
    public final int x;
    public final double balance;
    public final double amount;
    public final double value;
    public final boolean hasRound;
    public final boolean hasSmallRound;

    public BalanceDay(int x, double balance, double amount, double value, boolean hasRound, boolean hasSmallRound) {
        this.x = x;
        this.balance = balance;
        this.amount = amount;
        this.value = value;
        this.hasRound = hasRound;
        this.hasSmallRound = hasSmallRound;
    }
}

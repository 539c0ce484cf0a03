package common;

/**
 * A bill to split (AppState.bill): who paid it, whose it is, and its amount text (note).
 */
public final class Bill {
    public Payer payer;
    public Payer owner;
    public String note;

    public static final class Payer {
        public String name;
    }
}

package common;

/**
 * Posted when a transaction has been moved to another category: the transaction as changed and
 * the pager position of the budget month it is in.
 */
public class CategoryChangedEvent {
    public final boolean completed;
    public final Transaction transaction;
    public final int position;

    public CategoryChangedEvent(boolean completed, Transaction transaction, int position) {
        this.completed = completed;
        this.transaction = transaction;
        this.position = position;
    }
}

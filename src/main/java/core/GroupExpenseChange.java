package core;

import o.Expense;

/** A group expense created, updated or deleted, from the real-time channel ("PaymentGroupExpenseUpdated"). */
public final class GroupExpenseChange {
    public String action;
    public Expense expense;
}

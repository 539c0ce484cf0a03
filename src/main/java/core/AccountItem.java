package core;

/** PaymentSettingsPage row: one account (with its number) or, with no number, the count of several. */
public final class AccountItem {
    public String name;
    public String accountNumber;
    public String balance;
    public int count;
}

package core;

/** PaymentSettingsPage row: the user's credit (active once applied for and granted). */
public final class CreditItem {
    public String name;
    public boolean active;
}

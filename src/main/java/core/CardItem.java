package core;

/** PaymentSettingsPage row: the user's only card. */
public final class CardItem {
    public String name;
    public String cardNumber;
}

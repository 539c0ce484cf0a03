package core;

/** PaymentSettingsPage row: add a card. */
public final class AddCardItem {
}

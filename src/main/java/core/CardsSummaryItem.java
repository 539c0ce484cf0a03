package core;

/** PaymentSettingsPage row: the user's cards, when there are several. */
public final class CardsSummaryItem {
    public String title;
    public int count;
}

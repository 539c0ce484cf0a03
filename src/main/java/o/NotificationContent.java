package o;

import android.graphics.drawable.Drawable;

/**
 * A plain holder for what a notification shows. No field has a default value.
 */
public final class NotificationContent {
    public AccountBalance account;
    public String title;
    public String message;
    public int badgeCount;
    public Drawable icon;
    public String imageUrl;
    /** An account row's label (account number) and amount text (AccountSelectorWidget). */
    public String label;
    public String amount;
    /** The item's position in the list it was made from (PaymentSettingsPage's default method options). */
    public int index;
    /** The row's time text (NotificationAdapter's time view). */
    public String subtitle;
}

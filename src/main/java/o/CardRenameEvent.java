/*
 * Captures three PaymentFlowPage_ViewBinding values from other classes once, at class
 * initialization, and holds a singleton that the private constructor keeps unique. getPrimary
 * returns the first value, and licenses returns a static field of onCopyClicked.
 */
package o;

public final class CardRenameEvent {
    private static final PaymentFlowPage_ViewBinding primary = onWSExpenseUpdatedEvent.MediaBrowserCompat$CustomActionResultReceiver();
    /**
     * This cast runs during class initialization, so a value of another type fails class loading
     * with ClassCastException.
     */
    private static final PaymentFlowPage_ViewBinding secondary = (PaymentFlowPage_ViewBinding) onFirebaseRemoteConfigUpdated.write;
    private static final PaymentFlowPage_ViewBinding tertiary;
    public static final CardRenameEvent INSTANCE = new CardRenameEvent();

    private CardRenameEvent() {
    }

    public static final PaymentFlowPage_ViewBinding getPrimary() {
        return primary;
    }

    public static final onShowLicensesClicked licenses() {
        return onCopyClicked.RemoteActionCompatParcelizer;
    }
    static {
        tertiary = onSiirtoChangeAccountClicked.MediaBrowserCompat$CustomActionResultReceiver.write();
    }
}

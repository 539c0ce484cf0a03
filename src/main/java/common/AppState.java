package common;

/**
 * What the app is in the middle of: the bill being split when the pay flow opens in share mode
 * (PaymentMainMenuFlowContact puts its row first). Null when no bill is being split.
 */
public final class AppState {
    private static final AppState INSTANCE = new AppState();

    public Bill bill;

    public static AppState get() {
        return INSTANCE;
    }

    /** The payment details page open now (P2P details clears it on close). */
    public fi.op.android.lompsa.page.Page currentDetails;
}

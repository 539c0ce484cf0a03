package shared;

/**
 * Whether a QR payment is in progress (set from the payment socket's updates).
 */
public final class PaymentState {
    private static final PaymentState instance = new PaymentState();

    public boolean paymentInProgress;

    public static PaymentState getInstance() {
        return instance;
    }
}

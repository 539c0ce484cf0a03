package o;

/**
 * The payment request the pay flow answers (PaymentMainMenuUXFlow.userInfo).
 */
public final class PaymentRequestContext {
    public PaymentRequest request;

    public PaymentRequestContext(PaymentRequest request) {
        this.request = request;
    }
}

package o;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment being made in the pay flow (PaymentMainMenuUXFlow.paymentSession): the payment the
 * app was asked to pay (payment.paymentId) and the items it pays.
 */
public final class PaymentSession {

    private static final PaymentSession INSTANCE = new PaymentSession();

    public PaymentPayload payment;
    public List<Object> items = new ArrayList<>();

    public static PaymentSession getInstance() {
        return INSTANCE;
    }
}

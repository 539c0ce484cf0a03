/*
 * Wraps a PaymentContactSelector in a Runnable whose run passes that selector to
 * PaymentContactSelector.runDeferred, so the call can be handed on as a Runnable.
 */
package o;

import fi.op.android.lompsa.widget.payment.PaymentContactSelector;

public final class ContactSelectorRunnable implements Runnable {
    private final PaymentContactSelector selector;

    public ContactSelectorRunnable(PaymentContactSelector paymentContactSelector) {
        this.selector = paymentContactSelector;
    }

    @Override
    public final void run() {
        PaymentContactSelector.runDeferred(this.selector);
    }
}

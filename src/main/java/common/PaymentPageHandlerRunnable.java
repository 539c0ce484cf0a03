/*
 * Captures a payment page and a Handler, so that a later run calls the page's static
 * runScheduledTask with both.
 */
package common;

import android.os.Handler;

import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

public final class PaymentPageHandlerRunnable implements Runnable {
    private final Pivo2AcceptP2PPaymentRev3Page page;
    private final Handler paymentPageHandler;

    public PaymentPageHandlerRunnable(Pivo2AcceptP2PPaymentRev3Page pivo2AcceptP2PPaymentRev3Page, Handler handler) {
        this.page = pivo2AcceptP2PPaymentRev3Page;
        this.paymentPageHandler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both fields are final and are set only in the constructor, so every run passes the same
        // page and handler pair.
        Pivo2AcceptP2PPaymentRev3Page.runScheduledTask(this.page, this.paymentPageHandler);
    }
}

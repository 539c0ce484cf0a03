/*
 * Wraps a PaymentMainMenuFlowContact so that its static runDeferred step can run later as a
 * Runnable.
 */
package o;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowContact;

public final class ContactRunnable implements Runnable {
    private final PaymentMainMenuFlowContact contact;

    public ContactRunnable(PaymentMainMenuFlowContact contact) {
        this.contact = contact;
    }

    @Override
    public final void run() {
        PaymentMainMenuFlowContact.runDeferred(this.contact);
    }
}

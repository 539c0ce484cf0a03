/*
 * Runnable that passes the captured contact screen and its enabled flag to the static
 * PaymentMainMenuFlowContact.applyPermissionVisibility each time it runs.
 */
package o;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowContact;

public final class ContactPermissionRunnable implements Runnable {
    private final PaymentMainMenuFlowContact contact;
    private final boolean enabled;

    public ContactPermissionRunnable(PaymentMainMenuFlowContact contact, boolean enabled) {
        this.contact = contact;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        PaymentMainMenuFlowContact.applyPermissionVisibility(this.contact, this.enabled);
    }
}

/*
 * Runnable that calls finishPage on the P2PTransactionDetails2Page captured at construction, so
 * closing the page is deferred to whenever the runnable is executed.
 */
package o;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

public final class OrganizationDetailsRunnable implements Runnable {
    private final P2PTransactionDetails2Page page;

    public OrganizationDetailsRunnable(P2PTransactionDetails2Page page) {
        super();
        this.page = page;
    }

    @Override
    public final void run() {
        this.page.finishPage();
    }
}

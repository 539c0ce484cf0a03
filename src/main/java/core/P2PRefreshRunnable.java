/*
 * Runnable that refreshes the views of the P2P details page it was built with each time it runs.
 */
package core;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

public final class P2PRefreshRunnable implements Runnable {
    private final P2PTransactionDetails2Page page;

    public P2PRefreshRunnable(P2PTransactionDetails2Page p2PTransactionDetails2Page) {
        this.page = p2PTransactionDetails2Page;
    }

    @Override
    public void run() {
        P2PTransactionDetails2Page.refreshViews(this.page);
    }
}

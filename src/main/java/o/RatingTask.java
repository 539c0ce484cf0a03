/*
 * Runnable that calls refresh on the page it was given each time it runs.
 */
package o;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

final class RatingTask implements Runnable {
    private final P2PTransactionDetails2Page page;

    @Override // java.lang.Runnable
    public final void run() {
        this.page.refresh();
    }

    public RatingTask(P2PTransactionDetails2Page p2PTransactionDetails2Page) {
        this.page = p2PTransactionDetails2Page;
    }
}

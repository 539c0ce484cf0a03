/*
 * Runnable that marks its P2P transaction details page busy by calling setBusy(true). It never
 * clears the flag.
 */
package core;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

public final class P2PBusyRunnable implements Runnable {
    private final P2PTransactionDetails2Page page;

    public P2PBusyRunnable(P2PTransactionDetails2Page p2PTransactionDetails2Page) {
        this.page = p2PTransactionDetails2Page;
    }

    @Override
    public void run() {
        this.page.setBusy(true);
    }
}

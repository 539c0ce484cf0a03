/*
 * Runnable that passes the stored P2P result listener to its static handleResult method when it
 * runs.
 */
package core;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$4;

public final class P2PResultRunnable implements Runnable {
    private final P2PTransactionDetails2Page$4 listener;

    public P2PResultRunnable(P2PTransactionDetails2Page$4 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        P2PTransactionDetails2Page$4.handleResult(this.listener);
    }
}

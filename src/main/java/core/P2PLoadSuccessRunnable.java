/*
 * Runnable that passes the stored P2P load listener to its static success handler, so the success
 * step can run as a task.
 */
package core;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$1;

public final class P2PLoadSuccessRunnable implements Runnable {
    private final P2PTransactionDetails2Page$1 listener;

    public P2PLoadSuccessRunnable(P2PTransactionDetails2Page$1 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        P2PTransactionDetails2Page$1.handleSuccess(this.listener);
    }
}

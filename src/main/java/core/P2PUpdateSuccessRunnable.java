/*
 * Runnable that passes the stored P2P update listener to its static success handler, so the
 * success step can run as a task.
 */
package core;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$2;

public final class P2PUpdateSuccessRunnable implements Runnable {
    private final P2PTransactionDetails2Page$2 listener;

    public P2PUpdateSuccessRunnable(P2PTransactionDetails2Page$2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        P2PTransactionDetails2Page$2.handleSuccess(this.listener);
    }
}

/*
 * Shared Runnable with no state that calls the P2P details page's static runPendingAction each
 * time it runs.
 */
package core;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

public final class P2PPendingActionRunnable implements Runnable {
    public static final P2PPendingActionRunnable INSTANCE = new P2PPendingActionRunnable();

    public P2PPendingActionRunnable() {
    }

    @Override
    public void run() {
        P2PTransactionDetails2Page.runPendingAction();
    }
}

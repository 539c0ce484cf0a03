/*
 * Runnable that, each time it runs, calls refresh on the bill-split details page it was built
 * with.
 */
package app;

import fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage;

final class BillSplitRunnable implements Runnable {
    private final BillSplitTransactionDetailsPage page;

    @Override
    public final void run() {
        this.page.refresh();
    }

    public BillSplitRunnable(BillSplitTransactionDetailsPage page) {
        this.page = page;
    }
}

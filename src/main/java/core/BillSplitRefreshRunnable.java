/*
 * Runnable that refreshes the views of the bill-split details page it was built with, so a view
 * refresh can be handed around as a task.
 */
package core;

import fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage;

public final class BillSplitRefreshRunnable implements Runnable {
    private final BillSplitTransactionDetailsPage page;

    public BillSplitRefreshRunnable(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        this.page = billSplitTransactionDetailsPage;
    }

    @Override
    public void run() {
        BillSplitTransactionDetailsPage.refreshViews(this.page);
    }
}

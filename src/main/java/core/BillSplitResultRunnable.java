/*
 * Runnable that, when run, passes the stored bill-split result listener to its static handleResult
 * method, so handling the result can run as a task.
 */
package core;

import fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage$5;

public final class BillSplitResultRunnable implements Runnable {
    private final BillSplitTransactionDetailsPage$5 listener;

    public BillSplitResultRunnable(BillSplitTransactionDetailsPage$5 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BillSplitTransactionDetailsPage$5.handleResult(this.listener);
    }
}

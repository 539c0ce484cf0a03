/*
 * Runnable that, when run, passes the stored bill-split load listener to its static success
 * handler, so the success step can run wherever a Runnable is accepted.
 */
package core;

import fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage$1;

public final class BillSplitLoadSuccessRunnable implements Runnable {
    private final BillSplitTransactionDetailsPage$1 listener;

    public BillSplitLoadSuccessRunnable(BillSplitTransactionDetailsPage$1 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BillSplitTransactionDetailsPage$1.handleSuccess(this.listener);
    }
}

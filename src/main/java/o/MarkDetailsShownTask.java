package o;

import fi.op.android.lompsa.page.PaymentHistoryPage$3;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

/** Marks the earlier details page done a moment after a paid request's details open (PaymentHistoryPage$3). */
public final class MarkDetailsShownTask implements Runnable {
    private final P2PTransactionDetails2Page page;

    public MarkDetailsShownTask(P2PTransactionDetails2Page page) {
        this.page = page;
    }

    @Override
    public final void run() {
        PaymentHistoryPage$3.markDetailsShown(page);
    }
}

package o;

/** P2P details: plays the receipt's check once the moving check ended. */
public final class ReceiptCheckTask implements Runnable {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$4 page;

    public ReceiptCheckTask(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$4 page) {
        this.page = page;
    }

    @Override
    public void run() {
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$4.checkReceipt(page);
    }
}

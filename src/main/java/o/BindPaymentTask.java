package o;

/** P2P details: fills the page's views once it is laid out. */
public final class BindPaymentTask implements Runnable {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;

    public BindPaymentTask(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page) {
        this.page = page;
    }

    @Override
    public void run() {
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page.bind(page);
    }
}

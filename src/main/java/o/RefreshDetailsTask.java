package o;

/** P2P details: binds the details page under the accept page again once a request is paid. */
public final class RefreshDetailsTask implements Runnable {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;

    public RefreshDetailsTask(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page != null) {
            fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page.bind(page);
        }
    }
}

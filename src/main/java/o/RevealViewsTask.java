package o;

/** P2P details: shows the content once the check animation ended. */
public final class RevealViewsTask implements Runnable {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$1 page;

    public RevealViewsTask(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$1 page) {
        this.page = page;
    }

    @Override
    public void run() {
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$1.revealViews(page);
    }
}

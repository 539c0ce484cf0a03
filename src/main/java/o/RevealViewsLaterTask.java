package o;

/** P2P details (waiting payment): shows the content after the check. */
public final class RevealViewsLaterTask implements Runnable {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$2 page;

    public RevealViewsLaterTask(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$2 page) {
        this.page = page;
    }

    @Override
    public void run() {
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$2.revealViews(page);
    }
}

package o;

/** P2P details: fades the buttons in after the content. */
public final class FadeBottomTask implements Runnable {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$1 page;

    public FadeBottomTask(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$1 page) {
        this.page = page;
    }

    @Override
    public void run() {
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$1.fadeBottom(page);
    }
}

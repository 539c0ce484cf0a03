package o;

/** P2P details: starts the payment check animation after the page slid in. */
public final class CheckAnimationStarter implements Runnable {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;

    public CheckAnimationStarter(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.animatePaymentCheck();
    }
}

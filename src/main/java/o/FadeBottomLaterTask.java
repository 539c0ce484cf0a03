/*
 * Holds one details page instance and, when run, passes it to that page class's static fadeBottom
 * method; it keeps no other state.
 */
package o;

/** P2P details (waiting payment): fades the buttons in. */
public final class FadeBottomLaterTask implements Runnable {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$2 page;

    public FadeBottomLaterTask(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$2 page) {
        this.page = page;
    }

    @Override
    public void run() {
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page$2.fadeBottom(page);
    }
}

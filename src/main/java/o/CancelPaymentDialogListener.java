/*
 * Holds one details page and, on any click, passes it to the page's static cancelDelayedPayment.
 */
package o;

/** P2P details: the cancel dialog's accept cancels the waiting payment. */
public final class CancelPaymentDialogListener implements android.view.View.OnClickListener {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;

    public CancelPaymentDialogListener(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page) {
        this.page = page;
    }

    @Override
    public void onClick(android.view.View v) {
        // The clicked view is ignored; only the captured page matters.
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page.cancelDelayedPayment(page);
    }
}

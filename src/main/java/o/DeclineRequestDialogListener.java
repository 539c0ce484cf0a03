/*
 * Keeps the page it was built with and, on each click of the view it is attached to, passes that
 * page to the page class's static decline method.
 */
package o;

/** P2P details: the decline dialog's accept declines the payment request. */
public final class DeclineRequestDialogListener implements android.view.View.OnClickListener {
    private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;

    public DeclineRequestDialogListener(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page) {
        this.page = page;
    }

    @Override
    public void onClick(android.view.View v) {
        fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page.declineRequest(page);
    }
}

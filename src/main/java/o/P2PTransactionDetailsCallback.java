/*
 * Callback bound to one P2PTransactionDetails2Page: each TransactionResult it receives through
 * read is forwarded to the page's static handleResult together with that page, so the page does
 * the handling.
 */
package o;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

public final class P2PTransactionDetailsCallback implements ScreenContainerViewManager.CustomActionResultReceiver {
    private final P2PTransactionDetails2Page page;

    public P2PTransactionDetailsCallback(P2PTransactionDetails2Page p2PTransactionDetails2Page) {
        this.page = p2PTransactionDetails2Page;
    }

    @Override
    public final void read(TransactionResult result) {
        P2PTransactionDetails2Page.handleResult(this.page, result);
    }
}

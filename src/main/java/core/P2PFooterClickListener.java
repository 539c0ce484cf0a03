/*
 * Click handler bound to one P2P transaction details page. Each click calls the page's static
 * footer handler with that stored page, and the clicked view is ignored.
 */
package core;

import android.view.View;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

public final class P2PFooterClickListener implements View.OnClickListener {
    private final P2PTransactionDetails2Page page;

    public P2PFooterClickListener(P2PTransactionDetails2Page p2PTransactionDetails2Page) {
        this.page = p2PTransactionDetails2Page;
    }

    @Override
    public void onClick(View view) {
        P2PTransactionDetails2Page.onFooterClick(this.page);
    }
}

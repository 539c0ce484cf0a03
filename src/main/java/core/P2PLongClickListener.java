/*
 * Long-click handler bound to one P2P details page. It returns the page's onLongPress result,
 * which tells Android whether the long click was consumed.
 */
package core;

import android.view.View;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

public final class P2PLongClickListener implements View.OnLongClickListener {
    private final P2PTransactionDetails2Page page;

    public P2PLongClickListener(P2PTransactionDetails2Page p2PTransactionDetails2Page) {
        this.page = p2PTransactionDetails2Page;
    }

    @Override
    public boolean onLongClick(View view) {
        return P2PTransactionDetails2Page.onLongPress(this.page);
    }
}

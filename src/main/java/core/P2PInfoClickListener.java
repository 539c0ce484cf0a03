/*
 * Shared click handler that ignores the clicked view and calls the P2P details page's static info
 * handler.
 */
package core;

import android.view.View;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

public final class P2PInfoClickListener implements View.OnClickListener {
    public static final P2PInfoClickListener INSTANCE = new P2PInfoClickListener();

    public P2PInfoClickListener() {
    }

    @Override
    public void onClick(View view) {
        P2PTransactionDetails2Page.onInfoClick();
    }
}

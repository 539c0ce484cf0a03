/*
 * Shared click handler that ignores the clicked view and calls the P2P details page's static close
 * handler.
 */
package core;

import android.view.View;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

public final class P2PCloseClickListener implements View.OnClickListener {
    public static final P2PCloseClickListener INSTANCE = new P2PCloseClickListener();

    public P2PCloseClickListener() {
    }

    @Override
    public void onClick(View view) {
        P2PTransactionDetails2Page.onCloseClick();
    }
}

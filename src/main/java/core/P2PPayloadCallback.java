/*
 * Payload callback bound to one P2P details page. Each payload result is handed, with that page,
 * to the page's static onPayloadReceived.
 */
package core;

import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

public final class P2PPayloadCallback implements PayloadSource.Callback {
    private final P2PTransactionDetails2Page page;

    public P2PPayloadCallback(P2PTransactionDetails2Page p2PTransactionDetails2Page) {
        this.page = p2PTransactionDetails2Page;
    }

    @Override
    public void onResult(Payload payload) {
        P2PTransactionDetails2Page.onPayloadReceived(this.page, payload);
    }
}

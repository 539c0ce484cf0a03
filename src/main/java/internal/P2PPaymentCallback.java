/*
 * Listener that forwards each result, together with the payment page and item list captured at
 * construction, to the page's static handleResult.
 */
package internal;

import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

import java.util.List;

public final class P2PPaymentCallback implements Callbacks.Listener {
    private final Pivo2AcceptP2PPaymentRev3Page page;
    private final List items;

    public P2PPaymentCallback(Pivo2AcceptP2PPaymentRev3Page page, List items) {
        this.page = page;
        this.items = items;
    }

    @Override
    public final void onResult(Object result) {
        Pivo2AcceptP2PPaymentRev3Page.handleResult(this.page, this.items, result);
    }
}

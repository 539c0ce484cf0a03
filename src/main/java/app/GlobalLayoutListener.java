/*
 * Forwards every global layout pass of the view tree it is registered on to the page's static
 * onLayoutChanged.
 */
package app;

import android.view.ViewTreeObserver;

import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Pivo2AcceptP2PPaymentRev3Page page;

    public GlobalLayoutListener(Pivo2AcceptP2PPaymentRev3Page page) {
        this.page = page;
    }

    @Override
    public final void onGlobalLayout() {
        // Layout passes recur, so this runs each time until the listener is removed from the
        // observer.
        Pivo2AcceptP2PPaymentRev3Page.onLayoutChanged(this.page);
    }
}

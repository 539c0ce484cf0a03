/*
 * Stateless click handler, shared through its single INSTANCE, that closes pages of class
 * Pivo2AcceptP2PPaymentRev3Page via PageNavigator.closePages whenever any view it is attached to
 * is clicked.
 */
package o;

import android.view.View;
import common.PageNavigator;

import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

public final class ClosePaymentClickListener implements View.OnClickListener {
    public static final ClosePaymentClickListener INSTANCE = new ClosePaymentClickListener();

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        PageNavigator.closePages(Pivo2AcceptP2PPaymentRev3Page.class);
    }
}

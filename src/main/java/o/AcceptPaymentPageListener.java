/*
 * A shared click listener that opens the Pivo2AcceptP2PPaymentRev3Page through PageNavigator for
 * any view that is clicked.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

final class AcceptPaymentPageListener implements View.OnClickListener {
    /**
     * A single instance can serve every view because onClick never reads its argument.
     */
    public static final AcceptPaymentPageListener INSTANCE = new AcceptPaymentPageListener();

    public AcceptPaymentPageListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PageNavigator.open(Pivo2AcceptP2PPaymentRev3Page.class);
    }
}

/*
 * Forwards each click to the static handleClick of the page handler it was built with; the clicked
 * view is ignored.
 */
package app;

import android.view.View;

import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page$5;

public final class PivoPaymentClickListener implements View.OnClickListener {
    private final Pivo2AcceptP2PPaymentRev3Page$5 page;

    public PivoPaymentClickListener(Pivo2AcceptP2PPaymentRev3Page$5 page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        Pivo2AcceptP2PPaymentRev3Page$5.handleClick(this.page);
    }
}

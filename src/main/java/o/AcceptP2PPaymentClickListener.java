/*
 * Forwards each click on its view to the static click handler of the payment page it was built
 * with, passing that page along.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

public final class AcceptP2PPaymentClickListener implements View.OnClickListener {
  private final Pivo2AcceptP2PPaymentRev3Page page;

  public AcceptP2PPaymentClickListener(Pivo2AcceptP2PPaymentRev3Page pivo2AcceptP2PPaymentPage) {
    this.page = pivo2AcceptP2PPaymentPage;

  }

  @Override
  public final void onClick(View view) {

    Pivo2AcceptP2PPaymentRev3Page.handleClick(this.page);

  }
}

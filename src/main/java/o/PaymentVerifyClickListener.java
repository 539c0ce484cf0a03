package o;

import android.view.View;

import fi.op.android.lompsa.page.payment.PaymentVerificationPage;

/**
 * Click handler that fails the payment of the verification page through its accessor; the clicked view is not
 * used.
 */
public final class PaymentVerifyClickListener implements View.OnClickListener {

   private final PaymentVerificationPage page;


   public PaymentVerifyClickListener(PaymentVerificationPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View view) {
      PaymentVerificationPage.failPayment(this.page);
   }
}

/*
 * Click listener that starts a payment for the payload's amount and account.
 */
package o;

import android.view.View;

final class PaymentConfirmClickListener implements View.OnClickListener {

   private final PaymentPayload payload;


   @Override
   public final void onClick(View view) {
      PaymentPayload payload = this.payload;
      // The amount in cents is taken as a positive value; for example, -1250 becomes 12.5 before
      // formatting.
      PaymentLauncher.launch(AmountFormatter.format(Math.abs(((double)payload.amount.intValue() / 100.0D))), payload.token.accountId, true);
   }

   public PaymentConfirmClickListener(PaymentPayload payload) {
      this.payload = payload;
   }
}

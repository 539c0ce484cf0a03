/*
 * On click, passes the payload's amount and details value to AmountFormatter.format, with the
 * clicked view ignored.
 */
package o;

import android.view.View;

final class PaymentClickListener implements View.OnClickListener {
   private final PaymentPayload payload;

   @Override
   public final void onClick(View it) {
      PaymentPayload payload = this.payload;
      // The amount is cast to double before dividing, so 1234 becomes 12.34 rather than 12.
      AmountFormatter.format(Amounts.fromDouble(((double)payload.amount.intValue() / 100)), payload.details.value, true);
   }

   PaymentClickListener(PaymentPayload payload) {
      this.payload = payload;
   }
}

/*
 * On click, converts the amount item's stored cent value into a plain number and shows it,
 * formatted, on the screen reached through the enclosing payment flow's page.
 */
package app;

import android.view.View;

final class AmountDisplayListener implements View.OnClickListener {
    private final AmountItem amount;
    private final PaymentFlowBuilder$4 outer;

    @Override
    public final void onClick(View view) {
        // Example: cents of -1250 give -12.5 after the division and 12.5 after Math.abs; a null
        // cents value throws on intValue.
        PaymentFlowBuilder$4 callback = this.outer;
        // The stored amount is divided by 100 and shown without its sign.
        AmountDisplay.show(AmountFormatter.format(((double) Math.abs(((double) this.amount.entry.cents.intValue()) / 100.0d))), callback.this$0.page.content.container.screen.target, false);
    }

    public AmountDisplayListener(PaymentFlowBuilder$4 outer, AmountItem amount) {
        this.outer = outer;
        this.amount = amount;
    }
}

/*
 * Click handler for the payment settings page that calls PaymentSettingsPage.openPaymentLimits
 * with the page captured at construction; the view argument is not used.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PaymentSettingsPage;

public final class PaymentSettingsOpenListener implements View.OnClickListener {
    private final PaymentSettingsPage page;

    public PaymentSettingsOpenListener(PaymentSettingsPage page) {
        super();
        this.page = page;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        PaymentSettingsPage.openPaymentLimits(this.page);
    }
}

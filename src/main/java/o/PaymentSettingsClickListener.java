/*
 * Passes the stored page to the static PaymentSettingsPage.onPaymentSettingsClick on each click,
 * ignoring the clicked view.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PaymentSettingsPage;

public final class PaymentSettingsClickListener implements View.OnClickListener {
    private final PaymentSettingsPage page;

    public PaymentSettingsClickListener(PaymentSettingsPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        PaymentSettingsPage.onPaymentSettingsClick(page);
    }
}

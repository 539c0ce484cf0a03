/*
 * Click handler that passes the PaymentSettingsPage captured at construction to
 * PaymentSettingsPage.onIbanConfirmed on every click; the clicked view is ignored.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PaymentSettingsPage;

public final class PaymentSettingsSaveListener implements View.OnClickListener {
    private final PaymentSettingsPage page;

    public PaymentSettingsSaveListener(PaymentSettingsPage page) {
        super();
        this.page = page;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        PaymentSettingsPage.onIbanConfirmed(this.page);
    }
}

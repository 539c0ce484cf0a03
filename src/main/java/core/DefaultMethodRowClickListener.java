package core;

import android.view.View;

import fi.op.android.lompsa.page.PaymentSettingsPage;

/** The default payment method row of PaymentSettingsPage: opens the selection. */
public final class DefaultMethodRowClickListener implements View.OnClickListener {
    private final PaymentSettingsPage page;

    public DefaultMethodRowClickListener(PaymentSettingsPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        PaymentSettingsPage.openDefaultMethodSelection(page);
    }
}

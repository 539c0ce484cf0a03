package core;

import android.view.View;

import fi.op.android.lompsa.page.PaymentSettingsPage;

/** The receiving account row of PaymentSettingsPage: opens the account selection or the IBAN dialog. */
public final class ReceivingAccountRowClickListener implements View.OnClickListener {
    private final PaymentSettingsPage page;

    public ReceivingAccountRowClickListener(PaymentSettingsPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        PaymentSettingsPage.onReceivingAccountClicked(page);
    }
}

package core;

import fi.op.android.lompsa.page.PaymentSettingsPage;

/** Enables the receiving account row of PaymentSettingsPage again after its tap lock. */
public final class ReceivingAccountRowEnabler implements Runnable {
    private final PaymentSettingsPage page;

    public ReceivingAccountRowEnabler(PaymentSettingsPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        PaymentSettingsPage.enableReceivingAccountRow(page);
    }
}

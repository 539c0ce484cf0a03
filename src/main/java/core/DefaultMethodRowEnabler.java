package core;

import fi.op.android.lompsa.page.PaymentSettingsPage;

/** Enables the default payment method row of PaymentSettingsPage again after its tap lock. */
public final class DefaultMethodRowEnabler implements Runnable {
    private final PaymentSettingsPage page;

    public DefaultMethodRowEnabler(PaymentSettingsPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        PaymentSettingsPage.enableDefaultMethodRow(page);
    }
}

package core;

import fi.op.android.lompsa.page.PaymentSettingsPage;

import o.OptionList;

/** The default payment method sheet of PaymentSettingsPage: the chosen option's position. */
public final class DefaultMethodSelectionListener implements OptionList.Listener {
    private final PaymentSettingsPage page;

    public DefaultMethodSelectionListener(PaymentSettingsPage page) {
        this.page = page;
    }

    @Override
    public final void onOptionSelected(Object position) {
        PaymentSettingsPage.onDefaultMethodSelected(page, position);
    }
}

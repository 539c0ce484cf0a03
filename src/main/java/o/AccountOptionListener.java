/*
 * Hands the option chosen in an OptionList to PaymentSettingsPage.onAccountSelected, for the page
 * given at construction.
 */
package o;

import fi.op.android.lompsa.page.PaymentSettingsPage;

public final class AccountOptionListener implements OptionList.Listener {
    private final PaymentSettingsPage page;

    public AccountOptionListener(PaymentSettingsPage page) {
        super();
        this.page = page;
    }

    @Override  // o.OptionList$Listener
    public final void onOptionSelected(Object result) {
        PaymentSettingsPage.onAccountSelected(this.page, result);
    }
}

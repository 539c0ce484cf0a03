package core;

import android.view.View;

import fi.op.android.lompsa.page.PaymentSettingsPage;

/** An error dialog after a failed change of the receiving account: its button shows the accounts again as they are. */
public final class AccountErrorDialogListener implements View.OnClickListener {
    private final PaymentSettingsPage page;

    public AccountErrorDialogListener(PaymentSettingsPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        PaymentSettingsPage.refreshAccounts(page);
    }
}

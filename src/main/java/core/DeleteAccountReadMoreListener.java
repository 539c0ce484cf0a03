package core;

import android.view.View;

import fi.op.android.lompsa.page.Pivo2SettingsPage;

/**
 * The delete-account dialog's go-on button: the account is deleted once the user confirms with
 * the PIN.
 */
public final class DeleteAccountReadMoreListener implements View.OnClickListener {
    private final Pivo2SettingsPage page;

    public DeleteAccountReadMoreListener(Pivo2SettingsPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        Pivo2SettingsPage.openConfirmPinPage(page);
    }
}

package shared;

import android.view.View;

import fi.op.android.lompsa.page.onboarding.AddAccountPage;

/**
 * OK of the invalid account number dialog shown after the keyboard's done action: the page may
 * show the dialog again.
 */
public final class InvalidAccountEditorDialogListener implements View.OnClickListener {
    private final AddAccountPage page;

    public InvalidAccountEditorDialogListener(AddAccountPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        AddAccountPage.clearDialog(page);
    }
}

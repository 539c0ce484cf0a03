package shared;

import android.view.View;

import fi.op.android.lompsa.page.onboarding.AddAccountPage;

/**
 * OK of the invalid account number dialog shown after the field lost its keyboard: the page may
 * show the dialog again.
 */
public final class InvalidAccountDialogListener implements View.OnClickListener {
    private final AddAccountPage page;

    public InvalidAccountDialogListener(AddAccountPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        AddAccountPage.onDialogDismissed(page);
    }
}

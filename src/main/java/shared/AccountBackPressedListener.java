package shared;

import fi.op.android.lompsa.page.onboarding.AddAccountPage;
import fi.op.android.lompsa.widget.LompsaEditText;

/**
 * Back on the account number field closes the keyboard: the number typed so far is checked.
 */
public final class AccountBackPressedListener implements LompsaEditText.BackPressedListener {
    private final AddAccountPage page;

    public AccountBackPressedListener(AddAccountPage page) {
        this.page = page;
    }

    @Override
    public final void onBackPressed() {
        AddAccountPage.submitAccount(page);
    }
}

/*
 * Forwards an account choice from a Selection listener to the onboarding account page, passing the
 * stored page and the chosen index on unchanged.
 */
package core;

import fi.op.android.lompsa.page.onboarding.SelectAccountPage;

public final class AccountSelectionListener implements Selection.Listener {
    private final SelectAccountPage page;

    public AccountSelectionListener(SelectAccountPage page) {
        this.page = page;
    }

    @Override
    public void onSelected(int i) {
        SelectAccountPage.selectAccount(this.page, i);
    }
}

/*
 * Forwards the clear event of an edit field on the add-account page to that page's static goBack
 * handler for the held page.
 */
package o;

import fi.op.android.lompsa.page.onboarding.AddAccountPage;
import fi.op.android.lompsa.widget.LompsaEditText;

public final class AddAccountClearListener implements LompsaEditText.OnClearListener {
    private final AddAccountPage page;

    public AddAccountClearListener(AddAccountPage page) {
        this.page = page;
    }

    @Override
    public final void onClear() {
        AddAccountPage.goBack(page);
    }
}

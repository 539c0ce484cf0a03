/*
 * Routes a view click to the add-account page's static onNextClicked handler, passing the page
 * held since construction.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.onboarding.AddAccountPage;

public final class AddAccountClickListener implements View.OnClickListener {
    private final AddAccountPage page;

    public AddAccountClickListener(AddAccountPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        AddAccountPage.onNextClicked(page);
    }
}

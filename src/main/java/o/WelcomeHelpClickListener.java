package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Click listener that calls the static WelcomePage.handleHelpClick with the page captured at
 * construction on each click; the clicked view is not passed on.
 */
public final class WelcomeHelpClickListener implements View.OnClickListener {

              private final WelcomePage page;

              public WelcomeHelpClickListener(final WelcomePage page) {
                this.page = page;
              }

              @Override
              public final void onClick(final View view) {
                    WelcomePage.handleHelpClick(page);
              }
}

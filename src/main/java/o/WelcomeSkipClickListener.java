package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Click listener that forwards every click to the static WelcomePage.handleSkipClick, passing the
 * WelcomePage captured at construction and not the clicked view.
 */
public final class WelcomeSkipClickListener implements View.OnClickListener {

              private final WelcomePage page;

              public WelcomeSkipClickListener(final WelcomePage page) {
                this.page = page;
              }

              @Override
              public final void onClick(final View view) {
                    WelcomePage.handleSkipClick(page);
              }
}

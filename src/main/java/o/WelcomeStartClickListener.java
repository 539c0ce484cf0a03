package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Click listener that calls the static WelcomePage.handleStartClick with its captured WelcomePage
 * on every click.
 */
public final class WelcomeStartClickListener implements View.OnClickListener {

      private final WelcomePage page;

      public WelcomeStartClickListener(final WelcomePage page) {
        this.page = page;
      }

      @Override
      public final void onClick(final View view) {
            WelcomePage.handleStartClick(page);
      }
}

package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Click listener that forwards each click to the static WelcomePage.handleInfoClick for the
 * WelcomePage given at construction.
 */
public final class WelcomeInfoClickListener implements View.OnClickListener {

                                private final WelcomePage page;

                                public WelcomeInfoClickListener(final WelcomePage page) {
                                  this.page = page;
                                }

                                @Override
                                public final void onClick(final View view) {
                                      // Only the captured page is passed, so which view was
                                      // clicked cannot change the outcome.
                                      WelcomePage.handleInfoClick(page);
                                }
}

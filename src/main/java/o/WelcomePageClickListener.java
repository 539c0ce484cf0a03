/*
 * Forwards each click on the view it is attached to to WelcomePage.handleClick for the page given
 * at construction; the clicked view itself is not used.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

public final class WelcomePageClickListener implements View.OnClickListener {
    private final WelcomePage page;

    public WelcomePageClickListener(WelcomePage welcomePage) {
        this.page = welcomePage;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.handleClick(this.page);
    }
}

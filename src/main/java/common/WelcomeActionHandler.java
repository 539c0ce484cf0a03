/*
 * Every action, whatever its argument, calls WelcomePage.handleWelcome with the page and activity
 * captured at construction.
 */
package common;

import android.app.Activity;

import fi.op.android.lompsa.page.WelcomePage;

public final class WelcomeActionHandler implements ActionHandler {
    private final Activity activity;
    private final WelcomePage page;

    public WelcomeActionHandler(WelcomePage welcomePage, Activity activity) {
        this.page = welcomePage;
        this.activity = activity;
    }

    @Override
    public final void onAction(Object obj) {
        WelcomePage.handleWelcome(page, activity);
    }
}

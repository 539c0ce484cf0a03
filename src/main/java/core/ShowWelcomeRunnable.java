package core;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Posted once the welcome layout is in place: the page drops its starting offset under the top
 * inset.
 */
public final class ShowWelcomeRunnable implements Runnable {
    private final WelcomePage page;

    public ShowWelcomeRunnable(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        WelcomePage.resetScroll(this.page);
    }
}

package o;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * WelcomePage.ResultListener that, on each result, calls the static WelcomePage.handleResult with
 * the flag fixed at construction.
 */
public final class WelcomeResultListener implements WelcomePage.ResultListener {

    private final boolean booleanParam;

    public WelcomeResultListener(final boolean booleanParam) {
        this.booleanParam = booleanParam;
    }

    @Override
    public final void onResult(final boolean enabled) {
        WelcomePage.handleResult(booleanParam);
    }
}

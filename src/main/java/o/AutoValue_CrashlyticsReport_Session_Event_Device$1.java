package o;

import fi.op.android.lompsa.page.WelcomePage;

public final class AutoValue_CrashlyticsReport_Session_Event_Device$1 implements WelcomePage.ResultListener {

    private final boolean booleanParam;

    public AutoValue_CrashlyticsReport_Session_Event_Device$1(final boolean booleanParam) {
        this.booleanParam = booleanParam;
    }

    @Override
    public final void onResult(final boolean enabled) {
        // The enabled argument is ignored; handleResult always receives the flag fixed at
        // construction instead.
        WelcomePage.handleResult(booleanParam);
    }
}

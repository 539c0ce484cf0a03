package core;

import com.google.android.gms.tasks.OnFailureListener;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * The SMS retriever could not start: the page drops its receiver; the code is typed by hand.
 */
public final class SmsRetrieverFailureListener implements OnFailureListener {
    private final WelcomePage page;

    public SmsRetrieverFailureListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onFailure(Exception exc) {
        WelcomePage.logError(this.page, exc);
    }
}

package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

import common.PageNavigator;

/**
 * Sign-up refused the number: back to phone entry to correct it. Made inside one of WelcomePage's RegistrationCallbacks; the
 * page it acts on is the WelcomePage on the page stack.
 */
public final class InvalidParameterListener implements View.OnClickListener {
    private final RegistrationCallback callback;

    public InvalidParameterListener(RegistrationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage page = PageNavigator.findPage(WelcomePage.class);
        if (page != null) {
            WelcomePage.backToPhoneEntry(page);
        }
    }
}

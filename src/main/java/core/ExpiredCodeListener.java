package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

import common.PageNavigator;

/**
 * Expired sign-up code: back to phone entry to start again. Made inside one of WelcomePage's RegistrationCallbacks; the
 * page it acts on is the WelcomePage on the page stack.
 */
public final class ExpiredCodeListener implements View.OnClickListener {
    private final RegistrationCallback callback;

    public ExpiredCodeListener(RegistrationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage page = PageNavigator.findPage(WelcomePage.class);
        if (page != null) {
            WelcomePage.returnToPhoneEntry(page);
        }
    }
}

package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

import common.PageNavigator;

import o.AuthCallback;

/**
 * Wrong returning-user PIN: clears the dots and the buffer for a new try. Made inside one of WelcomePage's AuthCallbacks; the
 * page it acts on is the WelcomePage on the page stack.
 */
public final class WrongPinDialogListener implements View.OnClickListener {
    private final AuthCallback callback;

    public WrongPinDialogListener(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage page = PageNavigator.findPage(WelcomePage.class);
        if (page != null) {
            WelcomePage.clearPin(page);
        }
    }
}

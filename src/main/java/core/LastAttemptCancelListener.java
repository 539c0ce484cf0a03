package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

import common.PageNavigator;

import o.AuthCallback;

/**
 * Last-attempt warning, cancelled: leaves the PIN entry for phone entry. Made inside one of WelcomePage's AuthCallbacks; the
 * page it acts on is the WelcomePage on the page stack.
 */
public final class LastAttemptCancelListener implements View.OnClickListener {
    private final AuthCallback callback;

    public LastAttemptCancelListener(AuthCallback callback) {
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

package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

import common.PageNavigator;

import o.AuthCallback;

/**
 * Last-attempt warning, confirmed: clears the PIN for the last try. Made inside one of WelcomePage's AuthCallbacks; the
 * page it acts on is the WelcomePage on the page stack.
 */
public final class LastAttemptConfirmListener implements View.OnClickListener {
    private final AuthCallback callback;

    public LastAttemptConfirmListener(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage page = PageNavigator.findPage(WelcomePage.class);
        if (page != null) {
            WelcomePage.resetPinAfterRating(page);
        }
    }
}

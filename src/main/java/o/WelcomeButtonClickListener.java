/*
 * Captures an enabled flag and a callback when constructed, and hands both to
 * WelcomePage.onButtonClick on every click, ignoring the clicked view.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

public final class WelcomeButtonClickListener implements View.OnClickListener {
    private final boolean enabled;
    private final WelcomePage.Callback listener;

    public WelcomeButtonClickListener(boolean enabled, WelcomePage.Callback listener) {
        this.enabled = enabled;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.onButtonClick(enabled, listener);
    }
}

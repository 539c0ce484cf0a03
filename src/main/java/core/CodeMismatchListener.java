package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

import common.PageNavigator;

/**
 * Code mismatch on returning-user login: the WelcomePage on the stack clears its PIN entry.
 */
public final class CodeMismatchListener implements View.OnClickListener {
    public static final CodeMismatchListener INSTANCE = new CodeMismatchListener();

    @Override
    public final void onClick(View view) {
        WelcomePage page = PageNavigator.findPage(WelcomePage.class);
        if (page != null) {
            WelcomePage.clearPin(page);
        }
    }
}

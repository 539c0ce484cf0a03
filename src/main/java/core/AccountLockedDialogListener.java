package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

import common.PageNavigator;

/**
 * Account locked after too many wrong PINs: the WelcomePage on the stack goes back to phone
 * entry.
 */
public final class AccountLockedDialogListener implements View.OnClickListener {
    public static final AccountLockedDialogListener INSTANCE = new AccountLockedDialogListener();

    @Override
    public final void onClick(View view) {
        WelcomePage page = PageNavigator.findPage(WelcomePage.class);
        if (page != null) {
            WelcomePage.returnToPhoneEntry(page);
        }
    }
}

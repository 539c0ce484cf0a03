/*
 * Forwards a click to WelcomePage's static submitPhoneNumber with the page given at construction;
 * the clicked view is ignored.
 */
package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Next on phone entry submits the typed number.
 */
public final class PhoneNextClickListener implements View.OnClickListener {
    private final WelcomePage page;

    public PhoneNextClickListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.submitPhoneNumber(this.page);
    }
}

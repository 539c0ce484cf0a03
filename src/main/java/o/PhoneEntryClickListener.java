/*
 * On a click, sends the welcome page to the phone-number entry step. The page is reached through
 * the enclosing instance that the held object refers to.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage$15;

public final class PhoneEntryClickListener implements View.OnClickListener {
    private final WelcomePage$15 page;

    public PhoneEntryClickListener(WelcomePage$15 page){
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // The outer WelcomePage instance comes from the held object's this$0 field.
        fi.op.android.lompsa.page.WelcomePage.goToStep(page.this$0,
                fi.op.android.lompsa.page.WelcomePage.Step.PHONENUMBER_ENTRY);
    }
}

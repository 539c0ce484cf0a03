/*
 * Passes a keyboard editor action's id to the add-account page's static onEditorAction handler and
 * returns its result, which tells the text view whether the action was consumed.
 */
package o;

import android.view.KeyEvent;
import android.widget.TextView;

import fi.op.android.lompsa.page.onboarding.AddAccountPage;

public final class AddAccountEditorActionListener implements TextView.OnEditorActionListener {
    private final AddAccountPage page;

    public AddAccountEditorActionListener(AddAccountPage page) {
        this.page = page;
    }

    @Override
    public final boolean onEditorAction(TextView v, int i, KeyEvent event) {
        return AddAccountPage.onEditorAction(page, i);
    }
}

/*
 * Forwards editor actions from a text field to PaymentSettingsPage.onIbanEditorAction together
 * with the page that was captured at construction. Only the action id is passed on, and the widget
 * and key event are ignored.
 */
package o;

import android.view.KeyEvent;
import android.widget.TextView;

import fi.op.android.lompsa.page.PaymentSettingsPage;

public final class PaymentSettingsEditorActionListener implements TextView.OnEditorActionListener {
    private final PaymentSettingsPage page;

    public PaymentSettingsEditorActionListener(PaymentSettingsPage page) {
        this.page = page;
    }

    @Override
    public final boolean onEditorAction(TextView widget, int actionId, KeyEvent event) {
        return PaymentSettingsPage.onIbanEditorAction(page, actionId);
    }
}

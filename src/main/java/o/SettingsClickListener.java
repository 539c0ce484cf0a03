/*
 * Click listener that forwards each click to PaymentSettingsPage's static handler for the page
 * enclosing the anonymous PaymentSettingsPage$1 instance.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PaymentSettingsPage;
import fi.op.android.lompsa.page.PaymentSettingsPage$1;

public final class SettingsClickListener implements View.OnClickListener {
    private final PaymentSettingsPage$1 page;

    public SettingsClickListener(PaymentSettingsPage$1 page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // this$0 is the enclosing page of the anonymous class; the clicked view is ignored.
        PaymentSettingsPage.handleClick(this.page.this$0);
    }
}

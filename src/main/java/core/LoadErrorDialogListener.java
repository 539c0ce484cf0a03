package core;

import android.view.View;

import fi.op.android.lompsa.page.PaymentSettingsPage;

/** Closes the generic load error dialog; the page then leaves (or goes on in its flow). */
public final class LoadErrorDialogListener implements View.OnClickListener {
    private final PaymentSettingsPage page;

    public LoadErrorDialogListener(PaymentSettingsPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        PaymentSettingsPage.finishAfterLoadError(page);
    }
}

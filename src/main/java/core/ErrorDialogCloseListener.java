package core;

import android.view.View;

import fi.op.android.lompsa.page.PaymentSettingsPage;

/** Closes the load error dialog that shows the server's message; the page then leaves (or goes on in its flow). */
public final class ErrorDialogCloseListener implements View.OnClickListener {
    private final PaymentSettingsPage page;

    public ErrorDialogCloseListener(PaymentSettingsPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        PaymentSettingsPage.finishAfterError(page);
    }
}

package core;

import android.view.View;

import fi.op.android.lompsa.page.ServiceConsentPage;

/**
 * The consent removal dialog's confirm button: the consent is withdrawn.
 */
public final class ConsentDialogListener implements View.OnClickListener {
    private final ServiceConsentPage page;

    public ConsentDialogListener(ServiceConsentPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        ServiceConsentPage.submitConsent(page);
    }
}

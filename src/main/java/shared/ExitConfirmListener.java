package shared;

import android.view.View;

import fi.op.android.lompsa.page.PivoTosPage;

/**
 * Confirms leaving the terms page: the page's listener hears that it was dismissed, and the page
 * closes.
 */
public final class ExitConfirmListener implements View.OnClickListener {
    private final PivoTosPage page;

    public ExitConfirmListener(PivoTosPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        PivoTosPage.closePage(this.page);
    }
}

package o;

import android.view.View;

import fi.op.android.lompsa.page.PivoChangePinPage;

/**
 * The button of the PIN change page's failed-check dialogs: PIN entry starts again from the
 * current PIN.
 */
public final class PinRestartClickListener implements View.OnClickListener {
    private final PivoChangePinPage page;

    public PinRestartClickListener(PivoChangePinPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        page.restartFromLogin();
    }
}

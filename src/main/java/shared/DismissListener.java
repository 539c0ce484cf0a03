package shared;

import android.view.View;

import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.page.TosSaveCallback;

/**
 * After a failed save, gives the terms page its input back so the user can try again.
 */
public final class DismissListener implements View.OnClickListener {
    private final TosSaveCallback callback;

    public DismissListener(TosSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        PivoTosPage.enableAllViews(this.callback.page);
    }
}

/*
 * When run, shows the message fixed at construction as a PToast built on Pivo.getInstance(). It
 * then calls UiState.reset and UiState.refresh, in that order.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.PToast;

public final class ToastRunnable implements Runnable {

    private final String message;

    @Override
    public final void run() {
        final String message = this.message;
        final PToast.Builder toast = PToast
                .make(Pivo.getInstance());
        toast.message = message;
        toast.show();

        UiState.reset();
        UiState.refresh();
    }

    public ToastRunnable(final String message) {
        this.message = message;
    }
}

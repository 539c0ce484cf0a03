package fi.op.android.lompsa.page;

import androidx.transition.Transition;

import common.PageNavigator;

/**
 * Transition listener on the page; only the callback that receives the finished Transition does
 * any work.
 */
final class PinInputPage$14 implements Transition.read {
    final PinInputPage page;

    PinInputPage$14(PinInputPage page) {
        this.page = page;
    }

    @Override
    public final void read() {
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(Transition transition) {
        // When tryNavigate returns false, PivoTosPage is opened and this page dismissed, so the
        // page is not left showing after the transition.
        if (!PinInputPage.tryNavigate(this.page, false)) {
            PageNavigator.open(PivoTosPage.class);
            this.page.dismiss();
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
    }

    @Override
    public final void write() {
    }
}

/*
 * Acceptance listener for a LompsaTosView: when onAccepted fires, the reported Switch state is
 * passed to PivoTosPage.handleSwitch together with the page and UserId captured at construction.
 */
package o;

import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.widget.LompsaTosView;
import fi.op.android.lompsa.widget.Switch;

public final class TosAcceptListener implements LompsaTosView.OnAcceptListener {
    private final PivoTosPage page;
    private final UserId userId;

    public TosAcceptListener(PivoTosPage page, UserId userId) {
        super();
        this.page = page;
        this.userId = userId;
    }

    @Override  // fi.op.android.lompsa.widget.LompsaTosView$OnAcceptListener
    public final void onAccepted(Switch.State state) {
        PivoTosPage.handleSwitch(this.page, this.userId, state);
    }
}

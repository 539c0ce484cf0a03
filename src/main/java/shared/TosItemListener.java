/*
 * Binds one terms item to its page, so that a switch change reaches PivoTosPage's static handler
 * with both the item and the new state.
 */
package shared;

import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.widget.LompsaTosView;
import fi.op.android.lompsa.widget.Switch;

/**
 * Hands a terms item's switch changes to its page.
 */
public final class TosItemListener implements LompsaTosView.OnSwitchChangeListener {
    private final PivoTosPage page;
    private final TosItem item;

    public TosItemListener(PivoTosPage page, TosItem item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public final void onSwitchChanged(Switch.State newState) {
        // Each item has its own listener, and the stored item tells the page which consent
        // changed.
        PivoTosPage.onSwitchChanged(this.page, this.item, newState);
    }
}

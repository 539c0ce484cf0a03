/*
 * Forwards each state change of a Switch widget, together with the detail page captured at
 * construction, to Pivo2CardsDetailPage.onMainViewSwitchChanged so the page can react to the
 * toggle.
 */
package o;

import fi.op.android.lompsa.page.Pivo2CardsDetailPage;
import fi.op.android.lompsa.widget.Switch;

public final class BinaryImageSwitchListener implements Switch.OnStateChangeListener {
    private final Pivo2CardsDetailPage page;

    public BinaryImageSwitchListener(Pivo2CardsDetailPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onStateChanged(Switch.State state) {
        Pivo2CardsDetailPage.onMainViewSwitchChanged(this.page, state);
    }
}

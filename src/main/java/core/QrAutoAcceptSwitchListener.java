/*
 * Passes each state change of the switch, unchanged, to Pivo2SettingsPage's static handler along
 * with the page it was built for; it keeps no state of its own.
 */
package core;

import fi.op.android.lompsa.page.Pivo2SettingsPage;
import fi.op.android.lompsa.widget.Switch;

/**
 * The settings page's QR auto-accept switch.
 */
public final class QrAutoAcceptSwitchListener implements Switch.OnStateChangeListener {
    private final Pivo2SettingsPage page;

    public QrAutoAcceptSwitchListener(Pivo2SettingsPage page) {
        this.page = page;
    }

    @Override
    public final void onStateChanged(Switch.State state) {
        Pivo2SettingsPage.handleQrAutoAcceptChanged(page, state);
    }
}

/*
 * Forwards each state change of the settings page's switch, with its new state, to
 * Pivo2SettingsPage.handleTouchIdChanged for the page this listener was built with.
 */
package core;

import fi.op.android.lompsa.page.Pivo2SettingsPage;
import fi.op.android.lompsa.widget.Switch;

/**
 * The settings page's fingerprint sign-in switch.
 */
public final class TouchIdSwitchListener implements Switch.OnStateChangeListener {
    private final Pivo2SettingsPage page;

    public TouchIdSwitchListener(Pivo2SettingsPage page) {
        this.page = page;
    }

    @Override
    public final void onStateChanged(Switch.State state) {
        Pivo2SettingsPage.handleTouchIdChanged(page, state);
    }
}

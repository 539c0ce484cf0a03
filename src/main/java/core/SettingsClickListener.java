package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Settings icon on phone entry opens the settings page.
 */
public final class SettingsClickListener implements View.OnClickListener {
    private final WelcomePage page;

    public SettingsClickListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.openSettings(this.page);
    }
}

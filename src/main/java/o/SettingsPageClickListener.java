/*
 * Click listener bound to one settings page that opens that page's PIN confirmation screen through
 * its static helper on each click.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.Pivo2SettingsPage;

public final class SettingsPageClickListener implements View.OnClickListener {
    private final Pivo2SettingsPage page;

    public SettingsPageClickListener(Pivo2SettingsPage pivo2SettingsPage) {
        this.page = pivo2SettingsPage;
    }

    @Override
    public final void onClick(View view) {
        Pivo2SettingsPage.openConfirmPinPage(this.page);
    }
}

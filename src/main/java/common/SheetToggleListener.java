package common;

import android.view.View;

import fi.op.android.lompsa.widget.mainview.MainViewServices;

/**
 * A tap on the services sheet expands it, or collapses it when expanded.
 */
public final class SheetToggleListener implements View.OnClickListener {
    private final MainViewServices services;

    public SheetToggleListener(MainViewServices services) {
        this.services = services;
    }

    @Override
    public final void onClick(View v) {
        MainViewServices.toggleSheet(services);
    }
}

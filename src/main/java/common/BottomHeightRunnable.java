package common;

import fi.op.android.lompsa.widget.mainview.MainViewServices;

/**
 * Sizes the main view's space under its content to the services sheet (posted after the sheet's
 * layout changed).
 */
public final class BottomHeightRunnable implements Runnable {
    private final MainViewServices services;

    public BottomHeightRunnable(MainViewServices services) {
        this.services = services;
    }

    @Override
    public final void run() {
        MainViewServices.updateGridHeight(services);
    }
}

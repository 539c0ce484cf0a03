package common;

import fi.op.android.lompsa.widget.mainview.MainViewServices;

/**
 * Once the services sheet has collapsed and scrolled to its top, sizes the main view's space under
 * its content to the collapsed sheet.
 */
public final class ScrollResetRunnable implements Runnable {
    private final MainViewServices services;

    public ScrollResetRunnable(MainViewServices services) {
        this.services = services;
    }

    @Override
    public final void run() {
        MainViewServices.updateGridHeight(services);
    }
}

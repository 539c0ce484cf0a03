package core;

import fi.op.android.lompsa.page.Page;

/**
 * Shows the page's loading spinner; run on the UI thread.
 */
public final class ShowLoadingRunnable implements Runnable {
    private final Page page;

    public ShowLoadingRunnable(Page page) {
        this.page = page;
    }

    @Override
    public final void run() {
        this.page.showLoader();
    }
}

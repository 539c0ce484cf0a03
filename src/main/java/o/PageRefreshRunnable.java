package o;

import fi.op.android.lompsa.page.Page;

/**
 * Hides the page's loader, shown while the request ran, so it can be posted to a Handler or
 * thread.
 */
public final class PageRefreshRunnable implements Runnable {
    private final Page page;

    public PageRefreshRunnable(Page page) {
        this.page = page;
    }

    @Override
    public final void run() {
        page.hideLoader();
    }
}

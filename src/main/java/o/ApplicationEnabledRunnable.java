/*
 * Defers a logging update on a menu page: when run, it passes the page and the LoggingEnabled
 * value fixed at construction to MenuPage.applyLogging.
 */
package o;

import fi.op.android.lompsa.page.MenuPage;

public final class ApplicationEnabledRunnable implements Runnable {
    private final LoggingEnabled enabled;
    private final MenuPage page;

    public ApplicationEnabledRunnable(MenuPage page, LoggingEnabled enabled) {
        super();
        this.page = page;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        MenuPage.applyLogging(this.page, this.enabled);
    }
}

package o;

import fi.op.android.lompsa.page.ReactPage;

/**
 * Posted by ReactPage's back handling: moves the page's React view to its parked position.
 */
public final class ShowPageRunnable implements Runnable {
    private final ReactPage page;

    public ShowPageRunnable(ReactPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        ReactPage.slideIn(page);
    }
}

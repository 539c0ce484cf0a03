package o;

import fi.op.android.lompsa.page.ReactPage;

/**
 * Posted by ReactPage.closePage: slides the page's React view to the given y.
 */
public final class HidePageRunnable implements Runnable {
    private final ReactPage page;
    private final float y;

    public HidePageRunnable(ReactPage page, float y) {
        this.page = page;
        this.y = y;
    }

    @Override
    public final void run() {
        ReactPage.slideTo(page, y);
    }
}

/*
 * Wraps a ReactPage so that its refresh can be handed to anything that takes a Runnable.
 */
package o;

public final class PageRefresher implements Runnable {
    private final fi.op.android.lompsa.page.ReactPage page;

    public PageRefresher(fi.op.android.lompsa.page.ReactPage reactPage) {
        this.page = reactPage;
    }

    public final void run() {
        page.refresh();
    }
}

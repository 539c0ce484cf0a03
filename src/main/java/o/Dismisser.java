package o;

import fi.op.android.lompsa.page.Page;

/**
 * Closes the page the way its back press does.
 */
public final class Dismisser implements Runnable {
    private final Page page;

    public Dismisser(Page page) {
        this.page = page;
    }

    @Override
    public final void run() {
        page.onBackPressed();
    }
}

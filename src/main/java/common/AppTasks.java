package common;

import java.util.List;

import fi.op.android.lompsa.page.Page;

/**
 * Tasks pages post to run a moment later.
 */
public final class AppTasks {

    /**
     * Posted by SiirtoStatusPage after it opened ActivateSiirtoPage (Siirto is no longer active):
     * the page under the activation page, the status page, is closed.
     */
    public static final Runnable ACTIVATE_SIIRTO = new Runnable() {
        @Override
        public void run() {
            List<Page> pages = PageNavigator.getPages();
            if (pages.size() > 1) {
                PageNavigator.close(pages.get(pages.size() - 2));
            }
        }
    };

    /**
     * The same task for pages that reopen themselves (QR payment settings after a change): the page
     * under the newly opened one is closed [= Callbacks.finishPage, DeferredTasks.AFTER_NAVIGATION].
     */
    public static final Runnable FINISH_PAGE = ACTIVATE_SIIRTO;

    private AppTasks() {
    }
}

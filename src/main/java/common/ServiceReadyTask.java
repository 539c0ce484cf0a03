package common;

import fi.op.android.lompsa.page.ReactPage;

/**
 * The service's app is ready (PivoModule's ServiceReady): the page's wait animation goes.
 */
public final class ServiceReadyTask implements Runnable {
    private final ReactPage page;

    public ServiceReadyTask(ReactPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        page.hideWaitAnim();
    }
}

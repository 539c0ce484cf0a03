package common;

import fi.op.android.lompsa.page.Page;

import o.ServiceInfo;

/**
 * Runnable that opens the React page for a service and then removes the service description and
 * consent pages from the navigator.
 */
public final class OpenReactPageTask implements Runnable {
    private final Page page;
    private final ServiceInfo serviceInfo;

    public OpenReactPageTask(Page page, ServiceInfo serviceInfo) {
        this.page = page;
        this.serviceInfo = serviceInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The new page is opened before the two pages are removed, and it uses the context of the
        // consents page.
        PageNavigator.push(new fi.op.android.lompsa.page.ReactPage(page.getContext(), this.serviceInfo));
        PageNavigator.closePages(fi.op.android.lompsa.page.ServiceDescriptionPage.class);
        PageNavigator.closePages(fi.op.android.lompsa.page.AcceptServiceConsentsPage.class);
    }
}

package common;

import fi.op.android.lompsa.page.AcceptServiceConsentsPage$4;

/**
 * Runnable that opens the React page for a service and then removes the service description and
 * consent pages from the navigator.
 */
public final class OpenReactPageTask implements Runnable {
    private final AcceptServiceConsentsPage$4 callback;
    private final ServiceInfo serviceInfo;

    public OpenReactPageTask(AcceptServiceConsentsPage$4 callback, ServiceInfo serviceInfo) {
        this.callback = callback;
        this.serviceInfo = serviceInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Registrar.Callback registrar = this.callback;
        ServiceInfo serviceInfo = this.serviceInfo;
        // The new page is opened before the two pages are removed, and it uses the context of the
        // callback's outer page.
        PageNavigator.open(new fi.op.android.lompsa.page.ReactPage(registrar.outer.getContext(), serviceInfo));
        PageNavigator.remove(fi.op.android.lompsa.page.ServiceDescriptionPage.class);
        PageNavigator.remove(fi.op.android.lompsa.page.AcceptServiceConsentsPage.class);
    }
}

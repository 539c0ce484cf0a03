/*
 * Forwards a click to ServiceConsentPage's static openSecondLink with the page and the ServiceInfo
 * fixed when the listener was made, so every tap uses that same service.
 */
package core;

import android.view.View;

import fi.op.android.lompsa.page.ServiceConsentPage;

import o.ServiceInfo;

/**
 * The service consent page's second link: the service's terms of use.
 */
public final class SecondLinkClickListener implements View.OnClickListener {
    private final ServiceConsentPage page;
    private final ServiceInfo serviceInfo;

    public SecondLinkClickListener(ServiceConsentPage page, ServiceInfo serviceInfo) {
        this.page = page;
        this.serviceInfo = serviceInfo;
    }

    @Override
    public final void onClick(View view) {
        ServiceConsentPage.openSecondLink(page, serviceInfo);
    }
}

/*
 * Click handler that hands the page and service info fixed at construction to
 * ServiceConsentPage.openFirstLink; the clicked view is not used.
 */
package core;

import android.view.View;

import fi.op.android.lompsa.page.ServiceConsentPage;

import o.ServiceInfo;

/**
 * The service consent page's first link: the service's privacy policy.
 */
public final class FirstLinkClickListener implements View.OnClickListener {
    private final ServiceConsentPage page;
    private final ServiceInfo serviceInfo;

    public FirstLinkClickListener(ServiceConsentPage page, ServiceInfo serviceInfo) {
        this.page = page;
        this.serviceInfo = serviceInfo;
    }

    @Override
    public final void onClick(View view) {
        // openFirstLink is static, so the page is passed in explicitly.
        ServiceConsentPage.openFirstLink(page, serviceInfo);
    }
}

package fi.op.android.lompsa.widget.mainview;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.AcceptServiceConsentsPage;
import fi.op.android.lompsa.page.ReactPage;
import fi.op.android.lompsa.page.ServiceDescriptionPage;

import common.ConsentChecker;
import common.DialogRegistry;
import common.PermissionHelper;
import o.RateAppAction;
import common.PageNavigator;
import common.ServiceConsentState;
import common.ServiceConsents;
import common.ServiceError;
import o.ServiceInfo;
import common.ServiceLocator;
import common.ServiceLocator$Status;
import common.ServicesState;
import common.Subscription;

/**
 * Handles the response for one tapped service and routes to a page based on its required and
 * returned consents.
 */
public final class MainViewServices$4
implements Subscription.Listener {
    final MainViewServices services;
    final String serviceName;

    public MainViewServices$4(MainViewServices services, String string) {
        this.services = services;
        this.serviceName = string;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        ServiceConsents serviceConsents = (ServiceConsents)baseResponse;
        ServicesState servicesState = ServiceLocator.get(ServicesState.class);
        // Only acts while services are READY. An unknown service or null requiredConsents does
        // nothing.
        if (!servicesState.getStatus().equals(ServiceLocator$Status.State.READY)) {
            return;
        }
        ServiceInfo serviceInfo = servicesState.getService(this.serviceName);
        if (serviceInfo == null || serviceInfo.requiredConsents == null) {
            return;
        }
        // A service with no required consents and no web page opens directly.
        if (serviceInfo.requiredConsents.isEmpty() && serviceInfo.webPage == null) {
            PageNavigator.push(new ReactPage(this.services.getContext(), serviceInfo));
            return;
        }
        if (serviceConsents.description == null) {
            PageNavigator.push(new ServiceDescriptionPage(this.services.getContext(), this.serviceName));
        } else {
            ServiceConsentState consentState = new ServiceConsentState();
            consentState.description = serviceConsents.description;
            consentState.consents = serviceConsents.consents;
            consentState.url = serviceConsents.url;

            // Consents differ when the sizes differ or a given consent is not required
            boolean needsConsent = false;
            if (consentState.consents.size() != serviceInfo.requiredConsents.size()) {
                needsConsent = true;
            } else {
                for (String consent : consentState.consents) {
                    if (!serviceInfo.requiredConsents.contains(consent)) {
                        needsConsent = true;
                        break;
                    }
                }
            }
            // Mismatched consent sets show the accept page only when ConsentChecker still reports
            // consent is needed.
            if (needsConsent) {
                if (ConsentChecker.needsConsent(consentState.consents)) {
                    PageNavigator.push(new AcceptServiceConsentsPage(this.services.getContext(), serviceInfo.serviceId, true));
                } else {
                    ConsentChecker.openService(this.services.getContext(), serviceInfo);
                }
            } else if (ConsentChecker.needsConsent(consentState.consents)) {
                // The service opens whether location is granted or denied. The request only asks
                // for permission first.
                if (serviceInfo.requiredConsents.contains("location") && !PermissionHelper.hasPermission(this.services.getContext())) {
                    PermissionHelper.requestPermission(new PermissionHelper.Callback(){

                        @Override
                        public void onGranted(PermissionHelper.Permission permission) {
                            PageNavigator.push(new ReactPage(MainViewServices$4.this.services.getContext(), serviceInfo));
                        }

                        @Override
                        public void onDenied(PermissionHelper.Permission permission) {
                            PageNavigator.push(new ReactPage(MainViewServices$4.this.services.getContext(), serviceInfo));
                        }
                    }, PermissionHelper.Permission.LOCATION);
                } else {
                    PageNavigator.push(new ReactPage(this.services.getContext(), serviceInfo));
                }
            } else {
                ConsentChecker.openService(this.services.getContext(), serviceInfo);
            }
        }
    }

    @Override
    public void onError(ServiceError serviceError) {
        serviceError.handle(this.services.menuPage);
    }

    @Override
    public void onComplete() {
        // Clearing the subscription lets the next tap on the grid start a new request.
        MainViewServices.clearSubscription(this.services);
        if (RateAppAction.dialog != null) {
            try {
                RateAppAction.dialog.dismiss();
                DialogRegistry.unregister(RateAppAction.dialog);
            } catch (Exception e) {
                // Failures while dismissing are ignored
            }
        }
    }
}

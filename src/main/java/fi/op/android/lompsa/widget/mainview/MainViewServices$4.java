/*
 * Decides what to open after a tapped service's consent request answers, working against the
 * owning MainViewServices view. onSuccess goes ahead only when the ServiceListLoader is READY and
 * knows the service with non-null scopes. It then compares the returned consents with the
 * service's scopes and, with ConsentChecker, pushes a React page, a description page or the
 * consent acceptance page, or opens the service directly. onError shows the error on the view's
 * menu page. onComplete clears the view's in-flight request so that another tile tap can be sent.
 */
package fi.op.android.lompsa.widget.mainview;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.AcceptServiceConsentsPage;
import fi.op.android.lompsa.page.ReactPage;
import fi.op.android.lompsa.page.ServiceDescriptionPage;

import common.ConsentChecker;
import o.DialogTracker;
import o.PermissionHelper;
import core.RatingPrompt;
import common.PageNavigator;
import core.ApiClient;
import common.ServiceConsents;
import o.ApiError;
import o.ServiceInfo;
import common.ServiceLocator;
import o.BaseModel;
import internal.ServiceListLoader;
import common.Subscription;

public final class MainViewServices$4
implements ApiClient.Callback {
    final MainViewServices services;
    /**
     * Service id of the tapped tile, taken from the grid's serviceList entry at the tapped
     * position.
     */
    final String serviceName;

    public MainViewServices$4(MainViewServices services, String string) {
        this.services = services;
        this.serviceName = string;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // A response of any other type makes this cast throw ClassCastException.
        ServiceConsents serviceConsents = (ServiceConsents)baseResponse;
        ServiceListLoader servicesState = ServiceLocator.get(ServiceListLoader.class);
        // While the loader is not READY the tap does nothing, and no page opens.
        if (!servicesState.getState().equals(BaseModel.State.READY)) {
            return;
        }
        ServiceInfo serviceInfo = servicesState.findService(this.serviceName);
        if (serviceInfo == null || serviceInfo.scopes == null) {
            return;
        }
        // A service with no scopes and no web page skips every consent step and opens straight
        // into its React page.
        if (serviceInfo.scopes.isEmpty() && serviceInfo.webPage == null) {
            PageNavigator.push(new ReactPage(this.services.getContext(), serviceInfo));
            return;
        }
        // Without a description the consents are not looked at, and only the description page
        // opens.
        if (serviceConsents.description == null) {
            PageNavigator.push(new ServiceDescriptionPage(this.services.getContext(), this.serviceName));
        } else {
            // consentState is read only within this method.
            ServiceConsents consentState = new ServiceConsents();
            consentState.description = serviceConsents.description;
            consentState.consents = serviceConsents.consents;
            consentState.url = serviceConsents.url;

            // Consents differ when the sizes differ or a given consent is not required
            boolean needsConsent = false;
            // The scopes must contain each consent. Consents [a, b] against scopes [a, c]: sizes
            // match, but b is missing, so needsConsent is true. Consents [a, a] against scopes [a,
            // b] pass, because only that one direction is checked.
            if (consentState.consents.size() != serviceInfo.scopes.size()) {
                needsConsent = true;
            } else {
                for (String consent : consentState.consents) {
                    if (!serviceInfo.scopes.contains(consent)) {
                        needsConsent = true;
                        break;
                    }
                }
            }
            if (needsConsent) {
                // The consents differ from the scopes here, so either the accept page opens with
                // the service id or the service opens without it.
                if (ConsentChecker.needsConsent(consentState.consents)) {
                    PageNavigator.push(new AcceptServiceConsentsPage(this.services.getContext(), serviceInfo.serviceId, true));
                } else {
                    ConsentChecker.openService(this.services.getContext(), serviceInfo);
                }
            } else if (ConsentChecker.needsConsent(consentState.consents)) {
                // When the scopes include location and the permission is not yet held, the request
                // runs first. Both handler callbacks push the same React page, so it opens either
                // way.
                if (serviceInfo.scopes.contains("location") && !PermissionHelper.hasLocationPermission(this.services.getContext())) {
                    PermissionHelper.requestPermissions(new PermissionHelper.PermissionHandler(){

                        @Override
                        public void onGranted(PermissionHelper.PermissionGroup permission) {
                            PageNavigator.push(new ReactPage(MainViewServices$4.this.services.getContext(), serviceInfo));
                        }

                        @Override
                        public void showDialog(PermissionHelper.PermissionGroup permission) {
                            PageNavigator.push(new ReactPage(MainViewServices$4.this.services.getContext(), serviceInfo));
                        }
                    }, PermissionHelper.PermissionGroup.LOCATION);
                } else {
                    PageNavigator.push(new ReactPage(this.services.getContext(), serviceInfo));
                }
            } else {
                ConsentChecker.openService(this.services.getContext(), serviceInfo);
            }
        }
    }

    @Override
    public void onError(ApiError serviceError) {
        // Errors are shown on the menu page captured when the view was built.
        serviceError.showError(this.services.menuPage);
    }

    @Override
    public void onComplete() {
        // The tile touch listener sends a request only while subscription is null, so clearing it
        // here lets the next tap through.
        MainViewServices.clearSubscription(this.services);
        // RatingPrompt.dialog is static and may be null. Any exception from dismissing it or
        // untracking it is swallowed, so completion never fails.
        if (RatingPrompt.dialog != null) {
            try {
                RatingPrompt.dialog.dismiss();
                DialogTracker.remove(RatingPrompt.dialog);
            } catch (Exception e) {
                // Failures while dismissing are ignored
            }
        }
    }
}

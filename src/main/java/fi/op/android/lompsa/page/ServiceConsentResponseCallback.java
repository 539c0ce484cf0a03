/*
 * Handles the server response to the consent request that submitConsent sends. Only success has an
 * effect: it posts a ServiceRequest event with the page's serviceId and then navigates back. The
 * completion and error callbacks are empty.
 */
package fi.op.android.lompsa.page;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;
import o.ApiError;
import o.EventBus;
import common.PageNavigator;

final class ServiceConsentResponseCallback implements ApiClient.Callback {
    final ServiceConsentPage page;

    ServiceConsentResponseCallback(ServiceConsentPage serviceConsentpage) {
        this.page = serviceConsentpage;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        EventBus.post(new ServiceConsentPage.ServiceRequest(this.page.serviceId));
        PageNavigator.goBack();
    }

    @Override
    public final void onError(ApiError apiError) {
    }
}

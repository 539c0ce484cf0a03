/*
 * Handles the consent request's reply in the onboarding flow. A reply that lists authentication
 * providers opens the bank selection page, with the providers as JSON and the consent and privacy
 * texts as extras. An error shows a dialog, and completion closes the terms and almost-ready
 * pages.
 */
package o;

import android.os.Bundle;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.page.TupasAuthBankSelectionPage;
import fi.op.android.lompsa.page.onboarding.AlmostReadyPage;
import fi.op.android.lompsa.widget.PDialog;

import com.google.gson.Gson;

import common.PageNavigator;
import core.ApiClient;
import core.NoOpClickListener;

public final class RegistrationResponseHandler implements ApiClient.Callback {
    final OnboardingFlow flow;

    public RegistrationResponseHandler(OnboardingFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void onSuccess(final BaseResponse response) {
        // The cast requires the request to deliver a PrivacyConsentResponse here; any other type throws
        // ClassCastException.
        PrivacyConsentResponse consentResponse = (PrivacyConsentResponse) response;
        // An empty provider list leaves navigation unchanged here.
        if (!consentResponse.authenticationProviders.isEmpty()) {
            Bundle extras = new Bundle();
            // Gson serialises the provider list into one string under the JSON key, since the
            // other extras are plain strings too.
            extras.putString("JSON", new Gson().toJson(consentResponse.authenticationProviders));
            extras.putString("ISB_CONSENT", consentResponse.isbConsent);
            extras.putString("PRIVACY_NOTICE", consentResponse.privacyNoticeText);
            extras.putString("PRIVACY_NOTICE_LINK", consentResponse.privacyNoticeLink);
            PageNavigator.push(new TupasAuthBankSelectionPage(Pivo.getMainActivity(), extras, flow));
        }
    }

    @Override
    public final void onError(ApiError error) {
        String s = OnboardingFlow.flowName;
        PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
        dialog.title = dialog.context.getString(2131886407);
        dialog.body = dialog.context.getString(2131886469);
        dialog.acceptText = dialog.context.getString(2131886084);
        // The accept listener does nothing, so no navigation follows the error.
        dialog.acceptListener = NoOpClickListener.INSTANCE;
        dialog.show();
    }

    @Override
    public final void onComplete() {
        // Closes every page of both types, whether the request succeeded or failed, when this
        // callback runs.
        PageNavigator.closePages(PivoTosPage.class);
        PageNavigator.closePages(AlmostReadyPage.class);
    }
}

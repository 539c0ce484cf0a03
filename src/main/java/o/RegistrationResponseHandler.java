package o;

import android.os.Bundle;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.page.TupasAuthBankSelectionPage;
import fi.op.android.lompsa.page.onboarding.AlmostReadyPage;
import fi.op.android.lompsa.widget.PDialog;

/**
 * Registration callback. On success with accounts, it opens bank selection and passes the consent
 * texts as extras. On error, it shows a dialog.
 */
public final class RegistrationResponseHandler implements Registrar.Callback {
    final OnboardingFlow builder;

    public RegistrationResponseHandler(OnboardingFlow builder) {
        this.builder = builder;
    }

    @Override
    public final void onSuccess(final BaseResponse response) {
        // The cast requires the registrar to deliver a ConsentResponse here; any other type throws
        // ClassCastException.
        ConsentResponse consentResponse = (ConsentResponse) response;
        // An empty account list opens no page, and this callback then does nothing else.
        if (!consentResponse.accounts.isEmpty()) {
            Bundle extras = new Bundle();
            extras.putString("JSON", new JsonSerializer().serialize(consentResponse.accounts));
            extras.putString("ISB_CONSENT", consentResponse.isbConsent);
            extras.putString("PRIVACY_NOTICE", consentResponse.privacyNotice);
            extras.putString("PRIVACY_NOTICE_LINK", consentResponse.privacyNoticeLink);
            Navigator.show(new TupasAuthBankSelectionPage(Pivo.getActivity(), extras, builder));
        }
    }

    @Override
    public final void onError(ApiError error) {
        String s = OnboardingFlow.flowName;
        PDialog.Builder dialog = PDialog.builder(Pivo.getActivity());
        dialog.title = dialog.context.getString(2131886407);
        dialog.message = dialog.context.getString(2131886469);
        dialog.positiveText = dialog.context.getString(2131886084);
        dialog.positiveAction = ConsentErrorDialogAction.INSTANCE;
        dialog.show();
    }

    @Override
    public final void onComplete() {
        // Shown in this order, so AlmostReadyPage follows the terms page.
        Navigator.show(PivoTosPage.class);
        Navigator.show(AlmostReadyPage.class);
    }
}

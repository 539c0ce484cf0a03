package fi.op.android.lompsa.page.onboarding;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.Pivo2WaitSpinnerButton;

import shared.ApiClient;
import shared.FinishOnboardingRequest;
import shared.OnboardingFlow;
import shared.PageLayout;
import o.RegistrationResponseHandler;

@PageLayout(layoutId = 2131558649)
public class AlmostReadyPage extends Page {

    @BindView(R.id.onboarding_meet_continue_button)
    protected Pivo2WaitSpinnerButton mContinueButton;

    private OnboardingFlow flowBuilder;

    public AlmostReadyPage(Context context, OnboardingFlow flow) {
        super(context);

        this.flowBuilder = flow;

        setScrollLocked(true);
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
    }

    @Override
    public final boolean onBackPressed() {
        // Back is consumed and does nothing, so this page cannot be left with the back key.
        return true;
    }

    @OnClick
    protected void onContinueClicked() {
        // Spinner starts before the request, so the wait state shows while the request is pending.
        mContinueButton.startWaiting();
        // Flags are reset before the request and finishing ends up true, so the response handler
        // sees a fresh finishing state.
        flowBuilder.cancelled = false;
        flowBuilder.finishing = false;
        flowBuilder.failed = false;
        flowBuilder.finishing = true;
        ApiClient.execute(new FinishOnboardingRequest(), new RegistrationResponseHandler(flowBuilder));
    }
}

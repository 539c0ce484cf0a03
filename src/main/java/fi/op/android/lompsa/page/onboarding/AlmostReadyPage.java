/*
 * Page with one continue button that finishes onboarding. A click shows the spinner and clears the
 * flow's pageReady and menuRequested flags, leaving webAuthShown true. It then sends a
 * FinishOnboardingRequest, whose response goes to a RegistrationResponseHandler holding the same
 * flow. Back presses are swallowed.
 */
package fi.op.android.lompsa.page.onboarding;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.Pivo2WaitSpinnerButton;

import core.ApiClient;
import o.Layout;
import o.OnboardingFlow;
import o.RegistrationResponseHandler;
import shared.FinishOnboardingRequest;

@Layout(2131558649)
public class AlmostReadyPage extends Page {

    @BindView(R.id.onboarding_meet_continue_button)
    protected Pivo2WaitSpinnerButton mContinueButton;

    /**
     * Flow shared with the response handler; its flags are changed before the request is sent.
     */
    private OnboardingFlow flow;

    public AlmostReadyPage(Context context, OnboardingFlow flow) {
        super(context);

        this.flow = flow;

        // Scrolling is locked from construction.
        setScrollLocked(true);
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true consumes back without any navigation.
        return true;
    }

    @OnClick(R.id.onboarding_meet_continue_button)
    protected void onContinueClicked() {
        mContinueButton.showSpinner();
        flow.pageReady = false;
        flow.webAuthShown = false;
        flow.menuRequested = false;
        flow.webAuthShown = true;
        ApiClient.send(new FinishOnboardingRequest(), new RegistrationResponseHandler(flow));
    }
}

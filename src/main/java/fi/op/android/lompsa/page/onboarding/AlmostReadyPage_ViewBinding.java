/*
 * Binds the almost-ready page's continue button after inflation. It finds the view through
 * ButterKnife's Utils, casts it to Pivo2WaitSpinnerButton and stores it in the page's
 * mContinueButton. It then sets a debouncing listener that calls onContinueClicked.
 */
package fi.op.android.lompsa.page.onboarding;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.Pivo2WaitSpinnerButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlmostReadyPage_ViewBinding extends Page_ViewBinding {
    private AlmostReadyPage target;
    /**
     * View that carries the click listener set below.
     */
    private View continueButtonView;

    public AlmostReadyPage_ViewBinding(final AlmostReadyPage target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.onboarding_meet_continue_button, "field 'mContinueButton' and method 'onContinueClicked'");
        target.mContinueButton = Utils.castView(view, R.id.onboarding_meet_continue_button, "field 'mContinueButton'", Pivo2WaitSpinnerButton.class);
        continueButtonView = view;
        // Clicks pass through DebouncingOnClickListener.doClick to onContinueClicked. This button is
        // the only view bound here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onContinueClicked();
            }
        });
    }
}

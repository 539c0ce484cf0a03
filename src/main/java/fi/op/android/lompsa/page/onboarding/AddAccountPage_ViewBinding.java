/*
 * Binds the add-account page's views after inflation. It finds the continue button and the account
 * field in the source view, stores them in the page's fields and routes continue clicks to the
 * page. ButterKnife's Utils does the lookups, and the description strings go into its error when a
 * required view is missing.
 */
package fi.op.android.lompsa.page.onboarding;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.Pivo2WaitSpinnerButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddAccountPage_ViewBinding extends Page_ViewBinding {
    private AddAccountPage target;
    /**
     * Button that gets the click listener set below.
     */
    private View continueButtonView;

    public AddAccountPage_ViewBinding(final AddAccountPage target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.onboarding_terms_continue_button, "field 'mContinueButton' and method 'onAccountSelectionContinueClicked'");
        target.mContinueButton = Utils.castView(view, R.id.onboarding_terms_continue_button, "field 'mContinueButton'", Pivo2WaitSpinnerButton.class);
        continueButtonView = view;
        // Clicks go through DebouncingOnClickListener.doClick to the page's continue handler. The
        // text field gets no click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onAccountSelectionContinueClicked();
            }
        });
        target.mAccountManualEntry = Utils.findRequiredViewAsType(source, R.id.account_manual_entry, "field 'mAccountManualEntry'", LompsaEditText.class);
    }
}

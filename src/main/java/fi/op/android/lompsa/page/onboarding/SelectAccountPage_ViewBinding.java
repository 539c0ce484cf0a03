/*
 * Connects a SelectAccountPage to its inflated view: the recycler and description container are
 * looked up as optional, the continue button as required, and continue taps are routed to the
 * page's click handler.
 */
package fi.op.android.lompsa.page.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.Pivo2WaitSpinnerButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectAccountPage_ViewBinding extends Page_ViewBinding {
    private SelectAccountPage target;
    private View continueButtonView;

    public SelectAccountPage_ViewBinding(final SelectAccountPage target, final View view) {
        super(target, view);
        this.target = target;
        // An optional lookup leaves the field null when the id is not in this layout, which the
        // page does not check.
        target.mAccountsRecyclerView = Utils.findOptionalViewAsType(view, 2131363225, "field 'mAccountsRecyclerView'", RecyclerView.class);
        // A required lookup throws if the view is missing; the quoted text names the field and
        // method for that error message.
        View continueButton = Utils.findRequiredView(view, 2131362035, "field 'mContinueButton' and method 'onAccountSelectionContinueClicked'");
        target.mContinueButton = Utils.castView(continueButton, 2131362035, "field 'mContinueButton'", Pivo2WaitSpinnerButton.class);
        this.continueButtonView = continueButton;
        // Taps reach the page through DebouncingOnClickListener.doClick rather than a plain onClick.
        this.continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onAccountSelectionContinueClicked();
            }
        });
        target.mSiirtoDescriptionContainer = Utils.findOptionalViewAsType(view, 2131362340, "field 'mSiirtoDescriptionContainer'", ConstraintLayout.class);
    }
}

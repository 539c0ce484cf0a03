package fi.op.android.lompsa.page.p2p;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.DebouncedClickListener;
import common.ViewFinder;

/**
 * Binds BillSplitTransactionDetailsPage's views by ID. It wires three click handlers: the header
 * icon closes, the ready button continues, and the cancel button cancels.
 */
public class BillSplitTransactionDetailsPage_ViewBinding extends Page_ViewBinding {
    private BillSplitTransactionDetailsPage target;

    private View headerIconView;
    private View continueButtonView;
    private View cancelButtonView;

    public BillSplitTransactionDetailsPage_ViewBinding(final BillSplitTransactionDetailsPage target, final View view) {
        super(target, view);
        this.target = target;
        target.mHeaderText = ViewFinder.findViewAsType(view, 2131363412, "field 'mHeaderText'", LompsaTextView.class);
        // The header icon is both a field and the close control. It is looked up once and then
        // cast so one instance serves both roles.
        View headerIcon = ViewFinder.findView(view, 2131362633, "field 'mHeaderIcon' and method 'onCloseClicked'");
        target.mHeaderIcon = ViewFinder.castView(headerIcon, 2131362633, "field 'mHeaderIcon'", LompsaImageView.class);
        this.headerIconView = headerIcon;
        this.headerIconView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void doClick() {
                target.onCloseClicked();
            }
        });

        target.mMessageText = ViewFinder.findViewAsType(view, 2131363663, "field 'mMessageText'", LompsaTextView.class);
        target.mAmountText = ViewFinder.findViewAsType(view, 2131363661, "field 'mAmountText'", LompsaCurrencyEditTextContainer.class);
        target.mPaymentImage = ViewFinder.findViewAsType(view, 2131362662, "field 'mPaymentImage'", LompsaImageView.class);
        target.mTitlePaid = ViewFinder.findViewAsType(view, 2131363457, "field 'mTitlePaid'", LompsaTextView.class);
        target.mTitleWaiting = ViewFinder.findViewAsType(view, 2131363458, "field 'mTitleWaiting'", LompsaTextView.class);
        target.mTitleDeclined = ViewFinder.findViewAsType(view, 2131363456, "field 'mTitleDeclined'", LompsaTextView.class);
        target.mBillSplitButtons = ViewFinder.findViewAsType(view, 2131362207, "field 'mBillSplitButtons'", ConstraintLayout.class);

        // This ID comes from the R constant while the others are literal IDs. Both resolve to the
        // same kind of view ID.
        View continueButton = ViewFinder.findView(view, R.id.b_transaction_ready, "field 'mContinueButton' and method 'onTransactionReadyClicked'");
        target.mContinueButton = ViewFinder.castView(continueButton, R.id.b_transaction_ready, "field 'mContinueButton'", LompsaDefaultButton.class);
        this.continueButtonView = continueButton;
        // As with the other buttons, the page method runs from doClick of DebouncedClickListener.
        this.continueButtonView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void doClick() {
                target.onTransactionReadyClicked();
            }
        });

        // Three separate RecyclerViews are bound, each from its own ID.
        target.mRv = ViewFinder.findViewAsType(view, 2131363203, "field 'mRv'", RecyclerView.class);
        target.mRv2 = ViewFinder.findViewAsType(view, 2131363204, "field 'mRv2'", RecyclerView.class);
        target.mRv3 = ViewFinder.findViewAsType(view, 2131363202, "field 'mRv3'", RecyclerView.class);
        target.mPaymentSourceInfo = ViewFinder.findViewAsType(view, 2131363645, "field 'mPaymentSourceInfo'", LompsaTextView.class);

        // The cancel button follows the same find, cast and listener pattern as continue.
        View cancelButton = ViewFinder.findView(view, 2131361912, "field 'mCancelButton' and method 'onCancelClicked'");
        target.mCancelButton = ViewFinder.castView(cancelButton, 2131361912, "field 'mCancelButton'", LompsaDefaultButton.class);
        this.cancelButtonView = cancelButton;
        this.cancelButtonView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void doClick() {
                target.onCancelClicked();
            }
        });

        // Two Lottie animation views are bound separately, each with its own ID.
        target.mAnimatedCheckIcon = ViewFinder.findViewAsType(view, 2131362648, "field 'mAnimatedCheckIcon'", LompsaLottieAnimationView.class);
        target.mAnimatedCheckIconBounce = ViewFinder.findViewAsType(view, 2131362649, "field 'mAnimatedCheckIconBounce'", LompsaLottieAnimationView.class);
        target.mScrollViewContainer = ViewFinder.findViewAsType(view, 2131362300, "field 'mScrollViewContainer'", ConstraintLayout.class);
        target.mBottom = ViewFinder.findViewAsType(view, 2131362210, "field 'mBottom'", ConstraintLayout.class);
    }
}

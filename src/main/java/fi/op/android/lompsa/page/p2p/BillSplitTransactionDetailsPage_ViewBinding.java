/*
 * Connects a BillSplitTransactionDetailsPage to its inflated view after the base page binding has
 * run. Most fields, such as text views, an amount container, images, three title views, three
 * recyclers, two animation views and containers, are optional and stay null if their id is absent.
 * The header icon, continue and cancel buttons are required. Their taps are routed through
 * debouncing listeners to onCloseClicked, onTransactionReadyClicked and onCancelClicked.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BillSplitTransactionDetailsPage_ViewBinding extends Page_ViewBinding {
    /**
     * The page whose fields and click handlers this binding fills in.
     */
    private BillSplitTransactionDetailsPage target;

    /**
     * References to the three clickable views whose listeners are set in the constructor.
     */
    private View headerIconView;
    private View continueButtonView;
    private View cancelButtonView;

    public BillSplitTransactionDetailsPage_ViewBinding(final BillSplitTransactionDetailsPage target, final View view) {
        super(target, view);
        this.target = target;
        target.mHeaderText = Utils.findOptionalViewAsType(view, 2131363412, "field 'mHeaderText'", LompsaTextView.class);
        // Required because its tap closes the page; a layout without this id makes the lookup
        // throw.
        View headerIcon = Utils.findRequiredView(view, 2131362633, "field 'mHeaderIcon' and method 'onCloseClicked'");
        target.mHeaderIcon = Utils.castView(headerIcon, 2131362633, "field 'mHeaderIcon'", LompsaImageView.class);
        this.headerIconView = headerIcon;
        this.headerIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onCloseClicked();
            }
        });

        // The three title views are bound separately, one each for paid, waiting and declined.
        target.mMessageText = Utils.findOptionalViewAsType(view, 2131363663, "field 'mMessageText'", LompsaTextView.class);
        target.mAmountText = Utils.findOptionalViewAsType(view, 2131363661, "field 'mAmountText'", LompsaCurrencyEditTextContainer.class);
        target.mPaymentImage = Utils.findOptionalViewAsType(view, 2131362662, "field 'mPaymentImage'", LompsaImageView.class);
        target.mTitlePaid = Utils.findOptionalViewAsType(view, 2131363457, "field 'mTitlePaid'", LompsaTextView.class);
        target.mTitleWaiting = Utils.findOptionalViewAsType(view, 2131363458, "field 'mTitleWaiting'", LompsaTextView.class);
        target.mTitleDeclined = Utils.findOptionalViewAsType(view, 2131363456, "field 'mTitleDeclined'", LompsaTextView.class);
        target.mBillSplitButtons = Utils.findOptionalViewAsType(view, 2131362207, "field 'mBillSplitButtons'", ConstraintLayout.class);

        // This button's id comes from the named R.id constant rather than a numeric literal; a tap
        // calls onTransactionReadyClicked.
        View continueButton = Utils.findRequiredView(view, R.id.b_transaction_ready, "field 'mContinueButton' and method 'onTransactionReadyClicked'");
        target.mContinueButton = Utils.castView(continueButton, R.id.b_transaction_ready, "field 'mContinueButton'", LompsaDefaultButton.class);
        this.continueButtonView = continueButton;
        this.continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onTransactionReadyClicked();
            }
        });

        // Three separate recyclers are bound, each optional, so any of them may be null on a
        // layout that lacks it.
        target.mRv = Utils.findOptionalViewAsType(view, 2131363203, "field 'mRv'", RecyclerView.class);
        target.mRv2 = Utils.findOptionalViewAsType(view, 2131363204, "field 'mRv2'", RecyclerView.class);
        target.mRv3 = Utils.findOptionalViewAsType(view, 2131363202, "field 'mRv3'", RecyclerView.class);
        target.mPaymentSourceInfo = Utils.findOptionalViewAsType(view, 2131363645, "field 'mPaymentSourceInfo'", LompsaTextView.class);

        // Required like the other two clickable views; a tap calls onCancelClicked.
        View cancelButton = Utils.findRequiredView(view, 2131361912, "field 'mCancelButton' and method 'onCancelClicked'");
        target.mCancelButton = Utils.castView(cancelButton, 2131361912, "field 'mCancelButton'", LompsaDefaultButton.class);
        this.cancelButtonView = cancelButton;
        this.cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onCancelClicked();
            }
        });

        // Two animation views are bound side by side, one for the check icon and one for its
        // bounce.
        target.mAnimatedCheckIcon = Utils.findOptionalViewAsType(view, 2131362648, "field 'mAnimatedCheckIcon'", LompsaLottieAnimationView.class);
        target.mAnimatedCheckIconBounce = Utils.findOptionalViewAsType(view, 2131362649, "field 'mAnimatedCheckIconBounce'", LompsaLottieAnimationView.class);
        target.mScrollViewContainer = Utils.findOptionalViewAsType(view, 2131362300, "field 'mScrollViewContainer'", ConstraintLayout.class);
        target.mBottom = Utils.findOptionalViewAsType(view, 2131362210, "field 'mBottom'", ConstraintLayout.class);
    }
}

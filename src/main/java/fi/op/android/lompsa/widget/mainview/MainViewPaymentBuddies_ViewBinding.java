/*
 * Fills a MainViewPaymentBuddies instance's view fields from its layout and sends clicks on four
 * buttons to its handler methods, then reverses both in unbind. The constructor looks each view up
 * by id under the source view and casts it where the field has a narrower type. It keeps every
 * clickable view in a field of its own so that unbind can later detach the listeners. unbind is
 * meant to run once after construction, and a second call throws.
 */
package fi.op.android.lompsa.widget.mainview;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainViewPaymentBuddies_ViewBinding implements Unbinder {
    /**
     * Non-null only while the bindings are live, so it also serves as the marker that unbind
     * checks.
     */
    private MainViewPaymentBuddies target;

    /**
     * This view and the three below are held only so unbind can clear their click listeners. Pay,
     * split and request have no matching field on the target.
     */
    private View retryButtonView;

    private View payView;

    private View splitView;

    private View requestView;

    public MainViewPaymentBuddies_ViewBinding(final MainViewPaymentBuddies target,
                                              View source) {
        this.target = target;

        View view;
        // A required lookup fails instead of returning null when the id is missing from source.
        // The quoted description names the member in that error.
        target.mPaymentFlowItems = Utils.findRequiredViewAsType(source, R.id.payment_flow_items, "field 'mPaymentFlowItems'", ConstraintLayout.class);
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mPaymentBuddyItems = Utils.findRequiredViewAsType(source, R.id.payment_buddy_container, "field 'mPaymentBuddyItems'", ConstraintLayout.class);
        target.mBuddy1 = Utils.findRequiredViewAsType(source, R.id.buddy_image_1, "field 'mBuddy1'", MainViewBuddyItem.class);
        target.mBuddy2 = Utils.findRequiredViewAsType(source, R.id.buddy_image_2, "field 'mBuddy2'", MainViewBuddyItem.class);
        target.mBuddy3 = Utils.findRequiredViewAsType(source, R.id.buddy_image_3, "field 'mBuddy3'", MainViewBuddyItem.class);
        target.mBuddy4 = Utils.findRequiredViewAsType(source, R.id.buddy_image_4, "field 'mBuddy4'", MainViewBuddyItem.class);
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'mInfoText'", LompsaTextView.class);
        // The view is found once as a plain View and then cast for the field. The same instance
        // therefore backs both mPaymentBuddiesRetryButton and the click listener.
        view = Utils.findRequiredView(source, R.id.payment_buddies_failed_retry_btn, "field 'mPaymentBuddiesRetryButton' and method 'onBuddiesFailedRetryClicked'");
        target.mPaymentBuddiesRetryButton = Utils.castView(view, R.id.payment_buddies_failed_retry_btn, "field 'mPaymentBuddiesRetryButton'", Button.class);
        retryButtonView = view;
        // DebouncingOnClickListener drops a click that comes right after one it has just handled,
        // so a quick double tap calls onBuddiesFailedRetryClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onBuddiesFailedRetryClicked();
            }
        });
        target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.payment_buddies_shimmer_loading, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
        target.mBuddiesGroupsList = Utils.findRequiredViewAsType(source, R.id.payment_buddies_groups_list, "field 'mBuddiesGroupsList'", RecyclerView.class);
        // This button binds only a handler, so its view is kept only in payView.
        view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onPayClicked'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onPayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.split_btn, "method 'onSplitClicked'");
        splitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onSplitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.request_btn, "method 'onRequestClicked'");
        requestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onRequestClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MainViewPaymentBuddies target = this.target;
        // The first unbind sets target to null, so any later call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the target no longer references views from this layout once
        // unbinding is done.
        target.mPaymentFlowItems = null;
        target.mDivider = null;
        target.mPaymentBuddyItems = null;
        target.mBuddy1 = null;
        target.mBuddy2 = null;
        target.mBuddy3 = null;
        target.mBuddy4 = null;
        target.mInfoText = null;
        target.mPaymentBuddiesRetryButton = null;
        target.mShimmerFrameLayout = null;
        target.mBuddiesGroupsList = null;

        // Each anonymous listener captures target, so removing it from the view breaks that link.
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
        payView.setOnClickListener(null);
        payView = null;
        splitView.setOnClickListener(null);
        splitView = null;
        requestView.setOnClickListener(null);
        requestView = null;
    }
}

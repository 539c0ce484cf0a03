/*
 * Connects MainViewLatestPayments to its inflated layout for ButterKnife. The constructor looks up
 * each child by id, checks its type and stores it in the target's field. It also wires the retry
 * and show-all buttons to the target's click handlers. unbind reverses this by clearing the fields
 * and listeners, and it may be called only once.
 */
package fi.op.android.lompsa.widget.mainview;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainViewLatestPayments_ViewBinding implements Unbinder {
  private MainViewLatestPayments target;

  /**
   * The button views are kept so that unbind can remove the click listeners installed here.
   */
  private View retryButtonView;

  private View showAllButtonView;

  public MainViewLatestPayments_ViewBinding(MainViewLatestPayments target, View viewfield) {
    this.target = target;

    // Each findRequired call throws IllegalStateException, naming the field in the message, if the
    // id is missing or has the wrong type. A layout without one of these views therefore fails at
    // bind time.
    target.mLatestPayments = Utils.findRequiredViewAsType(viewfield, R.id.payment_list, "field 'mLatestPayments'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(viewfield, R.id.payment_title, "field 'mTitle'", LompsaTextView.class);
    target.mInfo = Utils.findRequiredViewAsType(viewfield, R.id.info, "field 'mInfo'", ConstraintLayout.class);
    target.mInfoText = Utils.findRequiredViewAsType(viewfield, R.id.info_text, "field 'mInfoText'", LompsaTextView.class);
    target.mInfoImage = Utils.findRequiredViewAsType(viewfield, R.id.info_imageview, "field 'mInfoImage'", LompsaImageView.class);
    // The retry button is looked up once as a plain View, then cast for the field and reused for
    // the listener.
    View view = Utils.findRequiredView(viewfield, R.id.btn_retry, "field 'mRetryButton' and method 'onRetryClicked'");
    target.mRetryButton = Utils.castView(view, R.id.btn_retry, "field 'mRetryButton'", Button.class);
    retryButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onRetryClicked once.
    retryButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(viewfield, R.id.show_all, "field 'mShowAllButton' and method 'onShowAllPaymentsClicked'");
    target.mShowAllButton = Utils.castView(view, R.id.show_all, "field 'mShowAllButton'", Button.class);
    showAllButtonView = view;
    showAllButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllPaymentsClicked();
      }
    });
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(viewfield, R.id.shimmerFrameLayout, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mTouchLayer = Utils.findRequiredViewAsType(viewfield, R.id.touch_layer, "field 'mTouchLayer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainViewLatestPayments target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLatestPayments = null;
    target.mTitle = null;
    target.mInfo = null;
    target.mInfoText = null;
    target.mInfoImage = null;
    target.mRetryButton = null;
    target.mShowAllButton = null;
    target.mShimmerFrameLayout = null;
    target.mTouchLayer = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    showAllButtonView.setOnClickListener(null);
    showAllButtonView = null;
  }
}

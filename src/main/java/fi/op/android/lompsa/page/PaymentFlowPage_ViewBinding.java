/*
 * Binds a PaymentFlowPage to its inflated layout. The constructor finds each required view under
 * source by id, casts it and stores it in the page's fields. It then gives the close icon and five
 * buttons click listeners that call the matching page handler. The parent binding runs first, so
 * inherited fields are bound before these. A lookup fails with an error naming the field or method
 * when an id is absent or has the wrong type.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentFlowPage_ViewBinding extends Page_ViewBinding {
  private PaymentFlowPage target;

  private View closeIconView;

  private View requestPayView;

  private View payView;

  private View shareView;

  private View cancelView;

  private View continueView;

  /**
   * source is the view tree searched for every id, and target must declare each listed field and
   * handler method.
   */
  public PaymentFlowPage_ViewBinding(final PaymentFlowPage target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPaymentFlow = Utils.findRequiredViewAsType(source, R.id.paymentFlow, "field 'mPaymentFlow'", FrameLayout.class);
    target.mPaymentMenuButtons = Utils.findRequiredViewAsType(source, R.id.paymentMenuButtons, "field 'mPaymentMenuButtons'", ConstraintLayout.class);
    target.mTitleTextSwicher = Utils.findRequiredViewAsType(source, R.id.titleTextSwicher, "field 'mTitleTextSwicher'", TextSwitcher.class);
    target.mHeaderDownArrow = Utils.findRequiredViewAsType(source, R.id.headerDownArrow, "field 'mHeaderDownArrow'", LompsaImageView.class);
    target.mPageTitleRow = Utils.findRequiredViewAsType(source, R.id.pageTitleRow, "field 'mPageTitleRow'", ConstraintLayout.class);
    // The close icon is both a field and a click target, so it is fetched untyped first and then
    // cast, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.closeIcon, "field 'mCloseIcon' and method 'onPaymentFlowCloseClicked'");
    target.mCloseIcon = Utils.castView(view, R.id.closeIcon, "field 'mCloseIcon'", LompsaImageView.class);
    closeIconView = view;
    // A debounced listener ignores a repeat click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
                target.onPaymentFlowCloseClicked();
      }
    });
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
    // The buttons have no page field and are looked up only to attach handlers, so the error text
    // names the method.
    view = Utils.findRequiredView(source, R.id.btnRequestPay, "method 'onPaymentRequestClicked'");
    requestPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
                target.onPaymentRequestClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'onPaymentPayClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
                target.onPaymentPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onPaymentShareClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
                target.onPaymentShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
                target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onContinueClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
                target.onContinueClick();
      }
    });
  }
}

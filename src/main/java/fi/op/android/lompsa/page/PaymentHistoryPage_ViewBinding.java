/*
 * Binds a PaymentHistoryPage to its inflated layout. The constructor runs the base page binding
 * first, then looks up each required view in source. It stores the history list, the payment
 * button container and the header title in the page's fields. It then attaches click listeners
 * that forward taps on the header title, back arrow and both payment buttons to the page's
 * handlers, and keeps each clicked view in a field of this binding.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentHistoryPage_ViewBinding extends Page_ViewBinding {
  private PaymentHistoryPage target;

  private View viewHeaderTitle;

  private View viewHeaderBackArrow;

  private View viewNewPayment;

  private View viewNewPaymentRequest;

  public PaymentHistoryPage_ViewBinding(final PaymentHistoryPage target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // another type, so layout ids and field types must match.
    target.mPaymentHistoryList = Utils.findRequiredViewAsType(source, R.id.payment_history_list, "field 'mPaymentHistoryList'", RecyclerView.class);
    target.mPaymentButtons = Utils.findRequiredViewAsType(source, R.id.pha_payment_buttons, "field 'mPaymentButtons'", ConstraintLayout.class);
    View view;
    // The header title is both a field and a click target, so it is looked up once as a plain View
    // and then cast, giving one reference for both uses.
    view = Utils.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle' and method 'onTopClicked'");
    target.mHeaderTitle = Utils.castView(view, R.id.header_title, "field 'mHeaderTitle'", LompsaTextView.class);
    viewHeaderTitle = view;
    // DebouncingOnClickListener drops a click that follows too closely on one it already handled,
    // so a quick double tap calls onTopClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_back_arrow, "method 'onTopBackArrowClicked'");
    viewHeaderBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBackArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_button_new_payment, "method 'onNewPaymentClicked'");
    viewNewPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPaymentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_button_new_request, "method 'onNewPaymentRequestClicked'");
    viewNewPaymentRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPaymentRequestClicked();
      }
    });
  }
}

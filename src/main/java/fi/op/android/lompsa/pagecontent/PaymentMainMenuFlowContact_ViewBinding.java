/*
 * Binds a PaymentMainMenuFlowContact page's contact search box, contact selector, bill-split list
 * and related containers from the layout root into the target's fields, after the base binding has
 * run. Every lookup is required, so a missing id or a mismatched view class throws an error that
 * names the field. Only the bill-split continue view gets a click handler, which calls
 * onBillSplitContinueClicked through a debouncing listener.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaScrollView;
import fi.op.android.lompsa.widget.payment.ContactSearchBox;
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentMainMenuFlowContact_ViewBinding extends PageContent_ViewBinding {
  private PaymentMainMenuFlowContact target;

  /**
   * Holds the view that received the click listener. It is the same instance that is cast into
   * mBillSplitContinue.
   */
  private View continueButtonView;

  public PaymentMainMenuFlowContact_ViewBinding(final PaymentMainMenuFlowContact target,
      View view) {
    super(target, view);
    this.target = target;

    target.contactSearchBox = Utils.findRequiredViewAsType(view, R.id.contact_searchbox, "field 'contactSearchBox'", ContactSearchBox.class);
    target.paymentContactSelector = Utils.findRequiredViewAsType(view, R.id.contact_widget, "field 'paymentContactSelector'", PaymentContactSelector2.class);
    target.useNumberButton = Utils.findRequiredViewAsType(view, R.id.use_phone_number, "field 'useNumberButton'", Button.class);
    target.mPaymentFlowEditor = Utils.findRequiredViewAsType(view, R.id.payment_flow_container, "field 'mPaymentFlowEditor'", ConstraintLayout.class);
    target.mBillSplitContacts = Utils.findRequiredViewAsType(view, R.id.payment_bill_split_list, "field 'mBillSplitContacts'", RecyclerView.class);
    // Fetched untyped once and then cast to ConstraintLayout for the field, so a single lookup
    // serves both the field and the click handler.
    View continueView = Utils.findRequiredView(view, R.id.payment_bill_split_continue, "field 'mBillSplitContinue' and method 'onBillSplitContinueClicked'");
    target.mBillSplitContinue = Utils.castView(continueView, R.id.payment_bill_split_continue, "field 'mBillSplitContinue'", ConstraintLayout.class);
    continueButtonView = continueView;
    continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onBillSplitContinueClicked();
      }
    });
    target.lompsaScrollView = Utils.findRequiredViewAsType(view, R.id.contacts_container_scroll_view, "field 'lompsaScrollView'", LompsaScrollView.class);
    target.mContactsPermission = Utils.findRequiredViewAsType(view, R.id.contact_picker, "field 'mContactsPermission'", ConstraintLayout.class);
    target.mContactsFrame = Utils.findRequiredViewAsType(view, R.id.contact_frame, "field 'mContactsFrame'", FrameLayout.class);
    // billSplitContinueText is a separate id from payment_bill_split_continue. The text button and
    // the clickable container are bound as two views, and only the container has a listener.
    target.mBillSplitContinueText = Utils.findRequiredViewAsType(view, R.id.billSplitContinueText, "field 'mBillSplitContinueText'", LompsaDefaultButton.class);
  }
}

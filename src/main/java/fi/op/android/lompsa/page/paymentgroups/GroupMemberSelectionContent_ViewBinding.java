/*
 * Binds a GroupMemberSelectionContent, which is page content rather than a page, so the base
 * PageContent_ViewBinding runs first. The search box, contact selector, number button, editor
 * layout, bill-split contacts list, scroll view, permission layout, contacts frame and continue
 * button are stored on the content. Only the bill-split continue layout also gets a listener,
 * which calls onBillSplitContinueClicked.
 */
package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.pagecontent.PageContent_ViewBinding;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaScrollView;
import fi.op.android.lompsa.widget.payment.ContactSearchBox;
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;


import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GroupMemberSelectionContent_ViewBinding extends PageContent_ViewBinding {
  private GroupMemberSelectionContent target;

  private View billSplitContinueView;

  public GroupMemberSelectionContent_ViewBinding(GroupMemberSelectionContent target, View source) {
    super(target, source);
    this.target = target;

    target.contactSearchBox = Utils.findRequiredViewAsType(source, 2131363118, "field 'contactSearchBox'", ContactSearchBox.class);
    target.paymentContactSelector = Utils.findRequiredViewAsType(source, 2131363119, "field 'paymentContactSelector'", PaymentContactSelector2.class);
    // useNumberButton is typed as a plain android.widget.Button, so any Button subclass in the
    // layout passes the cast.
    target.useNumberButton = Utils.findRequiredViewAsType(source, 2131362050, "field 'useNumberButton'", Button.class);
    target.mPaymentFlowEditor = Utils.findRequiredViewAsType(source, 2131362279, "field 'mPaymentFlowEditor'", ConstraintLayout.class);
    target.mBillSplitContacts = Utils.findRequiredViewAsType(source, 2131363200, "field 'mBillSplitContacts'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, 2131362208, "field 'mBillSplitContinue' and method 'onBillSplitContinueClicked'");
    // The click source here is a ConstraintLayout rather than a button, so the whole layout area
    // takes the tap. The castView check requires exactly that type.
    target.mBillSplitContinue = Utils.castView(view, 2131362208, "field 'mBillSplitContinue'", ConstraintLayout.class);
    billSplitContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillSplitContinueClicked();
      }
    });
    target.lompsaScrollView = Utils.findRequiredViewAsType(source, 2131363334, "field 'lompsaScrollView'", LompsaScrollView.class);
    target.mContactsPermission = Utils.findRequiredViewAsType(source, 2131362225, "field 'mContactsPermission'", ConstraintLayout.class);
    target.mContactsFrame = Utils.findRequiredViewAsType(source, 2131362544, "field 'mContactsFrame'", FrameLayout.class);
    // mContinueButton is bound only as a field; this binding attaches no listener to it, unlike
    // mBillSplitContinue above.
    target.mContinueButton = Utils.findRequiredViewAsType(source, 2131361913, "field 'mContinueButton'", LompsaDefaultButton.class);
  }
}

/*
 * Binds an AddMemberFlowPage's root container and title text, and makes the close view call
 * onCloseClicked on the page, after the base page binding has run.
 */
package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;
import android.widget.FrameLayout;

import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaTextView;


import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddMemberFlowPage_ViewBinding extends Page_ViewBinding {
  private AddMemberFlowPage target;

  private View closeView;

  public AddMemberFlowPage_ViewBinding(AddMemberFlowPage target, View source) {
    super(target, source);
    this.target = target;

    // These ids match the ones bound to mRootContainer and mHeaderText, and the close id, in
    // AddExpenseToGroupPage_ViewBinding, so both pages bind the same ids under different field
    // names.
    target.mRootContainer = Utils.findRequiredViewAsType(source, 2131362527, "field 'mRootContainer'", FrameLayout.class);
    target.mAddMemberTitle = Utils.findRequiredViewAsType(source, 2131363614, "field 'mAddMemberTitle'", LompsaTextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131362792, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }
}

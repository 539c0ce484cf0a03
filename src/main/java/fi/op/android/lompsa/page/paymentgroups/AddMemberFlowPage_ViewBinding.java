package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;
import android.widget.FrameLayout;

import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaTextView;

import o.getErrorMessage;
import o.setErrorCode;

/**
 * Binds AddMemberFlowPage's container, title and close control. These ids are the same ones used
 * for mRootContainer, mHeaderText and the close view in AddExpenseToGroupPage_ViewBinding.
 */
public final class AddMemberFlowPage_ViewBinding extends Page_ViewBinding {
  private AddMemberFlowPage target;

  private View closeView;

  public AddMemberFlowPage_ViewBinding(AddMemberFlowPage target, View source) {
    super(target, source);
    this.target = target;

    target.mRootContainer = getErrorMessage.RemoteActionCompatParcelizer(source, 2131362527, "field 'mRootContainer'", FrameLayout.class);
    target.mAddMemberTitle = getErrorMessage.RemoteActionCompatParcelizer(source, 2131363614, "field 'mAddMemberTitle'", LompsaTextView.class);
    View view;
    view = getErrorMessage.read(source, 2131362792, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new setErrorCode() {
      @Override
      public final void IconCompatParcelizer() {
        target.onCloseClicked();
      }
    });
  }
}

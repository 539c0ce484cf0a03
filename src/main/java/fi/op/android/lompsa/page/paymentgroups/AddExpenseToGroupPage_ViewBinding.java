package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaTextView;

import o.getErrorMessage;
import o.setErrorCode;

/**
 * Binds the views of AddExpenseToGroupPage by resource id and sends three clicks to its handlers.
 * The page's bound fields must stay non-private, because this class assigns them directly.
 */
public final class AddExpenseToGroupPage_ViewBinding extends Page_ViewBinding {
  private AddExpenseToGroupPage target;

  private View cancelView;

  private View closeView;

  private View continueView;

  public AddExpenseToGroupPage_ViewBinding(AddExpenseToGroupPage target, View source) {
    super(target, source);
    this.target = target;

    target.mRoot = getErrorMessage.RemoteActionCompatParcelizer(source, 2131362256, "field 'mRoot'", ConstraintLayout.class);
    target.mRootContainer = getErrorMessage.RemoteActionCompatParcelizer(source, 2131362527, "field 'mRootContainer'", FrameLayout.class);
    target.mHeaderText = getErrorMessage.RemoteActionCompatParcelizer(source, 2131363614, "field 'mHeaderText'", LompsaTextView.class);
    target.mCancelParent = getErrorMessage.RemoteActionCompatParcelizer(source, 2131362270, "field 'mCancelParent'", ConstraintLayout.class);
    // One local is reused for each click view, so each view is stored in its own field before the
    // next lookup replaces it.
    View view;
    view = getErrorMessage.read(source, 2131362792, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new setErrorCode() {
      @Override
      public final void IconCompatParcelizer() {
        target.onCloseClicked();
      }
    });
    view = getErrorMessage.read(source, 2131361920, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new setErrorCode() {
      @Override
      public final void IconCompatParcelizer() {
        target.onCancelClicked();
      }
    });
    view = getErrorMessage.read(source, 2131361928, "method 'onContinueClick'");
    continueView = view;
    view.setOnClickListener(new setErrorCode() {
      @Override
      public final void IconCompatParcelizer() {
        target.onContinueClick();
      }
    });
  }
}

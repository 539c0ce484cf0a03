/*
 * Wires an AddExpenseToGroupPage to its inflated layout. The constructor looks up four views by
 * numeric id and stores them in the page's fields, then gives three more views click listeners
 * that forward to the page's close, cancel and continue handlers. Every lookup is required, so the
 * layout passed as source must already contain all seven ids.
 */
package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaTextView;


import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddExpenseToGroupPage_ViewBinding extends Page_ViewBinding {
  private AddExpenseToGroupPage target;

  private View cancelView;

  private View closeView;

  private View continueView;

  /**
   * The base binding runs first, so the inherited page fields are bound before this page's own.
   * Each quoted description only names the field or method in the exception thrown when an id is
   * missing or the view has the wrong type.
   */
  public AddExpenseToGroupPage_ViewBinding(AddExpenseToGroupPage target, View source) {
    super(target, source);
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, 2131362256, "field 'mRoot'", ConstraintLayout.class);
    target.mRootContainer = Utils.findRequiredViewAsType(source, 2131362527, "field 'mRootContainer'", FrameLayout.class);
    target.mHeaderText = Utils.findRequiredViewAsType(source, 2131363614, "field 'mHeaderText'", LompsaTextView.class);
    target.mCancelParent = Utils.findRequiredViewAsType(source, 2131362270, "field 'mCancelParent'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, 2131362792, "method 'onCloseClicked'");
    closeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // released on the main thread, so a double tap calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    // Like the close view, the cancel view is not stored on the page; only this binding keeps it.
    view = Utils.findRequiredView(source, 2131361920, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131361928, "method 'onContinueClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }
}

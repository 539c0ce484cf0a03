/*
 * Attaches an ExpenseDetailPage to its layout. Header text, image, amount, per-person share,
 * declined text and the member-shares list are stored on the page. Four buttons are both stored
 * and given click listeners for delete, edit, pay own share and decline. Two more views, a close
 * view and a close button, only forward clicks to onCloseClicked and onCloseButtonClicked. Fields
 * and listeners are assigned in one pass inside the constructor, after the base page binding.
 */
package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;


import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ExpenseDetailPage_ViewBinding extends Page_ViewBinding {
  private ExpenseDetailPage target;

  private View deleteExpenseView;

  private View editExpenseView;

  private View payOwnShareView;

  private View declineOwnShareView;

  private View closeView;

  private View closeButtonView;

  public ExpenseDetailPage_ViewBinding(ExpenseDetailPage target, View source) {
    super(target, source);
    this.target = target;

    target.mHeaderTitle = Utils.findRequiredViewAsType(source, 2131363510, "field 'mHeaderTitle'", LompsaTextView.class);
    View view;
    // The button stored as mExpenseDetailButton triggers onDeleteExpenseClicked, so the field name
    // and the handler differ; check both when changing either one.
    view = Utils.findRequiredView(source, 2131361944, "field 'mExpenseDetailButton' and method 'onDeleteExpenseClicked'");
    target.mExpenseDetailButton = Utils.castView(view, 2131361944, "field 'mExpenseDetailButton'", LompsaDefaultButton.class);
    deleteExpenseView = view;
    // In ButterKnife the debounce flag is shared by all DebouncingOnClickListener instances. A tap
    // on delete followed at once by a tap on edit therefore runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteExpenseClicked();
      }
    });
    target.mExpenseImage = Utils.findRequiredViewAsType(source, 2131362707, "field 'mExpenseImage'", LompsaImageView.class);
    // The amount is bound as a LompsaCurrencyEditTextContainer, not a plain text view, so the cast
    // fails if the layout places another widget under this id.
    target.mAmountText = Utils.findRequiredViewAsType(source, 2131363508, "field 'mAmountText'", LompsaCurrencyEditTextContainer.class);
    target.mSharePerPerson = Utils.findRequiredViewAsType(source, 2131363511, "field 'mSharePerPerson'", LompsaTextView.class);
    target.mMemberShares = Utils.findRequiredViewAsType(source, 2131363212, "field 'mMemberShares'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131361945, "field 'mEditExpense' and method 'onEditExpenseClicked'");
    target.mEditExpense = Utils.castView(view, 2131361945, "field 'mEditExpense'", LompsaDefaultButton.class);
    editExpenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditExpenseClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131361946, "field 'mPayOwnShare' and method 'onPayOwnShareClicked'");
    target.mPayOwnShare = Utils.castView(view, 2131361946, "field 'mPayOwnShare'", LompsaDefaultButton.class);
    payOwnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayOwnShareClicked();
      }
    });
    // The decline button calls onExpenseDeclineClicked, not a method named after its field.
    view = Utils.findRequiredView(source, 2131361942, "field 'mDeclineOwnShare' and method 'onExpenseDeclineClicked'");
    target.mDeclineOwnShare = Utils.castView(view, 2131361942, "field 'mDeclineOwnShare'", LompsaDefaultButton.class);
    declineOwnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpenseDeclineClicked();
      }
    });
    target.mDeclinedText = Utils.findRequiredViewAsType(source, 2131363509, "field 'mDeclinedText'", LompsaTextView.class);
    // There are two close targets with distinct ids and handlers: this view calls onCloseClicked,
    // and the one below calls onCloseButtonClicked.
    view = Utils.findRequiredView(source, 2131362706, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131361943, "method 'onCloseButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
  }
}

package fi.op.android.lompsa.page.paymentgroups;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaVKB;


/**
 * Binds ShareEditPage's amount field, user details, keyboard and two buttons. Save and
 * cancel-changes use the same ids and method names as ModifyExpensePage, so this page's layout
 * must contain both ids too.
 */
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareEditPage_ViewBinding extends Page_ViewBinding {
  private ShareEditPage target;

  private View view2131361963;

  private View view2131361964;

  public ShareEditPage_ViewBinding(ShareEditPage target, View source) {
    super(target, source);
    this.target = target;

    target.mExpenseAmountEditText =
        Utils.findRequiredViewAsType(source, R.id.expense_amount, "field 'mExpenseAmountEditText'", LompsaEditText.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar_image, "field 'mUserAvatar'", LompsaImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", LompsaTextView.class);
    target.mUserNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'mUserNumber'", LompsaTextView.class);
    View view;
    // Found once, then cast for mSaveButton; the listener sits on the same uncast view.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSaveChangesClicked'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", LompsaDefaultButton.class);
    view2131361964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveChangesClicked();
      }
    });
    target.mSaveButtonParent = Utils.findRequiredViewAsType(source, R.id.save_button_parent, "field 'mSaveButtonParent'", ConstraintLayout.class);
    // The view at R.id.vkb must be a LompsaVKB for this typed lookup to succeed.
    target.mShareVKB = Utils.findRequiredViewAsType(source, R.id.vkb, "field 'mShareVKB'", LompsaVKB.class);
    view = Utils.findRequiredView(source, R.id.cancel_changes_button, "method 'onCancelChangesClicked'");
    view2131361963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelChangesClicked();
      }
    });
  }
}

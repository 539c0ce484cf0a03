/*
 * Fills ForgotPinPage's three view fields from the inflated tree. It also attaches a debounced
 * click listener to the header's right button, which calls onHeaderRightClicked.
 * ForgotPinPage.onViewCreated dereferences the edit text and the keyboard, so this binding must be
 * done before that method runs.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.Button;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.LompsaVKB;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPinPage_ViewBinding extends Page_ViewBinding {
  private ForgotPinPage target;

  private View view2131362721;

  public ForgotPinPage_ViewBinding(final ForgotPinPage target, final View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType checks that the id exists and casts the view to the given class. It
    // throws, quoting the field description, if the id is missing or the type does not match.
    target.mPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.forgot_pin_phone_number_edittext, "field 'mPhoneNumberEditText'", LompsaEditText.class);
    target.mPhoneNumberVKB = Utils.findRequiredViewAsType(source, R.id.forgot_pin_phone_number_vkb, "field 'mPhoneNumberVKB'", LompsaVKB.class);
    target.mContinueButton = Utils.findRequiredViewAsType(source, R.id.forgot_pin_continue_button, "field 'mContinueButton'", Button.class);
    // The header button is found but not stored in a page field; it only needs the listener.
    view = Utils.findRequiredView(source, R.id.HEADER_right, "method 'onHeaderRightClicked'");
    view2131362721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onHeaderRightClicked();
      }
    });
  }
}

/*
 * Binds a PaymentMainMenuFlowAmount page's views from its layout root into the target's fields, in
 * the ButterKnife generated-binding style, and wires four clickable views to methods on the
 * target. The base binding runs first, then each required view is looked up by id. A missing id or
 * a wrong view type aborts the whole constructor, and the error message names the field. Clicks go
 * through DebouncingOnClickListener, which drops a click that arrives while the previous one is
 * still being handled. The four clickable views are also held in this binding's own fields.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaContactInfoContainer;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaSplitContactWithAmountListContainer;
import fi.op.android.lompsa.widget.LompsaSwipeButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaVKB;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentMainMenuFlowAmount_ViewBinding extends PageContent_ViewBinding {
  private PaymentMainMenuFlowAmount target;

  /**
   * Each of these four fields holds a view that was given a click listener below. The first three
   * are the same instances that are also cast into target fields; paymentImageView has no target
   * field.
   */
  private View contactClickable;

  private View messageView;

  private View amountDeleteView;

  private View paymentImageView;

  public PaymentMainMenuFlowAmount_ViewBinding(final PaymentMainMenuFlowAmount target, View view) {
    super(target, view);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under view or if the found view is not of
    // the given class. The quoted string only feeds that error message.
    target.mPaymentInfoContainer = Utils.findRequiredViewAsType(view, R.id.payment_info, "field 'mPaymentInfoContainer'", ConstraintLayout.class);
    target.mLompsaVKB = Utils.findRequiredViewAsType(view, R.id.vkb_number_keyboard, "field 'mLompsaVKB'", LompsaVKB.class);
    target.mKeyboardContainer = Utils.findRequiredViewAsType(view, R.id.payment_flow_number_keyboard, "field 'mKeyboardContainer'", ConstraintLayout.class);
    target.lompsaCurrencyEditTextContainer = Utils.findRequiredViewAsType(view, R.id.payment_amount_container, "field 'lompsaCurrencyEditTextContainer'", LompsaCurrencyEditTextContainer.class);
    // A view that is both a field and a click target is fetched once untyped and then cast into
    // the field, so one lookup serves both uses. The description names both the field and the
    // method, so a missing view reports everything that depends on it.
    View contactView = Utils.findRequiredView(view, R.id.contact_clickable, "field 'mReceiverContact' and method 'onContactClicked'");
    target.mReceiverContact = Utils.castView(contactView, R.id.contact_clickable, "field 'mReceiverContact'", LompsaContactInfoContainer.class);
    contactClickable = contactView;
    // Taps on the contact area call onContactClicked; the debouncing base ignores a tap that comes
    // before the previous one has been processed.
    contactClickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onContactClicked();
      }
    });
    target.mInfoImage = Utils.findRequiredViewAsType(view, R.id.info_image, "field 'mInfoImage'", ConstraintLayout.class);
    target.mImage = Utils.findRequiredViewAsType(view, R.id.payment_flow_image, "field 'mImage'", LompsaImageView.class);
    View messageClickable = Utils.findRequiredView(view, R.id.payment_flow_message, "field 'mMessageView' and method 'onMessageClicked'");
    target.mMessageView = Utils.castView(messageClickable, R.id.payment_flow_message, "field 'mMessageView'", LompsaTextView.class);
    messageView = messageClickable;
    // The message text view follows the same pattern and forwards taps to onMessageClicked.
    messageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onMessageClicked();
      }
    });
    target.mMessageEditView = Utils.findRequiredViewAsType(view, R.id.payment_flow_message_editor, "field 'mMessageEditView'", LompsaEditText.class);
    target.mPaymentMethodContainer = Utils.findRequiredViewAsType(view, R.id.payment_flow_payment_method, "field 'mPaymentMethodContainer'", ConstraintLayout.class);
    target.mSiirtoLogo = Utils.findRequiredViewAsType(view, R.id.siirto_logo, "field 'mSiirtoLogo'", LompsaImageView.class);
    target.mPaymentOptionSwipe = Utils.findRequiredViewAsType(view, R.id.payment_option_swipe, "field 'mPaymentOptionSwipe'", LompsaTextView.class);
    target.mPaymentOptionSwipeDownArrow = Utils.findRequiredViewAsType(view, R.id.payment_option_swipe_down_arrow, "field 'mPaymentOptionSwipeDownArrow'", LompsaImageView.class);
    target.mLompsaSwipeButton = Utils.findRequiredViewAsType(view, R.id.lompsa_swipe_button, "field 'mLompsaSwipeButton'", LompsaSwipeButton.class);
    target.mPaymentMethod = Utils.findRequiredViewAsType(view, R.id.payment_flow_amount_payment_method, "field 'mPaymentMethod'", ConstraintLayout.class);
    target.mSplitContacts = Utils.findRequiredViewAsType(view, R.id.payment_bill_split_list_selections, "field 'mSplitContacts'", LompsaSplitContactWithAmountListContainer.class);
    // Fetched without a type check, so any View subclass is accepted for this touch zone.
    target.mSplitContactTouchZone = Utils.findRequiredView(view, R.id.payment_bill_split_list_touch, "field 'mSplitContactTouchZone'");
    target.mPaymentOptionAdditionalInfo = Utils.findRequiredViewAsType(view, R.id.payment_option_additional_info, "field 'mPaymentOptionAdditionalInfo'", LompsaTextView.class);
    View deleteView = Utils.findRequiredView(view, R.id.remove_amount, "field 'mAmountDeleteButton' and method 'onPaymentAmountDeleteClicked'");
    target.mAmountDeleteButton = Utils.castView(deleteView, R.id.remove_amount, "field 'mAmountDeleteButton'", LompsaImageView.class);
    amountDeleteView = deleteView;
    // The delete-amount button forwards taps to onPaymentAmountDeleteClicked.
    amountDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPaymentAmountDeleteClicked();
      }
    });
    // info_image_clickable is bound only for its click handler. No target field receives it, so
    // the only reference the binding keeps is paymentImageView.
    paymentImageView = Utils.findRequiredView(view, R.id.info_image_clickable, "method 'onPaymentImageClicked'");
    paymentImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPaymentImageClicked();
      }
    });
  }
}

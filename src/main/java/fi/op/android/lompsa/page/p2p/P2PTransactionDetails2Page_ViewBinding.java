/*
 * Connects a page object to the views of its inflated layout and routes taps on eight buttons and
 * the header icon to the page's handler methods. The constructor runs the base binding first. It
 * then walks the layout in a fixed order: it looks up each view by id, checks its type, stores it
 * in the page's field, and for clickable views attaches a listener that calls one page method. The
 * source view must already hold the complete layout, because every lookup is required.
 */
package fi.op.android.lompsa.page.p2p;

import android.view.View;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaContactInfoContainer;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.payment.PaymentInfoContainer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class P2PTransactionDetails2Page_ViewBinding extends Page_ViewBinding {
  /**
   * The page whose fields this binding fills in. The click listeners below capture the constructor
   * parameter of the same name, not this field.
   */
  private P2PTransactionDetails2Page target;

  /**
   * Each of these fields keeps the plain View that owns a click listener, next to the typed
   * reference stored on the page.
   */
  private View headerIconView;

  private View readyButtonView;

  private View cancelCreatedPaymentRequestView;

  private View acceptPaymentRequestView;

  private View declinePaymentRequestView;

  private View cancelButtonView;

  private View splitButtonView;

  private View addToGroupButtonView;

  private View recommendButtonView;

  /**
   * Precondition: source must contain every id used below with a compatible type. ButterKnife's
   * required lookups throw IllegalStateException otherwise, and the quoted description names the
   * missing field or method in the message.
   */
  public P2PTransactionDetails2Page_ViewBinding(P2PTransactionDetails2Page target,
      View source) {
    // Binds the base page's views before this subclass assigns its own, so the page is filled from
    // the parent's fields down.
    super(target, source);

    this.target = target;

    // One reusable local holds each clickable view between lookup, cast, storage and listener
    // setup.
    View view;
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.viewpager_header_text, "field 'mHeaderText'", LompsaTextView.class);
    // Clickable views are looked up as plain View first and cast separately, because the uncast
    // view is both stored and given the listener. That is why the description mentions both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.close_icon, "field 'mHeaderIcon' and method 'onCloseClicked'");
    target.mHeaderIcon = Utils.castView(view, R.id.close_icon, "field 'mHeaderIcon'", LompsaImageView.class);
    headerIconView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the next frame. A quick
    // double tap on the close icon therefore calls onCloseClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        // The tapped view p0 is ignored; each handler takes no arguments, so one handler maps to
        // exactly one button.
        target.onCloseClicked();
      }
    });
    // Views from here to the ready button are only stored on the page and get no listener.
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollview'", ScrollView.class);
    target.mScrollviewContainer = Utils.findRequiredViewAsType(source, R.id.scrollview_container, "field 'mScrollviewContainer'", ConstraintLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.pay_money_recipient_image, "field 'mImage'", LompsaImageView.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.pay_money_to_contact, "field 'mContact'", LompsaContactInfoContainer.class);
    target.mAmountText = Utils.findRequiredViewAsType(source, R.id.sum, "field 'mAmountText'", LompsaCurrencyEditTextContainer.class);
    target.mMessageText = Utils.findRequiredViewAsType(source, R.id.textMessage, "field 'mMessageText'", LompsaTextView.class);
    target.mPaymentInfoParent = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'mPaymentInfoParent'", ConstraintLayout.class);
    target.mSiirtoLogo = Utils.findRequiredViewAsType(source, R.id.transfer_logo, "field 'mSiirtoLogo'", LompsaImageView.class);
    // The ready button follows the same find, cast, store and listen sequence as the header icon.
    view = Utils.findRequiredView(source, R.id.b_transaction_ready, "field 'mReadyButton' and method 'onPaymentReadyClicked'");
    target.mReadyButton = Utils.castView(view, R.id.b_transaction_ready, "field 'mReadyButton'", LompsaDefaultButton.class);
    readyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPaymentReadyClicked();
      }
    });
    // The layout id says decline while the field and handler say cancel; the binding simply
    // connects this id to onPaymentRequestCancelClicked.
    view = Utils.findRequiredView(source, R.id.button_decline_created_payment_request, "field 'mCancelCreatedPaymentRequest' and method 'onPaymentRequestCancelClicked'");
    target.mCancelCreatedPaymentRequest = Utils.castView(view, R.id.button_decline_created_payment_request, "field 'mCancelCreatedPaymentRequest'", LompsaDefaultButton.class);
    cancelCreatedPaymentRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPaymentRequestCancelClicked();
      }
    });
    // Accept and decline are bound as two separate required buttons, so the layout must contain
    // both even when the page shows only one.
    view = Utils.findRequiredView(source, R.id.b_transaction_accept_pay_request_accept, "field 'mAcceptPaymentRequest' and method 'onPaymentRequestAcceptClicked'");
    target.mAcceptPaymentRequest = Utils.castView(view, R.id.b_transaction_accept_pay_request_accept, "field 'mAcceptPaymentRequest'", LompsaDefaultButton.class);
    acceptPaymentRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPaymentRequestAcceptClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_transaction_accept_pay_request_decline, "field 'mDeclinePaymentRequest' and method 'onPaymentRequestDeclineClicked'");
    target.mDeclinePaymentRequest = Utils.castView(view, R.id.b_transaction_accept_pay_request_decline, "field 'mDeclinePaymentRequest'", LompsaDefaultButton.class);
    declinePaymentRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPaymentRequestDeclineClicked();
      }
    });
    // The cancel-payment button is a different view and handler from the cancel-created-request
    // button bound above.
    view = Utils.findRequiredView(source, R.id.button_cancel_payment, "field 'mCancelButton' and method 'onPaymentCancelClicked'");
    target.mCancelButton = Utils.castView(view, R.id.button_cancel_payment, "field 'mCancelButton'", LompsaDefaultButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPaymentCancelClicked();
      }
    });
    // Split, add-to-group and recommend each get their own listener and stored view, exactly like
    // the buttons above.
    view = Utils.findRequiredView(source, R.id.button_split_request, "field 'mSplitButton' and method 'onSplitClicked'");
    target.mSplitButton = Utils.castView(view, R.id.button_split_request, "field 'mSplitButton'", LompsaDefaultButton.class);
    splitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onSplitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_add_to_group_button, "field 'mAddToGroupButton' and method 'onAddToGroupClicked'");
    target.mAddToGroupButton = Utils.castView(view, R.id.b_add_to_group_button, "field 'mAddToGroupButton'", LompsaDefaultButton.class);
    addToGroupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAddToGroupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_recommend, "field 'mRecommendButton' and method 'onRecommendClicked'");
    target.mRecommendButton = Utils.castView(view, R.id.button_recommend, "field 'mRecommendButton'", LompsaDefaultButton.class);
    recommendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRecommendClicked();
      }
    });
    // Everything after the last button is a field-only binding, with no click handling.
    target.mMembershipContainer = Utils.findRequiredViewAsType(source, R.id.membership_container, "field 'mMembershipContainer'", ConstraintLayout.class);
    target.mMembershipList = Utils.findRequiredViewAsType(source, R.id.membership_list, "field 'mMembershipList'", RecyclerView.class);
    target.mPaymentInfoContainer = Utils.findRequiredViewAsType(source, R.id.payment_info_container, "field 'mPaymentInfoContainer'", PaymentInfoContainer.class);
    // The two check-icon fields must be Lottie-capable wrapper views, while the two
    // delayed-payment icons below are plain image views. castView rejects a layout that swaps
    // these types.
    target.mAnimatedCheckIcon = Utils.findRequiredViewAsType(source, R.id.animated_check_icon, "field 'mAnimatedCheckIcon'", LompsaLottieAnimationView.class);
    target.mAnimatedCheckIconReceipt = Utils.findRequiredViewAsType(source, R.id.animated_check_icon_receipt, "field 'mAnimatedCheckIconReceipt'", LompsaLottieAnimationView.class);
    target.mAnimatedCheckIconDelayedPayment = Utils.findRequiredViewAsType(source, R.id.animated_cancel_icon_delayed_payment, "field 'mAnimatedCheckIconDelayedPayment'", LompsaImageView.class);
    target.mAnimatedCheckIconDelayedPaymentStatic = Utils.findRequiredViewAsType(source, R.id.static_cancel_icon_delayed_payment, "field 'mAnimatedCheckIconDelayedPaymentStatic'", LompsaImageView.class);
    target.mButtons = Utils.findRequiredViewAsType(source, R.id.buttons_layout, "field 'mButtons'", ConstraintLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottom'", ConstraintLayout.class);
    target.mAsyncWait = Utils.findRequiredViewAsType(source, R.id.async_wait, "field 'mAsyncWait'", LompsaTextView.class);
    // This field takes the library's LottieAnimationView directly rather than the app's wrapper
    // type used for the check icons.
    target.emojiReactionView = Utils.findRequiredViewAsType(source, R.id.emoji_reactions_view, "field 'emojiReactionView'", LottieAnimationView.class);
    target.mEmojiReactionsContainer = Utils.findRequiredViewAsType(source, R.id.emoji_reactions_container, "field 'mEmojiReactionsContainer'", ConstraintLayout.class);
    target.mEmojiReactionList = Utils.findRequiredViewAsType(source, R.id.emoji_reactions_list, "field 'mEmojiReactionList'", RecyclerView.class);
    target.mEmojiReactionTitle = Utils.findRequiredViewAsType(source, R.id.emoji_reactions_title, "field 'mEmojiReactionTitle'", LompsaTextView.class);
    target.mEmojiCardView = Utils.findRequiredViewAsType(source, R.id.emoji_card_view, "field 'mEmojiCardView'", CardView.class);
    // Assignments happen in order, so a lookup failure partway through leaves earlier page fields
    // set and later ones unassigned.
    target.mEmojiCardViewImage = Utils.findRequiredViewAsType(source, R.id.emoji_card_view_image, "field 'mEmojiCardViewImage'", LompsaImageView.class);
  }
}

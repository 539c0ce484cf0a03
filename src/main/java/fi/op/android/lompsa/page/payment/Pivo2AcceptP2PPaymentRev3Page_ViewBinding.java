/*
 * Binds the views and click handlers of Pivo2AcceptP2PPaymentRev3Page from an inflated layout.
 * Every view is fetched as a required view of a stated type, so a missing id or a wrong type fails
 * during construction, before the page uses any field. Four views also get click handlers through
 * DebouncingOnClickListener: image_parent calls onSaveImageClicked, header_icon calls
 * onCloseClicked, payment_cancel_btn calls onCancelClicked and payment_continue_btn calls
 * onContinueClick. Views that need both a field and a handler are found once as a plain View and
 * then cast, so a single lookup serves both uses.
 */
package fi.op.android.lompsa.page.payment;

import android.view.View;
import android.widget.Button;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page_ViewBinding;
import fi.op.android.lompsa.widget.LompsaContactInfoContainer;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaSwipeButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.payment.PaymentInfoContainer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pivo2AcceptP2PPaymentRev3Page_ViewBinding extends Page_ViewBinding

{

  /**
   * Stores the page; the click listeners capture the constructor's target parameter, which shadows
   * this field, rather than reading the field.
   */
  private Pivo2AcceptP2PPaymentRev3Page target;

  /**
   * One field for each clickable view; where the page also has a field for that view, both hold
   * the same object.
   */
  private View imageParentView;
  private View headerIconView;
  private View cancelButtonView;
  private View continueView;

  public Pivo2AcceptP2PPaymentRev3Page_ViewBinding(Pivo2AcceptP2PPaymentRev3Page target,
      View source)
  {
    // super runs first, so the base binding handles its own part before this class assigns its
    // fields.
    super(target, source);
    this.target = target;


    target.mLompsaSwipeButton = Utils.findRequiredViewAsType(
        source, R.id.swipe_to_reject_toggle, "field 'mLompsaSwipeButton'",
        LompsaSwipeButton.class
    );
    target.mPaymentOptionParent = Utils.findRequiredViewAsType(source,
        R.id.option_parent, "field 'mPaymentOptionParent'", ConstraintLayout.class);

    target.mPaymentOption = Utils.findRequiredViewAsType(
        source, R.id.option, "field 'mPaymentOption'",
        LompsaTextView.class
    );
    target.mPaymentOptionSelectorIcon = Utils.findRequiredViewAsType(source,
        R.id.select, "field 'mPaymentOptionSelectorIcon'", LompsaImageView.class);
    target.mSiirtoLogo = Utils.findRequiredViewAsType(source,
        R.id.siirto, "field 'mSiirtoLogo'", LompsaImageView.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both uses.
    View imageParent = Utils.findRequiredView(source, R.id.image_parent, "field 'mImageParent' and method 'onSaveImageClicked'");
    // castView checks that the view found is a ConstraintLayout; any other type fails here and the
    // error names the field.
    target.mImageParent = Utils.castView(imageParent, R.id.image_parent, "field 'mImageParent'", ConstraintLayout.class);
    imageParentView = imageParent;
    imageParentView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public final void doClick(View p0) {
            target.onSaveImageClicked();
          }
        }
    );
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", LompsaImageView.class);
    target.mImageWaiting = Utils.findRequiredViewAsType(
        source, R.id.image_waiting, "field 'mImageWaiting'",
        LompsaLottieAnimationView.class
    );
    target.mContact = Utils.findRequiredViewAsType(
        source, R.id.contact, "field 'mContact'",
        LompsaContactInfoContainer.class
    );
    target.mPaymentAmount = Utils.findRequiredViewAsType(
        source, R.id.amount, "field 'mPaymentAmount'",
        LompsaCurrencyEditTextContainer.class
    );
    target.mPaymentMessage = Utils.findRequiredViewAsType(
        source, R.id.message, "field 'mPaymentMessage'",
        LompsaTextView.class
    );
    target.mPaymentHeaderText = Utils.findRequiredViewAsType(
        source, R.id.header_text, "field 'mPaymentHeaderText'", LompsaTextView.class);

    // The header icon also works as the close control, so tapping it runs onCloseClicked.
    View headerIcon = Utils.findRequiredView(source, R.id.header_icon, "field 'mHeaderIcon' and method 'onCloseClicked'");
    target.mHeaderIcon = Utils.castView(headerIcon, R.id.header_icon, "field 'mHeaderIcon'", LompsaImageView.class);
    headerIconView = headerIcon;
    headerIconView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public final void doClick(View p0) {
            target.onCloseClicked();
          }
        }
    );
    // mRoot comes from root_layout here, while PaymentVerificationPage binds its root from root;
    // each page reads ids from its own layout.
    target.mRoot = Utils.findRequiredViewAsType(
        source, R.id.root_layout, "field 'mRoot'",
        ConstraintLayout.class
    );
    target.mPaymentInfoContainer = Utils
        .findRequiredViewAsType(source, R.id.info_container, "field 'mPaymentInfoContainer'",
            PaymentInfoContainer.class);

    target.mDeclinePaymentRequest = Utils
        .findRequiredViewAsType(source, R.id.decline_payment_request, "field 'mDeclinePaymentRequest'",
            LompsaDefaultButton.class);

    target.mMembershipContainer = Utils
        .findRequiredViewAsType(source, R.id.membership_container, "field 'mMembershipContainer'", ConstraintLayout.class);
    target.mMembershipList = Utils
        .findRequiredViewAsType(source, R.id.membership_list, "field 'mMembershipList'",
            RecyclerView.class);

    target.mPaymentInfo = Utils
        .findRequiredViewAsType(source, R.id.info, "field 'mPaymentInfo'", ConstraintLayout.class);
    target.mHeaderContainer = Utils
        .findRequiredViewAsType(source, R.id.header, "field 'mHeaderContainer'",
            ConstraintLayout.class);
    target.mPaymentContent = Utils
        .findRequiredViewAsType(source, R.id.content, "field 'mPaymentContent'",
            ConstraintLayout.class);
    target.mAsyncWaitView = Utils
        .findRequiredViewAsType(source, R.id.async_wait, "field 'mAsyncWaitView'",
            ConstraintLayout.class);
    target.mAsyncTextSwitcher = Utils
        .findRequiredViewAsType(source, R.id.async_text, "field 'mAsyncTextSwitcher'",
            TextSwitcher.class);
    target.mCancelTitle = Utils
        .findRequiredViewAsType(source, R.id.cancel_title, "field 'mCancelTitle'",
            LompsaTextView.class);
    target.mCancelBody = Utils
        .findRequiredViewAsType(source, R.id.cancel_body, "field 'mCancelBody'",
            LompsaTextView.class);
    target.mCancelParent = Utils
        .findRequiredViewAsType(source, R.id.cancel_parent, "field 'mCancelParent'",
            ConstraintLayout.class);
    // Bound both as a Button field and as a click handler, whereas the same id in
    // PaymentVerificationPage has only a handler; ids are looked up within each layout, so the two
    // do not clash.
    View cancelButton = Utils.findRequiredView(source, R.id.payment_cancel_btn, "field 'mCancelButton' and method 'onCancelClicked'");
    target.mCancelButton = Utils.castView(cancelButton, R.id.payment_cancel_btn, "field 'mCancelButton'", Button.class);
    cancelButtonView = cancelButton;
    cancelButtonView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public final void doClick(View p0) {
            target.onCancelClicked();
          }
        }
    );
    // Continue has a handler but no page field, so only its View is kept here.
    continueView = Utils.findRequiredView(source, R.id.payment_continue_btn, "method 'onContinueClick'");
    continueView
        .setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public final void doClick(View p0) {
                target.onContinueClick();
              }
            }
        );
  }

}

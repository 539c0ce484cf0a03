/*
 * Wires a Pivo2ProfilePage to the views of its inflated layout. The superclass binding runs first,
 * then each profile widget is looked up by resource ID in source and assigned straight into the
 * page's fields. Seven views also get debouncing click listeners that call the matching page
 * handler, and each of those views is kept in a field of this binding. All of this happens once,
 * in the constructor, so the layout must already be inflated when the binding is created.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pivo2ProfilePage_ViewBinding extends Page_ViewBinding {
  /**
   * The page whose fields are filled and whose click handlers the listeners call; kept so the
   * binding still refers to it after construction.
   */
  private Pivo2ProfilePage target;

  /**
   * Holds the same View that gets a listener below; the six fields that follow do the same for
   * their own clickable views.
   */
  private View profileImageLayoutView;

  private View paymentOptionsTouchAreaView;

  private View userInfoTouchAreaView;

  private View pivoProfileCloseView;

  private View pivoReferralView;

  private View settingsView;

  private View favouritesView;

  public Pivo2ProfilePage_ViewBinding(Pivo2ProfilePage target, View source) {
    // Runs first, so the fields declared on the base page are bound before the profile-specific
    // ones.
    super(target, source);

    this.target = target;

    // Throws if the ID is absent from source or the view is not a LompsaTextView, and the quoted
    // string names the field in that error. Assigning target fields directly needs them visible to
    // this class in the same package, so making them private would break compilation.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.pivo_user_profile_user_name, "field 'mUserName'", LompsaTextView.class);
    target.mUserPhonenumber = Utils.findRequiredViewAsType(source, R.id.pivo_user_profile_phone_number, "field 'mUserPhonenumber'", LompsaTextView.class);
    // Uses two steps because one view backs both a field and a click method: findRequiredView
    // fetches it untyped, castView then checks that it is a ConstraintLayout, and the same
    // reference gets the listener.
    View view = Utils.findRequiredView(source, R.id.pivo_user_profile_profile_image_layout, "field 'mProfileImageLayout' and method 'onProfileImageClicked'");
    target.mProfileImageLayout = Utils.castView(view, R.id.pivo_user_profile_profile_image_layout, "field 'mProfileImageLayout'", ConstraintLayout.class);
    profileImageLayoutView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onProfileImageClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onProfileImageClicked();
      }
    });
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfileImage'", LompsaImageView.class);
    target.mProfileGuidanceText = Utils.findRequiredViewAsType(source, R.id.pivo_user_profile_profile_image_guidance_text, "field 'mProfileGuidanceText'", LompsaTextView.class);
    target.mProfileDefaultImage = Utils.findRequiredViewAsType(source, R.id.profile_default, "field 'mProfileDefaultImage'", ImageView.class);
    target.mPaymentOptions = Utils.findRequiredViewAsType(source, R.id.pivo_user_profile_payment_options, "field 'mPaymentOptions'", LompsaTextView.class);
    target.mPaymentOptionsLogo = Utils.findRequiredViewAsType(source, R.id.pivo_user_profile_payment_options_logo, "field 'mPaymentOptionsLogo'", LompsaImageView.class);
    view = Utils.findRequiredView(source, R.id.pivo_user_profile_payment_options_touch_area, "field 'mPaymentOptionsTouchArea' and method 'onPaymentOptionsClicked'");
    target.mPaymentOptionsTouchArea = Utils.castView(view, R.id.pivo_user_profile_payment_options_touch_area, "field 'mPaymentOptionsTouchArea'", ConstraintLayout.class);
    paymentOptionsTouchAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPaymentOptionsClicked();
      }
    });
    // Bound as a plain View, so no type check is made on the divider.
    target.mPaymentOptionsDivider = Utils.findRequiredView(source, R.id.pivo_user_profile_payment_options_divider, "field 'mPaymentOptionsDivider'");
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.pivo_user_profile_user_info, "field 'mUserInfo'", LompsaTextView.class);
    target.mUserInfoLogo = Utils.findRequiredViewAsType(source, R.id.pivo_user_profile_user_info_logo, "field 'mUserInfoLogo'", LompsaImageView.class);
    view = Utils.findRequiredView(source, R.id.pivo_user_profile_user_info_touch_area, "field 'mUserInfoTouchArea' and method 'onUserInfoClicked'");
    target.mUserInfoTouchArea = Utils.castView(view, R.id.pivo_user_profile_user_info_touch_area, "field 'mUserInfoTouchArea'", ConstraintLayout.class);
    userInfoTouchAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onUserInfoClicked();
      }
    });
    // The close, referral, settings and favourites views are bound only for clicks. The page has
    // no field for them, so castView is skipped.
    view = Utils.findRequiredView(source, R.id.pivo_user_profile_close_text_from_middle_center, "method 'onPivoProfileCloseClicked'");
    pivoProfileCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPivoProfileCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pivo_user_profile_profile_referral_touch_area, "method 'onPivoReferralClicked'");
    pivoReferralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onPivoReferralClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pivo_user_profile_profile_settings_touch_area, "method 'onSettingsClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pivo_user_profile_favourites_touch_area, "method 'onFavouritesClicked'");
    favouritesView = view;
    // Set last: if any required ID above is missing, construction fails before this listener is
    // attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onFavouritesClicked();
      }
    });
  }
}

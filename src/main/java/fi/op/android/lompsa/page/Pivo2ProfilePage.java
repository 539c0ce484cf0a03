/*
 * Shows the signed-in user's profile: the name and phone number from the session profile, a round
 * profile picture, and entries that open personal info, payment options, settings, favourites and
 * referral. onViewCreated creates the ImagePicker and then fills the views. Picker events reach
 * handlePickerEvent through PickerCallbacks; a chosen or taken image is uploaded, its URL and id
 * are stored in profileHolder and sent with saveProfile, while a removal sends empty values. A
 * ProfileUpdatedEvent makes the page re-read the session profile and redraw. When editable is
 * false, or the profile is missing, editing areas are dimmed and disabled.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.modifyFavorites.ModifyFavoritesProfilePage;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import common.AnalyticsKeys;
import core.ApiClient;
import o.AnalyticsTracker;
import o.CircleTransform;
import common.DisplayUtils;
import common.PageNavigator;
import common.ProgressDialogs;
import core.UserSession;
import o.Layout;
import o.DialogTracker;
import o.ImagePicker;
import o.ImageLoader;
import o.ImageRequest;
import o.ImageUtils;
import org.greenrobot.eventbus.Subscribe;
import o.ImageUploader;
import o.ProfileUpdatedEvent;
import o.ReferralLauncher;
import o.UpdateProfileRequest;
import o.UserProfile;
import o.UserProfileRequest;
import o.UserProfileUpdateCallback;

@Layout(2131558693)
public class Pivo2ProfilePage extends Page {
  @BindView(R.id.profile_pic) protected LompsaImageView mProfileImage;
  @BindView(R.id.pivo_user_profile_user_name) protected LompsaTextView mUserName;
  @BindView(R.id.pivo_user_profile_phone_number) protected LompsaTextView mUserPhonenumber;
  @BindView(R.id.pivo_user_profile_profile_image_guidance_text) protected LompsaTextView mProfileGuidanceText;
  @BindView(R.id.pivo_user_profile_profile_image_layout) protected ConstraintLayout mProfileImageLayout;
  @BindView(R.id.profile_default) protected ImageView mProfileDefaultImage;
  @BindView(R.id.pivo_user_profile_user_info_touch_area) protected ConstraintLayout mUserInfoTouchArea;
  @BindView(R.id.pivo_user_profile_payment_options_touch_area) protected ConstraintLayout mPaymentOptionsTouchArea;
  @BindView(R.id.pivo_user_profile_payment_options) protected LompsaTextView mPaymentOptions;
  @BindView(R.id.pivo_user_profile_user_info) protected LompsaTextView mUserInfo;
  @BindView(R.id.pivo_user_profile_payment_options_logo) protected LompsaImageView mPaymentOptionsLogo;
  @BindView(R.id.pivo_user_profile_user_info_logo) protected LompsaImageView mUserInfoLogo;
  @BindView(R.id.pivo_user_profile_payment_options_divider) protected View mPaymentOptionsDivider;
  /**
   * Request body for profile updates. It starts with an empty ProfileData so the upload callback
   * can set imageUrl and imageId without a null check, and IMAGE_REMOVED replaces it with a fresh
   * one.
   */
  private UserProfileRequest profileHolder;
  /**
   * False puts the page in read-only mode in onViewCreated and is passed on to the settings page.
   */
  private boolean editable;


  public Pivo2ProfilePage(Context context, boolean editable){
    super(context);
    this.editable = editable;
    profileHolder = new UserProfileRequest();
    profileHolder.profileData = new UserProfileRequest.ProfileData();
  }

  @Override
  protected void onViewCreated(View pageView) {
    super.onViewCreated(pageView);
    setScrollLocked(true);
    // The picker must exist before updateUserProfile below, because loadProfileImage writes
    // picker.imageUri; onActivityResult and the image click handler also read it.
    picker = new ImagePicker(getContext(), Pivo.getMainActivity(), new PickerCallbacks(this));

    // Read-only mode: half alpha and disabled touch on the image layout and on both the user-info
    // and payment-option areas.
    if (editable != true) {
      mProfileImageLayout.setEnabled(false);
      mProfileDefaultImage.setAlpha(0.5f);
      mProfileGuidanceText.setAlpha(0.5f);
      mPaymentOptionsTouchArea.setAlpha(0.5f);
      mPaymentOptionsTouchArea.setEnabled(false);
      mUserInfoTouchArea.setAlpha(0.5f);
      mUserInfoTouchArea.setEnabled(false);
    }
    updateUserProfile(UserSession.getInstance().profile);
  }

  private void updateUserProfile(UserProfile profile){
    if(profile != null) {
      String givenName = null;
      String natInfoGivenName = null;
      String family = "";
      String PhoneNumber = profile.phoneNumber;
      if (profile.name != null && profile.name.givenNames != null && profile.name.givenNames.length != 0) {
        givenName = profile.name.givenNames[0];
      }

      if (profile.info != null) {
        String nfirstname = profile.info.firstName;
        if (!(nfirstname == null || nfirstname.length() == 0)) {
          natInfoGivenName = profile.info.firstName;
        }
      }

      if (profile.name != null) {
        String lastname = profile.name.familyName;
        if (!(lastname == null || lastname.length() == 0)) {
          family = profile.name.familyName;
        }
      }

      // The first name from profile.info wins over the first given name. For example,
      // info.firstName "Anna" with givenNames ["Maria"] gives "Anna"; with info.firstName empty it
      // gives "Maria", or "" when givenNames is also null or empty.
      String granddad = natInfoGivenName != null && natInfoGivenName.length() != 0 ?
              natInfoGivenName : (givenName != null ? givenName : "");

      // trim drops the joining space when one part is empty: "" + " " + "Smith" becomes "Smith",
      // and two empty parts give "", which hides the name view.
      String completeName = (granddad + " " + family).trim();

      if (completeName == null || completeName.length() == 0) {
        mUserName.setVisibility(View.GONE);
      } else {
        mUserName.setText(completeName);
      }

      // Numbers are formatted with Finland as the default region.
      mUserPhonenumber.setText(PhoneNumberUtils.formatNumber(PhoneNumber, "FI"));

      if (profile.info != null) {
        String ImageUrl = profile.info.imageUrl;
        // Without an image URL, the default image and guidance text stay as the layout set them.
        if (!(ImageUrl == null || ImageUrl.length() == 0)) {
          loadProfileImage(profile.info.imageUrl);
        }
      }



    }else{
      // Null profile: the dialog's title and body are set only when the looked-up strings are
      // non-empty.
      PDialog.Builder errorDialog = PDialog.builder(getContext());
      String title = getContext().getResources().getString(2131886080);
      if (!(title == null || title.length() == 0)) {
        errorDialog.title = title;
      }
      String dialogMessage = getContext().getResources().getString(2131886470);
      if (!(dialogMessage == null || dialogMessage.length() == 0)) {
        errorDialog.body = dialogMessage;
      }
      errorDialog.show();

      // Unlike read-only mode, this branch leaves the payment-options area enabled.
      mProfileImageLayout.setEnabled(false);
      mProfileDefaultImage.setAlpha(0.5f);
      mProfileGuidanceText.setAlpha(0.5f);
      mUserInfoTouchArea.setAlpha(0.5f);
      mUserInfoTouchArea.setEnabled(false);



      String message = "Pivo2ProfilePage" + " " + "UsersProfileGETresponse is null";
      FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

      // Log and report the missing profile to Crashlytics
      crashlytics.log(message);
      // The message is written to the Crashlytics log and also recorded as a non-fatal exception,
      // so it shows up as an issue.
      crashlytics.recordException(new Exception(message));
    }
  }

  @OnClick(R.id.pivo_user_profile_close_text_from_middle_center)
  protected void onPivoProfileCloseClicked() { PageNavigator.goBack(); }

  @Override
  public boolean isDismissible() {
    return super.isDismissible();
  }

  @Override
  protected Page.ScrollDirection getScrollDirection() { return Page.ScrollDirection.TOP_TO_BOTTOM; }

  public boolean isAnimationDisabled() {
    return false;
  }

  // Profile Image handling

  private ImagePicker picker = null;

  /**
   * Camera and gallery results come back through the host, so they are forwarded to the picker.
   * Before onViewCreated the picker is null and results are dropped.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (picker != null) {
      picker.onActivityResult(requestCode, resultCode, data);
    }

  }

  @OnClick(R.id.pivo_user_profile_profile_referral_touch_area)
  protected void onPivoReferralClicked(){
    ReferralLauncher.launch();
    AnalyticsTracker analytics = AnalyticsTracker.getInstance();
    String screenName = AnalyticsKeys.PROFILE_REFERRAL_CLICKED;
    // The referral launches regardless; only the analytics screen property depends on
    // AnalyticsKeys.isEnabled().
    if (AnalyticsKeys.isEnabled()) {
      analytics.analytics.tracker.setProperty(AnalyticsKeys.SCREEN_KEY, screenName);
    }
  }

  @OnClick(R.id.pivo_user_profile_profile_image_layout)
  protected void onProfileImageClicked() {
    picker.showOptions();
  }

  @OnClick(R.id.pivo_user_profile_user_info_touch_area)
  protected void onUserInfoClicked(){
    // Each navigation entry pushes its page first and then records a PROFILE click event naming
    // the target.
    PageNavigator.push(new PivoUserProfilePage(getContext()));
    AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.PROFILE, AnalyticsKeys.CLICK,
            AnalyticsKeys.PERSONAL_INFORMATION);
  }

  @OnClick(R.id.pivo_user_profile_payment_options_touch_area)
  protected void onPaymentOptionsClicked(){
    PageNavigator.push(new PaymentSettingsPage(getContext()));
    AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.PROFILE, AnalyticsKeys.CLICK,
            AnalyticsKeys.PAYMENT_OPTIONS);
  }

  @OnClick(R.id.pivo_user_profile_profile_settings_touch_area)
  protected void onSettingsClicked(){
    PageNavigator.push(new Pivo2SettingsPage(getContext(), editable));
    AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.PROFILE, AnalyticsKeys.CLICK,
            AnalyticsKeys.SETTINGS);
  }

  @OnClick(R.id.pivo_user_profile_favourites_touch_area)
  protected void onFavouritesClicked(){
    PageNavigator.push(new ModifyFavoritesProfilePage(getContext()));
    AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.PROFILE, AnalyticsKeys.CLICK,
            AnalyticsKeys.FAVORITES);
  }

  /**
   * This method is static and takes the page explicitly, so both PickerCallbacks and the upload
   * callback reach page state through the page argument.
   */
  public static void handlePickerEvent(Pivo2ProfilePage page, ImagePicker.ImageListener.ImageEvent event) {
    switch (event) {
      case IMAGE_CHOSEN:
      case IMAGE_TAKEN:
        // The picked image's URI string is handed to the uploader as its path; an empty string
        // skips the upload.
        String imageUrl = page.picker.imageUri.toString();
        if (imageUrl == null || imageUrl.length() == 0) {
          break;
        }
        ImageUploader.Callback uploaderCallbacks = new ImageUploader.Callback() {
          @Override
          public void onUploaded(String imageUrl, String imageId) {
            // Only a non-empty returned URL is saved. The progress dialog is closed either way,
            // and errors from closing it are ignored.
            if (imageUrl != null && imageUrl.length() != 0) {
              page.profileHolder.profileData.imageUrl = imageUrl;
              page.profileHolder.profileData.imageId = imageId;
              AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.PROFILE,
                      AnalyticsKeys.CLICK, AnalyticsKeys.UPDATE_PROFILE_PHOTO);
              page.saveProfile();
            }
            if (ProgressDialogs.current != null) {
              try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
              } catch (Exception e) {}
            }
          }

          @Override
          public void onFailed() {
            if (ProgressDialogs.current != null) {
              try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
              } catch (Exception e) {}
            }
          }
        };

        // The upload is started and a progress dialog with no text is shown; both upload callbacks
        // close it through ProgressDialogs.current.
        new ImageUploader(uploaderCallbacks).setImagePath(imageUrl);
        ProgressDialogs.show(page.getContext(), "");
        break;
      case IMAGE_REMOVED:
        // mutate gives this drawable its own state, so the tint does not change other uses of the
        // profile_ring resource.
        Drawable defaultImage = page.getResources().getDrawable(R.drawable.profile_ring, null).mutate();
        defaultImage.setTint(page.getResources().getColor(2131099814, null));
        page.mProfileImage.setImageDrawable(defaultImage);
        page.mProfileGuidanceText.setVisibility(View.VISIBLE);
        page.mProfileDefaultImage.setVisibility(View.VISIBLE);
        // A fresh holder is sent with empty imageUrl and imageId, so no values from an earlier
        // upload go into the removal request.
        page.profileHolder = new UserProfileRequest();
        page.profileHolder.profileData = new UserProfileRequest.ProfileData();
        page.profileHolder.profileData.imageUrl = "";
        page.profileHolder.profileData.imageId = "";
        page.saveProfile();
        break;
      default:
        break;
    }
  }

  private void loadProfileImage(String imageUrl) {
    if (imageUrl != null && imageUrl.length() != 0) {
      mProfileGuidanceText.setVisibility(View.GONE);
      mProfileDefaultImage.setVisibility(View.GONE);
      ImageLoader logger = ImageLoader.getInstance();
      int placeholder = ImageUtils.placeholderFor(getContext(), imageUrl);
      // The image is resized square to 160 dp; on a screen with density 2 that is 320 by 320
      // pixels, which is then passed through CircleTransform.
      int size = (int) DisplayUtils.dpToPx(80 * 2);
      ImageRequest request = logger.load(imageUrl);
      request.placeholderResId = placeholder;
      request.options.resize(size, size);
      request
          .transform(new CircleTransform())
          .into(mProfileImage, null);
      // Gives picker.imageUri a non-null value once an image is displayed.
      picker.imageUri = Uri.parse("dummyItem");
    }
  }

  /**
   * Sends whatever profileHolder currently holds, so callers must set imageUrl and imageId first.
   */
  void saveProfile() {
    UserSession profileRepository = UserSession.getInstance();
    UserProfileRequest profileHolderHack = profileHolder;
    // The request and its callback share one holder instance.
    ApiClient.send(new UpdateProfileRequest(profileHolderHack),
            new UserProfileUpdateCallback(profileRepository, null, profileHolderHack));
  }

  @Subscribe
  public void onUserProfileUpdated(ProfileUpdatedEvent event) {
    Object page = PageNavigator.getCurrentPage();
    // The check is on the current page's type, so the redraw happens only while a profile page is
    // current. It reads the session profile, not the event.
    if (page instanceof Pivo2ProfilePage) {
      UserProfile profile = UserSession.getInstance().profile;
      updateUserProfile(profile);
    }
  }

  /**
   * The image picker's listener: each picked, taken or removed image goes to the page.
   */
  static final class PickerCallbacks implements ImagePicker.ImageListener {
    private final Pivo2ProfilePage page;

    PickerCallbacks(Pivo2ProfilePage page) {
      this.page = page;
    }

    /**
     * The picker argument is not used; handlePickerEvent reads the page's own picker field
     * instead.
     */
    @Override
    public void onImageEvent(ImageEvent event, ImagePicker picker) {
      handlePickerEvent(page, event);
    }
  }
}

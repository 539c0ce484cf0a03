/*
 * Looks up the user profile screen's views inside a source view and stores them in the fragment's
 * fields, then clears them again on unbind. The constructor runs the superclass binding first,
 * then resolves each id with the required-view helpers, which throw if a view is absent or has the
 * wrong type. The accept button also gets a debouncing click listener that calls
 * onAcceptUserClicked. unbind clears every field, detaches that listener and only then hands over
 * to the superclass, so it must come after the constructor and be called once.
 */
package fi.op.android.lompsa.pagecontent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserProfileFragment_ViewBinding extends PageContent_ViewBinding {
  /**
   * Kept so unbind can reach the fragment; it is nulled there, so a second unbind call would throw
   * a NullPointerException.
   */
  private UserProfileFragment target;

  /**
   * Held apart from target.mButton so the click listener can still be removed after the fragment's
   * field is cleared.
   */
  private View acceptUserView;

  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    // Inherited views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    target.mFirstNameSpinnerParent = Utils.findRequiredViewAsType(source, R.id.firstNameParent, "field 'mFirstNameSpinnerParent'", ConstraintLayout.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'mFirstName'", Spinner.class);
    target.mFirstNameTitle = Utils.findRequiredViewAsType(source, R.id.firstNameStaticViewTitle, "field 'mFirstNameTitle'", LompsaTextView.class);
    target.mFirstNameText = Utils.findRequiredViewAsType(source, R.id.firstNameStaticViewText, "field 'mFirstNameText'", LompsaTextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    target.mAddressZip = Utils.findRequiredViewAsType(source, R.id.addressZip, "field 'mAddressZip'", EditText.class);
    target.mAddressCity = Utils.findRequiredViewAsType(source, R.id.addressCity, "field 'mAddressCity'", EditText.class);
    // One lookup serves both the field and the click handler, and the message names both so a
    // missing id reports each use.
    View view = Utils.findRequiredView(source, R.id.acceptUser, "field 'mButton' and method 'onAcceptUserClicked'");
    target.mButton = Utils.castView(view, R.id.acceptUser, "field 'mButton'", Button.class);
    acceptUserView = view;
    // The debouncing listener drops repeated taps that arrive before it re-enables itself, so one
    // quick double tap triggers onAcceptUserClicked only once.
    acceptUserView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAcceptUserClicked();
      }
    });
    target.mUserProfileConfirmedLayout = Utils.findRequiredViewAsType(source, R.id.userProfileConfirmed, "field 'mUserProfileConfirmedLayout'", LinearLayout.class);
    target.mUserProfileEditableLayout = Utils.findRequiredViewAsType(source, R.id.userProfileEditable, "field 'mUserProfileEditableLayout'", LinearLayout.class);
    target.mUserProfileEditableAddress = Utils.findRequiredViewAsType(source, R.id.pageTabTemplateAddress, "field 'mUserProfileEditableAddress'", LinearLayout.class);
    target.mUserProfileTitle = Utils.findRequiredViewAsType(source, R.id.userProfileTitle, "field 'mUserProfileTitle'", LompsaTextView.class);
    target.mUserProfileBody = Utils.findRequiredViewAsType(source, R.id.userProfileBody, "field 'mUserProfileBody'", LompsaTextView.class);
    target.mEditableHeader = Utils.findRequiredViewAsType(source, R.id.pageTabTemplateEditableHeaderList, "field 'mEditableHeader'", LinearLayout.class);
    target.mConfirmedHeader = Utils.findRequiredViewAsType(source, R.id.pageTabTemplateConfirmedHeaderList, "field 'mConfirmedHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first while the fragment's views are still
    // reachable below.
    UserProfileFragment target = this.target;
    this.target = null;

    target.mFirstNameSpinnerParent = null;
    target.mFirstName = null;
    target.mFirstNameTitle = null;
    target.mFirstNameText = null;
    target.mEmail = null;
    target.mAddress = null;
    target.mAddressZip = null;
    target.mAddressCity = null;
    target.mButton = null;
    target.mUserProfileConfirmedLayout = null;
    target.mUserProfileEditableLayout = null;
    target.mUserProfileEditableAddress = null;
    target.mUserProfileTitle = null;
    target.mUserProfileBody = null;
    target.mEditableHeader = null;
    target.mConfirmedHeader = null;

    // Removing the listener stops the button from holding the fragment through the anonymous
    // class.
    acceptUserView.setOnClickListener(null);
    acceptUserView = null;

    // Superclass unbinding runs last, after this class has released its own references.
    super.unbind();
  }
}

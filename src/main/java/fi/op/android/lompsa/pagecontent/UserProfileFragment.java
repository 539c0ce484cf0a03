/*
 * Shows the session user's profile and sends edits as an UpdateProfileRequest through ApiClient.
 * onViewCreated reads the profile from UserSession. For a non-guest it only adds a confirmed phone
 * row. For a guest it adds confirmed first-name and phone rows, prefills the editable email and
 * address fields, and offers a spinner of given names when there are several. It also keeps the
 * profile title's id and label, which onAcceptUserClicked copies into the request, so view
 * creation must come before the button tap. The listener field switches between a standalone mode,
 * which navigates back after saving, and a mode that reports the save through onSaved.
 */
package fi.op.android.lompsa.pagecontent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import common.PageNavigator;
import common.ProgressDialogs;
import core.ApiClient;
import core.UserSession;
import o.Layout;
import o.DialogTracker;
import o.ProfileListener;
import o.TitleAdapter;
import o.UpdateProfileRequest;
import o.UserProfile;
import o.UserProfileRequest;
import o.UserProfileUpdateCallback;

@Layout(R.layout.page_layout_user_profile)
public class UserProfileFragment extends PageContent {

    @BindView(R.id.acceptUser)
    protected Button mButton;

    @BindView(R.id.userProfileEditable)
    protected LinearLayout mUserProfileEditableLayout;

    @BindView(R.id.pageTabTemplateAddress)
    protected LinearLayout mUserProfileEditableAddress;

    @BindView(R.id.userProfileConfirmed)
    protected LinearLayout mUserProfileConfirmedLayout;

    @BindView(R.id.firstNameParent)
    protected ConstraintLayout mFirstNameSpinnerParent;

    @BindView(R.id.firstName)
    protected Spinner mFirstName;

    @BindView(R.id.email)
    protected EditText mEmail;

    @BindView(R.id.address)
    protected EditText mAddress;

    @BindView(R.id.addressCity)
    protected EditText mAddressCity;

    @BindView(R.id.addressZip)
    protected EditText mAddressZip;

    @BindView(R.id.pageTabTemplateEditableHeaderList)
    protected LinearLayout mEditableHeader;
    @BindView(R.id.pageTabTemplateConfirmedHeaderList)
    protected LinearLayout mConfirmedHeader;

    @BindView(R.id.firstNameStaticViewText)
    protected LompsaTextView mFirstNameText;

    @BindView(R.id.firstNameStaticViewTitle)
    protected LompsaTextView mFirstNameTitle;
    @BindView(R.id.userProfileTitle)
    protected LompsaTextView mUserProfileTitle;
    @BindView(R.id.userProfileBody)
    protected LompsaTextView mUserProfileBody;

    /**
     * Set in onViewCreated before any row is added; addConfirmedRow depends on it.
     */
    private LayoutInflater inflater;
    private String tag = "UserProfileFragment";
    /**
     * Both stay empty strings unless the profile has a title. onAcceptUserClicked sends them
     * together with the selected spinner item.
     */
    private String titleId = "";
    private String titleLabel = "";
    public static void reset() {

    }
    /**
     * Appends one label/value row to the confirmed section, so rows appear in call order. The row
     * is inflated with a null parent, which the InflateParams suppression on onViewCreated covers,
     * and addView then gives it the container's default layout params.
     */
    private void addConfirmedRow(int labelStringId, String originalValue) {
        View v = inflater.inflate(R.layout.confirmed_phone_row,null);
        TextView label = (LompsaTextView) v.findViewById(R.id.confirmed_phone_row_label);
        TextView value = (LompsaTextView) v.findViewById(R.id.confirmed_phone_row_value);
        label.setText(labelStringId);
        value.setText(originalValue);
        mUserProfileConfirmedLayout.addView(v);
    }

    private ProfileListener listener = null;

    public UserProfileFragment(Page page) {
        super(page);
    }

    @SuppressLint("InflateParams")
    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        inflater = (LayoutInflater)
                Pivo.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        UserProfile userProfile = UserSession.getInstance().profile;
        // The guest flag seeds a variable that is then reused below as a scratch empty check. A
        // false flag, meaning not a guest, takes the first branch.
        boolean empty = Pivo.getInstance().isGuest;

        if (!empty) {
            String phone = userProfile.phoneNumber;
            // A null phone and a zero-length phone both count as missing, and a missing phone adds
            // no row.
            if (phone == null || phone.length() == 0) {
                empty = true;
            } else {
                empty = false;
            }
            if (empty == false) {
                // confirmed phone number label
                addConfirmedRow(2131886827, PhoneNumberUtils.formatNumber(userProfile.phoneNumber,"FI"));
            }
        } else {
            // Guest branch: the editable section is shown and prefilled from whatever parts of the
            // profile exist, with each part checked for null before use.
            mUserProfileEditableLayout.setVisibility(View.VISIBLE);
            if (userProfile.name != null) {
                String firstname = userProfile.name.firstName;
                if (firstname == null || firstname.length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                // The first-name row is added before the phone row, so it is listed above it.
                if(!empty) {
                    addConfirmedRow(R.string.profile_edit_label_first_name, userProfile.name.firstName);
                }

            }

            String phone = userProfile.phoneNumber;
            if (phone == null || phone.length() == 0) {
                empty = true;
            } else {
                empty = false;
            }
            // PhoneNumberUtils.formatNumber is given "FI" as the default country ISO code, so a
            // number without a country prefix is formatted by that country's rules.
            if (!empty) {
                addConfirmedRow(R.string.profile_edit_label_phone_number, PhoneNumberUtils.formatNumber(userProfile.phoneNumber, "FI"));
            }

            if (userProfile.contact != null) {
                String email = userProfile.contact.email;
                if (email == null || email.length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                // Only a non-empty email is trimmed and shown; otherwise the field keeps its
                // existing text.
                if ( !empty) {
                    mEmail.setText(email.trim());
                }
            }

            // These default to empty strings, so a missing address, or a missing part of one,
            // clears the matching field rather than leaving earlier text.
            String address = "";
            String zip = "";
            String city="";

            if (userProfile.address != null) {
                String streetAddress = userProfile.address.streetAddress;
                if (streetAddress == null || streetAddress.length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                if (!empty) {
                    address = userProfile.address.streetAddress;
                }
                String zipString = userProfile.address.postalCode;
                if (zipString == null || zipString.length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                if (!empty) {
                    zip = userProfile.address.postalCode;
                }
                String cityString = userProfile.address.locality;
                if (cityString == null || cityString.length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                if (!empty) {
                    city = userProfile.address.locality;
                }
            }

            mUserProfileEditableAddress.setVisibility(View.VISIBLE);
            mAddress.setText(address);
            mAddressZip.setText(zip);
            mAddressCity.setText(city);

            String userTitle = null;
            if (userProfile.title != null) {
                String title = userProfile.title.name;
                if (title == null || title.length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                if (!empty){
                    // Lower-cased once here so the spinner match below ignores case.
                    userTitle = userProfile.title.name.toLowerCase();
                }
            }


            // A spinner is offered only for two or more given names. With one, or with no name
            // object, the static first-name text and its title are hidden instead.
            if(userProfile.name != null && userProfile.name.givenNames.length > 1) {
                TitleAdapter adapter = new TitleAdapter(Pivo.getMainActivity(), userProfile.name.givenNames);
                mFirstName.setAdapter(adapter);
                if(userTitle != null) {
                    int index = 0;
                    // Any exception thrown in the loop, such as from a null entry in givenNames,
                    // is swallowed and leaves the selection as it was.
                    try {
                        // Selects the first given name that equals the title, ignoring case. For
                        // example, givenNames [Anna, Maria] with title MARIA gives userTitle maria
                        // and selection index 1. With no match, the spinner keeps its default
                        // selection.
                        for (String title : userProfile.name.givenNames) {
                            if (title.toLowerCase().equals(userTitle)) {
                                mFirstName.setSelection(index);
                                break;
                            }
                            index++;
                        }
                    } catch (Exception exc) {

                    }
                }
                // onAcceptUserClicked reads this parent's visibility to decide whether a title
                // goes into the request.
                mFirstNameSpinnerParent.setVisibility(View.VISIBLE);
            } else {

                mFirstNameText.setVisibility(View.GONE);
                mFirstNameTitle.setVisibility(View.GONE);
            }


        }
        // Runs for guests and non-guests alike; without a title, titleId and titleLabel stay empty
        // strings.
        if (userProfile.title != null) {
            titleId = userProfile.title.id;
            titleLabel = userProfile.title.label;
        }
        // Without a listener the page is standalone: the button reads as done, both section
        // headers show, and the intro title and body are hidden. The early return skips the
        // opposite settings below.
        if (listener == null) {
            mButton.setText(getContext().getString(R.string.done_button));
            mUserProfileTitle.setVisibility(View.GONE);
            mUserProfileBody.setVisibility(View.GONE);
            mEditableHeader.setVisibility(View.VISIBLE);
            mConfirmedHeader.setVisibility(View.VISIBLE);
            return;
        }
        mEditableHeader.setVisibility(View.GONE);
        mConfirmedHeader.setVisibility(View.GONE);
        mUserProfileTitle.setVisibility(View.VISIBLE);
        mUserProfileBody.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.acceptUser)
    protected void onAcceptUserClicked() {
        String emailAddress = mEmail.getText().toString();
        boolean empty = false;
        // An empty field skips validation entirely, so an empty email is sent in the request.
        if (emailAddress == null || emailAddress.length() == 0) {
            empty = true;
        } else {
            empty = false;
        }
        if ( !empty) {
            emailAddress = mEmail.getText().toString().trim();

            // Re-checks after trimming, so whitespace-only input such as three spaces becomes
            // empty and is rejected, along with anything Patterns.EMAIL_ADDRESS does not match.
            // The dialog has no accept listener, and the method returns without sending anything.
            if (TextUtils.isEmpty(emailAddress) || !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
                PDialog.Builder dialog = PDialog.builder(getContext());
                dialog.title = dialog.context.getString(R.string.profile_edit_email_invalid_format_dialog_title);
                dialog.body = dialog.context.getString(R.string.profile_edit_email_invalid_format_dialog_message);
                dialog.acceptText = dialog.context.getString(R.string.profile_edit_email_invalid_format_dialog_ok);
                dialog.acceptListener = null;
                dialog.show();
                return;
            }
        }

        // Writes the trimmed text back so the field shows exactly what is sent.
        mEmail.setText(mEmail.getText().toString().trim());

        ProgressDialogs.show(getContext(), "");
        UserProfileRequest userProfileRequest = new UserProfileRequest();
        userProfileRequest.identity = new UserProfileRequest.Identity();
        userProfileRequest.identity.email = mEmail.getText().toString().trim();
        // A title is included only when the given-name spinner was shown. It carries the selected
        // given name as the title name, plus the id and label kept from onViewCreated.
        if(mFirstNameSpinnerParent.getVisibility() == View.VISIBLE){
            userProfileRequest.title = new UserProfileRequest.Title();
            userProfileRequest.title.name = mFirstName.getSelectedItem().toString();
            userProfileRequest.title.label = titleLabel;
            userProfileRequest.title.id = titleId;
        }

        // Address parts are sent untrimmed and may be empty strings.
        UserProfileRequest.Address address = new UserProfileRequest.Address();

        address.zip = mAddressZip.getText().toString();
        address.city = mAddressCity.getText().toString();
        address.street = mAddress.getText().toString();

        userProfileRequest.address = address;

        UserSession sessionManager = UserSession.getInstance();
        UpdateProfileRequest request = new UpdateProfileRequest(userProfileRequest);
        ApiClient.send(request,
                          new UserProfileUpdateCallback(sessionManager, null, userProfileRequest));
        // Dismisses the progress dialog shown above and removes it from DialogTracker. Any
        // exception from either step is ignored, so the navigation below still happens.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception exception) {

            }
        }
        // In standalone mode the page goes back; otherwise the listener is told the profile was
        // saved.
        if (listener == null) {
            PageNavigator.goBack();
            return;
        }
        listener.onSaved();
    }

}

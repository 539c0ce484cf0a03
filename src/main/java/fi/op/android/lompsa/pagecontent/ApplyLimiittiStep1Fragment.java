/*
 * Runs the first step of a limit application, where the user enters an email address and confirms
 * it by typing it again. When the view is created, it links the dot indicator to the page's pager
 * and attaches the email validator to the first field. It also fills the first field from the
 * session profile after a short delay and installs keyboard-action handlers on both fields.
 * Text-change callbacks, wired by the binding class, enable the second field and recompute the
 * button state. Clicking the button records analytics, hands the normalised email to the page and
 * moves it on a step.
 */
package fi.op.android.lompsa.pagecontent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.ApplyLimiittiPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.ViewPagerPageDotIndicator;

import java.util.ArrayList;
import java.util.List;

import common.AnalyticsKeys;
import common.EmailValidator;
import common.ServiceLocator;
import core.UserSession;
import o.AnalyticsTracker;
import o.Layout;

@Layout(R.layout.apply_limiitti_fragment_step_1)
public class ApplyLimiittiStep1Fragment extends PageContent {

    @BindView(R.id.emailText)
    protected View mEmailText;
    @BindView(R.id.emailEdit)
    protected LompsaEditText mEmailEdit;
    @BindView(R.id.email2Text)
    protected View mEmail2Text;
    @BindView(R.id.emailEdit2)
    protected LompsaEditText mEmailEdit2;
    @BindView(R.id.button)
    protected LompsaDefaultButton mButton;
    @BindView(R.id.linear_layout)
    protected LinearLayout mLinearLayout;
    @BindView(R.id.rootLayout)
    protected FrameLayout mRootLayout;

    private boolean useEmailValidation = true;
    /**
     * Holds only the first email field; onTextChanged, updateButtonState and the Next handler all
     * read index 0, so onViewCreated must fill it before any text change arrives.
     */
    private List<LompsaEditText> emailEdits;
    private ViewPagerPageDotIndicator pageDotIndicator;
    /**
     * Email from the session profile's contact; stays null when there is no profile or no contact,
     * and is used only for the delayed prefill.
     */
    private String initialEmail;

    public ApplyLimiittiStep1Fragment(Page page) {
        super(page);
    }

    @Override
    @SuppressLint("InflateParams")
    public final void onViewCreated(View root) {
        super.onViewCreated(root);
        pageDotIndicator = root.findViewById(R.id.page_dot_indicator);
        // The pager is linked only when the page is an ApplyLimiittiPage; with any other page the
        // indicator gets no pager here.
        if (page instanceof ApplyLimiittiPage) {
            pageDotIndicator.setPager(((ApplyLimiittiPage)page).getViewPager());
        }

        if (useEmailValidation) {
            emailEdits = new ArrayList<>();
            mEmailEdit.setHighlightEnabled(false);
            mEmailEdit2.setHighlightEnabled(false);
            // Only the first field gets a validator, so the second field is checked only by being
            // equal to the first.
            mEmailEdit.setValidator(ServiceLocator.get(EmailValidator.class));
            emailEdits.add(mEmailEdit);
        }

        // preset the email edit from the stored session
        if (UserSession.getInstance().profile != null && UserSession.getInstance().profile.contact != null) {
            initialEmail = UserSession.getInstance().profile.contact.email;
        }

        String text1 = mEmailEdit.getText().toString();
        boolean hashText1 = (text1 != null) && (text1.length() != 0);
        boolean hasLogicBackedEmail = (initialEmail != null) && (initialEmail .length() != 0);
        // The prefill runs only when the field is empty and the session has a non-empty email, so
        // existing text is not overwritten. The trimmed value is set after 200 ms, and that
        // setText fires onTextChanged, which enables the second field and refreshes the button.
        if (!hashText1 && hasLogicBackedEmail) {
            mEmailEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEmailEdit .setText(initialEmail .trim());
                }
            }, 200);
        }


        // The second field starts disabled while the first field is empty, which includes the case
        // where the delayed prefill has not yet run; onTextChanged enables it later.
        String text2 = mEmailEdit.getText().toString();
        boolean hashText2 = (text2 != null) && (text2.length() != 0);
        if (!hashText2) {
            mEmailEdit2.setEnabled(false);
        }

        // Sets the initial button state before any text change has happened.
        updateButtonState();

        mEmailEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On Next, focus moves to the second field only when the first field validates.
                // Returning true consumes the action either way, so an invalid address keeps focus
                // where it is.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    LompsaEditText lompsaEditText = emailEdits .get(0);
                    boolean validated = lompsaEditText.validator == null || lompsaEditText.validator
                            .isValid(lompsaEditText.getText());
                    if (validated) {
                        mEmailEdit2.requestFocus();
                    }

                    return true;
                }
                return false;
            }
        });

        mEmailEdit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On Done, the keyboard is hidden and focus moves to the button only while the
                // button is enabled; the action is consumed regardless.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mButton.isEnabled()) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEmailEdit2.getWindowToken(), 0);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mButton.requestFocus();
                            }
                        }, 50);
                        mButton.requestFocus();
                    }

                    return true;
                }
                return false;
            }
        });
    }

    public void setupEmail(String email){
        // A non-empty email fills both fields. Each setText fires its text watcher, so the button
        // ends up enabled if the address validates, because the two texts are equal.
        boolean emailIsValid = (email != null) && (email.length() != 0);
        if (emailIsValid) {
            mEmailEdit2.setEnabled(true);

            mEmailEdit .setText(email);
            mEmailEdit2 .setText(email);
        }

        if (page instanceof ApplyLimiittiPage) {
            pageDotIndicator.setPager(((ApplyLimiittiPage)page).getViewPager());
        }
    }

    @Override
    public final void onPageDetached() {
        super.onPageDetached();
    }

    @OnTextChanged(value = R.id.emailEdit, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChanged() {
        // The second field is enabled once the first field validates. It is not disabled again if
        // the first field later becomes invalid; only the button is.
        LompsaEditText lompsaEditText = emailEdits .get(0);
        boolean validated = lompsaEditText.validator == null || lompsaEditText.validator
                .isValid(lompsaEditText.getText());
        if (validated) {
            mEmailEdit2.setEnabled(true);
        }
        updateButtonState();
    }

    @OnTextChanged(value = R.id.emailEdit2, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChanged2() {
        updateButtonState();
    }


    private boolean updateButtonState() {
        boolean emailsTheSame = false;
        // the button state is only handled while the first step is shown
        boolean isThisTheSamePage = ((ApplyLimiittiPage)page).getCurrentStep() == 0;
        if (!isThisTheSamePage) {
            return false;
        } else {
            LompsaEditText lompsaEditText = emailEdits .get(0);
            boolean validated = lompsaEditText.validator == null || lompsaEditText.validator
                    .isValid(lompsaEditText.getText());
            if (validated) {

                String text1 = mEmailEdit.getText().toString();
                String text2 = mEmailEdit2.getText().toString();
                if (text1.equals(text2)){
                    emailsTheSame = true;
                    mEmailEdit2.setValidatorImage(true);
                    setButtonEnabled(true);
                }
            }
            if (!emailsTheSame){
                mEmailEdit2.setValidatorImage(false);
                setButtonEnabled(false);
            }
        }

        return mButton.isEnabled();
    }

    private void setButtonEnabled(boolean enabled) {
        mButton.setEnabled(enabled);
        final int backgroundColor = enabled ? getResources().getColor(R.color.OPGreen, null) : getResources().getColor(R.color.DarkerGray, null);
        // mutate() gives this button its own drawable state, so the green or dark-gray tint does
        // not spread to other views sharing the same background.
        Drawable buttonBackground = mButton.getBackground().mutate();
        buttonBackground.setTint(backgroundColor);
    }

    @OnClick(R.id.button)
    protected void onButtonClicked() {
        AnalyticsTracker platform = AnalyticsTracker.getInstance();
        Context context = getContext();
        String screenName = AnalyticsKeys.SCREEN_APPLY_LIMIITTI_STEP_1;
        // The screen property is set only when analytics is enabled, and initialize runs before
        // the tracker is accessed.
        if (AnalyticsKeys.isEnabled()) {
            platform.initialize(context);
            platform.analytics.tracker.setProperty(AnalyticsKeys.SCREEN_KEY, screenName);
        }

        String email = mEmailEdit2.getText().toString().trim() .toLowerCase();

        ((ApplyLimiittiPage)page).setEmail(email);
        ((ApplyLimiittiPage)page).goToStep2(1);
    }
}

/*
 * Onboarding page where the user types an account number shown as "FI" followed by up to 16 digits
 * in spaced groups. An input filter and a text watcher keep the field in that shape while the user
 * types. submitAccount and onEditorAction check the spaceless text with AccountNumberValidator and
 * enable or disable the continue button. They show at most one invalid-account dialog at a time,
 * tracked in pDialog. A continue click sends an AddAccountRequest; on success it stores the number
 * in the user session and asks the onboarding flow for the menu.
 */
package fi.op.android.lompsa.page.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Pivo2WaitSpinnerButton;

import shared.AccountBackPressedListener;
import o.AddAccountEditorActionListener;
import common.AccountNumberValidator;
import shared.AddAccountRequest;
import core.ApiClient;
import o.BankAccount;
import common.ServiceLocator;
import o.ApiError;
import shared.InvalidAccountDialogListener;
import shared.InvalidAccountEditorDialogListener;
import common.PageNavigator;
import o.OnboardingFlow;
import o.Layout;
import o.PaymentMethodsModel;
import util.StringUtils;
import core.UserSession;

@Layout(2131558648)
public class AddAccountPage extends Page {

    @BindView(R.id.account_manual_entry)
    protected LompsaEditText mAccountManualEntry;
    @BindView(R.id.onboarding_terms_continue_button)
    protected Pivo2WaitSpinnerButton mContinueButton;


    /**
     * Flow that receives back navigation and the menu request after a successful save; when null,
     * back goes through PageNavigator instead.
     */
    OnboardingFlow flow;
    /**
     * Field text as it was before the latest edit, captured in beforeTextChanged; afterTextChanged
     * restores it when an edit is rejected.
     */
    String lastText = "";

    /**
     * Invalid-account dialog last shown, or null when none; it is checked so a second dialog is
     * not stacked on one still showing.
     */
    private PDialog pDialog = null;

    public AddAccountPage(Context context, OnboardingFlow flow) {
        super(context);

        this.flow = flow;
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        // Continue stays disabled until a validation pass accepts the number.
        setScrollLocked(true);
        setContinueEnabled(false);
        // Accepts only letters, digits and spaces
        InputFilter inputFilter = new InputFilter() {
            // Returning null keeps the typed text unchanged; otherwise a copy without the rejected
            // characters is inserted, so pasting "12-34" inserts "1234". When the source is
            // styled, its spans are copied onto the filtered text.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                StringBuilder filteredStringBuilder = new StringBuilder(end - start);
                boolean allOriginalChars = true;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    boolean isAcceptableCharacter = Character.isLetterOrDigit(c)
                            || Character.isSpaceChar(c);
                    if (isAcceptableCharacter) {
                        filteredStringBuilder.append(c);
                    } else {
                        allOriginalChars = false;
                    }
                }
                if (allOriginalChars) {
                    return null;
                } else {
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(filteredStringBuilder);
                        TextUtils.copySpansFrom((Spanned) source, start,
                                filteredStringBuilder.length(), null, sp, 0);
                        return sp;
                    } else {
                        return filteredStringBuilder;
                    }
                }
            }
        };

        // Replaces any filters already on the field with just this one.
        mAccountManualEntry.setFilters(new InputFilter[]{inputFilter});
        mAccountManualEntry.setOnEditorActionListener(new AddAccountEditorActionListener(this));
        mAccountManualEntry.setBackPressedListener(new AccountBackPressedListener(this));

        mAccountManualEntry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View view, boolean hasFocus) {
            }
        });

        mAccountManualEntry.addTextChangedListener(new TextWatcher() {
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Snapshot of the whole text before the edit, used later to revert.
                lastText = charSequence.toString();
            }

            @SuppressLint("SetTextI18n")
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                new StringBuilder("onTextChanged:").append(charSequence).append(" ").append(start)
                        .append(" ").append(before).append(" ").append(count);
                // The watcher is detached while the field is rewritten so setText here does not
                // re-enter it, then reattached at the end.
                mAccountManualEntry.removeTextChangedListener(this);
                // An edit starting at position 0 of a text shorter than two characters gets the
                // prefix: typing "3" into an empty field gives "FI3". The cursor then moves to the
                // end.
                if (start == 0) {
                    if (charSequence.toString().length() < 2) {
                        mAccountManualEntry.setText(new StringBuilder().append("FI")
                                .append(charSequence).toString());
                    }
                    mAccountManualEntry.setSelection(mAccountManualEntry.getText().length());
                }
                mAccountManualEntry.addTextChangedListener(this);
            }

            // Keeps the "FI" prefix, limits the digits and groups them with spaces
            public final void afterTextChanged(Editable editable) {
                // Same detach and reattach as in onTextChanged, because each setText below would
                // otherwise call back into this method.
                mAccountManualEntry.removeTextChangedListener(this);
                String text = editable.toString();
                int length = text.length();
                int selectionEnd = mAccountManualEntry.getSelectionEnd();

                boolean notGrown = true;

                // True when the text got shorter while the cursor sits inside the two-character
                // prefix, that is, the user deleted part of "FI".
                boolean deletingPrefix = selectionEnd < 2 && lastText.length() > length;

                String digits = text.replaceAll("[\\s+FfIi]", "");
                // Too many digits, or a prefix deletion, reverts to lastText. The cursor moves one
                // step left but never before index 2 nor past the end: selectionEnd 1 gives max(2,
                // 0) = 2.
                if (digits.length() > 16 || deletingPrefix) {
                    mAccountManualEntry.setText(lastText);
                    mAccountManualEntry.setSelection(
                            Math.min(Math.max(2, selectionEnd - 1), lastText.length()));
                } else if (digits.length() > 2) {
                    mAccountManualEntry.setText(StringUtils
                            .separateGroups("FI".concat(String.valueOf(digits)), " "));
                    int newLength = mAccountManualEntry.length();
                    if (text.length() > lastText.length()) {
                        notGrown = false;
                    }
                    // When the user added text and reformatting made it longer than what was
                    // typed, the cursor steps one further to stay after the new character; it is
                    // clamped to the new length.
                    if (newLength > length && !notGrown) {
                        selectionEnd++;
                    }
                    mAccountManualEntry.setSelection(Math.min(selectionEnd, newLength));
                }
                mAccountManualEntry.addTextChangedListener(this);
            }
        });
    }

    @Override
    public final Page.ScrollDirection getScrollDirection() {
        return Page.ScrollDirection.RIGHT_TO_LEFT;
    }

    /**
     * Toggles the button and tints its background to match; mutate() gives this button its own
     * drawable state, so the tint does not reach other views sharing that background.
     */
    private void setContinueEnabled(boolean enabled) {
        mContinueButton.setEnabled(enabled);
        Drawable drawable = mContinueButton.getBackground().mutate();
        if (enabled) {
            drawable.setTint(
                    ContextCompat.getColor(Pivo.getContext(),
                            2131099949));
        } else {
            drawable.setTint(
                    ContextCompat.getColor(Pivo.getContext(),
                            2131099818));
        }
        mContinueButton.setBackground(drawable);
    }

    @OnClick(R.id.onboarding_terms_continue_button)
    protected void onAccountSelectionContinueClicked() {
        // Spaces are only display grouping, so they are removed before the number is sent as the
        // IBAN.
        final String accountNumber = mAccountManualEntry.getText().toString().replace(" ", "");
        final BankAccount bankAccount = new BankAccount();
        bankAccount.iban = accountNumber;
        ApiClient.send(new AddAccountRequest
                (bankAccount),
                new ApiClient.Callback() {

                    @Override
                    public final void onSuccess(BaseResponse baseResponse) {

                        // On success the PaymentMethodsModel value is reset, and the number is saved
                        // to the session before moving to the next page.
                        ServiceLocator.get
                                (
                                        PaymentMethodsModel.class).
                                start(null);
                        UserSession.getInstance().profile.receivingAccount = accountNumber;
                        mContinueButton.hideSpinner();
                        // The spinner is hidden before the flow moves on to the menu.
                        flow.onMenuRequested();
                    }

                    @Override
                    public final void onError(ApiError errorResponse) {
                        // A non-empty server title or description replaces the builder's default;
                        // without errorInfo, the error's own showError displays it on this page.
                        if (errorResponse.errorInfo != null) {
                            PDialog.Builder builder = PDialog.builder(Pivo.getContext());


                            String title = errorResponse.errorInfo.localizedTitle;
                            if (!(title == null || title.length() == 0)) {
                                builder.title = title;
                            }
                            String message = errorResponse.errorInfo.localizedDescription;
                            boolean messageEmpty = message == null || message.length() == 0;
                            if (!messageEmpty) {
                                builder.body = message;
                            }
                            builder
                                    .acceptText = builder.context.getString(2131886253);
                            builder.acceptListener = null;

                            builder.show();
                        } else {
                            errorResponse.showError(AddAccountPage.this);
                        }

                        // On any error the spinner is hidden and the button re-enabled so the user
                        // can retry.
                        mContinueButton.hideSpinner();
                        mContinueButton.setEnabled(true);
                    }

                    @Override
                    public final void onComplete() {
                    }
                }
        );

        // The spinner is shown once the request has been handed to ApiClient; both onSuccess and
        // onError hide it.
        mContinueButton.showSpinner();

    }

    @Override
    public final boolean onBackPressed() {
        // Back is always consumed, whichever path handles it.
        if (flow != null) {
            flow.handleBack();
        } else {
            PageNavigator.goBack();
        }
        return true;
    }

    @Override
    public final boolean isDismissible() {
        // The page cannot be dismissed; leaving it goes through onBackPressed.
        return false;
    }

    /**
     * Checks the field text without spaces; empty text changes nothing. An invalid number disables
     * continue and, unless pDialog is still showing, shows the invalid-account dialog with
     * InvalidAccountDialogListener. A valid number enables continue.
     */
    public static void submitAccount(AddAccountPage page) {
        String text = page.mAccountManualEntry.getText().toString().replace(" ", "");
        if (!text.isEmpty()) {
            boolean noDialogShown = page.pDialog == null || !page.pDialog.isShowing();
            if (!ServiceLocator.get(AccountNumberValidator.class).isValid(text)) {
                if (noDialogShown) {
                    PDialog.Builder builder = PDialog.builder(
                            page.getContext());
                    builder.title = builder.context
                            .getString(2131886142);
                    builder.body = builder.context
                            .getString(2131886141);
                    String positiveBtnStr = page.getContext().getResources().getString(2131886319);
                    InvalidAccountDialogListener listener = new InvalidAccountDialogListener(page);
                    builder.acceptText = positiveBtnStr;
                    builder.acceptListener = listener;


                    page.pDialog = builder.show();

                }
                page.setContinueEnabled(false);
            } else {
                page.setContinueEnabled(true);
            }
        }
    }

    /**
     * Only the go action (IME_ACTION_GO) is handled and returns true; any other id returns false. Unlike
     * submitAccount, empty text is validated here too.
     */
    public static boolean onEditorAction(AddAccountPage page, int actionId) {
        // The keyboard is hidden and focus cleared before checking; a failed check uses
        // InvalidAccountEditorDialogListener instead of the listener submitAccount uses.
        if (actionId == EditorInfo.IME_ACTION_GO) {

            String accountNumber = page.mAccountManualEntry.getText().toString()
                    .replace(" ", "");

            ((InputMethodManager) page.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(page.getWindowToken(), 0);

            page.clearFocus();

            boolean noDialogShown = page.pDialog == null || !page.pDialog.isShowing();

            if (!ServiceLocator.get(AccountNumberValidator.class).isValid(accountNumber)) {
                if (noDialogShown) {
                    PDialog.Builder builder = PDialog.builder(
                            page.getContext());
                    builder.title = builder.context
                            .getString(2131886142);
                    builder.body = builder.context
                            .getString(2131886141);
                    String positiveBtnStr = page.getContext().getResources().getString(2131886319);
                    InvalidAccountEditorDialogListener listener = new InvalidAccountEditorDialogListener(page);
                    builder.acceptText = positiveBtnStr;
                    builder.acceptListener = listener;


                    page.pDialog = builder.show();


                }
                page.setContinueEnabled(false);
            } else {
                page.setContinueEnabled(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Both reset pDialog so the next invalid entry can show a fresh dialog.
     */
    public static void onDialogDismissed(AddAccountPage page) {
        page.pDialog = null;
    }

    public static void clearDialog(AddAccountPage page) {
        page.pDialog = null;
    }

}

package fi.op.android.lompsa.page;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.widget.AccountSelectorWidget;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.List;

import common.AccountNumberValidator;
import common.AccountSelectorItem;
import common.ActivateSiirtoRequest;
import o.BankAccount;
import common.DialogTracker;
import common.PageLayout;
import common.PageNavigator;
import common.ProgressDialogs;
import common.Requests;
import common.SavedItem;
import common.SavedItemStore;
import common.ServiceLocator;
import common.StoreStatus;
import common.Validators;

@PageLayout(layout = 2131558431)   
public class ActivateSiirtoPage extends Page {

    /**
     * This is set only when the store is READY and returns a non-empty list. It stays null
     * otherwise, which makes the page use manual entry.
     */
    private List<SavedItem> savedAccounts;
    @BindView protected LompsaDefaultButton mActivateSiirto;
    @BindView protected LompsaEditText mAccountEditText;
    @BindView protected AccountSelectorWidget mAccountSelector;
    /**
     * This starts as the prefix the input always begins with. The text watcher overwrites it with
     * the whole previous text before each edit, so later it holds the last input, not just a
     * country code.
     */
    String countryCode = "FI";
    private int unusedCounter = 0;
    private int unusedFlag = 0;

    /**
     * This lets the watcher write the field and returns the value it stored.
     */
    static String setCountryCode(ActivateSiirtoPage page, String countryCode) {
        page.countryCode = countryCode;
        return countryCode;
    }

    public ActivateSiirtoPage(Context context) {
        super(context);
    }

    @Override
    protected final PageTitle getTitle(final Context context) {
        return null;
    }

    @Override
    protected final Icon getTransition() {
        return Icon.RIGHT_TO_LEFT;
    }

    @Override
    protected final void onViewCreated(final View view) {
        super.onViewCreated(view);
        setScrollLocked(true);
        SavedItemStore qrService = ServiceLocator.get(SavedItemStore.class);
        StoreStatus.State savedStatus = qrService.getState();
        // When the store is not READY, its saved accounts are ignored and the page falls back to
        // typing an account number.
        if (savedStatus == StoreStatus.State.READY) {
            List<SavedItem> accounts = qrService.getItems("account");
            if (!accounts.isEmpty()) {
                savedAccounts = accounts;
            }
        }
        if (savedAccounts == null || savedAccounts.isEmpty()) {
            mAccountSelector.setVisibility(View.GONE);
            mAccountEditText.setVisibility(View.VISIBLE);
            // Only manual entry gets the character filter and the formatting watcher. The selector
            // path never installs them.
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new ActivateSiirtoPage$3(this);
            mAccountEditText.setFilters(filters);
            mAccountEditText.addTextChangedListener(new ActivateSiirtoPage$1(this));
        } else {
            mAccountEditText.setVisibility(View.GONE);
            mAccountSelector.setVisibility(View.VISIBLE);
            List<SavedItem> accounts = savedAccounts;
            List<AccountSelectorItem> recipients = new ArrayList<>();
            for (int i = 0; i < accounts.size(); i++) {
                SavedItem bankAccount = accounts.get(i);
                AccountSelectorItem recipient = new AccountSelectorItem();
                // The account number is used both as the id and as the subtitle. The id is what
                // gets sent on activation.
                recipient.id = bankAccount.account.accountNumber;
                recipient.title = bankAccount.account.name;
                recipient.type = 0;
                recipient.subtitle = bankAccount.account.accountNumber;
                recipients.add(recipient);
            }
            mAccountSelector.setup(recipients, 0);
            // The selector path enables the button at once. The manual path enables it from the
            // watcher after each edit.
            updateActivateButton();
        }
    }

    /**
     * mutate() gives this button its own drawable state, so the tint does not spread to other
     * views sharing the same background.
     */
    final void updateActivateButton() {
        mActivateSiirto.setEnabled(true);
        mActivateSiirto.setClickable(true);
        mActivateSiirto.getBackground().mutate().setTint(getResources().getColor(2131099949, null));
    }

    public static void goBack() {
        PageNavigator.back();
    }

    @OnClick protected void onHeaderLeftClicked() {
        PageNavigator.back();
    }

    @OnClick protected void onActivateSiirtoClicked() {

        String iban;
        // The visible input decides where the account number comes from. Only typed input is
        // validated here.
        if (mAccountSelector.getVisibility() != View.GONE) {
            iban = mAccountSelector.selectedAccount;
        } else {
            // Spaces added by the grouping watcher are stripped before validation, so "FI12 3456"
            // becomes "FI123456".
            iban = mAccountEditText.getText().toString().replace(" ", "");
            if (!Validators.get(AccountNumberValidator.class).isValid(iban)) {
                // An open progress dialog is closed before the format error is shown. Failures
                // while dismissing it are ignored.
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch (Exception e) { }
                }
                PDialog.Builder IBANFormatDialog = PDialog.builder(getContext());
                IBANFormatDialog.title = IBANFormatDialog.context.getString(2131886142);
                IBANFormatDialog.message = IBANFormatDialog.context.getString(2131886141);
                IBANFormatDialog.positiveButtonText = IBANFormatDialog.context.getString(2131886319);
                IBANFormatDialog.positiveButtonListener = null;
                IBANFormatDialog.show();
                return;
            }
        }
        BankAccount bankAccount = new BankAccount();
        bankAccount.accountNumber = iban;
        // The progress dialog stays open until the callback's onComplete dismisses it.
        ProgressDialogs.show(getContext(), "");

        Requests.send(new ActivateSiirtoRequest(bankAccount), new ActivateSiirtoPage$2(this));
    }

    @Override
    public final boolean onBackPressed() {
        // Back always navigates and consumes the event.
        PageNavigator.back();
        return true;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }
}

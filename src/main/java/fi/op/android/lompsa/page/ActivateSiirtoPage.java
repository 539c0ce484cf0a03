/*
 * Page where the user picks or types a bank account and sends an activation request for it.
 * onViewCreated chooses between two inputs. If the payment-methods model is ready and has
 * accounts, a selector is filled from them. Otherwise a free-text field is shown, fitted with the
 * character filter and the prefix-keeping watcher. The activate click reads whichever input is
 * visible, validates typed text, shows a progress dialog and sends the request with a callback
 * that closes the dialog. Scrolling is locked and back presses always navigate back.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.AccountSelectorWidget;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.PDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import common.AccountNumberValidator;
import common.ActivateSiirtoRequest;
import o.BankAccount;
import o.AccountBalance;
import o.DialogTracker;
import o.Layout;
import common.PageNavigator;
import common.ProgressDialogs;
import common.PaymentMethod;
import common.ServiceLocator;
import core.ApiClient;
import o.BaseModel;
import o.PaymentMethodsModel;

@Layout(R.layout.page_activate_siirto)   
public class ActivateSiirtoPage extends Page {

    private List<PaymentMethod> savedAccounts;
    @BindView(R.id.activate_siirto_button) protected LompsaDefaultButton mActivateSiirto;
    @BindView(R.id.siirto_account_edit_text) protected LompsaEditText mAccountEditText;
    @BindView(R.id.siirto_account_selector) protected AccountSelectorWidget mAccountSelector;
    /**
     * Starts as the prefix, but the text watcher overwrites it with the field's full text before
     * every edit.
     */
    String countryCode = "FI";
    private int unusedCounter = 0;
    private int unusedFlag = 0;

    /**
     * Static accessor the watcher uses to store the pre-edit snapshot. It returns the value it
     * stored.
     */
    static String setCountryCode(ActivateSiirtoPage page, String countryCode) {
        page.countryCode = countryCode;
        return countryCode;
    }

    public ActivateSiirtoPage(Context context) {
        super(context);
    }

    @Override
    protected final PageTitle createTitle(final Context context) {
        return null;
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    @Override
    protected final void onViewCreated(final View view) {
        super.onViewCreated(view);
        setScrollLocked(true);
        PaymentMethodsModel paymentMethodsModel = ServiceLocator.get(PaymentMethodsModel.class);
        BaseModel.State savedStatus = paymentMethodsModel.getState();
        // Accounts are taken only from a model already in READY state. Otherwise, or with an empty
        // list, savedAccounts stays null and the typed-input path is used.
        if (savedStatus == BaseModel.State.READY) {
            List<PaymentMethod> accounts = paymentMethodsModel.getEntries("account");
            if (!accounts.isEmpty()) {
                savedAccounts = accounts;
            }
        }
        if (savedAccounts == null || savedAccounts.isEmpty()) {
            mAccountSelector.setVisibility(View.GONE);
            mAccountEditText.setVisibility(View.VISIBLE);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new ActivateSiirtoPage$3(this);
            // setFilters replaces the field's whole filter array, so any filters set by the layout
            // no longer apply.
            mAccountEditText.setFilters(filters);
            mAccountEditText.addTextChangedListener(new ActivateSiirtoPage$1(this));
        } else {
            mAccountEditText.setVisibility(View.GONE);
            mAccountSelector.setVisibility(View.VISIBLE);
            List<PaymentMethod> accounts = savedAccounts;
            List<AccountBalance> recipients = new ArrayList<>();
            for (int i = 0; i < accounts.size(); i++) {
                PaymentMethod bankAccount = accounts.get(i);
                AccountBalance recipient = new AccountBalance();
                recipient.sourceId = bankAccount.details.accountNumber;
                // A missing balance becomes zero. The account number serves as both the source id
                // and the displayed name.
                recipient.balance = BigInteger.valueOf(bankAccount.details.balance != null ? bankAccount.details.balance : 0);
                recipient.type = 0;
                recipient.name = bankAccount.details.accountNumber;
                recipients.add(recipient);
            }
            // Preselects the first account. On this path the button is refreshed once here. On the
            // typed path the watcher refreshes it after each edit.
            mAccountSelector.setup(recipients, 0);
            updateActivateButton();
        }
    }

    /**
     * Enables the button and tints its background with the enabled color. mutate() gives this
     * button its own drawable state, so the tint is not shared with other views using the same
     * drawable.
     */
    final void updateActivateButton() {
        mActivateSiirto.setEnabled(true);
        mActivateSiirto.setClickable(true);
        mActivateSiirto.getBackground().mutate().setTint(getResources().getColor(R.color.button_enabled, null));
    }

    public static void goBack() {
        PageNavigator.goBack();
    }

    @OnClick(R.id.HEADER_left) protected void onHeaderLeftClicked() {
        PageNavigator.goBack();
    }

    @OnClick(R.id.activate_siirto_button) protected void onActivateSiirtoClicked() {

        String iban;
        // Visibility decides which input is read, matching the choice made in onViewCreated.
        if (mAccountSelector.getVisibility() != View.GONE) {
            iban = mAccountSelector.selectedAccountName;
        } else {
            // Grouping spaces added by the watcher are removed before validation, so "FI12 3456"
            // is checked as "FI123456".
            iban = mAccountEditText.getText().toString().replace(" ", "");
            if (!ServiceLocator.get(AccountNumberValidator.class).isValid(iban)) {
                // Invalid input closes any progress dialog still showing, then shows the
                // invalid-account dialog and returns without sending a request.
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch (Exception e) { }
                }
                PDialog.Builder IBANFormatDialog = PDialog.builder(getContext());
                IBANFormatDialog.title = IBANFormatDialog.context.getString(R.string.invalid_account_title);
                IBANFormatDialog.body = IBANFormatDialog.context.getString(R.string.invalid_account_message);
                IBANFormatDialog.acceptText = IBANFormatDialog.context.getString(R.string.app_ok);
                IBANFormatDialog.acceptListener = null;
                IBANFormatDialog.show();
                return;
            }
        }
        BankAccount bankAccount = new BankAccount();
        bankAccount.iban = iban;
        // The progress dialog stays up until the callback's onComplete dismisses it.
        ProgressDialogs.show(getContext(), "");

        ApiClient.send(new ActivateSiirtoRequest(bankAccount), new ActivateSiirtoPage$2(this));
    }

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }
}

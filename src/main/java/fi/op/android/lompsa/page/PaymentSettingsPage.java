/*
 * Payment settings screen. It has a fixed row list (an opening row, a receiving-account row and a
 * default-method row) above a RecyclerView of payment method entries, all built from the shared
 * PaymentMethodsModel. Building runs updateAccounts, buildCardsList, buildDefaultMethodSheet and
 * updateDefaultMethodRow in that order. This happens at view creation when the model is already
 * READY, and on each MainViewItemsFetchedEvent or CardsChangedEvent. Changing the receiving
 * account, through an account sheet or a typed IBAN, ends in updateReceivingAccount. Choosing a
 * default method sends a DefaultMethodRequest. Static helpers expose private state and actions to
 * code outside the page's own methods, such as the IBAN text watcher.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.qrcode.QRCodeIntroPage;
import fi.op.android.lompsa.page.qrcode.QRCodePaymentSettingsPage;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.util.LocalizationUtil;

import java.math.BigInteger;

import org.greenrobot.eventbus.Subscribe;

import common.AccountNumberValidator;
import common.DisplayUtils;
import common.PageNavigator;
import common.PaymentMethod;
import common.ProgressDialogs;
import common.ServiceLocator;
import core.AccountErrorDialogListener;
import core.AccountItem;
import core.ActivateSiirtoItem;
import core.AddCardItem;
import core.ApiClient;
import core.AppConfig;
import core.CardItem;
import core.CardNumberFormatter;
import core.CardsChangedEvent;
import core.CardsSummaryItem;
import core.ContinueCallback;
import core.CreditItem;
import core.DefaultMethodRequest;
import core.DefaultMethodRowClickListener;
import core.DefaultMethodRowEnabler;
import core.DefaultMethodSelection;
import core.DefaultMethodSelectionListener;
import core.ErrorDialogCloseListener;
import core.LoadErrorDialogListener;
import core.NoOpClickListener;
import core.PaymentSettingsAdapter;
import core.QrCodeIntroItem;
import core.QrCodeSettingsItem;
import core.ReceivingAccountRowClickListener;
import core.ReceivingAccountRowEnabler;
import core.SiirtoItem;
import o.AccountBalance;
import o.ApiError;
import o.BankAccount;
import o.BaseModel;
import o.CurrencyFormatter;
import o.Layout;
import o.DialogTracker;
import o.AccountOptionListener;
import o.MainViewItemsFetchedEvent;
import o.NotificationContent;
import o.OptionList;
import o.OptionsSheet;
import o.PageStackTouchListener;
import o.PaymentSettingsEditorActionListener;
import o.PaymentSettingsOpenListener;
import o.PaymentSettingsSaveListener;
import o.PlaceholderHolder;
import o.PaymentMethodsModel;
import o.ReflectionLoader;
import o.TextFormatter;
import o.UserProfile;
import core.UpdateAccountRequest;
import core.UserSession;

@Layout(2131558740)
public class PaymentSettingsPage
extends Page {
    /**
     * Adapter over items. It is recreated by every buildCardsList and notified after each
     * event-driven rebuild.
     */
    private PaymentSettingsAdapter cardsAdapter;
    /** The list's one item-touch listener (each rebuild replaces it). */
    private RecyclerView.OnItemTouchListener cardsTouchListener;
    /**
     * The receiving-account and default-method rows are inflated from the same row layout as the
     * opening row. They are kept as fields because their subtitles, enabled state and visibility
     * change after creation.
     */
    private View receivingAccountRow;
    private View defaultMethodRow;
    /**
     * Compared with the IBAN field text in onIbanEditorAction, and reset to empty on every
     * successful model refresh.
     */
    private String lastEnteredIban;
    /**
     * Both codes are set to 200 by a successful account update and read by onAccountUpdated to
     * decide whether to reload the payment methods; 0 means no success has been recorded.
     */
    private int accountResponseCode = 0;
    private int updateResponseCode = 0;
    /**
     * Set by updateAccounts from the first Siirto entry: enabled when its status is "1", activated
     * when it also has an account number. siirtoActivated is copied into the SiirtoItem of the
     * list.
     */
    private boolean siirtoEnabled = false;
    private boolean siirtoActivated = false;
    /**
     * Backing list for the cards list. The adapter gets this same list object and the touch
     * listener looks items up in it by adapter position, so both must stay in step.
     */
    private List<Object> items = new ArrayList<Object>();
    private PaymentMethodsModel paymentMethods;
    /**
     * Field text before the latest edit. The IBAN text watcher saves it and restores it when an
     * edit is rejected; it starts as the bare prefix.
     */
    private String previousIbanText = "FI";
    private LompsaTextView defaultMethodSubtitle;
    private LompsaTextView receivingAccountSubtitle;
    private OptionsSheet accountSheet;
    /**
     * Sheet options whose positions match the sheet's rows. Each title is the grouped account
     * number, which onAccountSelected turns back into the compact number.
     */
    private ArrayList<Object> accountOptions;
    /**
     * Options of the default-method sheet. Each option's index field holds the position of its
     * method in defaultSelectionMethods, because unselectable cards are left out and later
     * positions shift.
     */
    private ArrayList<Object> defaultMethodOptions;
    private OptionsSheet defaultMethodSheet;
    private List<PaymentMethod> defaultSelectionMethods;
    /**
     * Compact number of the account currently chosen as the receiving account. A new selection
     * sends an update only when it differs from this value.
     */
    private String selectedAccount;
    /**
     * Account number of an activated Siirto, or empty. onIbanEditorAction sends an update whenever
     * this is empty.
     */
    private String siirtoAccount;
    @BindView(R.id.payment_settings_root)
    protected ConstraintLayout mPageRoot;
    @BindView(R.id.payment_settings_header)
    protected RelativeLayout mHeader;
    @BindView(R.id.payment_options_continue)
    protected Button mButton;
    @BindView(R.id.payment_options_continue_bg)
    protected ConstraintLayout mButtonBg;
    @BindView(R.id.payment_settings_account)
    protected ConstraintLayout mAccount;
    @BindView(R.id.payment_settings_header_text)
    protected LompsaTextView mHeaderText;
    @BindView(R.id.payment_settings_account_info)
    protected LompsaTextView mAccountInfo;
    @BindView(R.id.payment_settings_siirto_guidance)
    protected LompsaTextView mSiirtoGuidance;
    @BindView(R.id.payment_settings_cards_list)
    protected RecyclerView mCardsList;
    @BindView(R.id.payment_settings_rows)
    protected LinearLayout mPaymentSettings;
    /**
     * Position in defaultSelectionMethods of the current default method, or -1 before any is
     * known. It is set when the row is refreshed and after a successful change.
     */
    int selectedDefaultIndex = -1;
    private ContinueCallback continueCallback = null;
    private PDialog ibanDialog;
    /**
     * Package-visible so the IBAN text watcher can read the field and toggle the button. Both are
     * set when the IBAN dialog is opened.
     */
    LompsaDefaultButton ibanConfirmButton;
    LompsaEditText ibanInput;

    public PaymentSettingsPage(Context context) {
        // Scrolling is locked here only when a continue callback exists; onViewCreated locks it in
        // the other case.
        super(context);
        if (continueCallback != null) {
            setScrollLocked(true);
        }
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        // The page slides in from the right as a standalone settings page, and from the bottom
        // when shown with a continue callback.
        if (continueCallback == null) return ScrollDirection.RIGHT_TO_LEFT;
        return ScrollDirection.BOTTOM_TO_TOP;
    }

    @Override
    public final boolean onBackPressed() {
        // The back key is consumed in both branches: it either continues the flow through the
        // callback or pops this page.
        if (continueCallback != null) {
            continueCallback.onContinue();
            return true;
        }
        PageNavigator.goBack();
        return true;
    }

    @Override
    protected final void onViewCreated(View children) {
        super.onViewCreated(children);
        mPageRoot.setOnTouchListener(PageStackTouchListener.INSTANCE);
        // Three rows are inflated from one layout. The first is a plain title row with a click
        // listener and no subtitle; the other two keep their subtitle views in fields for later
        // updates.
        View view = LayoutInflater.from(this.getContext()).inflate(2131558449, null);
        this.defaultMethodRow = LayoutInflater.from(this.getContext()).inflate(2131558449, null);
        this.receivingAccountRow = LayoutInflater.from(this.getContext()).inflate(2131558449, null);
        view.findViewById(2131362667).setVisibility(View.GONE);
        LompsaTextView lompsaTextView = view.findViewById(2131363470);
        LompsaTextView lompsaTextView2 = view.findViewById(2131363471);
        LompsaImageView lompsaImageView = view.findViewById(2131362668);
        lompsaTextView.setText(2131886710);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)lompsaTextView.getLayoutParams();
        layoutParams.setMarginStart(0);
        // The opening row hides its subtitle, so its title gets a fixed height of 46 dp and
        // vertical centring to fill the row.
        layoutParams.height = (int)DisplayUtils.dpToPx(46.0f);
        lompsaTextView.setLayoutParams(layoutParams);
        lompsaTextView.setGravity(Gravity.CENTER_VERTICAL);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams)lompsaImageView.getLayoutParams();
        layoutParams2.setMarginEnd(0);
        lompsaImageView.setLayoutParams(layoutParams2);
        lompsaTextView2.setVisibility(View.GONE);
        view.setOnClickListener(new PaymentSettingsOpenListener(this));
        this.defaultMethodRow.findViewById(2131362667).setVisibility(View.GONE);
        LompsaTextView lompsaTextView3 = this.defaultMethodRow.findViewById(2131363470);
        LompsaImageView lompsaImageView2 = this.defaultMethodRow.findViewById(2131362668);
        this.defaultMethodSubtitle = this.defaultMethodRow.findViewById(2131363471);
        lompsaTextView3.setText(2131886369);
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams)lompsaTextView3.getLayoutParams();
        layoutParams3.setMarginStart(0);
        lompsaTextView3.setLayoutParams(layoutParams3);
        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams)lompsaImageView2.getLayoutParams();
        layoutParams4.setMarginEnd(0);
        lompsaImageView2.setLayoutParams(layoutParams4);
        this.defaultMethodRow.setOnClickListener(new DefaultMethodRowClickListener(this));
        this.receivingAccountRow.findViewById(2131362667).setVisibility(View.GONE);
        LompsaTextView lompsaTextView4 = this.receivingAccountRow.findViewById(2131363470);
        LompsaImageView lompsaImageView3 = this.receivingAccountRow.findViewById(2131362668);
        this.receivingAccountSubtitle = this.receivingAccountRow.findViewById(2131363471);
        // The receiving-account title depends on the same accountsEnabled flag that decides
        // between the sheet and the IBAN dialog in openReceivingAccountSelection.
        lompsaTextView4.setText(AppConfig.accountsEnabled ? this.getContext().getString(2131886088) : this.getContext().getString(2131886899));
        ConstraintLayout.LayoutParams layoutParams5 = (ConstraintLayout.LayoutParams)lompsaTextView4.getLayoutParams();
        layoutParams5.setMarginStart(0);
        lompsaTextView4.setLayoutParams(layoutParams5);
        ConstraintLayout.LayoutParams layoutParams6 = (ConstraintLayout.LayoutParams)lompsaImageView3.getLayoutParams();
        layoutParams6.setMarginEnd(0);
        lompsaImageView3.setLayoutParams(layoutParams6);
        this.receivingAccountRow.setOnClickListener(new ReceivingAccountRowClickListener(this));
        // Rows are added in this order: opening row, receiving account, default method.
        this.mPaymentSettings.addView(view);
        this.mPaymentSettings.addView(this.receivingAccountRow);
        this.mPaymentSettings.addView(this.defaultMethodRow);
        this.paymentMethods = ServiceLocator.get(PaymentMethodsModel.class);
        // A model that has finished loading is shown at once. While it is running or waiting, a
        // progress dialog stays up until a rebuild dismisses it. Any other state reports the
        // model's last error.
        switch (paymentMethods.getState()) {
            case READY: {
                // Order matters: updateAccounts sets siirtoActivated, which buildCardsList reads,
                // and buildDefaultMethodSheet fills defaultSelectionMethods, which
                // updateDefaultMethodRow reads.
                updateAccounts();
                buildCardsList();
                buildDefaultMethodSheet();
                updateDefaultMethodRow();
                break;
            }
            case RUNNING: {
                ProgressDialogs.show(this.getContext(), "");
                break;
            }
            case WAITING: {
                ProgressDialogs.show(this.getContext(), "");
                break;
            }
            default: {
                this.showLoadError(paymentMethods.lastError);
            }
        }
        // Without a continue callback the page hides the continue button, its background and the
        // header text, and locks scrolling. With a callback, the back header is hidden instead.
        if (continueCallback == null) {
            this.mButton.setVisibility(View.GONE);
            this.mButtonBg.setVisibility(View.GONE);
            this.mHeaderText.setVisibility(View.GONE);
            this.setScrollLocked(true);
            return;
        }
        this.mHeader.setVisibility(View.GONE);
    }

    public static void onReceivingAccountClicked(PaymentSettingsPage paymentSettingsPage) {
        paymentSettingsPage.openReceivingAccountSelection();
    }

    /**
     * Opens the receiving-account chooser: an options sheet when accounts are enabled, otherwise
     * the IBAN entry dialog.
     */
    final void openReceivingAccountSelection() {
        if (AppConfig.accountsEnabled) {
            // Customers with accounts pick the receiving account from a list
            this.receivingAccountRow.setEnabled(false);
            // The row is disabled while the sheet opens, and a ReceivingAccountRowEnabler is
            // posted to run after 1000 ms. The isAdded check keeps a repeated tap from adding the
            // same sheet fragment twice.
            Fragment fragment = this.accountSheet;
            if (fragment != null && !fragment.isAdded()) {
                this.accountSheet.show(Pivo.getMainActivity().getSupportFragmentManager(), this.accountSheet.getSheetTag());
            }
            new Handler().postDelayed(new ReceivingAccountRowEnabler(this), 1000L);
            return;
        }
        // Otherwise the receiving IBAN is typed into a dialog
        View view = LayoutInflater.from(this.getContext()).inflate(2131558497, null);
        // A new field and dialog are created on each open, and the field lives in the dialog's
        // custom view.
        this.ibanInput = (LompsaEditText)view.findViewById(2131362479);
        PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
        builder.title = builder.context.getString(2131886898);
        builder.customContent = view;
        PaymentSettingsSaveListener confirmListener = new PaymentSettingsSaveListener(this);
        builder.acceptText = builder.context.getString(2131886388);
        builder.acceptListener = confirmListener;
        NoOpClickListener dismissListener = NoOpClickListener.INSTANCE;
        builder.cancelText = builder.context.getString(2131886253);
        builder.cancelListener = dismissListener;
        this.ibanDialog = builder.show();
        // The accept button exists only once the dialog is shown, so it is fetched after show; the
        // text watcher then toggles it.
        this.ibanConfirmButton = this.ibanDialog.getAcceptButton();
        // Filter and watcher are installed before setText, so the stored receiving account is
        // filtered, given its prefix and grouping, and the confirm button state is computed at
        // once.
        PaymentSettingsPage$2 filter = new PaymentSettingsPage$2(this);
        this.ibanInput.setFilters(new InputFilter[]{filter});
        this.ibanInput.setOnEditorActionListener(new PaymentSettingsEditorActionListener(this));
        this.ibanInput.addTextChangedListener(new PaymentSettingsPage$4(this));
        this.ibanInput.setText(UserSession.getInstance().profile.receivingAccount);
    }

    @OnClick(R.id.payment_settings_header_left)
    protected void onHeaderLeftClicked() {
        PageNavigator.goBack();
    }

    private void showLoadError(ApiError apiError) {
        // Without server error info, a generic load-failure dialog is shown with a
        // LoadErrorDialogListener on accept. With it, the server's localized title and description
        // replace the builder defaults only when non-empty.
        if (apiError == null || apiError.errorInfo == null) {
            PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
            builder.title = builder.context.getString(2131886472);
            builder.body = builder.context.getString(2131886469);
            LoadErrorDialogListener loadErrorDialogListener = new LoadErrorDialogListener(this);
            builder.acceptText = builder.context.getString(2131886246);
            builder.acceptListener = loadErrorDialogListener;
            builder.show();
            return;
        }
        PDialog.Builder builder = PDialog.builder(this.getContext());
        String title = apiError.errorInfo.localizedTitle;
        boolean noTitle = title == null || title.length() == 0;
        if (!noTitle) {
            builder.title = title;
        }
        String message = apiError.errorInfo.localizedDescription;
        boolean noMessage = message == null || message.length() == 0;
        if (!noMessage) {
            builder.body = message;
        }
        ErrorDialogCloseListener closeListener = new ErrorDialogCloseListener(this);
        builder.acceptText = builder.context.getString(2131886246);
        builder.acceptListener = closeListener;
        builder.show();
    }

    private void updateAccounts() {
        // Reads the Siirto, P2P and account entries of the model, updates the Siirto flags and
        // guidance, and fills the receiving-account subtitle and sheet.
        List<PaymentMethod> list = this.paymentMethods.getEntries("siirto");
        // Only the first Siirto entry counts. A status of "1" without an account number means
        // enabled but not activated, and INVISIBLE keeps the guidance's space in the layout.
        if (!list.isEmpty() && TextUtils.equals(list.get(0).details.siirtoStatus, "1")) {
            this.siirtoEnabled = true;
            String string = list.get(0).details.accountNumber;
            boolean bl = string == null || string.length() == 0;
            if (!bl) {
                this.siirtoActivated = true;
                this.mSiirtoGuidance.setVisibility(View.VISIBLE);
                this.mAccountInfo.setVisibility(View.GONE);
                this.siirtoAccount = list.get(0).details.accountNumber;
            } else {
                this.siirtoActivated = false;
                this.mSiirtoGuidance.setVisibility(View.INVISIBLE);
            }
        } else {
            this.siirtoEnabled = false;
            this.mSiirtoGuidance.setVisibility(View.INVISIBLE);
        }
        // The first P2P entry's account number marks which account currently receives payments. It
        // stays empty when there is none, so no account will match.
        list = this.paymentMethods.getEntries("pivo_p2p");
        String string = "";
        int n = -1;
        if (list.size() > 0) {
            string = list.get(0).details.accountNumber;
            this.mAccountInfo.setVisibility(View.GONE);
        }
        // With no account entries, the subtitle falls back to the profile's stored receiving
        // account and no new sheet is built, leaving any earlier sheet in place.
        if ((list = this.paymentMethods.getEntries("account")).isEmpty()) {
            String string2 = TextFormatter.separate(UserSession.getInstance().profile.receivingAccount, " ");
            this.receivingAccountSubtitle.setText(string2);
            return;
        }
        ArrayList<AccountBalance> arrayList = new ArrayList<AccountBalance>();
        // Each account becomes an AccountBalance in model order. n ends as the index of the last
        // account matching the P2P account, so a match on the third account gives 2; it stays -1
        // when none matches.
        for (int i = 0; i < list.size(); ++i) {
            PaymentMethod paymentMethod = list.get(i);
            AccountBalance accountBalance = new AccountBalance();
            accountBalance.name = paymentMethod.details.name;
            accountBalance.balance = BigInteger.valueOf(paymentMethod.details.balance);
            accountBalance.type = paymentMethod.details.kind;
            accountBalance.sourceId = paymentMethod.details.accountNumber;
            arrayList.add(accountBalance);
            if (!accountBalance.sourceId.equals(string)) continue;
            n = i;
        }
        this.buildAccountSheet(arrayList, n);
    }

    /**
     * Turns balances into sheet options and sets the subtitle and selectedAccount from entry n.
     * When n is -1 no account is marked.
     */
    private void buildAccountSheet(List<AccountBalance> list, int n) {
        this.accountOptions = new ArrayList<Object>();
        for (AccountBalance accountBalance : list) {
            NotificationContent share = new NotificationContent();
            share.title = TextFormatter.separate(accountBalance.sourceId, " ");
            // Balances are in cents, so a balance of 12345 is formatted from the value 123.45.
            share.message = CurrencyFormatter.format(accountBalance.balance.doubleValue() / 100.0);
            this.accountOptions.add(share);
        }
        if (this.receivingAccountSubtitle != null) {
            String accountNumber = "";
            if (n != -1) {
                accountNumber = TextFormatter.separate(list.get(n).sourceId, " ");
            }
            // The account name is lower-cased in the current locale and then capitalized, so
            // "SAVINGS" becomes "Savings", giving "Savings (grouped number)". Without a name only
            // the grouped number is shown, which is empty when n is -1.
            String name = (n != -1 ? list.get(n).name : "").toLowerCase(LocalizationUtil.getCurrentLocale());
            String string = new StringBuilder().append((Object)TextFormatter.capitalize((CharSequence)name)).toString();
            boolean bl = string == null || string.length() == 0;
            if (!bl) {
                this.receivingAccountSubtitle.setText(new StringBuilder().append(string).append(" (").append(accountNumber).append(")").toString());
            } else {
                this.receivingAccountSubtitle.setText(accountNumber);
            }
        }
        // selectedAccount is left unchanged when no account matches.
        if (n != -1) {
            this.selectedAccount = list.get(n).sourceId;
        }
        // A sheet is built only for a non-empty option list. onAccountSelected indexes
        // accountOptions with the position it receives, so the sheet rows must keep this order.
        if (!this.accountOptions.isEmpty()) {
            OptionList selectionList = new OptionList(this.accountOptions);
            selectionList.listener = new AccountOptionListener(this);
            this.accountSheet = new OptionsSheet(selectionList, this.getContext().getString(2131886092));
        }
    }

    /**
     * Sends the new IBAN in compact form to the server. Each caller shows a progress dialog or
     * loader first, which onComplete dismisses.
     */
    private void updateReceivingAccount(final String iban) {
        BankAccount bankAccount = new BankAccount();
        bankAccount.iban = iban;
        UpdateAccountRequest request = new UpdateAccountRequest(bankAccount);
        ApiClient.send(request, new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse response) {
                // On success, both response codes are marked and onAccountUpdated reloads the
                // payment methods and continues the flow. Only then is the new IBAN stored in the
                // profile.
                PaymentSettingsPage.setAccountResponseOk(PaymentSettingsPage.this);
                PaymentSettingsPage.setUpdateResponseOk(PaymentSettingsPage.this);
                PaymentSettingsPage.onAccountUpdated(PaymentSettingsPage.this);
                UserSession.getInstance().profile.receivingAccount = iban;
            }

            @Override
            public final void onError(ApiError apiError) {
                // Tracked dialogs are cancelled before anything else. Server error info gives a
                // dialog with an AccountErrorDialogListener on accept; otherwise the error shows
                // itself on this page.
                DialogTracker.cancelAll();
                if (apiError.errorInfo != null) {
                    PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
                    String title = apiError.errorInfo.localizedTitle;
                    if (!(title == null || title.length() == 0)) {
                        builder.title = title;
                    }
                    String message = apiError.errorInfo.localizedDescription;
                    if (!(message == null || message.length() == 0)) {
                        builder.body = message;
                    }
                    builder.acceptText = builder.context.getString(2131886253);
                    if (PaymentSettingsPage.isSiirtoEnabled(PaymentSettingsPage.this)) {
                        builder.acceptListener = new AccountErrorDialogListener(PaymentSettingsPage.this);
                    } else {
                        builder.acceptListener = new AccountErrorDialogListener(PaymentSettingsPage.this);
                    }
                    builder.show();
                    return;
                }
                apiError.showError(PaymentSettingsPage.this);
            }

            @Override
            public final void onComplete() {
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    }
                    catch (Exception exception) {
                        // the progress dialog may already be gone
                    }
                }
            }
        });
    }

    private void buildCardsList() {
        // Rebuilds items from the model's "settings" entries, then installs a fresh adapter and
        // tap listener. items is cleared first, so it stays empty unless the model is READY with a
        // result.
        this.items.clear();
        if (this.paymentMethods.getState() == BaseModel.State.READY && this.paymentMethods.getResult() != null) {
            List<PaymentMethod> list = this.paymentMethods.fetch("settings");
            // Entries that are placed after all other items
            List<Object> trailingItems = new ArrayList<Object>();
            CardItem cardItem = null;
            CardsSummaryItem cardsSummaryItem = null;
            AccountItem accountItem = null;
            int cardCount = 0;
            int accountCount = 0;
            for (PaymentMethod paymentMethod : list) {
                switch (paymentMethod.type) {
                    case "siirto": {
                        SiirtoItem siirtoItem = new SiirtoItem();
                        siirtoItem.activated = this.siirtoActivated;
                        this.items.add(siirtoItem);
                        break;
                    }
                    case "card": {
                        // The first card is shown on its own. From the second card on, it is
                        // removed and replaced by one summary entry whose count follows the card
                        // total. For example, three cards give one summary with count 3, appended
                        // where the second card was reached.
                        if (++cardCount == 1) {
                            cardItem = new CardItem();
                            cardItem.name = paymentMethod.details.name;
                            cardItem.cardNumber = paymentMethod.details.cardNumber;
                            this.items.add(cardItem);
                            break;
                        }
                        // Several cards are shown as one summary entry
                        this.items.remove(cardItem);
                        if (cardsSummaryItem == null) {
                            cardsSummaryItem = new CardsSummaryItem();
                            cardsSummaryItem.title = this.getResources().getString(2131887000);
                            cardsSummaryItem.count = cardCount;
                            this.items.add(cardsSummaryItem);
                            cardsSummaryItem.count = cardCount;
                        }
                        cardsSummaryItem.count = cardCount;
                        break;
                    }
                    case "account": {
                        // The first account is shown on its own. Each further account renames it
                        // to a summary, clears its number and sets the count, so two accounts give
                        // one entry with count 2 in the first account's place. The null number
                        // later makes a tap open the accounts list.
                        if (++accountCount == 1) {
                            accountItem = new AccountItem();
                            accountItem.name = paymentMethod.details.name;
                            accountItem.accountNumber = TextFormatter.separate(paymentMethod.details.accountNumber, " ");
                            accountItem.balance = paymentMethod.details.balance.toString();
                            this.items.add(accountItem);
                            break;
                        }
                        // Several accounts turn the entry into a summary without an account number
                        accountItem.name = this.getResources().getString(2131886998);
                        accountItem.accountNumber = null;
                        accountItem.count = accountCount;
                        break;
                    }
                    case "add_new": {
                        // Kinds 1 and 4 go to trailingItems so they end up after all other
                        // entries, and kind 3 is placed in order. Kind 7 is skipped, and any other
                        // kind is logged to Crashlytics as a non-fatal exception.
                        switch (paymentMethod.details.kind.intValue()) {
                            case 1: {
                                trailingItems.add(new AddCardItem());
                                break;
                            }
                            case 3: {
                                ActivateSiirtoItem activateSiirtoItem = new ActivateSiirtoItem();
                                this.items.add(activateSiirtoItem);
                                break;
                            }
                            case 4: {
                                trailingItems.add(new PlaceholderHolder());
                                break;
                            }
                            case 7: {
                                break;
                            }
                            default: {
                                String message = new StringBuilder().append("PaymentSettingsPage").append(" ").append("Unknown ADD NEW payment type").toString();
                                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                crashlytics.log(message);
                                crashlytics.recordException(new Exception(message));
                            }
                        }
                        break;
                    }
                    case "credit": {
                        // A credit with status code 4 shows as a placeholder entry. Otherwise the
                        // credit is active only when both the application and the credit status
                        // codes are 1.
                        if (paymentMethod.details.creditStatus.code.intValue() == 4) {
                            PlaceholderHolder placeholderHolder = new PlaceholderHolder();
                            this.items.add(placeholderHolder);
                            break;
                        }
                        CreditItem creditItem = new CreditItem();
                        creditItem.name = paymentMethod.details.creditName;
                        creditItem.active = paymentMethod.details.applicationStatus.code.intValue() == 1 && paymentMethod.details.creditStatus.code.intValue() == 1;
                        this.items.add(creditItem);
                        break;
                    }
                    case "qr": {
                        // QR payments: their introduction until a QR payment method is chosen,
                        // then their settings.
                        this.items.add(paymentMethod.details.paymentMethod == null ? new QrCodeIntroItem() : new QrCodeSettingsItem());
                        break;
                    }
                    // P2P entries and unknown types add nothing to the list.
                    case "pivo_p2p":
                    default: {
                        break;
                    }
                }
            }
            // Appending after the loop puts add-card and placeholder entries behind every other
            // entry.
            this.items.addAll(trailingItems);
            this.mCardsList.setHasFixedSize(false);
            this.mCardsList.setLayoutManager(new LinearLayoutManager(Pivo.getAppContext()));
            // The adapter receives items itself, so later changes to items followed by
            // notifyDataSetChanged keep the adapter and the touch lookup in step.
            this.cardsAdapter = new PaymentSettingsAdapter(this.items);
            this.mCardsList.setAdapter(this.cardsAdapter);
            RecyclerView.OnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener(){
                // The detector reports true only for a completed single tap, so scrolls and long
                // presses open no page.
                GestureDetector gestureDetector = new GestureDetector(Pivo.getAppContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public final boolean onSingleTapUp(MotionEvent motionEvent) {
                        return true;
                    }
                });

                // Opens the page that belongs to the tapped list item
                @Override
                public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    // The tapped row's adapter position indexes items, and each item type pushes
                    // its own page. False is returned so the list still handles the touch itself,
                    // for example for scrolling.
                    View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (view != null && this.gestureDetector.onTouchEvent(motionEvent)) {
                        Object item = PaymentSettingsPage.this.items.get(recyclerView.getChildAdapterPosition(view));
                        if (item instanceof AddCardItem) {
                            PageNavigator.push(new AddCardPage(Pivo.getMainActivity()));
                        } else if (item instanceof SiirtoItem) {
                            // A Siirto entry opens its status page once activated, otherwise the
                            // activation page.
                            if (((SiirtoItem)item).activated) {
                                PageNavigator.push(new SiirtoStatusPage(PaymentSettingsPage.this.getContext(), PageNavigator.getCurrentPage()));
                            } else {
                                PageNavigator.push(new ActivateSiirtoPage(PaymentSettingsPage.this.getContext()));
                            }
                        } else if (item instanceof AccountItem) {
                            AccountItem accountItem = (AccountItem)item;
                            String accountNumber = accountItem.accountNumber;
                            boolean bl = accountNumber == null || accountNumber.length() == 0;
                            // An account entry without a number is the multi-account summary and
                            // opens the accounts page. Otherwise the compacted number finds the
                            // payment method for the detail page.
                            if (bl) {
                                PageNavigator.push(new PaymentOptionsAccountsPage(PaymentSettingsPage.this.getContext()));
                            } else {
                                String compact = accountItem.accountNumber.replaceAll(" ", "");
                                PaymentMethod paymentMethod = ServiceLocator.get(PaymentMethodsModel.class).findPaymentMethod(compact);
                                PageNavigator.push(new Pivo2AccountDetailPage(PaymentSettingsPage.this.getContext(), paymentMethod));
                            }
                        } else if (item instanceof CardItem) {
                            String cardNumber = ((CardItem)item).cardNumber;
                            PaymentMethod paymentMethod = ServiceLocator.get(PaymentMethodsModel.class).findPaymentMethod(cardNumber);
                            PageNavigator.push(new Pivo2CardsDetailPage(PaymentSettingsPage.this.getContext(), paymentMethod));
                        } else if (item instanceof CardsSummaryItem) {
                            PageNavigator.push(new PaymentSettingsCardsPage(PaymentSettingsPage.this.getContext()));
                        } else if (item instanceof ActivateSiirtoItem) {
                            PageNavigator.push(new ActivateSiirtoPage(PaymentSettingsPage.this.getContext()));
                        } else if (item instanceof PlaceholderHolder) {
                            // Placeholder entries open the credit application intro when
                            // limiittiApplicationEnabled is set, and LimiittiInfoPage otherwise.
                            if (AppConfig.limiittiApplicationEnabled) {
                                PageNavigator.push(new ApplyLimiittiIntroPage(PaymentSettingsPage.this.getContext()));
                            } else {
                                PageNavigator.push(new LimiittiInfoPage(PaymentSettingsPage.this.getContext(), true));
                            }
                        } else if (item instanceof CreditItem) {
                            // The flag passed to LimiittiInfoPage is true for an inactive credit.
                            PageNavigator.push(new LimiittiInfoPage(PaymentSettingsPage.this.getContext(), !((CreditItem)item).active));
                        } else if (item instanceof QrCodeIntroItem) {
                            PageNavigator.push(new QRCodeIntroPage(PaymentSettingsPage.this.getContext()));
                        } else if (item instanceof QrCodeSettingsItem) {
                            PageNavigator.push(new QRCodePaymentSettingsPage(PaymentSettingsPage.this.getContext()));
                        }
                    }
                    return false;
                }

            };
            // One listener a list: the one of the last build is replaced, so a tap opens one page.
            this.mCardsList.removeOnItemTouchListener(this.cardsTouchListener);
            this.cardsTouchListener = touchListener;
            this.mCardsList.addOnItemTouchListener(touchListener);
        }
    }

    @Subscribe
    public void onMainViewItemsFetchedEvent(MainViewItemsFetchedEvent event) {
        // Event-bus handler for the end of a model load. It dismisses any progress dialog, then
        // either reports the error or clears the IBAN bookkeeping and rebuilds every part in
        // dependency order.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            }
            catch (Exception exception) {
                // the progress dialog may already be gone
            }
        }
        if (event.error != null) {
            this.showLoadError(event.error);
            return;
        }
        // previousIbanText becomes empty rather than the initial prefix. siirtoAccount is set
        // again by updateAccounts only if Siirto is activated.
        this.lastEnteredIban = "";
        this.siirtoAccount = "";
        this.previousIbanText = "";
        this.updateAccounts();
        this.buildCardsList();
        this.buildDefaultMethodSheet();
        this.updateDefaultMethodRow();
        this.cardsAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onCardRenameEvent(CardsChangedEvent cardRenameTransaction) {
        // Same rebuild as after a successful fetch, without touching the progress dialog or the
        // IBAN state.
        this.updateAccounts();
        this.buildCardsList();
        this.buildDefaultMethodSheet();
        this.updateDefaultMethodRow();
        this.cardsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one option per "default-selection" method, leaving out cards not marked selectable,
     * and creates a new sheet over them.
     */
    private void buildDefaultMethodSheet() {
        ArrayList<NotificationContent> arrayList = new ArrayList<NotificationContent>();
        this.defaultSelectionMethods = ServiceLocator.get(PaymentMethodsModel.class).fetch("default-selection");
        for (int i = 0; i < this.defaultSelectionMethods.size(); ++i) {
            PaymentMethod paymentMethod = this.defaultSelectionMethods.get(i);
            boolean bl = true;
            NotificationContent share = new NotificationContent();
            // Siirto shows its grouped account number, and accounts show their name, number and
            // balance from cents. Cards show their name and the last nine characters of the
            // masked, grouped number. Any other type shows its credit name and its limit from
            // cents.
            if (paymentMethod.type.equals("siirto")) {
                share.title = TextFormatter.separate(paymentMethod.details.accountNumber, " ");
            } else if (paymentMethod.type.equals("account")) {
                share.title = paymentMethod.details.name;
                share.label = paymentMethod.details.accountNumber;
                share.message = CurrencyFormatter.format(paymentMethod.details.balance.doubleValue() / 100.0);
            } else if (paymentMethod.type.equals("card")) {
                share.title = paymentMethod.details.name;
                String string = TextFormatter.separate(CardNumberFormatter.normalize(paymentMethod.details.cardNumber).replace("x", "*"), " ");
                share.message = string.substring(string.length() - 9);
                // A card is kept only when selectable is true, and a null flag counts as not
                // selectable. Other types are always kept.
                bl = paymentMethod.details.selectable == null ? false : paymentMethod.details.selectable;
            } else {
                share.title = paymentMethod.details.creditName;
                share.message = CurrencyFormatter.format(paymentMethod.details.creditLimit / 100.0);
            }
            if (!bl) continue;
            // index keeps the method's position in defaultSelectionMethods. With an unselectable
            // card at 1, the method at 2 becomes option 1 with index 2.
            share.index = i;
            arrayList.add(share);
        }
        this.defaultMethodOptions = new ArrayList<Object>();
        this.defaultMethodOptions.clear();
        this.defaultMethodOptions.addAll(arrayList);
        OptionList selectionList = new OptionList(this.defaultMethodOptions);
        selectionList.listener = new DefaultMethodSelectionListener(this);
        this.defaultMethodSheet = new OptionsSheet(selectionList, this.getContext().getResources().getString(2131886369));
    }

    /**
     * Shows the current default method as the row subtitle and finds its position in
     * defaultSelectionMethods. The row is hidden when that list is empty or not yet built.
     */
    private void updateDefaultMethodRow() {
        PaymentMethod selected = ServiceLocator.get(PaymentMethodsModel.class).getDefaultSelection();
        List<PaymentMethod> list = this.defaultSelectionMethods;
        if (list != null && !list.isEmpty()) {
            String text = "";
            // Without a default selection the subtitle is empty and selectedDefaultIndex keeps its
            // earlier value.
            if (selected != null) {
                if (selected.type.equals("account")) {
                    String name = selected.details.name.toLowerCase(LocalizationUtil.getCurrentLocale());
                    String capitalized = new StringBuilder().append((Object)TextFormatter.capitalize((CharSequence)name)).toString();
                    String accountNumber = TextFormatter.separate(selected.details.accountNumber, " ");
                    text = new StringBuilder().append(capitalized).append(" (").append(accountNumber).append(")").toString();
                } else if (selected.type.equals("card")) {
                    String name = selected.details.name;
                    String cardNumber = TextFormatter.separate(CardNumberFormatter.normalize(selected.details.cardNumber).replace("x", "*"), " ");
                    String lastDigits = cardNumber.substring(cardNumber.length() - 9);
                    text = new StringBuilder().append(name).append(" (").append(lastDigits).append(")").toString();
                } else if (selected.type.equals("credit")) {
                    String name = selected.details.creditName.toLowerCase(LocalizationUtil.getCurrentLocale());
                    text = new StringBuilder().append((Object)TextFormatter.capitalize((CharSequence)name)).toString();
                } else if (selected.type.equals("siirto")) {
                    text = TextFormatter.separate(selected.details.accountNumber, " ");
                }
                // Remember which option in the sheet is the current default
                for (int i = 0; i < this.defaultSelectionMethods.size(); ++i) {
                    PaymentMethod candidate = this.defaultSelectionMethods.get(i);
                    // Matching is by type plus account number, card number or credit id. The first
                    // match wins, and a default with no match leaves selectedDefaultIndex as it
                    // was.
                    if (candidate.type.equals(selected.type)) {
                        if ((selected.type.equals("account") || selected.type.equals("siirto")) && candidate.details.accountNumber.equals(selected.details.accountNumber)) {
                            this.selectedDefaultIndex = i;
                            break;
                        }
                        if (selected.type.equals("card") && candidate.details.cardNumber.equals(selected.details.cardNumber)) {
                            this.selectedDefaultIndex = i;
                            break;
                        }
                        if (selected.type.equals("credit") && candidate.details.creditId.equals(selected.details.creditId)) {
                            this.selectedDefaultIndex = i;
                            break;
                        }
                    }
                }
            }
            this.defaultMethodRow.setVisibility(View.VISIBLE);
            this.defaultMethodSubtitle.setText(text);
        } else {
            this.defaultMethodRow.setVisibility(View.GONE);
        }
        // Every rebuild passes through this method, so the progress dialog from loading or
        // updating is dismissed here too.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            }
            catch (Exception exception) {
                // the progress dialog may already be gone
            }
        }
    }

    @OnClick(R.id.payment_options_continue)
    protected void onPaymentOptionsContinueClicked() {
        // The continue button behaves like back: the callback when set, otherwise a pop.
        if (this.continueCallback != null) {
            this.continueCallback.onContinue();
            return;
        }
        PageNavigator.goBack();
    }

    /**
     * Accessors the IBAN text watcher uses to keep the text from before each edit.
     */
    static String getPreviousIbanText(PaymentSettingsPage page) {
        return page.previousIbanText;
    }

    static String setPreviousIbanText(PaymentSettingsPage page, String text) {
        page.previousIbanText = text;
        return text;
    }

    public static void refreshAccounts(PaymentSettingsPage page) {
        page.updateAccounts();
    }

    static boolean isSiirtoEnabled(PaymentSettingsPage page) {
        return page.siirtoEnabled;
    }

    static int setUpdateResponseOk(PaymentSettingsPage page) {
        page.updateResponseCode = 200;
        return 200;
    }

    static int setAccountResponseOk(PaymentSettingsPage page) {
        page.accountResponseCode = 200;
        return 200;
    }

    static void onAccountUpdated(PaymentSettingsPage page) {
        // Runs after a successful account update. It cancels tracked dialogs, restarts the payment
        // methods load when a response code is 200, and continues through the callback when one is
        // set; without a callback nothing further happens.
        DialogTracker.cancelAll();
        if (page.updateResponseCode == 200 || page.accountResponseCode == 200) {
            ServiceLocator.get(PaymentMethodsModel.class).start(null);
        }
        ContinueCallback callback = page.continueCallback;
        if (callback != null) {
            if (callback != null) {
                callback.onContinue();
                return;
            }
            PageNavigator.goBack();
        }
    }

    public static void finishAfterError(PaymentSettingsPage page) {
        // Leaves the page by continuing through the callback when one is set, otherwise by going
        // back; finishAfterLoadError does the same.
        ContinueCallback callback = page.continueCallback;
        if (callback != null) {
            callback.onContinue();
            return;
        }
        PageNavigator.goBack();
    }

    public static void onAccountSelected(PaymentSettingsPage page, Object position) {
        // position is the Integer row index from the account sheet. The compact number is
        // recovered by stripping spaces from the option title, so "FI12 3456" gives "FI123456".
        page.accountSheet.close();
        String accountNumber = ((NotificationContent) page.accountOptions.get(((Integer) position).intValue())).title.replace(" ", "");
        String selected = page.selectedAccount;
        // An update is sent only when no account was selected yet or a different one is picked.
        // selectedAccount is recorded at once, before the server answers.
        if (selected == null || selected.length() == 0 || !page.selectedAccount.equals(accountNumber)) {
            ProgressDialogs.show(page.getContext(), "");
            page.updateReceivingAccount(accountNumber);
        }
        page.selectedAccount = accountNumber;
    }

    public static void enableDefaultMethodRow(PaymentSettingsPage page) {
        page.defaultMethodRow.setEnabled(true);
    }

    public static boolean onIbanEditorAction(PaymentSettingsPage page, int actionId) {
        // Handles only the keyboard's Go action in the IBAN field. Other actions return false, so
        // the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            String iban = page.ibanInput.getText().toString().replace(" ", "");
            ((InputMethodManager) page.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(page.getWindowToken(), 0);
            page.clearFocus();
            // An invalid IBAN shows a dialog whose accept button has no listener, and the action
            // still counts as handled.
            if (!ServiceLocator.get(AccountNumberValidator.class).isValid(iban)) {
                PDialog.Builder builder = PDialog.builder(page.getContext());
                builder.title = builder.context.getString(2131886142);
                builder.body = builder.context.getString(2131886141);
                builder.acceptText = page.getContext().getResources().getString(2131886319);
                builder.acceptListener = null;
                builder.show();
                return true;
            }
            // The update is sent when no Siirto account is known, or when the field text differs
            // from lastEnteredIban; showLoader covers the request.
            String siirto = page.siirtoAccount;
            if (siirto == null || siirto.length() == 0
                    || !TextUtils.equals(page.lastEnteredIban, page.ibanInput.getText().toString())) {
                page.showLoader();
                page.updateReceivingAccount(iban);
            }
            return true;
        }
        return false;
    }

    public static void enableReceivingAccountRow(PaymentSettingsPage page) {
        page.receivingAccountRow.setEnabled(true);
    }

    public static void openPaymentLimits(PaymentSettingsPage page) {
        PageNavigator.push(new PaymentLimitsPage(page.getContext()));
    }

    public static void finishAfterLoadError(PaymentSettingsPage page) {
        ContinueCallback callback = page.continueCallback;
        if (callback != null) {
            callback.onContinue();
            return;
        }
        PageNavigator.goBack();
    }

    public static void openDefaultMethodSelection(PaymentSettingsPage page) {
        // Same guard as the receiving-account sheet: the row is disabled, the sheet is shown only
        // if not added yet, and a DefaultMethodRowEnabler runs after 1000 ms.
        page.defaultMethodRow.setEnabled(false);
        Fragment fragment = page.defaultMethodSheet;
        if (fragment != null && !fragment.isAdded()) {
            page.defaultMethodSheet.show(Pivo.getMainActivity().getSupportFragmentManager(),
                    page.defaultMethodSheet.getSheetTag());
        }
        new Handler().postDelayed(new DefaultMethodRowEnabler(page), 1000L);
    }

    public static void onIbanConfirmed(PaymentSettingsPage page) {
        // Sends the typed IBAN from the dialog's confirm button when the field is non-empty and
        // differs from the profile's stored account. The comparison uses the trimmed field text,
        // spaces included, while the request sends the text with spaces removed.
        String text = page.ibanInput.getText().toString();
        if (!(text == null || text.length() == 0)) {
            page.ibanInput.getText();
            UserProfile profile = UserSession.getInstance().profile;
            String current = profile.receivingAccount;
            if (current == null || current.length() == 0
                    || !profile.receivingAccount.equals(page.ibanInput.getText().toString().trim())) {
                ProgressDialogs.show(page.getContext(), "");
                page.updateReceivingAccount(page.ibanInput.getText().toString().replace(" ", ""));
            }
        }
    }

    public static void onDefaultMethodSelected(PaymentSettingsPage page, Object position) {
        try {
            // position is the sheet row, and its option's index points into
            // defaultSelectionMethods. A request is sent only when that index differs from
            // selectedDefaultIndex; the sheet is closed in either case.
            int index = ((NotificationContent) page.defaultMethodOptions.get(((Integer) position).intValue())).index;
            if (page.selectedDefaultIndex != index) {
                PaymentMethod paymentMethod = page.defaultSelectionMethods.get(index);
                ProgressDialogs.show(Pivo.getMainActivity(), "");
                // selection.type encodes the kind: 5 for Siirto, 0 for an account, 1 for a card
                // with its card reference, and 6 for any other type, identified by credit id.
                DefaultMethodSelection selection = new DefaultMethodSelection();
                if (paymentMethod.type.equals("siirto")) {
                    String id;
                    // The Siirto identifier comes from a static method of a class loaded at runtime
                    try {
                        // The Siirto identifier comes from a static no-argument method invoked by
                        // reflection. On failure the cause is rethrown, which unwraps the
                        // InvocationTargetException from Method.invoke into the method's own
                        // exception.
                        id = (String) ((Class) ReflectionLoader.loadClass(KeyEvent.getDeadChar(0, 0) + 742,
                                View.getDefaultSize(0, 0) + 19, (char) Color.blue(0)))
                                .getMethod("RemoteActionCompatParcelizer", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    selection.id = id;
                    selection.type = 5;
                } else if (paymentMethod.type.equals("account")) {
                    selection.id = paymentMethod.details.accountNumber;
                    selection.type = 0;
                } else if (paymentMethod.type.equals("card")) {
                    selection.id = paymentMethod.details.cardNumber;
                    selection.cardReference = paymentMethod.details.cardReference;
                    selection.type = 1;
                } else {
                    selection.id = paymentMethod.details.creditId;
                    selection.type = 6;
                }
                // PaymentSettingsPage$3 gets the chosen index and stores it as
                // selectedDefaultIndex only on success.
                ApiClient.send(new DefaultMethodRequest(selection), new PaymentSettingsPage$3(page, index));
            }
            page.defaultMethodSheet.close();
        } catch (Throwable thrown) {
            // Any Throwable, including checked ones from reflection, passes out unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    public static boolean onPageRootTouched() {
        // Touches on the page root are reported as consumed.
        return true;
    }

    public static void onDialogCancelled() {}

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

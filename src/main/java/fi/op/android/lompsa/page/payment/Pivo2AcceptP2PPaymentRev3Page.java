/*
 * Shows a payment for the user to confirm by swiping: either a received payment request
 * (PaymentDetails or PaymentBundle) or an outgoing payment (PaymentOptions). Each constructor sets
 * paymentMode and may clear isValid via showErrorIfEmpty; onViewCreated then fills header, amount,
 * contact, message, image and account picker for that mode, or closes the page if isValid is
 * false. Picking an account updates selectedAccount, which onActive hands to the PaymentListener.
 * Declining a request runs showRetryDialog, then submitRequest, whose success sets shouldOpenMenu
 * so the later list-ready event pops to MenuPage. showLoadingState starts a Handler chain of
 * status texts that onDestroy clears.
 */
package fi.op.android.lompsa.page.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.GlobalLayoutListener;
import common.PaymentPageHandlerRunnable;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.FullscreenImagePage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PageTitle;
import fi.op.android.lompsa.widget.LompsaContactInfoContainer;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaSwipeButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaVKB;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.mainview.MainViewNotifications;
import fi.op.android.lompsa.widget.payment.PaymentInfoContainer;

import java.util.ArrayList;
import java.util.List;

import o.AccountBalance;
import o.OptionList;
import o.OptionsSheet;
import o.CurrencyFormatter;
import common.AvatarColors;
import internal.ServiceListLoader;
import o.ContactInfo;
import common.DisplayUtils;
import o.DialogKey;
import o.DialogTracker;
import org.greenrobot.eventbus.Subscribe;
import o.ImageCallback;
import o.ImageLoader;
import o.ImageRequest;
import common.CornerTransformation;
import o.Membership;
import o.MembershipAdapter;
import common.PageNavigator;
import o.NotificationContent;
import o.Layout;
import o.PaymentBundle;
import common.PaymentListener;
import o.PaymentDetails;
import o.PaymentMainMenuUXFlow;
import o.PaymentListReadyEvent;
import common.PaymentMethod;
import o.PaymentOption;
import o.PaymentPayload;
import common.PaymentOptions;
import common.ProgressDialogs;
import o.PaymentMethodsModel;
import o.DeclineRequestCall;
import o.ServiceInfo;
import common.ServiceLocator;
import o.TextFormatter;
import o.UnreadItemsModel;
import common.ViewAnimations;
import o.ApiError;
import core.ApiClient;

/**
 * Registered as the swipe button's listener in onViewCreated, so onSwipeProgress, onSwiped and
 * onActive arrive from that button; onActive is where the confirmation leaves the page.
 */
@Layout(2131558744)
public class Pivo2AcceptP2PPaymentRev3Page extends Page implements LompsaSwipeButton.SwipeListener {

    /**
     * When true, onSwipeConfirmed sends defaultAccount if no account is picked in the list,
     * and the transfer logo is shown.
     */
    private boolean isTransfer = false;

    @BindView(R.id.header)
    protected ConstraintLayout mHeaderContainer;
    @BindView(R.id.header_icon)
    protected LompsaImageView mHeaderIcon;
    @BindView(R.id.header_text)
    protected LompsaTextView mPaymentHeaderText;
    @BindView(R.id.contact)
    protected LompsaContactInfoContainer mContact;
    @BindView(R.id.info_container)
    protected PaymentInfoContainer mPaymentInfoContainer;
    @BindView(R.id.info)
    protected ConstraintLayout mPaymentInfo;
    @BindView(R.id.amount)
    protected LompsaCurrencyEditTextContainer mPaymentAmount;
    @BindView(R.id.decline_payment_request)
    protected LompsaDefaultButton mDeclinePaymentRequest;
    @BindView(R.id.siirto)
    protected LompsaImageView mSiirtoLogo;


    @BindView(R.id.root_layout)
    protected ConstraintLayout mRoot;
    @BindView(R.id.content)
    protected ConstraintLayout mPaymentContent;

    @BindView(R.id.membership_list)
    protected RecyclerView mMembershipList;
    @BindView(R.id.membership_container)
    protected ConstraintLayout mMembershipContainer;

    @BindView(R.id.image_parent)
    protected ConstraintLayout mImageParent;
    @BindView(R.id.image)
    protected LompsaImageView mImage;
    @BindView(R.id.image_waiting)
    protected LompsaLottieAnimationView mImageWaiting;
    /**
     * Row that opens the account picker. It only gets a click listener when there is more than one
     * account; restoreDefaultOption clears that listener once the sheet is shown and the sheet's
     * dismiss callback installs another, so taps while the sheet is open do nothing.
     */
    @BindView(R.id.option_parent)
    protected ConstraintLayout mPaymentOptionParent;

    @BindView(R.id.message)
    protected LompsaTextView mPaymentMessage;

    @BindView(R.id.option)
    protected LompsaTextView mPaymentOption;
    /**
     * Set by updateOptions when any PaymentOption is enabled and never reset; without it neither
     * the single-account option text nor the selector icon is made visible.
     */
    private boolean showOptionSelector = false;

    /**
     * True when details.status is 0. It sends the PAYMENT_REQUEST setup to the branch that shows
     * the recipient instead of the originator, leaves the local account list empty and skips the
     * option-row block.
     */
    private boolean hideOptions = false;

    @BindView(R.id.select)
    protected LompsaImageView mPaymentOptionSelectorIcon;

    /**
     * Swipe control whose activation confirms the payment; onSwiped and onActive disable it and
     * resetSwipe enables it again.
     */
    @BindView(R.id.swipe_to_reject_toggle)
    protected LompsaSwipeButton mLompsaSwipeButton;

    @BindView(R.id.cancel_title)
    protected LompsaTextView mCancelTitle;

    @BindView(R.id.cancel_body)
    protected LompsaTextView mCancelBody;

    @BindView(R.id.payment_cancel_btn)
    protected Button mCancelButton;

    @BindView(R.id.async_text)
    protected TextSwitcher mAsyncTextSwitcher;

    /**
     * Waiting view shown by showLoadingState; whether it is visible is the flag passed to
     * callback.onCancel.
     */
    @BindView(R.id.async_wait)
    protected ConstraintLayout mAsyncWaitView;

    /**
     * Its measured height sets slideUpY in onLayoutChanged.
     */
    @BindView(R.id.cancel_parent)
    protected ConstraintLayout mCancelParent;

    /**
     * Primary image address, kept for onSaveImageClicked, which opens it full screen.
     */
    private String imageUrl;
    /**
     * Read by the image onError callback through the page instance, so onViewCreated copies its
     * same-named local into this field before loading starts.
     */
    String fallbackImageUrl;

    /**
     * Passed as the highlight flag to mContact.setContact for an outgoing payment without a
     * service id; only the four-argument constructor can make it true.
     */
    private boolean highlightContact = false;
    private boolean unusedFlag = false;

    /**
     * Receives onStart from showErrorIfEmpty, onLoading from the note dialog, onConfirm from
     * onActive, onCancel from the cancel button and from pause, and onEnd from onDestroy.
     */
    PaymentListener callback;

    /**
     * Built in onViewCreated only when the account list is non-empty; restoreDefaultOption,
     * onAccountPicked and the $5 helper use it without a null check and are only wired to views
     * after it is built.
     */
    OptionsSheet accountPicker;

    /**
     * Same view as mPaymentOption, assigned in updateOptions. Both branches that fill the account
     * list also call updateOptions, so it is set whenever the account block in onViewCreated
     * writes to it.
     */
    private LompsaTextView mOptionText;

    /**
     * Starts as the first account when the picker is built, is replaced by onAccountPicked, and is
     * what onActive sends.
     */
    private AccountBalance selectedAccount;
    /**
     * PAYMENT_REQUEST from the PaymentDetails and PaymentBundle constructors, PAYMENT from the
     * PaymentOptions ones; onViewCreated switches on it, and every non-request value takes the
     * default branch.
     */
    private PaymentMainMenuUXFlow.FlowType paymentMode;
    /**
     * Set only in request mode; the PaymentOptions constructors leave it null and onViewCreated
     * reads request instead.
     */
    private PaymentDetails details;
    private PaymentOptions request;
    /**
     * Only the PaymentBundle constructor sets this. A page made from bare PaymentDetails with
     * hideOptions false therefore hits the missing-accounts dialog in onViewCreated and stops
     * setup there.
     */
    private PaymentBundle bundle;
    /**
     * Resting Y of mRoot in pixels, read from a dimension at the end of content setup; it stays 0
     * when setup leaves early.
     */
    private int defaultY;

    /**
     * Tracks which of the two Y positions mRoot was last animated to, so onCloseClicked and
     * onSlideToggle know which way to move.
     */
    private boolean isSlidUp = false;
    /**
     * Target Y for the slid state, 130 dp until onLayoutChanged replaces it with the cancel area's
     * height plus defaultY.
     */
    private int slideUpY = (int) DisplayUtils.dpToPx(130.0F);

    /**
     * First account, set only for a type-3 transfer; onActive falls back to it when no account is
     * selected, and in the PAYMENT branch its presence is what turns isTransfer on.
     */
    private AccountBalance defaultAccount;

    /**
     * Request-mode page from bare details; unlike the other constructors it does not call
     * showErrorIfEmpty, and bundle stays null.
     */
    public Pivo2AcceptP2PPaymentRev3Page(Context context, PaymentDetails details, PaymentListener callback) {
        super(context);

        this.details = details;
        this.callback = callback;

        // hideOptions is fixed here because onViewCreated branches on it first thing in request
        // mode.
        if(details.status == 0) {
            hideOptions = true;
        }

        paymentMode = PaymentMainMenuUXFlow.FlowType.PAYMENT_REQUEST;
    }

    public Pivo2AcceptP2PPaymentRev3Page(Context context, PaymentBundle bundle, PaymentListener callback) {
        super(context);

        this.bundle = bundle;
        this.details = bundle.details;

        if(details.status == 0) {
            hideOptions = true;
        }

        // Assigned before showErrorIfEmpty because that method calls callback.onStart when
        // accounts are missing.
        this.callback = callback;

        paymentMode = PaymentMainMenuUXFlow.FlowType.PAYMENT_REQUEST;

        // Checks the payment method and accounts now so onViewCreated can close the page instead
        // of building it.
        showErrorIfEmpty(bundle.details.paymentMethod, bundle.accounts);
    }

    /**
     * Set only by the three-argument PaymentOptions constructor; onDestroy then looks up an
     * unread-items message for request.payload.paymentId.
     */
    private boolean isRequestFlow;

    public Pivo2AcceptP2PPaymentRev3Page(Context context, PaymentOptions request, PaymentListener callback) {
        super(context);

        this.request = request;
        this.callback = callback;

        paymentMode = PaymentMainMenuUXFlow.FlowType.PAYMENT;
        highlightContact = false;
        isRequestFlow = true;

        // memberships is declared further down with an initializer, but field initializers run
        // before any constructor body, so this value is kept.
        memberships = request.payload.memberships;

        showErrorIfEmpty(request.payload.paymentMethod, request.accounts);
    }

    /**
     * Field initializers run before constructor bodies, so the false written by showErrorIfEmpty
     * during construction is what onViewCreated sees.
     */
    private boolean isValid = true;

    /**
     * Same as the three-argument PaymentOptions constructor except that the highlight comes from
     * the caller and isRequestFlow stays false.
     */
    public Pivo2AcceptP2PPaymentRev3Page(Context context, PaymentOptions request, boolean highlight, PaymentListener callback) {
        super(context);

        this.request = request;
        this.callback = callback;

        paymentMode = PaymentMainMenuUXFlow.FlowType.PAYMENT;
        highlightContact = highlight;

        memberships = request.payload.memberships;

        showErrorIfEmpty(request.payload.paymentMethod, request.accounts);
    }

    /**
     * Reports an unusable payment: the dialog appears only when type is non-null, not 1, and the
     * account list is null or empty. For example type 2 with no accounts shows the dialog, sets
     * isValid false and calls onStart; type 1 or a null type never does, whatever the accounts.
     */
    private void showErrorIfEmpty(Integer type, List<AccountBalance> accounts) {
        if(type != null && (type != 1 && (accounts == null || accounts.isEmpty()))) {
            PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
            builder.key = DialogKey.ERROR;
            String title = Pivo.getAppContext().getResources().getString(2131887222);
            // Title and body come from resources and are only put on the builder when non-empty;
            // otherwise that field is left unset.
            if(title != null && title.length() != 0) {
                builder.title = title;
            }

            String text = Pivo.getAppContext().getResources().getString(2131886685);
            if(text != null && text.length() != 0) {
                builder.body = text;
            }

            builder.acceptText = builder.context.getString(2131886319);
            builder.show();

            isValid = false;
            callback.onStart();
        }
    }

    @Override
    public final PageTitle createTitle(Context context) {
        return null;
    }

    @Override
    public final int getBackgroundColor() {
        return Pivo.getAppContext().getColor(android.R.color.transparent);
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);

        // leaving this block early skips the content setup, the swipe button is prepared in any case
        content:
        {
            // A page rejected in the constructor is closed here instead of being filled.
            if(isValid == false) {
                PageNavigator.close(this);
                break content;
            }

            setBackgroundDimFactor(0.8F);

            // Accounts offered in the picker. Only the non-hidden request branch and the PAYMENT
            // branch fill it; when it stays empty no picker is built and the option row is not
            // clickable.
            List<AccountBalance> accounts = new ArrayList<>();
            // Text describing the single transfer account, built only when isTransfer holds for
            // the first account; used by the option-row block below.
            String option = "";
            String image = "";
            // This local hides the field of the same name until it is copied across when the image
            // is loaded.
            String fallbackImageUrl = "";
            switch (paymentMode) {
                case PAYMENT_REQUEST:
                    if (hideOptions == false) {
                        // Opening the request marks it read in UnreadItemsModel under its
                        // paymentRequestId.
                        ServiceLocator.get(UnreadItemsModel.class).markAsRead(details.paymentRequestId);

                        mPaymentHeaderText.setText(2131886137);

                        mDeclinePaymentRequest.setVisibility(View.VISIBLE);
                        // Declining goes through a confirmation dialog before anything is sent.
                        mDeclinePaymentRequest.setOnClickListener(v -> showRetryDialog(this));

                        // Amounts are held in hundredths, so 1250 becomes 12.5.
                        double amount1 = details.amount / 100.0;

                        mPaymentAmount.setPaymentType(PaymentMainMenuUXFlow.FlowType.PAYMENT);
                        mPaymentAmount.setAmount(amount1, false);

                        // Both a page built without a bundle and a bundle with no accounts stop
                        // here: the dialog is shown and the rest of setup, including defaultY, is
                        // skipped.
                        if(bundle == null || bundle.accounts == null || bundle.accounts.isEmpty()) {
                            PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
                            builder.title = builder.context.getString(2131886080);
                            builder.body = builder.context.getString(2131886470);
                            builder.acceptText = builder.context.getString(2131886319);
                            builder.show();
                            break content;
                        }

                        accounts.addAll(this.bundle.accounts);

                        // Must run before the account block below, since it also assigns
                        // mOptionText.
                        updateOptions(this.bundle.options);

                        // A bundle request counts as a transfer only when details.type equals 3; a
                        // null type is not a transfer.
                        isTransfer = this.bundle.details.type != null && this.bundle.details.type == 3;

                        if (isTransfer) {
                            String accName = bundle.accounts.get(0).name;
                            // Preferred text is the name with its balance, e.g. name Main and
                            // balance 1250 give Main followed by 12.5 formatted in brackets;
                            // otherwise the id-based forms below are used.
                            if ((accName != null && accName.length() != 0)
                                    && bundle.accounts.get(0).balance != null) {
                                String balance = CurrencyFormatter.format(bundle.accounts.get(0).balance.doubleValue() / 100.0);
                                option = bundle.accounts.get(0).name + " (" + balance + ")";
                            } else {
                                // For type 1 the source id has each x turned into *, is separated
                                // by TextFormatter, and only its last nine characters are shown,
                                // e.g. a result ending in **** 5678 shows exactly that tail; it
                                // must be at least nine characters long or substring throws.
                                if (accounts.get(0).type == 1) {
                                    String accountName = bundle.accounts.get(0).name;
                                    String userBankAccountNumber = TextFormatter.separate(bundle.accounts.get(0).sourceId.replace("x", "*"), " ");
                                    int stringLength = userBankAccountNumber.length();
                                    int length = userBankAccountNumber.length() - 9;
                                    String lastNineCharacters = userBankAccountNumber.substring(length, stringLength);
                                    option = " " + accountName + "  (" + lastNineCharacters + ")";
                                } else {
                                    // Other account types show the whole separated source id.
                                    option = TextFormatter.separate(bundle.accounts.get(0).sourceId, " ");
                                }
                            }
                            defaultAccount = bundle.accounts.get(0);
                        } else {
                            defaultAccount = null;
                        }



                        // Request mode shows the originator, preferring its alternative number.
                        setupContact(details, false);

                        if (details.message != null && details.message.length() != 0) {
                            mPaymentMessage.setText(details.message);
                        }


                        // bundle is non-null here and its details are the same object as details,
                        // so this reads the same fields.
                        if (bundle.details.imageUrl != null && bundle.details.imageUrl.length() != 0) {
                            image = bundle.details.imageUrl;
                            fallbackImageUrl = bundle.details.thumbnailUrl;
                        }


                    } else {
                        // Status 0 branch: no accounts are collected, so neither picker nor option
                        // text is built below.
                        mPaymentHeaderText.setText(2131886968);

                        double amount1 = details.amount / 100.0;
                        // The amount field is typed PAYMENT_REQUEST here, unlike the PAYMENT type
                        // used in the other branches.
                        mPaymentAmount.setPaymentType(PaymentMainMenuUXFlow.FlowType.PAYMENT_REQUEST);
                        mPaymentAmount.setAmount(amount1, false);

                        if (details.message != null && details.message.length() != 0) {
                            mPaymentMessage.setText(details.message);
                        }

                        if (details.imageUrl != null && details.imageUrl.length() != 0) {
                            image = details.imageUrl;
                            fallbackImageUrl = details.thumbnailUrl;
                        }

                        // showRecipient true: the contact shown is the recipient rather than the
                        // originator.
                        setupContact(details, true);

                        // Replaces the plain message set above with a capitalised, quoted version.
                        if (details.message != null && details.message.length() != 0) {
                            String quotedMessage = "\"" + TextFormatter.capitalize(details.message) + "\"";
                            mPaymentMessage.setText(quotedMessage);
                        }

                        boolean isNotBusiness = !this.details.recipient.isBusiness;
                        // Here isTransfer needs a business recipient as well as type 3.
                        isTransfer = isNotBusiness == false && details.type != null && details.type == 3;

                        if (isTransfer) {
                            ServiceLocator.get(PaymentMethodsModel.class).getEntries("siirto");
                        } else {
                            List<PaymentMethod> methods = ServiceLocator.get(PaymentMethodsModel.class).getEntries("pivo_p2p");
                            getContext().getResources().getString(2131886806);
                            System.lineSeparator();
                            TextFormatter.separate(methods.get(0).details.accountNumber, " ");
                        }

                        if (isNotBusiness) {
                            String informationText = getContext().getResources().getString(2131886663);
                            SpannableString infoString = new SpannableString(informationText);
                            infoString.setSpan(new UnderlineSpan(), 0, informationText.length(), 0);
                        }

                    }

                    // Runs for both request branches, after the branch-specific fields are set.
                    mPaymentInfoContainer.setup(this.details, true);

                    break;

                default:
                    // Default branch handles PAYMENT mode, where request is non-null and details
                    // is null.
                    mPaymentHeaderText.setText(2131886132);

                    double amount = request.payload.amount / 100.0;

                    mPaymentAmount.setPaymentType(PaymentMainMenuUXFlow.FlowType.PAYMENT);
                    mPaymentAmount.setAmount(amount, false);
                    mPaymentInfoContainer.setup(request.payload, true);

                    accounts.addAll(request.accounts);

                    updateOptions(request.options);

                    boolean isBusiness = request.payload.recipient.isBusiness;

                    // A default account exists only for a type-3 payment to a business recipient
                    // with exactly one account; two accounts, a private recipient or any other
                    // type leave defaultAccount null.
                    if (request.payload.type != null && request.payload.type == 3 && isBusiness
                            && request.accounts.size() == 1) {
                        String name = request.accounts.get(0).name;
                        if (name != null && name.length() != 0 && request.accounts.get(0).balance != null) {
                            double balance = request.accounts.get(0).balance.doubleValue() / 100.0;
                            option = request.accounts.get(0).name + " (" + CurrencyFormatter.format(balance) + ")";
                        } else {
                            if (accounts.get(0).type == 1) {
                                String accountName = request.accounts.get(0).name;
                                String userBankAccountNumber = TextFormatter.separate(request.accounts.get(0).sourceId.replace("x", "*"), " ");
                                int stringLength = userBankAccountNumber.length();
                                int length = userBankAccountNumber.length() - 9;
                                String lastNineCharacters = userBankAccountNumber.substring(length, stringLength);
                                option = " " + accountName + "  (" + lastNineCharacters + ")";
                            } else {
                                option = TextFormatter.separate(request.accounts.get(0).sourceId, " ");
                            }
                        }
                        defaultAccount = request.accounts.get(0);
                    } else {
                        defaultAccount = null;
                    }

                    // In this branch isTransfer is true exactly when that default account was
                    // chosen.
                    if (defaultAccount != null) {
                        isTransfer = true;
                    }

                    PaymentPayload payload = request.payload;
                    String serviceIdentifier = payload.recipient.serviceId;

                    // a known service is shown instead of a plain contact
                    if(serviceIdentifier != null && serviceIdentifier.length() != 0) {
                        // findService looks the id up in the loaded service list, and the contact
                        // widget then shows that service.
                        ServiceInfo info = ServiceLocator.get(ServiceListLoader.class).findService(serviceIdentifier);
                        mContact.setService(info);
                    } else {
                        String contactName = payload.recipient.name;
                        String contactNumber = payload.recipient.phoneNumber;
                        String contactIconUrl = payload.recipient.iconUrl;
                        boolean contactIsBusiness = payload.recipient.isBusiness;
                        // Colour comes from one of two colour resources depending on isBusiness;
                        // highlightContact only changes the setContact flag.
                        if(highlightContact) {
                            mContact.setContact(new ContactInfo(contactNumber, contactIconUrl, contactName, contactIsBusiness ? getContext().getColor(2131099949) : getContext().getColor(2131099851)), true);
                        } else {
                            mContact.setContact(new ContactInfo(contactNumber, contactIconUrl, contactName, contactIsBusiness ? getContext().getColor(2131099949) : getContext().getColor(2131099851)), false);
                        }
                    }

                    // set message
                    if(payload.message != null && payload.message.length() != 0) {
                        String messageText = TextFormatter.capitalize(payload.message);
                        mPaymentMessage.setText(messageText);
                    }

                    String imageValue = payload.imageUrl;
                    if(imageValue != null && imageValue.length() != 0) {
                        image = payload.imageUrl;
                        fallbackImageUrl = payload.thumbnailUrl;
                    }

                    // The note dialog appears only for paymentMethod 2 with flags 0 and a
                    // non-empty optionalMessage; its body is a fixed resource text, not the note
                    // itself.
                    if(payload.paymentMethod != null && payload.paymentMethod == 2 && payload.flags == 0) {
                        String note = payload.optionalMessage;
                        if(note != null && note.length() != 0) {
                            PDialog.Builder noteDialog = PDialog.builder(getContext());
                            noteDialog.title = noteDialog.context.getString(2131886479);
                            noteDialog.body = noteDialog.context.getString(2131886477);
                            // Both buttons hide the keyboard and report the choice through
                            // onLoading: true for accept, false for decline.
                            View.OnClickListener acceptListener = v -> {
                                hideKeyboard();
                                if(callback != null) {
                                    callback.onLoading(true);
                                }
                            };
                            noteDialog.acceptText = noteDialog.context.getString(2131886476);
                            noteDialog.acceptListener = acceptListener;
                            View.OnClickListener declineListener = v -> {
                                hideKeyboard();
                                if(callback != null) {
                                    callback.onLoading(false);
                                }
                            };
                            noteDialog.cancelText = noteDialog.context.getString(2131886478);
                            noteDialog.cancelListener = declineListener;
                            noteDialog.show();
                        }
                    }

                    if(isBusiness == false) {
                        String informationText = getContext().getResources().getString(2131886663);
                        SpannableString infoString = new SpannableString(informationText);
                        infoString.setSpan(new UnderlineSpan(), 0, informationText.length(), 0);
                    }

                    // Membership rows appear only when the payload lists at least one.
                    if(memberships != null && memberships.isEmpty() == false) {
                        mMembershipContainer.setVisibility(View.VISIBLE);
                        mMembershipList.setAdapter(new MembershipAdapter(memberships));
                    }
                    break;
            }

            // Option-row text is skipped entirely on the status-0 request branch.
            if(hideOptions == false) {
                // One transfer account: its description from option is shown as plain text. Type 1
                // formats it into a resource string; other types put it on a new line after a
                // label. Nothing appears unless showOptionSelector is set.
                if(isTransfer && accounts.size() == 1) {
                    String optionText = "";
                    if(accounts.get(0).type == 1) {
                        optionText = String.format(Pivo.getAppContext().getString(2131886264), option);
                    } else {
                        optionText = getContext().getResources().getString(2131886139) + System.lineSeparator() + " " + option;
                    }
                    if(showOptionSelector) {
                        mPaymentOption.setVisibility(View.VISIBLE);
                        mPaymentOption.setText(optionText);
                    }
                } else {
                    // Several accounts or no transfer: only the selector icon is shown, and only
                    // when an option is enabled.
                    if(showOptionSelector) {
                        mPaymentOptionSelectorIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The waiting animation stays visible until the image loads; onError retries with the
            // fallback address through loadImage, whose own failure hides the image area.
            if(image != null && image.length() != 0) {
                imageUrl = image;
                // Copied into the field because the onError callback reads this.fallbackImageUrl,
                // not the local.
                this.fallbackImageUrl = fallbackImageUrl;
                mImageParent.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.VISIBLE);
                mImageWaiting.setVisibility(View.VISIBLE);

                // Corners of 20 dp are rounded on the top side only.
                int radius = (int) DisplayUtils.dpToPx(20.0F);
                ImageRequest imageRequest = ImageLoader.getInstance().load(imageUrl)
                        .transform(new CornerTransformation(radius, CornerTransformation.Side.TOP));
                imageRequest
                        .into(mImage, new ImageCallback() {
                            @Override
                            public final void onSuccess() {
                                if(mImageWaiting.getVisibility() == View.VISIBLE) {
                                    ViewAnimations.Position anchor = ViewAnimations.Position.IN_PLACE;
                                    ViewAnimations.animateVisibility(mImageWaiting, anchor, anchor, ViewAnimations.Mode.HIDE_FADING);
                                }
                            }

                            @Override
                            public final void onError(Exception e) {
                                loadImage(Pivo2AcceptP2PPaymentRev3Page.this, Pivo2AcceptP2PPaymentRev3Page.this.fallbackImageUrl);
                            }
                        });
            }

            if(accounts.isEmpty() == false) {
                if(isTransfer) {
                    // The transfer logo is only shown when there are accounts to pick from.
                    mSiirtoLogo.setVisibility(View.VISIBLE);
                }

                // Each account is wrapped in a NotificationContent in order, so list positions
                // match positions in accounts and the picked id can index it directly.
                List<Object> items = new ArrayList<>();
                for(AccountBalance accountBalance : accounts) {
                    NotificationContent content = new NotificationContent();
                    content.account = accountBalance;

                    items.add(content);
                }

                OptionList picker = new OptionList(items);
                // The picker reports an index, which onAccountPicked uses on this same accounts
                // list.
                picker.listener = id -> onAccountPicked(this, accounts, id);
                // The first account is selected up front, so onActive has an account even if the
                // user never opens the picker.
                selectedAccount = accounts.get(0);
                String accountTitle = "";
                if(selectedAccount.type == 1) {
                    accountTitle = getContext().getResources().getString(2131886773);
                } else {
                    accountTitle = getContext().getResources().getString(2131886772);
                }
                // formatAccount gives a balance, a masked number tail or null; null or empty drops
                // the bracketed part from the row text.
                String accountBalance = formatAccount(selectedAccount);
                if(accountBalance == null || accountBalance.length() == 0) {
                    mOptionText.setText(accountTitle + " " + selectedAccount.name);
                } else {
                    mOptionText.setText(accountTitle + " " + selectedAccount.name + " (" + accountBalance + ")");
                }
                String titleText = getContext().getResources().getString(2131886799);
                // The $5 object is the sheet's dismiss callback, re-arming the row after the sheet
                // closes.
                accountPicker = new OptionsSheet(picker, titleText, new Pivo2AcceptP2PPaymentRev3Page$5(this));

                // With a single account the row never becomes clickable, though the sheet is still
                // built.
                if(accounts.size() > 1) {
                    mPaymentOptionParent.setOnClickListener(v -> restoreDefaultOption(this));
                }
            }

            if(mPaymentMessage.getText() != null && mPaymentMessage.getText().length() != 0) {
                mPaymentMessage.setVisibility(View.VISIBLE);
            }

            // A single account never shows the selector icon, undoing the visible state set above
            // when it was set.
            if(accounts.size() == 1) {
                mPaymentOptionSelectorIcon.setVisibility(View.GONE);
            }

            // Only reached when setup completes; early breaks leave defaultY at 0.
            defaultY = getResources().getDimensionPixelSize(2131165584);
        }

        setScrollLocked(true);

        mLompsaSwipeButton.setButtonBackgroundColor(Pivo.getAppContext().getColor(2131099809));
        mLompsaSwipeButton.setInnerButtonColor(Pivo.getAppContext().getColor(2131099949));
        mLompsaSwipeButton.setInnerButtonDrawable(R.drawable.swipe_button_teal_spinner);
        mLompsaSwipeButton.setOnActiveListener(this);

        mCancelParent.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    @OnClick(R.id.image_parent)
    protected void onSaveImageClicked() {
        // Only one fullscreen image page is pushed at a time; taps while one is already open do
        // nothing.
        if(PageNavigator.findPage(FullscreenImagePage.class) == null) {
            Bundle args = new Bundle();
            args.putString("image_url_key", imageUrl);
            args.putBoolean("image_save_enabled", true);
            args.putBoolean("GRAY_BUTTONS", true);
            PageNavigator.push(new FullscreenImagePage(getContext(), args));
        }
    }

    /**
     * Text for the picker row: a non-null balance wins, e.g. 1250 gives 12.5 formatted with " €"
     * appended; a type-1 account without balance shows the last nine characters of its masked,
     * separated source id; anything else returns null.
     */
    private static String formatAccount(AccountBalance accountBalance) {
        if(accountBalance.balance != null) {
            return CurrencyFormatter.format(accountBalance.balance.doubleValue() / 100.0) + " €";
        } else if(accountBalance.type == 1) {
            String userBankAccountNumber = TextFormatter.separate(accountBalance.sourceId.replace("x", "*"), " ");
            int stringLength = userBankAccountNumber.length();
            int length = userBankAccountNumber.length() - 9;
            String lastNineCharacters = userBankAccountNumber.substring(length, stringLength);
            return lastNineCharacters;
        }

        return null;
    }

    public final void onMessage(String s) {

    }

    public final void onReset() {

    }

    @Override
    public final void onPageShown() {

    }

    private List<Membership> memberships = null;
    /**
     * A null list throws. mOptionText is the same view
     * as mPaymentOption.
     */
    private void updateOptions(List<PaymentOption> options) {
        mOptionText = mPaymentOption;
        // An option whose enabled is null counts as disabled; one enabled entry is enough, and the
        // flag is never cleared.
        if(options.size() > 0) {
            for (PaymentOption option :options) {
                if(option.enabled != null && option.enabled) {
                    showOptionSelector = true;
                }
            }
        }
    }

    @OnClick(R.id.payment_cancel_btn)
    protected void onCancelClicked() {
        // The flag tells the listener whether the loading view from showLoadingState was showing
        // when cancel was pressed.
        if(callback != null) {
            if(mAsyncWaitView.getVisibility() == View.VISIBLE) {
                callback.onCancel(true);
            } else {
                callback.onCancel(false);
            }
        }
    }

    @OnClick(R.id.payment_continue_btn)
    protected void onContinueClick() {
        // Moves back to defaultY with a 100 ms animation, whereas the move out in onCloseClicked
        // uses the default duration.
        mRoot.animate().y(defaultY).setDuration(100L).start();
        isSlidUp = false;
    }

    @OnClick(R.id.header_icon)
    protected void onCloseClicked() {
        // Guarded so a second tap does not restart the animation to the same place.
        if(isSlidUp == false) {
            mRoot.animate().y(slideUpY).start();
            isSlidUp = true;
        }
    }

    /**
     * Toggles between defaultY and slideUpY using the same animations as onContinueClick and
     * onCloseClicked; always reports true.
     */
    public final boolean onSlideToggle() {
        if(isSlidUp) {
            mRoot.animate().y(defaultY).setDuration(100L).start();
            isSlidUp = false;
        } else {
            mRoot.animate().y(slideUpY).start();
            isSlidUp = true;
        }

        return true;
    }

    @Override
    public final void onActivityPause() {
        // Pausing the activity reports a cancel, with the same loading-view flag as the cancel
        // button, before the base class pauses.
        if(callback != null) {
            if(mAsyncWaitView.getVisibility() == View.VISIBLE) {
                callback.onCancel(true);
            } else {
                callback.onCancel(false);
            }
        }

        super.onActivityPause();
    }

    @Override
    public final void onDestroy() {
        // onEnd is sent first, whatever flow the page was in.
        if(callback != null) {
            callback.onEnd();
        }
        // Only the three-argument PaymentOptions flow looks up an unread message, and only while a
        // MenuPage is on the stack; any exception in the lookup is swallowed so destruction
        // continues.
        if(isRequestFlow) {
            MenuPage page = PageNavigator.findPage(MenuPage.class);
            if(page != null) {
                try {
                    String message = ServiceLocator.get(UnreadItemsModel.class).getMessage(request.payload.paymentId);

                    if(message != null && message.length() != 0) {
                        MainViewNotifications.show(message);
                    }
                } catch(Exception e) {

                }
            }
        }

        // Drops the pending status-text runnables so they do not touch views after the page is
        // gone.
        if(loadingHandler != null) {
            loadingHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    /**
     * Fades the page content as the swipe advances: offset 0.25 gives alpha 0.75, offset 1 hides
     * it. The decline button and logo are faded only when visible.
     */
    @Override
    public final void onSwipeProgress(float slideOffset) {
        mHeaderContainer.setAlpha(1 - slideOffset);
        mPaymentInfo.setAlpha(1 - slideOffset);
        mPaymentInfoContainer.setAlpha(1 - slideOffset);
        mPaymentOptionParent.setAlpha(1 - slideOffset);

        if(mDeclinePaymentRequest.getVisibility() == View.VISIBLE) {
            mDeclinePaymentRequest.setAlpha(1 - slideOffset);
        }

        if(mSiirtoLogo.getVisibility() == View.VISIBLE) {
            mSiirtoLogo.setAlpha(1 - slideOffset);
        }
    }

    /**
     * showRecipient picks the recipient (status-0 requests) or the originator (other requests).
     * Originators prefer a non-empty altNumber over phoneNumber. Business recipients and all
     * originators get a colour from AvatarColors built from the icon address; private recipients
     * get a fixed colour resource. details.flagged is passed as the highlight flag.
     */
    private void setupContact(PaymentDetails paymentDetails, boolean showRecipient) {
        String name;
        String number;
        String logoUrl;
        int color;

        if(showRecipient) {
            name = paymentDetails.recipient.name;
            number = paymentDetails.recipient.phoneNumber;
            logoUrl = paymentDetails.recipient.iconUrl;
            if(paymentDetails.recipient.isBusiness) {
                color = AvatarColors.fromPhoneNumber(logoUrl);
            } else {
                color = getContext().getColor(2131099851);
            }
        } else {
            name = paymentDetails.originator.name;
            String altNumber = paymentDetails.originator.altNumber;
            if(altNumber != null && altNumber.length() != 0) {
                number = paymentDetails.originator.altNumber;
            } else {
                number = paymentDetails.originator.phoneNumber;
            }
            logoUrl = paymentDetails.originator.iconUrl;
            color = AvatarColors.fromPhoneNumber(logoUrl);
        }

        if(paymentDetails.flagged) {
            mContact.setContact(new ContactInfo(number, logoUrl, name, color), true);
        } else {
            mContact.setContact(new ContactInfo(number, logoUrl, name, color), false);
        }
    }

    @Override
    public final void onSwiped() {
        // Disabled on swipe so the button cannot be dragged again before resetSwipe.
        mLompsaSwipeButton.setEnabled(false);
    }

    @Override
    public final void onActive() {
        // Disabled before calling back, so a second activation cannot confirm twice until
        // resetSwipe enables it again.
        mLompsaSwipeButton.setEnabled(false);

        if(callback != null) {
            AccountBalance selectedAccount = this.selectedAccount;
            // Transfers send the fixed default account when nothing is selected in the list.
            if(isTransfer && selectedAccount == null) {
                selectedAccount = defaultAccount;
            }

            callback.onConfirm(selectedAccount);
        }
    }

    public final void resetSwipe() {
        // Null check covers calls made before the view has been bound.
        if(mLompsaSwipeButton != null) {
            mLompsaSwipeButton.setEnabled(true);
            mLompsaSwipeButton.resetPosition();
            // The stored inner colour is reapplied after the reset.
            mLompsaSwipeButton.setInnerButtonColor(mLompsaSwipeButton.innerColor);
        }
    }

    @Subscribe
    public void onPaymentListModelReadyEvent(PaymentListReadyEvent event) {
        // Closes the progress dialog left open by submitRequest; failures while dismissing are
        // ignored.
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception ignored) {
            }
        }

        // Only a READY payment model leads on, and only after a successful decline has set
        // shouldOpenMenu.
        if (ServiceLocator.get(o.PaymentModel.class).getState() == o.BaseModel.State.READY) {

            if(shouldOpenMenu) {
                PageNavigator.popTo(MenuPage.class);
            }
        }
    }

    /**
     * Set by markOpenMenu after a successful decline; read by the list-ready event handler.
     */
    private boolean shouldOpenMenu = false;

    /**
     * Handler created by showLoadingState; onDestroy clears its queue.
     */
    private Handler loadingHandler;

    /**
     * Switches the bottom area from the swipe button to the waiting view, sets its texts, then
     * after 3 s hands the page and handler to a PaymentPageHandlerRunnable.
     */
    public final void showLoadingState() {
        if(mLompsaSwipeButton.getVisibility() == View.VISIBLE) {
            ViewAnimations.Position anchor = ViewAnimations.Position.IN_PLACE;
            ViewAnimations.animateVisibility(mLompsaSwipeButton, anchor, anchor, ViewAnimations.Mode.HIDE_FADING);
        }
        if(mAsyncWaitView.getVisibility() != View.VISIBLE) {
            ViewAnimations.Position anchor = ViewAnimations.Position.IN_PLACE;
            ViewAnimations.animateVisibility(mAsyncWaitView, anchor, anchor, ViewAnimations.Mode.SHOW_FADING);
        }
        mCancelTitle.setText(2131886411);
        mCancelBody.setVisibility(View.VISIBLE);
        mCancelBody.setText(2131886130);
        mCancelButton.setText(2131886410);
        mAsyncTextSwitcher.setText(Pivo.getAppContext().getString(2131886209));

        // Each call makes a fresh Handler on the calling thread and stores it in loadingHandler.
        Handler handler = new Handler();
        loadingHandler = handler;
        handler.postDelayed(new PaymentPageHandlerRunnable(this, handler), 3000L);
    }

    /**
     * Fallback load used when the primary image fails. Success fades out the waiting animation as
     * before; a second failure stops the animation and hides both the image and its parent, so no
     * empty frame is left.
     */
    static void loadImage(Pivo2AcceptP2PPaymentRev3Page page, String image) {
        int radius = (int) DisplayUtils.dpToPx(20.0F);
        ImageRequest imageRequest = ImageLoader.getInstance().load(image)
                .transform(new CornerTransformation(radius, CornerTransformation.Side.TOP));
        imageRequest
                .into(page.mImage, new ImageCallback() {
                    @Override
                    public final void onSuccess() {
                        if(page.mImageWaiting.getVisibility() == View.VISIBLE) {
                            ViewAnimations.Position anchor = ViewAnimations.Position.IN_PLACE;
                            ViewAnimations.animateVisibility(page.mImageWaiting, anchor, anchor, ViewAnimations.Mode.HIDE_FADING);
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        page.mImageWaiting.cancelAnimation();
                        page.mImageParent.setVisibility(View.GONE);
                        page.mImage.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sets the next status text and schedules showSlowStatus 7 s later on the same handler;
     * showSlowStatus then schedules showFinalStatus 20 s after that, so all steps sit on one queue
     * that onDestroy can clear when it is loadingHandler.
     */
    public static void runScheduledTask(Pivo2AcceptP2PPaymentRev3Page page, final Handler handler) {
        page.mAsyncTextSwitcher.setText(Pivo.getAppContext().getString(2131886210));
        handler.postDelayed(() -> showSlowStatus(page, handler), 7000L);
    }

    public static void showFinalStatus(Pivo2AcceptP2PPaymentRev3Page page) {
        page.mAsyncTextSwitcher.setText(Pivo.getAppContext().getString(2131886212));
    }

    public static void showSlowStatus(Pivo2AcceptP2PPaymentRev3Page page, Handler handler) {
        page.mAsyncTextSwitcher.setText(Pivo.getAppContext().getString(2131886211));
        handler.postDelayed(() -> showFinalStatus(page), 20000L);
    }

    /**
     * slideUpY is recomputed from the measured cancel area: a 300 px tall cancel area with
     * defaultY 120 gives 420. Called before layout, the height is 0 and slideUpY equals defaultY.
     */
    public static void onLayoutChanged(Pivo2AcceptP2PPaymentRev3Page page) {
        page.slideUpY = page.mCancelParent.getHeight() + page.defaultY;

        int width = page.mCancelParent.getWidth();
        int height = page.mCancelParent.getHeight();
    }

    /**
     * Confirmation before declining: accept runs submitRequest, cancel only closes the dialog.
     */
    public static void showRetryDialog(Pivo2AcceptP2PPaymentRev3Page page) {
        PDialog.Builder builder = PDialog.builder(page.getContext());
        builder.title = builder.context.getString(2131886718);
        builder.body = builder.context.getString(2131886717);
        builder.acceptText = builder.context.getString(2131886716);
        builder.acceptListener = v -> submitRequest(page);
        builder.cancelText = builder.context.getString(2131886319);
        builder.cancelListener = null;
        builder.show();
    }

    /**
     * Submits details.paymentRequestId behind a loading dialog. On success the menu is reloaded and
     * shouldOpenMenu is set, so the list-ready event later navigates to the menu.
     */
    public static void submitRequest(Pivo2AcceptP2PPaymentRev3Page page) {
        String requestID = page.details.paymentRequestId;

        // The progress dialog is not closed on success; onPaymentListModelReadyEvent dismisses it
        // when the list-ready event arrives.
        ProgressDialogs.show(page.getContext(), "");
        ApiClient.send(new DeclineRequestCall(requestID), new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse baseResponse) {
                refreshMenu();
                markOpenMenu(page);
            }

            @Override
            public final void onError(ApiError error) {
                // On failure the progress dialog is dismissed here, ignoring errors from the
                // dismiss itself.
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch (Exception ignored) {
                    }
                }

                // Server-provided title and description are used when errorInfo is present, each
                // only if non-empty; otherwise generic resource texts are shown.
                if (error.errorInfo != null) {
                    PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());

                    String title = error.errorInfo.localizedTitle;
                    if (title != null && title.length() != 0) {
                        builder.title = title;
                    }

                    String text = error.errorInfo.localizedDescription;
                    if (text != null && text.length() != 0) {
                        builder.body = text;
                    }

                    builder.acceptText = builder.context.getString(2131886319);
                    builder.show();
                } else {
                    PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
                    builder.title = builder.context.getString(2131886080);
                    builder.body = builder.context.getString(2131886469);
                    builder.acceptText = builder.context.getString(2131886319);
                    builder.show();
                }
            }

            @Override
            public final void onComplete() {

            }
        });
    }

    /**
     * Always returns true; callers use it only for the flag it sets.
     */
    static boolean markOpenMenu(Pivo2AcceptP2PPaymentRev3Page page) {
        page.shouldOpenMenu = true;
        return true;
    }

    /**
     * Asks MenuPage for a refresh before the page pops back to it.
     */
    static void refreshMenu() {
        MenuPage.requestRefresh();
    }

    /**
     * Same steps as the $5 helper: the sheet is shown only if not already added, avoiding a second
     * add of the same fragment, and the row listener is cleared until the sheet's dismiss callback
     * restores it.
     */
    public static void restoreDefaultOption(Pivo2AcceptP2PPaymentRev3Page page) {
        if(page.accountPicker.isAdded() == false) {
            page.accountPicker.show(Pivo.getMainActivity().getSupportFragmentManager(), page.accountPicker.getSheetTag());
        }

        page.mPaymentOptionParent.setOnClickListener(null);
    }

    public static void openMenu() {
        PageNavigator.popTo(MenuPage.class);
    }

    public static void reset() {

    }

    /**
     * accountIndex is the Integer id from the OptionList, an index into the accounts list the
     * picker was built from. The row text is rebuilt the same way as in onViewCreated, then the
     * sheet is closed.
     */
    public static void onAccountPicked(Pivo2AcceptP2PPaymentRev3Page page, List accounts, Object accountIndex) {
        page.selectedAccount = (AccountBalance) accounts.get((Integer) accountIndex);
        String accountTitle = "";
        if(page.selectedAccount.type == 1) {
            accountTitle = page.getContext().getResources().getString(2131886773);
        } else {
            accountTitle = page.getContext().getResources().getString(2131886772);
        }
        String accountBalance = formatAccount(page.selectedAccount);
        if(accountBalance == null || accountBalance.length() == 0) {
            page.mOptionText.setText(accountTitle + " " + page.selectedAccount.name);
        } else {
            page.mOptionText.setText(accountTitle + " " + page.selectedAccount.name + " (" + accountBalance + ")");
        }

        page.accountPicker.close();
    }

    // p2pdetails (for history): PaymentHistoryPage$3 marks the accept page done once its request is paid.
    boolean finished;

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}

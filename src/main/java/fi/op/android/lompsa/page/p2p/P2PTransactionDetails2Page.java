package fi.op.android.lompsa.page.p2p;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.FullscreenImagePage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PageTitle;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.page.paymentgroups.AddToGroupPage;
import fi.op.android.lompsa.widget.LompsaContactInfoContainer;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.PToast;
import fi.op.android.lompsa.widget.payment.PaymentInfoContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.AccountBalance;
import o.PaymentRequestPayload;
import o.CurrencyFormatter;
import o.AnalyticsTracker;
import common.AnalyticsKeys;
import o.PaymentRequestCall;
import core.ApiClient;
import o.ApiError;
import o.ApiError;
import common.AppState;
import o.BaseModel;
import o.BindPaymentTask;
import o.CancelDelayedPaymentRequest;
import o.CancelPaymentDialogListener;
import o.CancelRequestDialogListener;
import o.CheckAnimationStarter;
import org.greenrobot.eventbus.Subscribe;
import o.ContactInfo;
import o.CreateEmojiReactionRequest;
import o.DeclineRequestDialogListener;
import o.DeleteEmojiReactionRequest;
import o.DeclineRequestCall;
import o.DialogTracker;
import common.DisplayUtils;
import o.EmojiAnimationTask;
import o.EmojiCardClickListener;
import o.EmojiCardLongClickListener;
import o.EmojiAdapter;
import common.EmojiSelectionView;
import o.EmojiPickerListener;
import o.EmojiReaction;
import o.EmojiReaction;
import o.EmojiReactionCreatedEvent;
import o.EmojiReactionDeletedEvent;
import o.EmojiReactionParams;
import o.EmojiReactionResponse;
import o.EmojiReactionUpdatedEvent;
import o.EmojiReactionsModel;
import o.EmojiSelectionListener;
import core.NoOpClickListener;
import common.ViewAnimations;
import o.ExpenseToGroup;
import o.ImageClickListener;
import o.LegacyPaymentRequest;
import common.ProgressDialogs;
import o.ImageUtils;
import o.Membership;
import o.MembershipAdapter;
import common.ServiceLocator;
import o.NameFormatter;
import common.StartupRunnable;
import o.Layout;
import common.PageNavigator;
import o.PaymentDetails;
import o.PaymentMainMenuUXFlow;
import o.PaymentHelper;
import o.PaymentListItem;
import o.PaymentModel;
import o.PaymentListReadyEvent;
import o.PaymentOptionPayload;
import o.PaymentPayload;
import o.PaymentReceipt;
import o.PaymentRequestWrapper;
import o.PaymentUpdate;
import o.ReflectionLoader;
import common.RemoteConfig;
import o.SepaAdRunnable;
import o.SpringInterpolator;
import o.TextFormatter;
import o.UnreadItemsModel;
import core.UserSession;
import o.ImageRequest;
import common.CornerTransformation;
import o.ImageCallback;

import org.json.JSONObject;

/**
 * Details sheet for one P2P payment or payment request. Each constructor only copies data into
 * fields. Views are filled later in bindPayment, which runs from the task posted in onViewCreated.
 * Exactly one of paymentSource, payment or paymentWrapper is the main source, and bindPayment
 * checks them in that order.
 */
@Layout(R.layout.lompsa_payment_details_2_page)
public class P2PTransactionDetails2Page extends Page {

    Pivo2AcceptP2PPaymentRev3Page acceptPaymentPage;

    @BindView(R.id.scroll_view)
    protected ScrollView mScrollview;
    @BindView(R.id.pay_money_to_contact)
    protected LompsaContactInfoContainer mContact;
    @BindView(R.id.emoji_reactions_view)
    protected LottieAnimationView emojiReactionView;
    @BindView(R.id.pay_money_recipient_image)
    protected LompsaImageView mImage;
    @BindView(R.id.transfer_logo)
    protected LompsaImageView mSiirtoLogo;
    @BindView(R.id.textMessage)
    protected LompsaTextView mMessageText;
    @BindView(R.id.async_wait)
    protected LompsaTextView mAsyncWait;
    @BindView(R.id.viewpager_header_text)
    protected LompsaTextView mHeaderText;
    @BindView(R.id.sum)
    protected LompsaCurrencyEditTextContainer mAmountText;
    @BindView(R.id.buttons_layout)
    protected ConstraintLayout mButtons;
    @BindView(R.id.bottom_layout)
    protected ConstraintLayout mBottom;
    @BindView(R.id.scrollview_container)
    protected ConstraintLayout mScrollviewContainer;
    @BindView(R.id.bottom_container)
    protected ConstraintLayout mPaymentInfoParent;
    @BindView(R.id.payment_info_container)
    protected PaymentInfoContainer mPaymentInfoContainer;
    @BindView(R.id.b_transaction_ready)
    protected LompsaDefaultButton mReadyButton;
    @BindView(R.id.button_recommend)
    protected LompsaDefaultButton mRecommendButton;
    @BindView(R.id.button_cancel_payment)
    protected LompsaDefaultButton mCancelButton;
    @BindView(R.id.button_split_request)
    protected LompsaDefaultButton mSplitButton;
    @BindView(R.id.b_add_to_group_button)
    protected LompsaDefaultButton mAddToGroupButton;
    @BindView(R.id.button_decline_created_payment_request)
    protected LompsaDefaultButton mCancelCreatedPaymentRequest;
    @BindView(R.id.close_icon)
    protected LompsaImageView mHeaderIcon;
    @BindView(R.id.emoji_reactions_title)
    protected LompsaTextView mEmojiReactionTitle;
    @BindView(R.id.emoji_card_view_image)
    protected LompsaImageView mEmojiCardViewImage;
    @BindView(R.id.emoji_card_view)
    protected CardView mEmojiCardView;
    @BindView(R.id.emoji_reactions_container)
    protected ConstraintLayout mEmojiReactionsContainer;
    @BindView(R.id.emoji_reactions_list)
    protected RecyclerView mEmojiReactionList;
    @BindView(R.id.b_transaction_accept_pay_request_decline)
    protected LompsaDefaultButton mDeclinePaymentRequest;
    @BindView(R.id.b_transaction_accept_pay_request_accept)
    protected LompsaDefaultButton mAcceptPaymentRequest;
    @BindView(R.id.animated_check_icon)
    protected LompsaLottieAnimationView mAnimatedCheckIcon;
    @BindView(R.id.animated_cancel_icon_delayed_payment)
    protected LompsaImageView mAnimatedCheckIconDelayedPayment;
    @BindView(R.id.static_cancel_icon_delayed_payment)
    protected LompsaImageView mAnimatedCheckIconDelayedPaymentStatic;
    @BindView(R.id.animated_check_icon_receipt)
    protected LompsaLottieAnimationView mAnimatedCheckIconReceipt;
    @BindView(R.id.membership_container)
    protected ConstraintLayout mMembershipContainer;
    @BindView(R.id.membership_list)
    protected RecyclerView mMembershipList;


    int animationDuration = 300;


    private boolean showInstantly = false;
    private boolean scrollable = true;
    private String iban;
    private String displayName;
    private String phoneNumber;
    private String messageText;
    private double amount;
    private boolean showTransferLogo;
    private String imageUrl;
    private String extraText;
    private boolean emojiDisabled;
    private boolean outgoing = false;
    private String description;
    private boolean paymentRequest = false;
    private String headerTitle;
    private PaymentListItem paymentSource;
    private boolean showReadyButton = false;
    private boolean showCancelRequest = false;
    private boolean showAcceptButton = false;
    private boolean showDeclineButton = false;
    private boolean showSplitButton = false;
    private boolean delayedPayment = false;
    String paymentId;
    private List<Membership> memberships = null;
    private boolean playEmojiAnimation = false;
    private EmojiReaction emojiReaction = null;
    Long lastAnimationTime;

    PaymentRequestWrapper paymentWrapper;

    String note = null;

    public P2PTransactionDetails2Page(Context context, PaymentListItem paymentListItem, String phoneNumber, boolean showInstantly) {
        super(context);
        setBackgroundDimFactor(0.6F);
        this.showInstantly = showInstantly;

        paymentSource = paymentListItem;
        // A recipient who is not registered makes this a delayed payment. Its id is kept so it can
        // be cancelled through cancelDelayedPayment.
        if (!paymentSource.payment.recipient.registered) {
            delayedPayment = true;
            paymentId = paymentSource.payment.id;
        }

        // Siirtonumero
        iban = paymentListItem.payment.recipient.iban;
        // Nimi
        displayName = NameFormatter.recipientName(paymentSource.payment.recipient);
        // Puhelinnumero
        this.phoneNumber = phoneNumber;
        // Viesti
        messageText = paymentSource.payment.message;
        // Summa
        amount = paymentSource.payment.amount.intValue() / 100.0;
        showTransferLogo =
                !delayedPayment &&
                        paymentSource.payment.transferType.intValue() == 3;
        // Kuva
        imageUrl = paymentSource.payment.imageUrl;
        this.payment = paymentListItem.payment;

        // Splitting is offered only for sent, non-delayed payments whose scheduleType is not 1.
        // The same rule drives the add-to-group button.
        if (!delayedPayment && amount < 0 && paymentSource.payment.scheduleType.intValue() != 1)
            showSplitButton = true;

        headerTitle = (amount > 0) ? getContext().getString(R.string.p2p_payment_details_title_received) : getContext().getString(delayedPayment ? R.string.p2p_transaction_details_title_pending_payment : R.string.p2p_payment_details_title_sent);
        // Lisätiedot
        extraText = null;

        String maskedAccount;
        // A payer transfer account wins over the masked account. The masked account is then forced
        // empty, so the no_last4 branch below shows the transfer account instead.
        if (paymentListItem.payment.payer.transferAccount != null) {
            extraText = paymentListItem.payment.payer.transferAccount;
            maskedAccount = "";
        } else if (paymentListItem.payment.payer.maskedAccount != null) {
            maskedAccount = paymentListItem.payment.payer.maskedAccount;
        } else {
            maskedAccount = "";
        }
        // With the transfer logo, the description comes only from the transfer account. Without
        // one, description stays null.
        if (!showTransferLogo) {
            if (maskedAccount == null || maskedAccount.length() == 0) {
                if (extraText != null)
                    description = getContext().getResources().getString(R.string.p2p_payment_details_no_last4) + "\n" + TextFormatter.separate(extraText, " ");
            } else {
                // Mask characters "x" become "*" after normalising, before grouping.
                maskedAccount = TextFormatter.normalizeAccount(maskedAccount).replace("x", "*");
                maskedAccount = TextFormatter.separate(maskedAccount, " ");
                description = getContext().getResources().getString(R.string.p2p_payment_details_last4) + "\n" + maskedAccount;
            }
        } else {
            if (extraText != null)
                description = getContext().getResources().getString(R.string.p2p_payment_details_pfi_transfer) + "\n" + TextFormatter.separate(extraText, " ");
        }
        emojiDisabled = PaymentHelper.isEmojiDisabled(paymentListItem.payment);
        memberships = paymentListItem.payment.memberships;
        showReadyButton = true;
        // Pages built from a list item are the only ones that report isScrollable() as false.
        this.scrollable = false;
    }

    /**
     * The body matches the constructor above; the extra byte argument is not read. Keep both
     * bodies in step when changing either.
     */
    public P2PTransactionDetails2Page(Context context, PaymentListItem paymentListItem, String phoneNumber, boolean showInstantly, byte marker) {
        super(context);
        this.showInstantly = showInstantly;
        setBackgroundDimFactor(0.6F);

        paymentSource = paymentListItem;
        if (!paymentSource.payment.recipient.registered) {
            delayedPayment = true;
            paymentId = paymentSource.payment.id;
        }

        // Siirtonumero
        iban = paymentListItem.payment.recipient.iban;
        // Nimi
        displayName = NameFormatter.recipientName(paymentSource.payment.recipient);
        // Puhelinnumero
        this.phoneNumber = phoneNumber;
        // Viesti
        messageText = paymentSource.payment.message;
        // Summa
        amount = paymentSource.payment.amount.intValue() / 100.0;
        showTransferLogo =
                !delayedPayment &&
                        paymentSource.payment.transferType.intValue() == 3;
        // Kuva
        imageUrl = paymentSource.payment.imageUrl;
        this.payment = paymentListItem.payment;

        if (!delayedPayment && amount < 0 && paymentSource.payment.scheduleType.intValue() != 1)
            showSplitButton = true;

        headerTitle = (amount > 0) ? context.getString(R.string.p2p_payment_details_title_received) : context.getString(delayedPayment ? R.string.p2p_transaction_details_title_pending_payment : R.string.p2p_payment_details_title_sent);
        // Lisätiedot
        extraText = null;

        String maskedAccount;
        if (paymentListItem.payment.payer.transferAccount != null) {
            extraText = paymentListItem.payment.payer.transferAccount;
            maskedAccount = "";
        } else if (paymentListItem.payment.payer.maskedAccount != null) {
            maskedAccount = paymentListItem.payment.payer.maskedAccount;
        } else {
            maskedAccount = "";
        }
        if (!showTransferLogo) {
            if (maskedAccount == null || maskedAccount.length() == 0) {
                if (extraText != null)
                    description = getContext().getResources().getString(R.string.p2p_payment_details_no_last4) + "\n" + TextFormatter.separate(extraText, " ");
            } else {
                maskedAccount = TextFormatter.normalizeAccount(maskedAccount).replace("x", "*");
                maskedAccount = TextFormatter.separate(maskedAccount, " ");
                description = getContext().getResources().getString(R.string.p2p_payment_details_last4) + "\n" + maskedAccount;
            }
        } else {
            if (extraText != null)
                description = getContext().getResources().getString(R.string.p2p_payment_details_pfi_transfer) + "\n" + TextFormatter.separate(extraText, " ");
        }
        emojiDisabled = PaymentHelper.isEmojiDisabled(paymentListItem.payment);
        memberships = paymentListItem.payment.memberships;
        showReadyButton = true;
        this.scrollable = false;
    }

    public P2PTransactionDetails2Page(Context context, PaymentRequestWrapper paymentRequestWrapper, boolean showInstantly) {
        super(context);

        this.showInstantly = showInstantly;
        setBackgroundDimFactor(0.6F);

        paymentRequest = true;

        paymentWrapper = paymentRequestWrapper;
        // Viesti
        messageText = paymentRequestWrapper.request.message;
        // Summa
        amount = paymentWrapper.request.amount.intValue() / 100.0;

        // Direction 0 means the user sent the request, so the counterpart shown is the recipient.
        // Otherwise it is the payer.
        outgoing = (paymentWrapper.request.direction.intValue() == 0);
        if (outgoing) {
            displayName = NameFormatter.recipientName(paymentWrapper.request.recipient);
            phoneNumber = paymentWrapper.request.recipient.phoneNumber;
            iban = paymentWrapper.request.recipient.iban;
        } else {
            displayName = NameFormatter.payerName(paymentWrapper.request.payer);
            phoneNumber = paymentWrapper.request.payer.phoneNumber;
            iban = paymentWrapper.request.payer.iban;
        }

        // Delayed state comes from the recipient's registered flag, even for incoming requests.
        delayedPayment = !paymentWrapper.request.recipient.registered.booleanValue();
        showTransferLogo = !delayedPayment && paymentWrapper.request.transferType.intValue() == 3;
        // Kuva
        imageUrl = paymentWrapper.request.imageUrl;
        // Outgoing requests can be cancelled. Incoming ones get accept and decline, and only
        // incoming ones check emojiDisabled.
        if (outgoing) {
            headerTitle = context.getString(delayedPayment ? R.string.p2p_transaction_details_title_pending_payment_request : R.string.p2p_transaction_details_title_payment_request);
            showCancelRequest = true;
            showReadyButton = true;
        } else {
            headerTitle = context.getString(R.string.p2p_transaction_details_title_new_payment_request);
            showAcceptButton = true;
            showDeclineButton = true;
            emojiDisabled = PaymentHelper.isEmojiDisabled(paymentWrapper.request);
        }
        extraText = null;
    }

    /**
     * Unlike the three-argument request constructor, this one leaves showInstantly false, and
     * outgoing requests get no ready button.
     */
    public P2PTransactionDetails2Page(Context context, PaymentRequestWrapper paymentRequestWrapper) {
        super(context);
        setBackgroundDimFactor(0.6F);
        this.paymentRequest = true;
        this.paymentWrapper = paymentRequestWrapper;

        // Older responses are copied into the current request model
        if (paymentWrapper.legacyRequest != null) {
            PaymentDetails paymentRequest = new PaymentDetails();
            LegacyPaymentRequest oldPaymentRequestResponse = paymentWrapper.legacyRequest;
            paymentRequest.requestId = oldPaymentRequestResponse.requestId;
            paymentRequest.amount = oldPaymentRequestResponse.amount;
            paymentRequest.recipient = oldPaymentRequestResponse.recipient;
            paymentRequest.createdAt = oldPaymentRequestResponse.createdAt;
            paymentRequest.direction = oldPaymentRequestResponse.direction;
            paymentRequest.message = oldPaymentRequestResponse.message;
            paymentRequest.imageUrl = oldPaymentRequestResponse.imageUrl;
            paymentRequest.expiresAt = oldPaymentRequestResponse.expiresAt;
            paymentRequest.status = oldPaymentRequestResponse.status;
            paymentWrapper.request = paymentRequest;
        }

        // Viesti
        messageText = paymentWrapper.request.message;

        // Summa
        amount = paymentWrapper.request.amount.intValue() / 100.0;

        outgoing = (paymentWrapper.request.direction.intValue() == 0);
        if (outgoing) {
            displayName = NameFormatter.recipientName(paymentWrapper.request.recipient);
            phoneNumber = paymentWrapper.request.recipient.phoneNumber;
            iban = paymentWrapper.request.recipient.iban;
        } else {
            displayName = NameFormatter.payerName(paymentWrapper.request.payer);
            phoneNumber = paymentWrapper.request.payer.phoneNumber;
            iban = paymentWrapper.request.payer.iban;
        }
        delayedPayment = !paymentWrapper.request.recipient.registered.booleanValue();
        showTransferLogo = !delayedPayment && paymentWrapper.request.transferType.intValue() == 3;
        // Kuva
        imageUrl = paymentWrapper.request.imageUrl;
        if (outgoing) {
            headerTitle = context.getString(delayedPayment ? R.string.p2p_transaction_details_title_pending_payment_request : R.string.p2p_transaction_details_title_payment_request);
            showCancelRequest = true;
        } else {
            headerTitle = context.getString(R.string.p2p_transaction_details_title_new_payment_request);
            showAcceptButton = true;
            showDeclineButton = true;
            emojiDisabled = PaymentHelper.isEmojiDisabled(paymentWrapper.request);
        }
        extraText = null;
    }

    public P2PTransactionDetails2Page(Context context, PaymentPayload payment, boolean showInstantly) {
        super(context);
        setBackgroundDimFactor(0.6F);
        this.showInstantly = showInstantly;

        this.payment = payment;
        // Siirtonumero
        iban = payment.recipient.iban;
        // Nimi
        displayName = NameFormatter.recipientName(payment.recipient);
        // Puhelinnumero
        phoneNumber = payment.recipient.phoneNumber;
        // Viesti
        messageText = payment.message;
        // Summa
        amount = payment.amount.intValue() / 100.0;
        showTransferLogo = payment.transferType.intValue() == 3;
        // Kuva
        imageUrl = payment.imageUrl;
        extraText = null;
        memberships = payment.memberships;
        if (amount > 0) {
            headerTitle = context.getString(R.string.p2p_payment_details_title_received);
        } else {
            headerTitle = context.getString(R.string.p2p_payment_details_title_sent);
        }
        emojiDisabled = PaymentHelper.isEmojiDisabled(payment);
        showReadyButton = true;
    }

    public P2PTransactionDetails2Page(Context context, PaymentReceipt receipt) {
        super(context);
        setBackgroundDimFactor(0.6F);

        this.payment = receipt.payment;

        // Siirtonumero
        iban = payment.recipient.iban;
        // Nimi
        displayName = NameFormatter.recipientName(payment.recipient);
        // Puhelinnumero
        phoneNumber = payment.recipient.phoneNumber;
        // Viesti
        messageText = payment.message;
        // Summa
        amount = payment.amount.intValue() / 100.0;
        showTransferLogo = payment.transferType.intValue() == 3;
        // Kuva
        imageUrl = payment.imageUrl;
        extraText = null;
        if (amount > 0) {
            headerTitle = context.getString(R.string.p2p_payment_details_title_received);
        } else {
            headerTitle = context.getString(R.string.p2p_payment_details_title_sent);
        }

        emojiDisabled = PaymentHelper.isEmojiDisabled(payment);
        showReadyButton = true;
    }

    public P2PTransactionDetails2Page(Context context, PaymentUpdate paymentUpdate, boolean playEmojiAnimation) {
        super(context);

        this.playEmojiAnimation = playEmojiAnimation;
        setBackgroundDimFactor(0.6F);

        // The passed update is changed in place: a missing payment is replaced by previousPayment,
        // and every read below uses that.
        if (paymentUpdate.payment == null) {
            paymentUpdate.payment = paymentUpdate.previousPayment;
        }

        // Summa
        amount = paymentUpdate.payment.amount.intValue() / 100.0;

        if (!paymentUpdate.payment.recipient.registered) {
            delayedPayment = true;
            paymentId = paymentUpdate.payment.id;
        }

        showTransferLogo = !delayedPayment && paymentUpdate.payment.transferType.intValue() == 3;

        if (amount > 0) {
            headerTitle = Pivo.getAppContext().getString(R.string.p2p_payment_details_title_received);
            // Siirtonumero
            iban = paymentUpdate.payment.payer.iban;
            // For received payments the description comes from the recipient's transfer account.
            // The raw resource id is used as the label.
            String transferAccount = paymentUpdate.payment.recipient.transferAccount;
            if (transferAccount != null && transferAccount.length() != 0) {
                description = getContext().getResources().getString(2131887096) + "\n" + TextFormatter.separate(paymentUpdate.payment.recipient.transferAccount, " ");
            }
        } else {
            headerTitle = Pivo.getAppContext().getString(delayedPayment ? R.string.p2p_transaction_details_title_pending_payment : R.string.p2p_payment_details_title_sent);
            // Siirtonumero
            iban = paymentUpdate.payment.recipient.iban;
            // For sent payments a description appears only when the payer has a masked account.
            // The transfer-logo case shows that masked account grouped. Otherwise the payer's
            // transfer account is shown when present, or the normalised and starred masked account
            // when not.
            String maskedAccount = paymentUpdate.payment.payer.maskedAccount;
            if (maskedAccount != null && maskedAccount.length() != 0) {
                String transferAccount = paymentUpdate.payment.payer.transferAccount;
                boolean hasTransferAccount = transferAccount != null && transferAccount.length() != 0;
                String text;
                if (showTransferLogo) {
                    text = getContext().getResources().getString(R.string.p2p_payment_details_pfi_transfer) + "\n" + TextFormatter.separate(paymentUpdate.payment.payer.maskedAccount, " ");
                } else if (hasTransferAccount) {
                    text = getContext().getResources().getString(R.string.p2p_payment_details_no_last4);
                } else {
                    text = getContext().getResources().getString(R.string.p2p_payment_details_last4);
                }
                if (!showTransferLogo) {
                    if (hasTransferAccount) {
                        text = text + "\n" + TextFormatter.separate(paymentUpdate.payment.payer.transferAccount, " ");
                    } else {
                        String moneyAccount = TextFormatter.normalizeAccount(paymentUpdate.payment.payer.maskedAccount);
                        moneyAccount = moneyAccount.replace("x", "*");
                        moneyAccount = TextFormatter.separate(moneyAccount, " ");
                        text = text + "\n" + moneyAccount;
                    }
                }
                description = text;
            }
        }
        // A zero amount takes the sent title above but the payer's name and number here.
        if (amount < 0) {
            displayName = NameFormatter.recipientName(paymentUpdate.payment.recipient);
            phoneNumber = paymentUpdate.payment.recipient.phoneNumber;
        } else {
            displayName = NameFormatter.payerName(paymentUpdate.payment.payer);
            phoneNumber = paymentUpdate.payment.payer.phoneNumber;
        }
        // An empty counterpart number falls back to the recipient's contactNumber, which is used
        // unformatted. A present number is formatted with the FI region.
        if (phoneNumber == null || phoneNumber.length() == 0) {
            if (!(paymentUpdate.payment.recipient.contactNumber == null ||
                paymentUpdate.payment.recipient.contactNumber.length() == 0))
                phoneNumber = paymentUpdate.payment.recipient.contactNumber;
        } else {
            phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, "FI");
        }
        // Viesti
        messageText = paymentUpdate.payment.message;
        // Kuva

        if (paymentUpdate.payment != null) {
            imageUrl = paymentUpdate.payment.imageUrl;
            // Same split rule as the list-item constructors.
            if (!delayedPayment && amount < 0 && paymentUpdate.payment.scheduleType.intValue() != 1)
                showSplitButton = true;
        }
        emojiDisabled = PaymentHelper.isEmojiDisabled(paymentUpdate.payment);
        memberships = paymentUpdate.payment.memberships;
        payment = paymentUpdate.payment;
    }

    public PaymentPayload payment;

    @Override
    public final PageTitle createTitle(Context context) {

        return null;
    }

    @Override
    public final boolean isScrollable() {
        return scrollable;
    }

    @Override
    public final int getBackgroundColor() {
        return Pivo.getAppContext().getColor(android.R.color.transparent);
    }

    @Override
    public final void onViewCreated(View view) {
        // Showing the details turns on the NavigationBarToggle; onClose runs it again with false.
        final MainActivity mainActivity = Pivo.getMainActivity();
        mainActivity.runOnUiThread(new StartupRunnable(mainActivity, true));
        // With showInstantly the content is hidden and the bottom area made fully transparent, and
        // no CheckAnimationStarter is posted. Otherwise the check animation starts one
        // animationDuration (300 ms) after creation.
        if (showInstantly) {
            mScrollviewContainer.setVisibility(View.INVISIBLE);
            mHeaderText.setVisibility(View.INVISIBLE);
            mHeaderIcon.setVisibility(View.INVISIBLE);
            mBottom.setAlpha(0.0F);
        } else {
            new Handler().postDelayed(new CheckAnimationStarter(this), animationDuration);
        }
        // bindPayment reads measured heights, so it runs from a task posted to the view instead of
        // directly.
        view.post(new BindPaymentTask(this));
    }

    @Override
    public final void onClose() {
        // Clears the shared current-details reference before the page closes. Both an incoming
        // request and a payment are marked read on close.
        AppState.get().currentDetails = null;
        final MainActivity mainActivity = Pivo.getMainActivity();
        mainActivity.runOnUiThread(new StartupRunnable(mainActivity, false));
        if (paymentRequest && !outgoing) {
            ServiceLocator.get(UnreadItemsModel.class).markAsRead(paymentWrapper.request.id);
        }
        if (payment != null) {
            ServiceLocator.get(UnreadItemsModel.class).markAsRead(payment.id);
        }
        super.onClose();
    }

    public final void bindPayment() {
        mHeaderText.setText(headerTitle);
        // Requests always use the request style. For payments, status 110 uses the ASYNC style and
        // the processing header set further down. Otherwise received payments also use the request
        // style and sent ones the payment style.
        if (paymentRequest) {
            mAmountText.setPaymentType(PaymentMainMenuUXFlow.FlowType.PAYMENT_REQUEST);
        } else if (payment.status.intValue() != 110) {
            if (amount > 0) {
                mAmountText.setPaymentType(PaymentMainMenuUXFlow.FlowType.PAYMENT_REQUEST);
            } else {
                mAmountText.setPaymentType(PaymentMainMenuUXFlow.FlowType.PAYMENT);
            }
        } else {
            mAmountText.setPaymentType(PaymentMainMenuUXFlow.FlowType.ASYNC);
        }
        // The amount is always shown unsigned; direction is carried only by the payment type
        // above.
        mAmountText.setAmount(Math.abs(amount), false);
        if (messageText == null || messageText.length() == 0) {
            mMessageText.setVisibility(View.GONE);
        } else {
            mMessageText.setText(TextFormatter.formatMessage(messageText));
        }
        if (showTransferLogo) {
            mSiirtoLogo.setVisibility(View.VISIBLE);
        }
        // The description is written into the model object before setup so the info container can
        // show it. Request pages never pass a description.
        if (paymentSource != null) {
            paymentSource.payment.description = description;
            mPaymentInfoContainer.setup(paymentSource, true);
        } else if (payment != null) {
            payment.description = description;
            mPaymentInfoContainer.setup(payment, true);
        } else if (paymentWrapper != null) {
            mPaymentInfoContainer.setup(paymentWrapper.request, true);
        } else {
            mPaymentInfoContainer.setVisibility(View.GONE);
        }
        mReadyButton.setVisibility(showReadyButton ? View.VISIBLE : View.GONE);
        mCancelCreatedPaymentRequest.setVisibility(showCancelRequest ? View.VISIBLE : View.GONE);
        mAcceptPaymentRequest.setVisibility(showAcceptButton ? View.VISIBLE : View.GONE);
        mDeclinePaymentRequest.setVisibility(showDeclineButton ? View.VISIBLE : View.GONE);

        // Incoming requests are marked read as soon as they are bound, and again on close.
        if (paymentRequest && !outgoing) {
            ServiceLocator.get(UnreadItemsModel.class).markAsRead(paymentWrapper.request.id);
        }

        // An image adds a 20 dp top margin above the payment info and makes the image open full
        // screen on tap.
        if (imageUrl != null && imageUrl.length() != 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPaymentInfoParent.getLayoutParams();
            layoutParams.topMargin = (int) DisplayUtils.dpToPx(20.0F);
            mPaymentInfoParent.setLayoutParams(layoutParams);

            mImage.setVisibility(View.VISIBLE);

            int logoSize = ImageUtils.placeholderFor(getContext(), imageUrl);
            int margin = (int) DisplayUtils.dpToPx(20.0F);
            ImageRequest request = o.ImageLoader.getInstance().load(imageUrl);
            request.placeholderResId = logoSize;
            request = request.transform(new CornerTransformation(margin, CornerTransformation.Side.TOP));
            request.noFade = true;
            request.centerCrop().into(mImage, new ImageCallback() {
                @Override
                public final void onError(Exception e) {

                }

                @Override
                public final void onSuccess() {

                }
            });

            mImage.setOnClickListener(new ImageClickListener(this));
        }

        ContactInfo contact = new ContactInfo(displayName, phoneNumber, iban, null);
        // Delayed payments colour the contact orange. They hide the ready button and show
        // recommend; cancel appears only when a payment id exists, and the request constructors
        // never set one.
        if (delayedPayment) {
            contact.color = getResources().getColor(R.color.opaaliOrange, null);
        }
        mContact.setContact(contact, emojiDisabled);

        if (memberships != null && !memberships.isEmpty()) {
            mMembershipContainer.setVisibility(View.VISIBLE);
            mMembershipList.setAdapter(new MembershipAdapter(memberships));
        }
        mSplitButton.setVisibility(showSplitButton ? View.VISIBLE : View.GONE);
        mAddToGroupButton.setVisibility(showSplitButton ? View.VISIBLE : View.GONE);
        mRecommendButton.setVisibility(delayedPayment ? View.VISIBLE : View.GONE);
        if (delayedPayment) {
            mReadyButton.setVisibility(View.GONE);
            if (paymentId != null && paymentId.length() != 0) {
                mCancelButton.setVisibility(View.VISIBLE);
            }
        }
        // ScrollView container has minimum height that is the size of the scrollview,
        // if the contents are smaller.
        if (mScrollviewContainer.getMeasuredHeight() < mScrollview.getMeasuredHeight()) {
            mScrollviewContainer.setMinHeight(mScrollview.getMeasuredHeight());
        }

        if (payment != null) {
            // Rebinding after the status leaves 110 fades out the processing icon and the wait
            // text if they are still visible. A status of 110 fades the wait text in only when
            // processingInfo is not empty.
            if (payment.status.intValue() == 110) {
                mAnimatedCheckIconDelayedPaymentStatic.setVisibility(View.VISIBLE);
                mHeaderText.setText(R.string.p2p_payment_details_title_processing);
                if (payment.processingInfo != null &&
                    payment.processingInfo.length() != 0) {
                    if (mAsyncWait.getVisibility() != View.VISIBLE) {
                        ViewAnimations.animateVisibility(mAsyncWait, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
                    }
                }
            } else {
                if (mAnimatedCheckIconDelayedPaymentStatic.getVisibility() == View.VISIBLE) {
                    ViewAnimations.animateVisibility(mAnimatedCheckIconDelayedPaymentStatic, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
                }
                if (mAsyncWait.getVisibility() == View.VISIBLE) {
                    ViewAnimations.animateVisibility(mAsyncWait, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
                }
            }
        }
        // Emoji state is taken from the payment only on payment pages. Request pages never call
        // updateEmojiReaction from here.
        if (payment != null) {
            emojiReaction = payment.emojiReaction;
            updateEmojiReaction();
        }
    }

    /**
     * On received payments with emojis enabled, this shows either the given reaction or a picker.
     * The picker needs EmojiReactionsModel to be READY and non-empty, otherwise the whole section
     * is hidden. On other payments, only a reaction from the recipient is shown.
     */
    private void updateEmojiReaction() {
        if (amount > 0 && !emojiDisabled) {
            mEmojiReactionsContainer.setVisibility(View.VISIBLE);
            if (emojiReaction != null) {
                mEmojiReactionList.setVisibility(View.GONE);
                mEmojiCardView.setVisibility(View.VISIBLE);
                mEmojiReactionTitle.setText(R.string.p2p_payment_details_emoji_given);
                mEmojiCardViewImage.setImageFromUri(emojiReaction.imageUri);
                mEmojiCardView.setOnClickListener(new EmojiCardClickListener(this));
                mEmojiCardView.setOnLongClickListener(new EmojiCardLongClickListener(this));
            } else {
                BaseModel emojiReactions = ServiceLocator.get(EmojiReactionsModel.class);
                if (emojiReactions.getState() == BaseModel.State.READY && !((List<?>) emojiReactions.getResult()).isEmpty()) {
                    mEmojiCardView.setVisibility(View.GONE);
                    mEmojiReactionTitle.setText(R.string.p2p_payment_details_emoji_reactions_title);
                    mEmojiReactionList.setVisibility(View.VISIBLE);
                    List<EmojiReaction> reactions = (List<EmojiReaction>) emojiReactions.getResult();
                    mEmojiReactionList.setAdapter(new EmojiAdapter(getContext(), reactions, null, new EmojiSelectionListener(this)));
                    mEmojiReactionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                } else {
                    mEmojiReactionsContainer.setVisibility(View.GONE);
                }
            }
        } else {
            if (emojiReaction != null) {
                if (mEmojiReactionsContainer.getVisibility() != View.VISIBLE) {
                    ViewAnimations.animateVisibility(mEmojiReactionsContainer, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
                }
                mEmojiCardView.setVisibility(View.VISIBLE);
                // This uses the recipient's first name, so recipient.names must have at least one
                // entry when a reaction exists here.
                mEmojiReactionTitle.setText(getContext().getString(R.string.p2p_payment_details_emoji_received, payment.recipient.names[0]));
                mEmojiCardViewImage.setImageFromUri(emojiReaction.imageUri);
                // The incoming animation plays only once per page; the flag is cleared after the
                // first time it is scheduled.
                if (playEmojiAnimation) {
                    final String url = emojiReaction.animationUrl;
                    final String shortcode = emojiReaction.emojiId;
                    emojiReactionView.postDelayed(new EmojiAnimationTask(this, url, shortcode), 200L);
                    playEmojiAnimation = false;
                }
            } else {
                mEmojiReactionsContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Deletes the current emoji reaction on this payment. checkStatus runs first, so local state
     * is cleared only after it returns.
     */
    private void loadPaymentOrders() {
        P2PTransactionDetails2Page page = this;
        ApiClient.send(new DeleteEmojiReactionRequest("payment_orders", payment.id), new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                response.checkStatus();
                page.emojiReaction = null;
                page.updateEmojiReaction();
                AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.EVENT_EMOJI_REACTION, AnalyticsKeys.KEY_ACTION, AnalyticsKeys.ACTION_REMOVED);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(final ApiError error) {
                error.showError(P2PTransactionDetails2Page.this);
            }
        });
    }

    /**
     * Creates or replaces the emoji reaction on this payment. The flag only picks the analytics
     * action: true records a change, false an addition.
     */
    private void loadPayment(EmojiReaction payload, boolean animated) {
        EmojiReactionParams paymentListConfiguration = new EmojiReactionParams();
        paymentListConfiguration.customerId = UserSession.getInstance().profile.phoneNumber;
        paymentListConfiguration.emojiId = payload.emojiId;
        paymentListConfiguration.targetId = payment.id;
        paymentListConfiguration.targetType = "payment_orders";
        ApiClient.send(new CreateEmojiReactionRequest(paymentListConfiguration), new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                response.checkStatus();
                final EmojiReactionResponse paymentChangedResponse = (EmojiReactionResponse) response;
                emojiReaction = new EmojiReaction();
                emojiReaction.emojiId = paymentChangedResponse.emojiId;
                emojiReaction.animationUrl = paymentChangedResponse.animationUrl;
                emojiReaction.imageUri = paymentChangedResponse.imageUri;
                emojiReaction.id = paymentChangedResponse.id;
                emojiReaction.orderId = paymentChangedResponse.orderId;
                emojiReaction.orderType = paymentChangedResponse.orderType;
                emojiReaction.createdAt = paymentChangedResponse.createdAt;
                updateEmojiReaction();
                final String url = paymentChangedResponse.animationUrl;
                final String shortcode = paymentChangedResponse.emojiId;
                emojiReactionView.postDelayed(new EmojiAnimationTask(P2PTransactionDetails2Page.this, url, shortcode), 200L);
                Map<String, Object> eventData = new HashMap<>();
                eventData.put(AnalyticsKeys.KEY_EMOJI, paymentChangedResponse.emojiId);
                if (animated) {
                    eventData.put(AnalyticsKeys.KEY_ACTION, AnalyticsKeys.ACTION_CHANGED);
                } else {
                    eventData.put(AnalyticsKeys.KEY_ACTION, AnalyticsKeys.ACTION_ADDED);
                }
                JSONObject jsonObject = new JSONObject(eventData);
                AnalyticsTracker analytics = AnalyticsTracker.getInstance();
                String eventName = AnalyticsKeys.EVENT_EMOJI_REACTION;
                // The event is sent only when tracking is enabled and the analytics client exists.
                if (AnalyticsKeys.isEnabled() && analytics.analytics != null) {
                    analytics.analytics.track(eventName, jsonObject);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(final ApiError error) {
                error.showError(P2PTransactionDetails2Page.this);
            }
        });
    }

    private void closePaymentRequest() {
        ProgressDialogs.show(getContext(), "");
        // A non-empty requestId takes priority over id. Requests converted from the legacy model
        // carry requestId.
        String requestId = paymentWrapper.request.requestId;
        String id = (requestId != null && requestId.length() != 0)
                ? paymentWrapper.request.requestId
                : paymentWrapper.request.id;
        ApiClient.send(new DeclineRequestCall(id), new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The menu refresh runs before the loading dialog closes and the stack pops back
                // to MenuPage.
                returnToMenu();
                if (ProgressDialogs.current != null) {
                    // Dismissing can throw if the dialog is already gone. That is ignored so the
                    // page still closes.
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch (Exception e) {
                        // The dialog may already be gone
                    }
                }
                PageNavigator.popTo(MenuPage.class);
            }

            @Override
            public void onError(ApiError error) {
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch (Exception e) {
                        // The dialog may already be gone
                    }
                }
                NoOpClickListener listener = NoOpClickListener.INSTANCE;
                // Server-supplied title and message are used when present, and each replaces the
                // builder default only when not empty. Without details, fixed strings are shown.
                if (error.errorInfo != null) {
                    PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
                    String title = error.errorInfo.localizedTitle;
                    if (title != null && title.length() != 0) {
                        builder.title = title;
                    }
                    String message = error.errorInfo.localizedDescription;
                    if (message != null && message.length() != 0) {
                        builder.body = message;
                    }
                    builder.acceptText = builder.context.getString(R.string.p2p_send_money_edit_dialog_cancel);
                    builder.acceptListener = listener;
                    builder.show();
                    return;
                }
                PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
                builder.title = builder.context.getString(2131886080);
                builder.body = builder.context.getString(2131886469);
                builder.acceptText = builder.context.getString(R.string.p2p_send_money_edit_dialog_cancel);
                builder.acceptListener = listener;
                builder.show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.button_decline_created_payment_request)
    protected void onPaymentRequestCancelClicked() {
        // The local name is never null past this point; only the empty case matters below.
        String displayName = (this.displayName == null || this.displayName.length() == 0) ? "" : this.displayName;
        String title;

        if (delayedPayment)
            title = String.format(getContext().getResources().getString(R.string.p2p_transaction_cancel_1_body), displayName, PhoneNumberUtils.formatNumber(phoneNumber, "FI"));
        else
            title = getContext().getResources().getString(R.string.payment_request_cancel_title);


        // With an empty name, every "(" and ")" is removed from the delayed-payment message.
        if (delayedPayment) {
            if (displayName == null || displayName.length() == 0) {
                title = title.replace("(", "").replace(")", "");
            }
        }
        PDialog.Builder builder = PDialog.builder(getContext());
        builder.title = builder.context.getString(delayedPayment ? R.string.p2p_payment_details_dismiss_title_pending_payment_request : R.string.payment_request_dismiss_title);
        if (title != null && title.length() != 0)
            builder.body = title;
        builder.acceptText = builder.context.getString(R.string.payment_request_dismiss_text);
        builder.acceptListener = new CancelRequestDialogListener(this);
        builder.cancelText = builder.context.getString(R.string.p2p_send_money_edit_dialog_cancel);
        builder.cancelListener = null;
        builder.show();
    }

    @OnClick(R.id.button_cancel_payment)
    protected void onPaymentCancelClicked() {
        String displayName = (this.displayName == null || this.displayName.length() == 0) ? "" : this.displayName;
        String title = String.format(getContext().getResources().getString(R.string.payment_cancel_title), displayName, PhoneNumberUtils.formatNumber(phoneNumber, "FI"));
        // Same empty-name rule as for cancelling a request.
        if (displayName == null || displayName.length() == 0) {
            title = title.replace("(", "").replace(")", "");
        }
        PDialog.Builder builder = PDialog.builder(getContext());
        builder.title = builder.context.getString(R.string.payment_cancel_dismiss_title);
        if (title != null && title.length() != 0)
            builder.body = title;
        builder.acceptText = builder.context.getString(R.string.payment_cancel_dismiss_text);
        builder.acceptListener = new CancelPaymentDialogListener(this);
        builder.cancelText = builder.context.getString(R.string.p2p_send_money_edit_dialog_cancel);
        builder.cancelListener = null;
        builder.show();
    }

    @OnClick(R.id.b_transaction_accept_pay_request_decline)
    protected void onPaymentRequestDeclineClicked() {
        PDialog.Builder builder = PDialog.builder(getContext());
        builder.title = builder.context.getString(R.string.payment_request_decline_title);
        builder.body = builder.context.getString(R.string.payment_request_decline_text);
        builder.acceptText = builder.context.getString(R.string.payment_request_decline_ok_descr);
        builder.acceptListener = new DeclineRequestDialogListener(this);
        builder.cancelText = builder.context.getString(R.string.p2p_send_money_edit_dialog_cancel);
        builder.cancelListener = null;
        builder.show();
    }

    @OnClick(R.id.b_transaction_ready)
    protected void onPaymentReadyClicked() {
        PageNavigator.goBack();
    }

    @Subscribe
    public void onPaymentModelReadyEvent(PaymentListReadyEvent event) {
        // Only pages opened from a list item refresh their payment, and only after a successful
        // list load with the list READY.
        if (event.error == null) {
            if (paymentSource != null) {
                final PaymentModel paymentList = ServiceLocator.get(PaymentModel.class);
                if (paymentList.getState() == BaseModel.State.READY) {
                    paymentList.refreshPayment(paymentSource.payment.id);
                }
            }
        }
    }

    @Subscribe
    public void onWSEmojiReactionCreatedEvent(EmojiReactionCreatedEvent event) {
        // Reactions for other payments are ignored.
        if (payment != null && event.data.target.id.equals(payment.id)) {
            emojiReaction = event.data.reaction;
            updateEmojiReaction();
        }
    }

    @Subscribe
    public void onWSEmojiReactionUpdatedEvent(EmojiReactionUpdatedEvent event) {
        if (payment != null && event.data.target.id.equals(payment.id)) {
            emojiReaction = event.data.reaction;
            updateEmojiReaction();
        }
    }

    @Subscribe
    public void onWSEmojiReactionDeletedEvent(EmojiReactionDeletedEvent event) {
        // This event carries its target at the top level, unlike created and updated events, which
        // nest it under data.
        if (payment != null && event.target.id.equals(payment.id)) {
            emojiReaction = null;
            updateEmojiReaction();
        }
    }

    @OnClick(R.id.close_icon)
    protected void onCloseClicked() {
        PageNavigator.goBack();
    }

    @OnClick(R.id.button_split_request)
    protected void onSplitClicked() {
        // The value is cents as a double string: -12.5 becomes "1250.0".
        String value = String.valueOf(Math.abs(amount * 100.0));
        String message = displayName + " " + CurrencyFormatter.formatWithSymbol(Math.abs(amount));
        PageNavigator.push(new PaymentFlowPage(getContext(), PaymentMainMenuUXFlow.FlowType.SHARE, "", value, message));
    }

    @OnClick(R.id.b_add_to_group_button)
    protected void onAddToGroupClicked() {
        String value = String.valueOf(Math.abs(amount * 100.0));
        String name = displayName;
        // The cents string is parsed back, so the draft receives 1250.0 for a 12.50 payment.
        ExpenseToGroup pageData = new ExpenseToGroup(Double.valueOf(value).doubleValue(), name);
        PageNavigator.push(new AddToGroupPage(getContext(), pageData));
        final AnalyticsTracker mixpanelManager = AnalyticsTracker.getInstance();
        mixpanelManager.trackMedia(AnalyticsKeys.EVENT_ADD_TO_GROUP, AnalyticsKeys.KEY_SOURCE, AnalyticsKeys.SOURCE_TRANSACTION_DETAILS);
    }

    @OnClick(R.id.button_recommend)
    protected void onRecommendClicked() {
        // The last argument is true for payments and false for requests.
        PaymentHelper.recommend(CurrencyFormatter.format(Math.abs(amount)), phoneNumber, !paymentRequest);
    }

    @OnClick(R.id.b_transaction_accept_pay_request_accept)
    protected void onPaymentRequestAcceptClicked() {
        // Accepting needs at least one payment option; without any, only an error dialog is shown.
        if (paymentWrapper.paymentOptions != null && !paymentWrapper.paymentOptions.isEmpty()) {
            acceptPaymentPage = new Pivo2AcceptP2PPaymentRev3Page(getContext(), paymentWrapper.bundle(), new P2PTransactionDetails2Page$3(this));
            PageNavigator.push(acceptPaymentPage);
        } else {
            PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
            builder.title = builder.context.getString(R.string.common_error_loading_details_title);
            builder.body = builder.context.getString(R.string.common_error_loading_details_text);
            builder.acceptText = builder.context.getString(R.string.p2p_send_money_edit_dialog_cancel);
            builder.acceptListener = NoOpClickListener.INSTANCE;
            builder.show();
        }
    }

    public static void closePage() {
        PageNavigator.goBack();
    }

    private void animateCheckIcon(boolean animateOnFirstLayout) {
        // Amount of Y translation for creating & sending checks
        int[] paymentLocation = new int[2];
        int[] checkLocation = new int[2];
        mContact.getLocationOnScreen(paymentLocation);
        mAnimatedCheckIconReceipt.getLocationOnScreen(checkLocation);
        // Vertical distance from the check icon's top to the contact's top, less a fixed 79 dp.
        // For example, with the contact at 400 px, the check at 900 px and a density of 2, this
        // gives -500 - 158 = -658 px.
        float yTranslate = (float) paymentLocation[1] - (float) checkLocation[1];

        float yTranslateToFix = DisplayUtils.dpToPx(79.0F);

        // setTranslationY sets an absolute offset, so repeated calls do not accumulate.
        mAnimatedCheckIconDelayedPaymentStatic.setTranslationY(yTranslate - yTranslateToFix);

        if (delayedPayment) {
            mAnimatedCheckIconDelayedPaymentStatic.setVisibility(View.VISIBLE);
        } else {
            // Prepare animated check for playing it
            mAnimatedCheckIconReceipt.setTranslationY(yTranslate - yTranslateToFix);
            mAnimatedCheckIconReceipt.setVisibility(View.VISIBLE);

            // A running animation is not restarted.
            boolean playCheckAnimation = true;
            if (mAnimatedCheckIconReceipt.getComposition() != null) {
                playCheckAnimation = !mAnimatedCheckIconReceipt.isAnimating();
            }

            // When the view is not shown yet, playback is not started here; the flag is set
            // instead.
            if (playCheckAnimation && animateOnFirstLayout) {
                mAnimatedCheckIconReceipt.playAnimation();
            }
        }
    }


    public final void animatePaymentCheck() {
        if (delayedPayment) {
            mAnimatedCheckIconDelayedPayment.setVisibility(View.VISIBLE);
        } else {
            // Prepare animated check for playing it
            mAnimatedCheckIcon.setVisibility(View.VISIBLE);
            // The check starts invisible and fades in during the movement below.
            mAnimatedCheckIcon.setAlpha(0f);
            mAnimatedCheckIcon.setAnimation("payment_ready.json");
            mAnimatedCheckIcon.setRepeatCount(0);
        }


        // Amount of Y translation for creating & sending checks
        int[] paymentLocation = new int[2];
        int[] checkLocation = new int[2];
        mContact.getLocationOnScreen(paymentLocation);
        mAnimatedCheckIcon.getLocationOnScreen(checkLocation);
        mAnimatedCheckIcon.setAlpha(0f);

        float yTranslate = (float) paymentLocation[1] - (float) checkLocation[1];

        yTranslate -= mAnimatedCheckIcon.getMeasuredHeight() * (0f) / 2.0f;

        float yTranslateToFix = DisplayUtils.dpToPx(79.0F);

        // Set animation parameters
        boolean playCheckAnimation = true;
        if (mAnimatedCheckIcon.getComposition() != null) {
            playCheckAnimation = !mAnimatedCheckIcon.isAnimating();
        }

        if (playCheckAnimation) {
            mAnimatedCheckIcon.playAnimation();
            // Recorded only when playback was started.
            lastAnimationTime = System.currentTimeMillis();
        }

        // Delayed payments use a stiffer spring over 600 ms (2 × 300). Others use 0.5 over 480 ms
        // (1.6 × 300). translationYBy moves relative to the current offset.
        if (delayedPayment) {
            mAnimatedCheckIconDelayedPayment.animate()
                    .setInterpolator(new SpringInterpolator(1.0f))
                    .translationYBy(yTranslate - yTranslateToFix)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .alpha(1.0f)
                    .setDuration(2 * animationDuration)
                    .setListener(new P2PTransactionDetails2Page$2(this))
                    .start();
        } else {
            mAnimatedCheckIcon.addAnimatorListener(new P2PTransactionDetails2Page$4(this));
            mAnimatedCheckIcon.animate()
                    .setInterpolator(new SpringInterpolator(0.5f))
                    .translationYBy(yTranslate - yTranslateToFix)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .alpha(1.0f)
                    .setDuration((long) (1.6 * animationDuration))
                    .setListener(new P2PTransactionDetails2Page$1(this))
                    .start();
        }
    }

    /**
     * Requires page.emojiReaction to be non-null; its emojiId preselects the picker.
     */
    public static void showDeleteDialog(P2PTransactionDetails2Page page) {
        View customView = EmojiSelectionView.createEmojiView(page.getContext(), page.emojiReaction.emojiId, new EmojiPickerListener(page));

        PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
        builder.title = builder.context.getString(R.string.remove_emoji_reaction_dialog_title);
        builder.customContent = customView;
        builder.cancelText = builder.context.getString(R.string.p2p_send_money_edit_dialog_cancel);
        builder.cancelListener = NoOpClickListener.INSTANCE;
        builder.show();
    }

    public static void cancelDelayedPayment(P2PTransactionDetails2Page page) {
        String paymentId = page.paymentId;
        // No request is made and no loading dialog is shown without a payment id.
        if (paymentId != null && paymentId.length() != 0) {
            ProgressDialogs.show(page.getContext(), "");
            ApiClient.send(new CancelDelayedPaymentRequest(paymentId), new P2PTransactionDetails2Page$7(page));
        }
    }

    public static void openFullscreenImage(P2PTransactionDetails2Page page) {
        // At most one full-screen image page is pushed.
        if (PageNavigator.findPage(FullscreenImagePage.class) == null) {
            final Bundle arguments = new Bundle();
            arguments.putString("image_url_key", page.imageUrl);
            arguments.putBoolean("image_save_enabled", true);
            arguments.putBoolean("GRAY_BUTTONS", true);
            PageNavigator.push(new FullscreenImagePage(page.getContext(), arguments));
        }
    }

    public static void playEmojiUrl(P2PTransactionDetails2Page page, String animationUrl, String animationString) {
        page.emojiReactionView.setAnimationFromUrl(animationUrl, animationString);
        page.emojiReactionView.setSpeed(1.0F);
        // A hidden view keeps the new animation and sets the flag instead of playing now.
        page.emojiReactionView.playAnimation();
    }

    public static void showToast() {
        PToast.Builder builder = PToast.builder(Pivo.getMainActivity());
        builder.text = builder.context.getString(R.string.failover_error_modal__service_temporarily_unavailable);
        builder.iconRes = R.drawable.ic_icon_bulb;
        builder.show();
    }

    public static void trackEmojiReactionEvent() {
        final AnalyticsTracker mixpanelManager = AnalyticsTracker.getInstance();
        mixpanelManager.trackMedia(AnalyticsKeys.EVENT_EMOJI_REACTION, AnalyticsKeys.KEY_ACTION, AnalyticsKeys.ACTION_VIEWED);
    }

    /**
     * Picking a different emoji replaces the reaction; picking the current one removes it.
     * Requires emojiReaction to be non-null. Open dialogs are closed first.
     */
    public static void handlePaymentUpdate(P2PTransactionDetails2Page page, EmojiReaction paymentChanged) {
        DialogTracker.cancelAll();
        if (!paymentChanged.emojiId.equals(page.emojiReaction.emojiId)) {
            page.loadPayment(paymentChanged, true);
            return;
        }
        if (paymentChanged.emojiId.equals(page.emojiReaction.emojiId)) {
            page.loadPaymentOrders();
        }
    }

    /**
     * Always returns null; the value argument is not used.
     */
    static String clearNote(P2PTransactionDetails2Page page, String value) {
        page.note = null;
        return null;
    }

    static EmojiReaction clearEmojiReaction(P2PTransactionDetails2Page page) {
        page.emojiReaction = null;
        return null;
    }

    static void refreshEmojiReaction(P2PTransactionDetails2Page page) {
        page.updateEmojiReaction();
    }

    static void animateCheckIconNow(P2PTransactionDetails2Page page) {
        page.animateCheckIcon(false);
    }

    // Shows the instant SEPA ad until the stored counter reaches the configured limit
    static void showSepaAdIfDue(P2PTransactionDetails2Page page) {
        try {
            PaymentPayload payment = page.payment;
            // The SEPA ad runs only for payments flagged sepaAdEligible. The stored
            // "inst_sepa_ad_count" value decides whether it shows again. While the remote flag is
            // off, the counter is reset to 0 instead, so turning the flag back on starts counting
            // from zero.
            if (payment != null && payment.sepaAdEligible) {
                if (RemoteConfig.getBoolean(RemoteConfig.SEPA_AD_ENABLED)) {
                    Integer defaultCount = 0;
                    String storedCount;
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = defaultCount;
                        arguments[0] = "inst_sepa_ad_count";
                        storedCount = (String) ((Class) ReflectionLoader.loadClass((ViewConfiguration.getKeyRepeatTimeout()
                                >> 16) + 731, View.MeasureSpec.makeMeasureSpec(0, 0) + 11,
                                (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Reflection wraps the invoked method's own exception. Rethrowing the
                        // cause lets the caller see that original error. A failure with no cause
                        // is rethrown as it is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The stored value is read back as a String and parsed as a long. A
                    // non-numeric value throws NumberFormatException, which goes through the outer
                    // catch and out of this method.
                    Number count = Long.parseLong(storedCount);
                    Number limit = RemoteConfig.getNumber(RemoteConfig.SEPA_AD_LIMIT);
                    // The ad shows while the count is below the remote limit. With a limit of 3 it
                    // appears at stored counts 0, 1 and 2; once the count reaches 3 it stops.
                    if (count.longValue() < limit.longValue()) {
                        // The ad runnable is posted to the next turn of the main loop, while the
                        // new count is written right away in this call. So the counter goes up
                        // even if the posted ad never runs.
                        new Handler().postDelayed(SepaAdRunnable.INSTANCE, 1L);
                        // The new count is boxed as a Long, while the default read value and the
                        // reset value above are Integer 0.
                        Long newCount = count.longValue() + 1L;
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = newCount;
                            arguments[0] = "inst_sepa_ad_count";
                            int first = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 731;
                            int second = 11 - ExpandableListView.getPackedPositionGroup(0L);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            ((Boolean) ((Class) ReflectionLoader.loadClass(first, second,
                                    (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                                    .getMethod("read", String.class, Object.class).invoke(null, arguments)).booleanValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // Returning here keeps the reset branch below for the case where the remote
                    // flag is off.
                    return;
                }
                // This branch runs only when the payment is eligible but SEPA_AD_ENABLED is false.
                Integer resetCount = 0;
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = resetCount;
                    arguments[0] = "inst_sepa_ad_count";
                    int first = 731 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    int second = 15 - AndroidCharacter.getEastAsianWidth('0');
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Boolean) ((Class) ReflectionLoader.loadClass(first, second,
                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                            .getMethod("read", String.class, Object.class).invoke(null, arguments)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable throwable) {
            // Every throwable, checked ones included, leaves this method unchanged and without a
            // throws clause, through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    static void setEmojiReaction(P2PTransactionDetails2Page page, EmojiReactionResponse response) {
        page.emojiReaction = new EmojiReaction();
        page.emojiReaction.emojiId = response.emojiId;
        page.emojiReaction.animationUrl = response.animationUrl;
        page.emojiReaction.imageUri = response.imageUri;
        page.emojiReaction.id = response.id;
        page.emojiReaction.orderId = response.orderId;
        page.emojiReaction.orderType = response.orderType;
        page.emojiReaction.createdAt = response.createdAt;
        page.updateEmojiReaction();
    }

    static void postEmojiAnimation(P2PTransactionDetails2Page page, String animationUrl, String animationString) {
        page.emojiReactionView.postDelayed(new EmojiAnimationTask(page, animationUrl, animationString), 200L);
    }

    static void returnToMenu() {
        PageNavigator.findPage(MenuPage.class);
        MenuPage.requestRefresh();
    }

    static void sendPaymentRequest(P2PTransactionDetails2Page page, AccountBalance option) {
        ProgressDialogs.show(page.getContext(), "");
        PaymentOptionPayload payload = new PaymentRequestPayload();
        payload.type = option.type;
        payload.sourceId = option.sourceId;
        // A card id is sent only for option type 1. The note is sent only when it is not empty.
        if (option.type.intValue() == 1) {
            payload.cardNumber = option.sourceId;
        }
        String note = page.note;
        if (note != null && note.length() != 0) {
            payload.optionalMessage = page.note;
        }
        ApiClient.send(new PaymentRequestCall(page.paymentWrapper.request.id, payload),
                new P2PTransactionDetails2Page$5(page));
    }

    public static void declineRequest(P2PTransactionDetails2Page page) {
        page.closePaymentRequest();
    }

    public static void onEmojiSelected(P2PTransactionDetails2Page page, EmojiReaction option) {
        page.loadPayment(option, false);
    }

    public static boolean removeEmojiReaction(P2PTransactionDetails2Page page) {
        page.loadPaymentOrders();
        return true;
    }

    public static void playReceiptCheck(P2PTransactionDetails2Page page) {
        page.animateCheckIcon(true);
    }

    public static void bind(P2PTransactionDetails2Page page) {
        page.bindPayment();
    }

    public static void cancelRequest(P2PTransactionDetails2Page page) {
        page.closePaymentRequest();
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable is thrown as it is. The compiler
     * sees no checked exception. The method never returns normally. Its RuntimeException return
     * type only lets callers write "throw sneakyThrow(e)" so the statement counts as terminating.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // p2pdetails: members the page's listeners call. The accept page the details page opened is
    // dropped once it answered; nothing else waits on a paid or cancelled request here.
    static void setResult(P2PTransactionDetails2Page page, Pivo2AcceptP2PPaymentRev3Page acceptPage) {
        page.acceptPaymentPage = acceptPage;
    }

    /** Marks the page done (PaymentHistoryPage$3: a newer details page of the paid request opened). */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    boolean finished;

    static void clearPendingRequest() {
        AppState.get().currentDetails = null;
    }
}

package fi.op.android.lompsa.page;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.List;

import o.AppSession;
import o.ContactRecipient;
import o.ContactsDataSource;
import o.DeviceUtils;
import o.ExpenseDeletedDialogListener;
import o.ExpenseDeletedEvent;
import o.ExpenseDetails;
import o.ExpenseUpdateDialogListener;
import o.ExpenseUpdatedEvent;
import o.Navigator;
import o.OpenKeyboardTask;
import o.PageDismissTask;
import o.PageLayout;
import o.PageSetupTask;
import o.PaymentController;
import o.PaymentPayload;
import o.PhoneNumbers;
import o.Recipient;
import o.ShowRecipientsTask;
import o.Subscribe;
import o.ViewUtils;

@PageLayout(layoutId = R.layout.v_payment_flow)
public class PaymentFlowPage extends Page {

    private List<Recipient> recipients;

    @Override
    public final void onPageLoaded() {

    }

    @BindView(R.id.closeIcon)
    protected LompsaImageView mCloseIcon;

    @BindView(R.id.paymentFlow)
    protected FrameLayout mPaymentFlow;

    @BindView(R.id.root)
    protected ConstraintLayout mRoot;

    @BindView(R.id.titleTextSwicher)
    protected TextSwitcher mTitleTextSwicher;

    @BindView(R.id.headerDownArrow)
    protected LompsaImageView mHeaderDownArrow;

    private PaymentController paymentController;

    private PaymentPayload paymentPayload;

    @BindView(R.id.paymentMenuButtons)
    protected ConstraintLayout mPaymentMenuButtons;

    @BindView(R.id.pageTitleRow)
    protected ConstraintLayout mPageTitleRow;

    private String recipientId;

    private Recipient recipient;

    private PaymentController.PaymentMode mode;

    private boolean hideMenuButtons = false;

    private String amount;

    private String title;

    private String reference;

    private String note;

    private String sender;

    public PaymentFlowPage(final Context context) {
        super(context);
    }

    public PaymentFlowPage(final Context context, PaymentController.PaymentMode mode) {
        super(context);
        this.mode = mode;
        this.recipient = null;
    }

    /**
     * Constructor for auto filling the payment form.
     */
    public PaymentFlowPage(final Context context, PaymentController.PaymentMode mode, String recipientId, String amount,
                           String title) {
        super(context);
        this.mode = mode;
        this.recipient = null;
        this.recipientId = recipientId;
        this.hideMenuButtons = false;
        this.amount = amount;
        this.title = title;
    }

    /**
     * Constructor for auto filling the payment form. In share mode the own user and the given
     * phone numbers become the recipients.
     */
    public PaymentFlowPage(final Context context, PaymentController.PaymentMode mode, String recipientId, String amount,
                           String title, String reference, String note, List<String> phoneNumbers) {
        super(context);
        this.mode = mode;
        this.recipient = null;
        this.recipientId = recipientId;
        this.hideMenuButtons = false;
        this.amount = amount;
        this.title = title;
        this.reference = reference;
        this.note = note;
        
        if (mode == PaymentController.PaymentMode.SHARE) {
            recipients = new ArrayList<Recipient>();
            Recipient recipient = new ContactRecipient(true);
            
            // Without a user session the own recipient is added with no name or phone number set.
            if (AppSession.getInstance().userSession != null) {                
                if (AppSession.getInstance().userSession.profile != null) {
                    String name = AppSession.getInstance().userSession.profile.name;
                    if (name != null && name.length() != 0) {
                        recipient.setName(AppSession.getInstance().userSession.profile.name);
                    }
                }
                
                if (AppSession.getInstance().userSession.account != null) {
                    recipient.setPhoneNumber(AppSession.getInstance().userSession.account.accountId);
                } else {
                    // No account gives an empty phone number rather than leaving it unset.
                    recipient.setPhoneNumber("");
                }
            }
            
            // The own user is always first, so the list holds more than one entry only when other
            // recipients were added.
            recipients.add(recipient);
            
            // A non-null list wins over recipientId, even when empty. An empty list leaves only
            // the own user, so onPageCreated skips the recipients list and falls through to the
            // recipientId branch.
            if (phoneNumbers != null) {
                for (String phoneNumber : phoneNumbers) {
                    recipient = new Recipient(phoneNumber, phoneNumber);
                    recipient.validate();
                    recipients.add(recipient);
                }
            } else if (recipientId != null && recipientId.length() != 0) {
                recipient = new Recipient(recipientId, recipientId);
                recipient.validate();
                recipients.add(recipient);
            }
        }
    }

    public PaymentFlowPage(final Context context, PaymentController.PaymentMode mode, final Recipient recipient) {
        super(context);
        this.mode = mode;
        this.recipient = recipient;
    }

    public PaymentFlowPage(final Context context, PaymentController.PaymentMode mode, final Recipient recipient, String recipientId) {
        super(context);
        this.mode = mode;
        this.recipient = recipient;
        this.recipientId = recipientId;
        this.hideMenuButtons = false;
    }

    /**
     * Constructor for filling the payment form from a payment payload.
     */
    public PaymentFlowPage(final Context context, PaymentController.PaymentMode mode, final PaymentPayload paymentPayload) {
        super(context);
        this.paymentPayload = paymentPayload;
        this.mode = mode;
        // paymentPayload, its recipientInfo and its amount must be non-null, or construction
        // throws.
        this.recipient = new Recipient(paymentPayload.recipientInfo.name, paymentPayload.recipientInfo.phoneNumber);
        this.recipientId = paymentPayload.recipientInfo.phoneNumber;
        this.hideMenuButtons = false;
        this.amount = paymentPayload.amount.toString();
        this.title = paymentPayload.title;
        this.reference = paymentPayload.reference;
        // A single space rather than empty, so the non-empty check in onPageCreated still copies
        // it and overrides the controller's note.
        this.note = " ";
        this.sender = paymentPayload.sender;
    }

    @Override
    protected final PageTitle createTitle(final Context context) {
        return null;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final void onPageCreated(final View view) {
        super.onPageCreated(view);

        // Hide menu buttons
        if (hideMenuButtons) {
            View menuButtonsBlock = mPaymentMenuButtons.findViewById(R.id.rlMenuButtonsBlock);
            menuButtonsBlock.setVisibility(View.GONE);
        }


        // True only when neither a recipient object nor a non-empty recipientId was given.
        boolean isNewPayment = recipient == null && (recipientId == null || recipientId.length() == 0);
        paymentController = new PaymentController(this,
                mPaymentFlow,
                mTitleTextSwicher,
                mHeaderDownArrow,
                mode, isNewPayment);
        // A null mode comes only from the single-argument constructor; that path skips the setup
        // task and all prefilling.
        if (mode != null) {
            // Both delayed tasks use 300 ms on the same looper, so PageSetupTask runs before
            // ShowRecipientsTask.
            Handler handler = new Handler();
            handler.postDelayed(new PageSetupTask(this), 300);

            if (recipient != null) {
                // Go straight to the form of the given recipient
                paymentController.recipient = recipient;
                // Prefers the explicit recipientId and falls back to the normalized phone number
                // of the recipient.
                paymentController.recipientId = recipientId != null && recipientId.length() != 0 ? recipientId
                        : PhoneNumbers.normalize(recipient.getPhoneNumber());
                // Index 1 is the form; index 0 is skipped.
                paymentController.pager.setCurrentItem(1);
            } else if (mode == PaymentController.PaymentMode.SHARE && recipients != null && recipients.size() > 1) {
                Handler recipientsHandler = new Handler();
                recipientsHandler.postDelayed(new ShowRecipientsTask(this), 300);
            } else if (recipientId != null && recipientId.length() != 0) {
                paymentController.recipient = new Recipient(recipientId, recipientId);
                paymentController.recipientId = recipientId != null && recipientId.length() != 0 ? recipientId
                        : PhoneNumbers.normalize(recipient.getPhoneNumber());
                paymentController.pager.setCurrentItem(1);
            }

            // Only non-empty values replace what the controller already holds.
            if (amount != null && amount.length() != 0) {
                paymentController.amount = amount;
            }
            if (title != null && title.length() != 0) {
                paymentController.title = title;
            }
            if (reference != null && reference.length() != 0) {
                paymentController.reference = reference;
            }
            if (note != null && note.length() != 0) {
                paymentController.note = note;
            }
            if (sender != null && sender.length() != 0) {
                paymentController.sender = sender;
            }
            if (paymentPayload != null) {
                String transactionId = paymentPayload.transactionId;
                if (transactionId != null && transactionId.length() != 0) {
                    paymentController.transactionId = paymentPayload.transactionId;
                }
                String expenseId = paymentPayload.expenseId;
                if (expenseId != null && expenseId.length() != 0) {
                    paymentController.expenseId = paymentPayload.expenseId;
                }
            }
        }
        this.setBackgroundDimFactor(0.8f);
        this.setHandleTopClick(true);

        // The keyboard is opened only on tablets, and not while contacts are still being fetched.
        if (DeviceUtils.isTablet(this.getContext()) && !ContactsDataSource.isFetchInProgress()) {
            Handler handler = new Handler();
            handler.postDelayed(new OpenKeyboardTask(this), 100);
        }
    }

    @OnClick
    protected void onPaymentRequestClicked() {
        paymentController.open(PaymentController.PaymentMode.PAYMENT_REQUEST);
    }

    @OnClick
    protected void onPaymentPayClicked() {
        paymentController.open(PaymentController.PaymentMode.PAYMENT);
    }

    @OnClick
    protected void onPaymentShareClicked() {
        paymentController.open(PaymentController.PaymentMode.SHARE);
    }

    @OnClick
    protected void onPaymentFlowCloseClicked() {
        // At stage 1 the first close tap only slides the root down to hiddenRootY; a further tap,
        // or any other stage, dismisses the page.
        if (paymentController.stage == 1 && !isRootHidden) {
            mRoot.animate().y(hiddenRootY).start();
            isRootHidden = true;
        }
        else {
            Handler handler = new Handler();
            // Dismissal is delayed 100 ms.
            handler.postDelayed(new PageDismissTask(this), 100);

        }

        // The keyboard is hidden on both paths.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Subscribe
    public void onPivoContactsChangedEvent(final ContactsDataSource.ContactsChangedEvent event) {
        paymentController.pageHost.refresh();
    }

    @Override
    public final void onPageHidden() {
        super.onPageHidden();

        // The controller is created in onPageCreated, so it can still be null if the page is
        // hidden before that.
        if (paymentController != null) {
            if (paymentController.presenter != null) {
                paymentController.presenter.onHidden();
            }
        }

    }

    /**
     * Animates fade out to the all the buttons and content of the View
     *
     * @param timeInMillis Time of the animation
     */
    public final void fadeOut(final long timeInMillis) {
        mTitleTextSwicher.animate().alpha(0).setDuration(timeInMillis);
        mCloseIcon.animate().alpha(0).setDuration(timeInMillis);
        mPaymentFlow.animate().alpha(0).setDuration(timeInMillis);
    }

    /**
     * Set alpha for header titles
     *
     * @param opacity alpha of the title and the close icon
     */
    public void setHeaderAlpha(float opacity) {
        mTitleTextSwicher.setAlpha(opacity);
        mCloseIcon.setAlpha(opacity);
    }

    private boolean isRootHidden = false;
    private int hiddenRootY = (int) ViewUtils.dpToPx(130f);
    /**
     * Field initializers run after super(context) returns, so getResources() is already usable
     * here.
     */
    private int shownRootY = this.getResources().getDimensionPixelSize(R.dimen.form_frame_hidden_y);

    @Override
    public final boolean onBackPressed() {
        // At stage 1 back toggles the root between shown and hidden instead of leaving. The method
        // always returns true, so back is always consumed here.
        if ((paymentController.stage == 1)) {
            if (isRootHidden) {
                mRoot.animate().y(shownRootY).setDuration(100).start();
                isRootHidden = false;
            } else {
                mRoot.animate().y(hiddenRootY).start();
                isRootHidden = true;
            }
        } else {
            // If a transaction details page exists it is brought forward before going back, and
            // the controller is marked cancelled first.
            P2PTransactionDetails2Page p2pt = Navigator.findPage(P2PTransactionDetails2Page.class);
            if (p2pt != null) {
                Navigator.showPage(p2pt);
            }
            paymentController.cancelled = true;
            Navigator.goBack();
        }

        return true;
    }

    @OnClick
    protected void onCancelClicked() {
        P2PTransactionDetails2Page p2pt = Navigator.findPage(P2PTransactionDetails2Page.class);
        if (p2pt != null) {
            Navigator.showPage(p2pt);
        }
        paymentController.cancelled = true;
        Navigator.goBack();
    }

    @OnClick
    protected void onContinueClick() {
        // Slides the root back to shownRootY, undoing the hidden state set by back or close.
        mRoot.animate().y(shownRootY).setDuration(100).start();
        isRootHidden = false;
    }

    @Subscribe
    public void onWSExpenseUpdatedEvent(final ExpenseUpdatedEvent event) {
        // Only events for the expense this page was opened with are handled; pages without a
        // payload ignore all of them.
        if (paymentPayload != null && event.expense.expenseId.equals(paymentPayload.expenseId)) {
            PDialog.Builder builder = PDialog.builder(Pivo.getContext());
            builder.title = builder.context.getString(R.string.e_expense_update_error_title);
            builder.body = builder.context.getString(R.string.e_expense_update_error_message);
            ExpenseUpdateDialogListener listener = new ExpenseUpdateDialogListener(this, event);
            builder.acceptText = builder.context.getString(R.string.btn_ok);
            builder.acceptListener = listener;
            builder.show();
        }
    }

    @Subscribe
    public void onWSExpenseDeletedEvent(final ExpenseDeletedEvent event) {
        if (paymentPayload != null && event.expense.expenseId.equals(paymentPayload.expenseId)) {
            PDialog.Builder builder = PDialog.builder(Pivo.getContext());
            builder.title = builder.context.getString(R.string.e_expense_update_generic_name);
            String message = String.format(Pivo.getResources().getString(R.string.e_expense_delete_generic_error_message),
                    event.expense.name);
            // An empty formatted message leaves the builder's message unset.
            if (message != null && message.length() != 0) {
                builder.body = message;
            }
            // The shared listener instance is used because the deleted-expense dialog needs no
            // event data.
            ExpenseDeletedDialogListener listener = ExpenseDeletedDialogListener.INSTANCE;
            builder.acceptText = builder.context.getString(R.string.btn_ok);
            builder.acceptListener = listener;
            builder.show();
        }
    }

    // The static helpers below are run by the delayed tasks and dialog listeners of this page.

    public static void openMode(PaymentFlowPage page) {
        page.paymentController.open(page.mode);
    }

    /**
     * Does nothing when no recipients list was built, which is every mode except SHARE.
     */
    public static void showRecipients(PaymentFlowPage page) {
        List<Recipient> list = page.recipients;
        if (list != null) {
            page.paymentController.recipients = list;
            page.paymentController.pager.setCurrentItem(1);
        }
    }

    public static void showGroupPayments() {
        Navigator.navigateTo(GroupPaymentsPage.class);
    }

    public static void openKeyboard(PaymentFlowPage page) {
        page.paymentController.pageHost.showKeyboard();
    }

    /**
     * Copies the amount and name of the updated expense to the payment form.
     */
    public static void applyExpenseUpdate(PaymentFlowPage page, ExpenseUpdatedEvent event) {
        PaymentController controller = page.paymentController;
        ExpenseDetails expense = event.expense;
        // The amount comes from the expense summary value and the title from the expense name.
        // Both fields are assigned before the presenter is asked to refresh amount and message.
        controller.amount = expense.getSummary().value.toString();
        controller.title = expense.name;
        controller.presenter.setAmount();
        controller.presenter.setMessage();
    }

    public static void closePage(PaymentFlowPage page) {
        page.close(true);
    }

}

/*
 * Shows a payment form page that builds a PaymentMainMenuUXFlow controller over its bound views
 * and pre-fills it from whichever constructor was used: a flow type alone, a contact, a recipient
 * id with amount and texts, a share list, or a PaymentPayload. Constructors only store values;
 * onViewCreated copies them into the controller, moves its view pager to the form, and posts
 * delayed tasks that apply the flow type and the share recipients. While the controller's state is
 * 1, close and back presses slide the root layout between two Y positions; otherwise they leave
 * the page. EventBus handlers refresh contact search and react to updates or deletions of the
 * expense the payload refers to. Static helpers, run by small Runnable and listener classes, read
 * and write the page's and controller's fields directly.
 */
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
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowContact;
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import common.Contact;
import common.DisplayUtils;
import common.PageNavigator;
import common.PhoneUtils;
import core.UserSession;
import o.ContactsRepository;
import o.Layout;
import o.Expense;
import o.GroupEvents.WSExpenseDeletedEvent;
import o.GroupEvents.WSExpenseUpdatedEvent;
import o.PaymentFlowOnClickListener;
import o.PaymentMainMenuUXFlow;
import o.PaymentPayload;
import o.UserProfile;

@Layout(R.layout.v_payment_flow)
public class PaymentFlowPage extends Page {

    /**
     * Built only by the eight-argument constructor in SHARE mode. The own user is always the first
     * entry, followed by one entry per phone number, or by the recipient id when no number list is
     * given.
     */
    private List<Contact> recipients;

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

    /**
     * Created in onViewCreated and null before it, so the click handlers, subscribers and static
     * helpers that dereference it depend on the view already existing.
     */
    private PaymentMainMenuUXFlow paymentController;

    private PaymentPayload paymentPayload;

    @BindView(R.id.paymentMenuButtons)
    protected ConstraintLayout mPaymentMenuButtons;

    @BindView(R.id.pageTitleRow)
    protected ConstraintLayout mPageTitleRow;

    private String recipientId;

    private Contact recipient;

    /**
     * Null when the context-only constructor is used; onViewCreated then skips every pre-fill step
     * and the delayed flow-type setup.
     */
    private PaymentMainMenuUXFlow.FlowType mode;

    /**
     * Every constructor leaves this false; when it is true, onViewCreated hides the menu-button
     * block.
     */
    private boolean hideMenuButtons = false;

    private String amount;

    private String title;

    private String reference;

    private String note;

    private String sender;

    public PaymentFlowPage(final Context context) {
        super(context);
    }

    public PaymentFlowPage(final Context context, PaymentMainMenuUXFlow.FlowType mode) {
        super(context);
        this.mode = mode;
        this.recipient = null;
    }

    /**
     * Constructor for auto filling the payment form.
     */
    public PaymentFlowPage(final Context context, PaymentMainMenuUXFlow.FlowType mode, String recipientId, String amount,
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
    public PaymentFlowPage(final Context context, PaymentMainMenuUXFlow.FlowType mode, String recipientId, String amount,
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
        
        // Only SHARE mode builds the recipient list; other modes keep recipients null, so
        // showRecipients does nothing for them.
        if (mode == PaymentMainMenuUXFlow.FlowType.SHARE) {
            recipients = new ArrayList<Contact>();
            // If the session has no profile, this entry is still added, just without a name or
            // phone. A profile without a phone number gets an empty string instead.
            Contact recipient = new Contact(true);
            
            UserProfile profile = UserSession.getInstance().profile;
            if (profile != null) {
                if (profile.name != null) {
                    String name = profile.name.fullName;
                    if (name != null && name.length() != 0) {
                        recipient.setName(profile.name.fullName);
                    }
                }
                
                if (profile.phoneNumber != null) {
                    recipient.setPhone(profile.phoneNumber);
                } else {
                    recipient.setPhone("");
                }
            }
            
            recipients.add(recipient);
            
            // A non-null phone list wins over recipientId, even when the list is empty. For
            // example, two numbers give three recipients: the own user plus the two numbers, each
            // normalized.
            if (phoneNumbers != null) {
                for (String phoneNumber : phoneNumbers) {
                    recipient = new Contact(phoneNumber, phoneNumber);
                    recipient.normalize();
                    recipients.add(recipient);
                }
            } else if (recipientId != null && recipientId.length() != 0) {
                recipient = new Contact(recipientId, recipientId);
                recipient.normalize();
                recipients.add(recipient);
            }
        }
    }

    public PaymentFlowPage(final Context context, PaymentMainMenuUXFlow.FlowType mode, final Contact recipient) {
        super(context);
        this.mode = mode;
        this.recipient = recipient;
    }

    public PaymentFlowPage(final Context context, PaymentMainMenuUXFlow.FlowType mode, final Contact recipient, String recipientId) {
        super(context);
        this.mode = mode;
        this.recipient = recipient;
        this.recipientId = recipientId;
        this.hideMenuButtons = false;
    }

    /**
     * Constructor for filling the payment form from a payment payload.
     */
    public PaymentFlowPage(final Context context, PaymentMainMenuUXFlow.FlowType mode, final PaymentPayload paymentPayload) {
        super(context);
        this.paymentPayload = paymentPayload;
        this.mode = mode;
        // The payload, its recipient and its amount are dereferenced without checks, so all three
        // must be non-null.
        this.recipient = new Contact(paymentPayload.recipient.name, paymentPayload.recipient.phoneNumber);
        this.recipientId = paymentPayload.recipient.phoneNumber;
        this.hideMenuButtons = false;
        this.amount = paymentPayload.amount.toString();
        this.title = paymentPayload.message;
        this.reference = paymentPayload.reference;
        // A single space is non-empty, so onViewCreated still copies it into controller.note.
        this.note = " ";
        this.sender = paymentPayload.sender;
    }

    @Override
    protected final PageTitle createTitle(final Context context) {
        return null;
    }

    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final void onViewCreated(final View view) {
        super.onViewCreated(view);

        // Hide menu buttons
        if (hideMenuButtons) {
            View menuButtonsBlock = mPaymentMenuButtons.findViewById(R.id.rlMenuButtonsBlock);
            menuButtonsBlock.setVisibility(View.GONE);
        }


        // True only when neither a contact nor a non-empty recipient id was given. For example,
        // the mode-only constructor yields true and the payload constructor yields false.
        boolean isNewPayment = recipient == null && (recipientId == null || recipientId.length() == 0);
        paymentController = new PaymentMainMenuUXFlow(this,
                mPaymentFlow,
                mTitleTextSwicher,
                mHeaderDownArrow,
                mode, isNewPayment);
        if (mode != null) {
            Handler handler = new Handler();
            // The stored flow type is applied 300 ms later through PageSetupTask and openMode,
            // after the controller has been created.
            handler.postDelayed(new PageSetupTask(this), 300);

            // Order of precedence: an explicit contact, then a share list of more than one entry,
            // then a bare recipient id. Item 1 of the pager is the form that follows contact
            // selection.
            if (recipient != null) {
                // Go straight to the form of the given recipient
                paymentController.contact = recipient;
                // An explicit non-empty recipient id is preferred; otherwise the contact's phone
                // is normalized and used as the receiver id.
                paymentController.receiverId = recipientId != null && recipientId.length() != 0 ? recipientId
                        : PhoneUtils.normalizeNumber(recipient.getPhone());
                paymentController.viewPager.setCurrentItem(1);
            } else if (mode == PaymentMainMenuUXFlow.FlowType.SHARE && recipients != null && recipients.size() > 1) {
                // The own user is always first, so a size above one means at least one other
                // recipient. This task is posted after PageSetupTask with the same delay on the
                // same looper, so it runs after the flow type is set.
                Handler recipientsHandler = new Handler();
                recipientsHandler.postDelayed(new ShowRecipientsTask(this), 300);
            } else if (recipientId != null && recipientId.length() != 0) {
                paymentController.contact = new Contact(recipientId, recipientId);
                paymentController.receiverId = recipientId != null && recipientId.length() != 0 ? recipientId
                        : PhoneUtils.normalizeNumber(recipient.getPhone());
                paymentController.viewPager.setCurrentItem(1);
            }

            // Each field below overwrites the controller only when non-empty, so null or empty
            // inputs leave the controller's own values in place.
            if (amount != null && amount.length() != 0) {
                paymentController.amountText = amount;
            }
            if (title != null && title.length() != 0) {
                paymentController.message = title;
            }
            if (reference != null && reference.length() != 0) {
                paymentController.memo = reference;
            }
            if (note != null && note.length() != 0) {
                paymentController.note = note;
            }
            if (sender != null && sender.length() != 0) {
                // The payload's sender becomes the controller's request id.
                paymentController.requestId = sender;
            }
            // The transaction and group-expense ids exist only in the payload path. The expense id
            // is also what the expense event handlers match against.
            if (paymentPayload != null) {
                String transactionId = paymentPayload.paymentId;
                if (transactionId != null && transactionId.length() != 0) {
                    paymentController.transactionId = paymentPayload.paymentId;
                }
                String expenseId = paymentPayload.paymentGroupExpenseId;
                if (expenseId != null && expenseId.length() != 0) {
                    paymentController.expenseId = paymentPayload.paymentGroupExpenseId;
                }
            }
        }
        this.setBackgroundDimFactor(0.8f);
        this.setHandleTopClick(true);

        // On tablets with contacts already loaded, the contact search is refreshed 100 ms after
        // creation.
        if (DisplayUtils.isTablet() && ContactsRepository.isLoaded()) {
            Handler handler = new Handler();
            handler.postDelayed(new OpenKeyboardTask(this), 100);
        }
    }

    @OnClick
    protected void onPaymentRequestClicked() {
        paymentController.setFlowType(PaymentMainMenuUXFlow.FlowType.PAYMENT_REQUEST);
    }

    @OnClick
    protected void onPaymentPayClicked() {
        paymentController.setFlowType(PaymentMainMenuUXFlow.FlowType.PAYMENT);
    }

    @OnClick
    protected void onPaymentShareClicked() {
        paymentController.setFlowType(PaymentMainMenuUXFlow.FlowType.SHARE);
    }

    @OnClick
    protected void onPaymentFlowCloseClicked() {
        // In state 1 the first close press only slides the root down to hiddenRootY. A second
        // press, or any other state, dismisses the page after 100 ms. The keyboard is hidden in
        // both cases.
        if (paymentController.state == 1 && !isRootHidden) {
            mRoot.animate().y(hiddenRootY).start();
            isRootHidden = true;
        }
        else {
            Handler handler = new Handler();
            handler.postDelayed(new PageDismissTask(this), 100);

        }

        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Subscribe
    public void onPivoContactsChangedEvent(final ContactsRepository.ContactsLoadedEvent event) {
        // Refreshes the contact search whenever the repository reports loaded contacts. It assumes
        // paymentController already exists.
        PaymentMainMenuFlowContact.refreshSearch(paymentController.contactPage);
    }

    @Override
    public final void onPageHidden() {
        super.onPageHidden();

        // Guarded because the page can be hidden before onViewCreated creates the controller or
        // its amount page.
        if (paymentController != null) {
            if (paymentController.amountPage != null) {
                PaymentMainMenuFlowAmount.toggleKeyboard(paymentController.amountPage, false);
            }
        }

    }

    /**
     * Animates fade out to the all the buttons and content of the View
     *
     * @param timeInMillis Time of the animation
     */
    public final void fadeOut(final long timeInMillis) {
        // ViewPropertyAnimator starts these on its own without start(). The menu-button block and
        // the root keep their alpha.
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

    /**
     * Tracks whether the root has been slid down to hiddenRootY. The close, back and continue
     * handlers keep it in step with the animation.
     */
    private boolean isRootHidden = false;
    /**
     * These initializers run after super(context) and before each constructor body, so
     * getResources() is usable. For example, 130 dp on a density-3 screen gives 390 px.
     */
    private int hiddenRootY = (int) DisplayUtils.dpToPx(130f);
    private int shownRootY = this.getResources().getDimensionPixelSize(R.dimen.form_frame_hidden_y);

    @Override
    public final boolean onBackPressed() {
        // In state 1, back toggles the root between shownRootY and hiddenRootY. Otherwise it makes
        // a P2PTransactionDetails2Page in the stack visible again, sets skipNavigation and goes
        // back. It always returns true, so the press is consumed either way.
        if ((paymentController.state == 1)) {
            if (isRootHidden) {
                mRoot.animate().y(shownRootY).setDuration(100).start();
                isRootHidden = false;
            } else {
                mRoot.animate().y(hiddenRootY).start();
                isRootHidden = true;
            }
        } else {
            P2PTransactionDetails2Page p2pt = PageNavigator.findPage(P2PTransactionDetails2Page.class);
            if (p2pt != null) {
                p2pt.setVisibility(View.VISIBLE);
            }
            paymentController.skipNavigation = true;
            PageNavigator.goBack();
        }

        return true;
    }

    @OnClick
    protected void onCancelClicked() {
        // Performs the same exit steps as onBackPressed outside state 1.
        P2PTransactionDetails2Page p2pt = PageNavigator.findPage(P2PTransactionDetails2Page.class);
        if (p2pt != null) {
            p2pt.setVisibility(View.VISIBLE);
        }
        paymentController.skipNavigation = true;
        PageNavigator.goBack();
    }

    @OnClick
    protected void onContinueClick() {
        // Slides the root back to shownRootY and clears the flag, so the next close or back press
        // hides it again.
        mRoot.animate().y(shownRootY).setDuration(100).start();
        isRootHidden = false;
    }

    @Subscribe
    public void onWSExpenseUpdatedEvent(final WSExpenseUpdatedEvent event) {
        // Reacts only when a payload exists and its group expense id equals the updated expense's
        // id. Pressing OK then copies the new values into the form through
        // ExpenseUpdateDialogListener.
        if (paymentPayload != null && event.expense.id.equals(paymentPayload.paymentGroupExpenseId)) {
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
    public void onWSExpenseDeletedEvent(final WSExpenseDeletedEvent event) {
        if (paymentPayload != null && event.expense.id.equals(paymentPayload.paymentGroupExpenseId)) {
            PDialog.Builder builder = PDialog.builder(Pivo.getContext());
            builder.title = builder.context.getString(R.string.e_expense_update_generic_name);
            // The deleted expense's name is formatted into the message, and the body is set only
            // when the result is non-empty.
            String message = String.format(Pivo.getContext().getResources().getString(R.string.e_expense_delete_generic_error_message),
                    event.expense.name);
            if (message != null && message.length() != 0) {
                builder.body = message;
            }
            PaymentFlowOnClickListener listener = PaymentFlowOnClickListener.INSTANCE;
            builder.acceptText = builder.context.getString(R.string.btn_ok);
            builder.acceptListener = listener;
            builder.show();
        }
    }

    // The static helpers below are run by the delayed tasks and dialog listeners of this page.

    public static void openMode(PaymentFlowPage page) {
        // Runs 300 ms after view creation and applies the mode captured by the constructor.
        page.paymentController.setFlowType(page.mode);
    }

    /**
     * Hands the share list to the controller as bill-split contacts and moves to the form. It does
     * nothing when the list is null.
     */
    public static void showRecipients(PaymentFlowPage page) {
        List<Contact> list = page.recipients;
        if (list != null) {
            page.paymentController.billSplitContacts = list;
            page.paymentController.viewPager.setCurrentItem(1);
        }
    }

    public static void showGroupPayments() {
        PageNavigator.popTo(GroupPaymentsPage.class);
    }

    public static void openKeyboard(PaymentFlowPage page) {
        // Despite the name, this only refreshes the contact page's search.
        PaymentMainMenuFlowContact.refreshSearch(page.paymentController.contactPage);
    }

    /**
     * Copies the amount and name of the updated expense to the payment form.
     */
    public static void applyExpenseUpdate(PaymentFlowPage page, WSExpenseUpdatedEvent event) {
        // The controller's amount and message fields are replaced first, and then the amount
        // page's setAmount and setMessage are called.
        PaymentMainMenuUXFlow controller = page.paymentController;
        Expense expense = event.expense;
        controller.amountText = expense.amount.toString();
        controller.message = expense.name;
        controller.amountPage.setAmount();
        controller.amountPage.setMessage();
    }

    public static void closePage(PaymentFlowPage page) {
        // Runs from PageDismissTask, so every delayed dismissal ends here.
        page.animateClose(true);
    }

    /** Fades the page out and closes it after the delay (PaymentMainMenuUXFlow.navigateAfter). */
    public final void scheduleClose(long delay) {
        // The fade and the dismissal share one delay, so with 250 ms the page closes as the fade
        // finishes.
        fadeOut(delay);
        new Handler().postDelayed(new PageDismissTask(this), delay);
    }

    // The delayed tasks and dialog listeners of this page, each running one static helper above.

    static final class PageSetupTask implements Runnable {
        private final PaymentFlowPage page;

        PageSetupTask(PaymentFlowPage page) {
            this.page = page;
        }

        @Override
        public void run() {
            openMode(page);
        }
    }

    static final class ShowRecipientsTask implements Runnable {
        private final PaymentFlowPage page;

        ShowRecipientsTask(PaymentFlowPage page) {
            this.page = page;
        }

        @Override
        public void run() {
            showRecipients(page);
        }
    }

    static final class OpenKeyboardTask implements Runnable {
        private final PaymentFlowPage page;

        OpenKeyboardTask(PaymentFlowPage page) {
            this.page = page;
        }

        @Override
        public void run() {
            openKeyboard(page);
        }
    }

    static final class PageDismissTask implements Runnable {
        private final PaymentFlowPage page;

        PageDismissTask(PaymentFlowPage page) {
            this.page = page;
        }

        @Override
        public void run() {
            closePage(page);
        }
    }

    /**
     * Captures the event at dialog time, so OK applies that event's amount and name even if later
     * events arrive.
     */
    static final class ExpenseUpdateDialogListener implements View.OnClickListener {
        private final PaymentFlowPage page;
        private final WSExpenseUpdatedEvent event;

        ExpenseUpdateDialogListener(PaymentFlowPage page, WSExpenseUpdatedEvent event) {
            this.page = page;
            this.event = event;
        }

        @Override
        public void onClick(View v) {
            applyExpenseUpdate(page, event);
        }
    }
}

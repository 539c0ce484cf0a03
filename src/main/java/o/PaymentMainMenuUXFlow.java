/*
 * Runs a two-page flow, choosing a recipient and then an amount, to send a payment, answer or send
 * a payment request, or split a bill, and submits the result to the server. The constructor
 * inflates the pager layout, may add a first-use tutorial, and builds the two pages; each page
 * change updates state, the title and the amount page's content. The amount page calls
 * flowListener.onBalanceLoaded: a bill split is created first, then loadPaymentData fills in the
 * payer's name and calls submitPayment or submitBillSplit. On success a details page is pushed,
 * the menu is refreshed and, after a delay, the flow page closes and its fields are reset; most
 * failures show a dialog whose OK resets the amount page's swipe button.
 */
package o;

import android.graphics.Color;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.fragment.app.Fragment;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowContact;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaViewPager;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.List;

import common.PageNavigator;
import core.ApiClient;

public final class PaymentMainMenuUXFlow {

    /**
     * The page hosting the flow; navigateAfter casts it to PaymentFlowPage, so it must be one
     * before any submission succeeds. It is also handed to each page the pager creates.
     */
    fi.op.android.lompsa.page.Page page;
    /**
     * Only onToggle and onBalanceLoaded do anything; the other three callbacks are empty.
     */
    public FlowListener flowListener = new FlowListener() {
        @Override
        public final void onReady() {
        }

        @Override
        public final void onToggle(boolean z) {
            // Navigates back whatever the boolean is.
            PageNavigator.goBack();
        }

        @Override
        public final void onBalanceLoaded(AccountBalance accountBalance) {
            // Payments and requests go straight to loadPaymentData with the flow's current error
            // callback; only SHARE creates a bill split on the server first.
            if (PaymentMainMenuUXFlow.this.selfRef.flowType != FlowType.SHARE) {
                PaymentMainMenuUXFlow.this.selfRef.loadPaymentData(accountBalance, PaymentMainMenuUXFlow.this.callback);
                return;
            }
            PaymentMainMenuUXFlow paymentMainMenuUXFlow = PaymentMainMenuUXFlow.this;
            // Every contact in billSplitContacts is scanned. An empty list sends no shares, an own
            // share of 0 and includesOwner false.
            List<common.Contact> list = paymentMainMenuUXFlow.billSplitContacts;
            // A null billSplitContacts makes the for-each below throw a NullPointerException.
            BillSplitRequest splitRequest = new BillSplitRequest();
            int i = 0;
            boolean z = false;
            ArrayList arrayList = new ArrayList();
            for (common.Contact item : list) {
                // The user's own entry counts only when it is selected; if several self entries
                // are selected, the last one's share becomes ownShare.
                if (item.isSelf() && item.isSelected()) {
                    i = item.getShareAmount();
                    z = true;
                }
                // Other people are sent only with a positive share, so a contact left at 0 is
                // dropped; the user's own entry never becomes a SplitShare, even with a share
                // above 0.
                if (item.getShareAmount() > 0 && !item.isSelf()) {
                    SplitShare share = new SplitShare();
                    // A contact whose name equals its phone text is sent without a name, so only
                    // the normalized number identifies that payer.
                    share.name = item.getName().equals(item.getPhone()) ? null : item.getName();
                    share.phoneNumber = common.PhoneUtils.normalizeNumber(item.getPhone());
                    share.amount = item.getShareAmount();
                    arrayList.add(share);
                }
            }
            splitRequest.shares = arrayList;
            splitRequest.ownShare = i;
            splitRequest.includesOwner = z;
            // selfRef is this same object, so the callback and the receiver below work on this
            // flow.
            PaymentMainMenuUXFlow flow = paymentMainMenuUXFlow.selfRef;
            // Replacing the shared callback means an error from the creation call, or a later
            // error passed to callback, shows BillSplitResultCallback's generic dialog.
            flow.callback = new BillSplitResultCallback(flow);
            // On success DeviceResponseReceiver stores the new session and runs loadPaymentData
            // again, which leads to submitBillSplit for SHARE.
            ApiClient.send(new BillSplitCall(splitRequest), new DeviceResponseReceiver(flow));
        }

        @Override
        public final void onRefresh(boolean z) {
        }

        @Override
        public final void onDismiss() {
        }
    };
    /**
     * Read by every branch that picks a title, a request path or a submit path; setFlowType
     * changes it.
     */
    public FlowType flowType;
    /**
     * Assigned to this in the constructor; pages receive it and the callbacks read the shared
     * fields through it.
     */
    public PaymentMainMenuUXFlow selfRef;
    /**
     * The people a bill is split between; onBalanceLoaded turns them into shares, the amount page
     * is given them on page 1, and FlowResetTask clears them.
     */
    public List<common.Contact> billSplitContacts = null;
    /**
     * Holds the pager layout and, when shown, the tutorial view, each inserted at child index 0.
     */
    private FrameLayout container = null;
    /**
     * Set by DeviceResponseReceiver when a bill split has been created; submitBillSplit reads its
     * id and fails with a NullPointerException if it is still null.
     */
    common.BillSplitSession billSplitSession = null;
    LompsaImageView imageView = null;
    String extraText = "";
    /**
     * Copied as the message into the payment, request answer and bill split payloads;
     * FlowResetTask clears it.
     */
    public String message = null;
    /**
     * When set, loadPaymentData looks it up before submitting; in GROUP flows it is also sent as
     * payerName, replacing the looked-up name.
     */
    public String requestId = null;
    /**
     * The chosen recipient; given to the amount page each time page 1 appears in a non-SHARE flow,
     * and cleared by FlowResetTask.
     */
    public common.Contact contact = null;
    public LompsaViewPager viewPager = null;
    private boolean showTutorial = false;
    /**
     * Stored by loadPaymentData; the payment path reads its type and sourceId for the account
     * fields, so it must be non-null there.
     */
    AccountBalance accountBalance = null;
    /**
     * Cleared at each loadPaymentData and filled only when UserNameLookup finds a profile name;
     * otherwise payloads carry null.
     */
    String userName = null;
    String userAlias = null;
    /**
     * The request being answered; the request path reads userInfo.request.requestId and therefore
     * needs it to be non-null.
     */
    public PaymentRequestContext userInfo = null;
    public String receiverId = null;
    /**
     * The amount as text; PhoneUtils.toInt parses it when each payload is built, and FlowResetTask
     * clears it.
     */
    public String amountText = null;
    public String groupName = null;
    public String groupId = null;
    /**
     * Sent with a payment only when it is non-empty.
     */
    public String memo = null;
    /**
     * isMessageEnabled checks it for the letter that allows a message.
     */
    public String note = null;
    /** The paid payment and group expense a flow opened from a payment is about (PaymentFlowPage). */
    public String transactionId = null;
    public String expenseId = null;
    /** The chosen recipient's name as the contact page found it. */
    public String selectedName = null;
    /** The payment's image (a group expense's, or one the user picked on the amount page). */
    public String imageUrl = null;
    /** The payment the amount page looks up and its answer (PaymentResultHandler); the code it sends (0: none). */
    public String paymentId = null;
    /**
     * A fresh LookupInfo starts with code "0".
     */
    public LookupInfo lookupInfo = new LookupInfo();
    public common.BalanceSnapshot balanceSnapshot = null;
    /** The answer to the lookup of a payment request (PaymentRequestResultHandler). */
    public common.PaymentRequestSnapshot requestSnapshot = null;

    public static final class LookupInfo {
        public String code = "0";
    }
    /**
     * The default error handler the submit paths forward to. It has empty onSuccess and
     * onComplete, so only errors show anything, and loadPaymentData or onBalanceLoaded can replace
     * it.
     */
    ApiClient.Callback callback = new ApiClient.Callback() {
        @Override
        public final void onError(ApiError apiError) {
            // errorText uses the localized description when it is non-empty and the numeric status
            // code otherwise; it is only used in the crash report below.
            String errorText;
            if (apiError.errorInfo != null) {
                String text = apiError.errorInfo.localizedDescription;
                if (text != null && text.length() != 0) {
                    errorText = apiError.errorInfo.localizedDescription;
                } else {
                    errorText = String.valueOf(apiError.statusCode);
                }
            } else {
                errorText = String.valueOf(apiError.statusCode);
            }
            // Every error is reported before any dialog is chosen, including those that end in the
            // generic dialog.
            core.CrashReporter.report(new Exception("Internal status:" + apiError.statusCode), "PaymentMainMenuUXFlow",
                    "acceptPayment onError:" + errorText + " isIOError:" + apiError.networkError);
            // Each branch for HTTP 400 returns, so later checks see only other statuses. For
            // example, httpStatus 400 with statusCode 38 falls to the default case, while
            // statusCode 36 takes the case below.
            if (apiError.httpStatus == 400) {
                switch (apiError.statusCode) {
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 39: {
                        // The first dialog is used only when a payment session with more than one
                        // item exists and the server sent error info; its OK resets the swipe
                        // button like the others.
                        if (PaymentMainMenuUXFlow.this.paymentSession != null && apiError.errorInfo != null
                                && PaymentMainMenuUXFlow.this.paymentSession.items != null
                                && PaymentMainMenuUXFlow.this.paymentSession.items.size() > 1) {
                            PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                            String title = apiError.errorInfo.localizedTitle;
                            // Server text replaces the builder's title or body only when
                            // non-empty; a blank one leaves the builder's own value.
                            if (title != null && title.length() != 0) {
                                dialog.title = title;
                            }
                            String text = apiError.errorInfo.localizedDescription;
                            if (text != null && text.length() != 0) {
                                dialog.body = text;
                            }
                            MultiItemErrorListener listener = new MultiItemErrorListener(this);
                            dialog.acceptText = dialog.context.getString(2131886319);
                            dialog.acceptListener = listener;
                            dialog.show();
                            return;
                        }
                        // A single-item session, or none, gets the same server text in a dialog
                        // with a different listener class.
                        if (apiError.errorInfo != null) {
                            PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                            String title = apiError.errorInfo.localizedTitle;
                            if (title != null && title.length() != 0) {
                                dialog.title = title;
                            }
                            String text = apiError.errorInfo.localizedDescription;
                            if (text != null && text.length() != 0) {
                                dialog.body = text;
                            }
                            ItemErrorListener listener = new ItemErrorListener(this);
                            dialog.acceptText = dialog.context.getString(2131886319);
                            dialog.acceptListener = listener;
                            dialog.show();
                            return;
                        }
                        // Without error info only the resource title and body can be shown.
                        PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                        dialog.title = dialog.context.getString(2131886472);
                        dialog.body = dialog.context.getString(2131886469);
                        ItemGenericErrorListener listener = new ItemGenericErrorListener(this);
                        dialog.acceptText = dialog.context.getString(2131886319);
                        dialog.acceptListener = listener;
                        dialog.show();
                        return;
                    }
                    default: {
                        // Any other 400 status shows the server text when there is some, or else
                        // the generic resources.
                        if (apiError.errorInfo != null) {
                            PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                            String title = apiError.errorInfo.localizedTitle;
                            if (title != null && title.length() != 0) {
                                dialog.title = title;
                            }
                            String text = apiError.errorInfo.localizedDescription;
                            if (text != null && text.length() != 0) {
                                dialog.body = text;
                            }
                            RequestErrorListener listener = new RequestErrorListener(this);
                            dialog.acceptText = dialog.context.getString(2131886319);
                            dialog.acceptListener = listener;
                            dialog.show();
                            return;
                        }
                        PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                        dialog.title = dialog.context.getString(2131886472);
                        dialog.body = dialog.context.getString(2131886469);
                        RequestGenericErrorListener listener = new RequestGenericErrorListener(this);
                        dialog.acceptText = dialog.context.getString(2131886319);
                        dialog.acceptListener = listener;
                        dialog.show();
                        return;
                    }
                }
            }
            // Any status of 500 or above shows the generic text even when error info came with it.
            if (apiError.httpStatus >= 500) {
                PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                dialog.title = dialog.context.getString(2131886472);
                dialog.body = dialog.context.getString(2131886469);
                ServerErrorListener listener = new ServerErrorListener(this);
                dialog.acceptText = dialog.context.getString(2131886319);
                dialog.acceptListener = listener;
                dialog.show();
                return;
            }
            // Statuses that are neither 400 nor 500 and above, such as 404, show the server text
            // when present.
            if (apiError.errorInfo != null) {
                PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                String title = apiError.errorInfo.localizedTitle;
                if (title != null && title.length() != 0) {
                    dialog.title = title;
                }
                String text = apiError.errorInfo.localizedDescription;
                if (text != null && text.length() != 0) {
                    dialog.body = text;
                }
                ErrorDetailsListener listener = new ErrorDetailsListener(this);
                dialog.acceptText = dialog.context.getString(2131886319);
                dialog.acceptListener = listener;
                dialog.show();
                return;
            }
            // Reached when the status is below 500, not 400, and no error info came.
            PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
            dialog.title = dialog.context.getString(2131886472);
            dialog.body = dialog.context.getString(2131886469);
            GenericErrorListener listener = new GenericErrorListener(this);
            dialog.acceptText = dialog.context.getString(2131886319);
            dialog.acceptListener = listener;
            dialog.show();
        }

        @Override
        public final void onComplete() {
        }

        @Override
        public final void onSuccess(BaseResponse baseResponse) {
        }
    };
    /**
     * When true, success paths neither push a details page nor, for payments, schedule the close;
     * submitBillSplit still calls navigateAfter.
     */
    public boolean skipNavigation = false;
    private final String flowName = "PaymentMainMenuUXFlow";
    public String accountId = null;
    /**
     * Set by updateFlowType when the type becomes SHARE, QRCODE or ASYNC, and cleared by
     * setupViewPager; setMaxAmount also receives it.
     */
    boolean refresh = false;
    private TextSwitcher titleSwitcher = null;
    /**
     * Set when a tutorial view is added and cleared when its close button removes it.
     */
    boolean hasTutorial = false;
    /**
     * The pager's current page index, set by onPageChanged (0 for the recipient page, 1 for the
     * amount page) and put back to 0 by FlowResetTask.
     */
    public int state = 0;
    public PaymentMainMenuFlowAmount amountPage = null;
    public PaymentMainMenuFlowContact contactPage = null;
    /**
     * The payment being made: PaymentCall uses payment.paymentId, the 400 handling counts its
     * items, and recipient.verified decides whether a warning appears.
     */
    public PaymentSession paymentSession = null;
    String tag;

    /**
     * submitPayment treats every type except PAYMENT and GROUP as a request answer, and
     * updateTitle groups SHARE, QRCODE and ASYNC under one amount page title.
     */
    public enum FlowType {
        PAYMENT,
        PAYMENT_REQUEST,
        SHARE,
        QRCODE,
        GROUP,
        ASYNC
    }

    /**
     * Whether the payment may carry a message: true for no note, or a note that allows it ("m"; "a"
     * allows changing the amount, PaymentMainMenuFlowAmount.refreshView). Called by the amount page.
     */
    public final boolean isMessageEnabled() {
        String str = this.note;
        // For example, a null or empty note gives true, "am" gives true and "a" gives false.
        return str == null || str.length() == 0 || this.note.contains("m");
    }

    /**
     * Fields are set first because setupViewPager and updateTitle read viewPager, imageView,
     * titleSwitcher and flowType; any throwable, including checked ones from the reflective calls,
     * leaves through rethrow unchanged.
     */
    public PaymentMainMenuUXFlow(fi.op.android.lompsa.page.Page page, FrameLayout frameLayout, TextSwitcher textSwitcher, LompsaImageView lompsaImageView, FlowType flowType, boolean z) {
        try {
            this.page = page;
            this.container = frameLayout;
            this.selfRef = this;
            this.imageView = lompsaImageView;
            this.titleSwitcher = textSwitcher;
            this.flowType = flowType;
            this.showTutorial = z;
            // i starts at the pager's own layout id, which works as the no-tutorial marker that
            // the check after inflation compares against.
            int i = 2131558710;
            LayoutInflater layoutInflater = (LayoutInflater) fi.op.android.lompsa.app.Pivo.getContext().getSystemService("layout_inflater");
            // Without showTutorial no flag is read and no tutorial is added.
            if (this.showTutorial) {
                // Tutorial flags are read and stored through a reflectively loaded class.
                switch (this.selfRef.flowType) {
                    // The flag text is parsed with Boolean.parseBoolean, so null or anything other
                    // than "true" (ignoring case) counts as not shown yet.
                    case SHARE: {
                        String shown;
                        try {
                            Object[] args = new Object[2];
                            args[1] = Boolean.FALSE;
                            args[0] = "ftu_share_tutorial";
                            shown = (String) ((Class) ReflectionLoader.loadClass((ViewConfiguration.getWindowTouchSlop() >> 8) + 731,
                                    Color.red(0) + 11, (char) (48 - AndroidCharacter.getMirror('0'))))
                                    .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                        } catch (Throwable e) {
                            // A reflective call wraps an exception thrown by the target; its
                            // cause, when there is one, is rethrown so the caller sees the real
                            // error.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // When not shown yet, the same key is passed with TRUE (the Boolean result
                        // is ignored), an analytics event is sent if a tracker exists, and the
                        // share tutorial layout is chosen.
                        if (!Boolean.parseBoolean(shown)) {
                            try {
                                Object[] args = new Object[2];
                                args[1] = Boolean.TRUE;
                                args[0] = "ftu_share_tutorial";
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                ((Boolean) ((Class) ReflectionLoader.loadClass(732
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        ExpandableListView.getPackedPositionChild(0L) + 12,
                                        (char) View.MeasureSpec.getMode(0)))
                                        .getMethod("read", String.class, Object.class).invoke(null, args))
                                        .booleanValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            fi.op.android.lompsa.page.MenuPage menuPage2 = PageNavigator.findPage(fi.op.android.lompsa.page.MenuPage.class);
                            if (AnalyticsTracker.getInstance() != null) {
                                AnalyticsTracker.getInstance().trackEvent(fi.op.android.lompsa.app.Pivo.getContext(), "activation_in_app_split");
                            }
                            i = 2131558532;
                        } else {
                            // An earlier showing leaves i at the no-tutorial marker.
                            i = 2131558710;
                        }
                        break;
                    }
                    // Requests follow the same steps with their own key, analytics event and
                    // layout.
                    case PAYMENT_REQUEST: {
                        String shown;
                        try {
                            Object[] args = new Object[2];
                            args[1] = Boolean.FALSE;
                            args[0] = "ftu_payment_request_tutorial";
                            shown = (String) ((Class) ReflectionLoader.loadClass(730 - TextUtils.lastIndexOf("", '0'),
                                    Color.rgb(0, 0, 0) + 16777227, (char) Color.red(0)))
                                    .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (!Boolean.parseBoolean(shown)) {
                            try {
                                Object[] args = new Object[2];
                                args[1] = Boolean.TRUE;
                                args[0] = "ftu_payment_request_tutorial";
                                ((Boolean) ((Class) ReflectionLoader.loadClass(730 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        11 - (ViewConfiguration.getScrollBarSize() >> 8),
                                        (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                        .getMethod("read", String.class, Object.class).invoke(null, args))
                                        .booleanValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            fi.op.android.lompsa.page.MenuPage menuPage = PageNavigator.findPage(fi.op.android.lompsa.page.MenuPage.class);
                            if (AnalyticsTracker.getInstance() != null) {
                                AnalyticsTracker.getInstance().trackEvent(fi.op.android.lompsa.app.Pivo.getContext(), "activation_in_app_request");
                            }
                            i = 2131558531;
                        } else {
                            i = 2131558710;
                        }
                        break;
                    }
                    // PAYMENT, QRCODE, GROUP and ASYNC share one key and layout, and this branch
                    // sends no analytics event.
                    default: {
                        String shown;
                        try {
                            Object[] args = new Object[2];
                            args[1] = Boolean.FALSE;
                            args[0] = "ftu_payment_tutorial";
                            shown = (String) ((Class) ReflectionLoader.loadClass(731 - (ViewConfiguration.getTapTimeout() >> 16),
                                    10 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                    .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (!Boolean.parseBoolean(shown)) {
                            try {
                                Object[] args = new Object[2];
                                args[1] = Boolean.TRUE;
                                args[0] = "ftu_payment_tutorial";
                                int first = 731 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int second = ExpandableListView.getPackedPositionGroup(0L) + 11;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                ((Boolean) ((Class) ReflectionLoader.loadClass(first, second,
                                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                        .getMethod("read", String.class, Object.class).invoke(null, args))
                                        .booleanValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            i = 2131558530;
                        } else {
                            i = 2131558710;
                        }
                        break;
                    }
                }
            }
            // The pager layout is inflated in every case; a tutorial, when chosen, is an extra
            // view beside it.
            View inflate = layoutInflater.inflate(2131558710, null);
            this.container.addView(inflate, 0);
            LompsaViewPager lompsaViewPager = (LompsaViewPager) inflate.findViewById(2131363921);
            this.viewPager = lompsaViewPager;
            lompsaViewPager.setTouchesAllowed(false);
            // Only a branch that found its flag unset changed i, so only then is the tutorial
            // inflated and given a close button listener.
            if (i != 2131558710) {
                this.hasTutorial = true;
                View inflate2 = layoutInflater.inflate(i, null);
                this.container.addView(inflate2, 0);
                ((Button) inflate2.findViewById(2131361927)).setOnClickListener(new TutorialCloseListener(this, inflate2));
            }
            // updateTitle runs after the adapter exists, and with state still 0 it shows the
            // recipient page title.
            setupViewPager();
            updateTitle();
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave a constructor that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * The type is applied only while state is not 2; the contacts permission is checked on every
     * call either way.
     */
    public final void setFlowType(FlowType flowType) {
        if (this.state != 2) {
            this.flowType = flowType;
            updateFlowType(flowType);
        }
        // The first time without permission, the prompt is marked as done and the system request
        // is made, and the handler shows or hides the contact page's notice; on later calls the
        // notice is shown directly. contactPage must already exist for either.
        if (!PermissionHelper.hasContactsPermission(fi.op.android.lompsa.app.Pivo.getContext())) {
            if (!PermissionHelper.hasPromptedContacts()) {
                PermissionHelper.setPromptedContacts();
                PermissionHelper.requestPermissions(new PermissionHelper.PermissionHandler() {
                    @Override
                    public final void showDialog(PermissionHelper.PermissionGroup type) {
                        PaymentMainMenuUXFlow.this.contactPage.setContactPermissionVisibility(true);
                    }

                    @Override
                    public final void onGranted(PermissionHelper.PermissionGroup type) {
                        PaymentMainMenuUXFlow.this.contactPage.setContactPermissionVisibility(false);
                    }
                }, PermissionHelper.PermissionGroup.CONTACTS);
                return;
            }
            this.contactPage.setContactPermissionVisibility(true);
        }
    }

    /**
     * Example: a switch to SHARE sets refresh and calls setMaxAmount(true); a later switch to
     * PAYMENT rebuilds the pager, which clears refresh, and then calls setMaxAmount(false).
     */
    private void updateFlowType(FlowType flowType) {
        switch (flowType) {
            case PAYMENT_REQUEST:
            case PAYMENT:
            case GROUP:
                if (this.refresh) {
                    setupViewPager();
                    break;
                }
                break;
            default:
                this.refresh = true;
                break;
        }
        PaymentMainMenuFlowAmount paymentMainMenuFlowAmount = this.amountPage;
        if (paymentMainMenuFlowAmount != null) {
            paymentMainMenuFlowAmount.setMaxAmount(this.refresh);
        } else {
            // If the pager has not created the amount page yet, one retry runs 200 ms later and
            // does nothing if the page is still missing.
            new Handler().postDelayed(new AmountPageRetry(this), 200L);
        }
        PaymentMainMenuFlowContact paymentMainMenuFlowContact = this.contactPage;
        if (paymentMainMenuFlowContact != null) {
            paymentMainMenuFlowContact.setType(flowType);
        } else {
            // The contact page gets the same single retry, carrying the type passed in here.
            new Handler().postDelayed(new ContactPageRetry(this, flowType), 200L);
        }
    }

    private void setupViewPager() {
        // Clearing refresh here means a later switch among PAYMENT, PAYMENT_REQUEST and GROUP does
        // not rebuild the pager again.
        this.refresh = false;
        // Each instantiateItem call makes a new page object and stores it in contactPage or
        // amountPage, so those fields point to the newest pages.
        this.viewPager.setAdapter(new common.ViewPagerAdapter() {
            @Override
            public final int getCount() {
                return 2;
            }

            @Override
            public final View instantiateItem(int i) {
                if (i == 0) {
                    PaymentMainMenuUXFlow paymentMainMenuUXFlow = PaymentMainMenuUXFlow.this;
                    paymentMainMenuUXFlow.contactPage = new PaymentMainMenuFlowContact(paymentMainMenuUXFlow.selfRef, PaymentMainMenuUXFlow.this.page);
                    return PaymentMainMenuUXFlow.this.contactPage;
                } else if (i != 1) {
                    // Indexes other than 0 and 1 return null; getCount keeps the pager to those
                    // two.
                    return null;
                } else {
                    PaymentMainMenuUXFlow paymentMainMenuUXFlow2 = PaymentMainMenuUXFlow.this;
                    paymentMainMenuUXFlow2.amountPage = new PaymentMainMenuFlowAmount(paymentMainMenuUXFlow2.selfRef, PaymentMainMenuUXFlow.this.page);
                    return PaymentMainMenuUXFlow.this.amountPage;
                }
            }
        });
        this.imageView.setVisibility(View.GONE);
        this.viewPager.setPageChangeListener(new LompsaViewPager.PageChangeListener() {
            @Override
            public final void onPageChanged(int i) {
                // Any open OptionsSheet is closed on a page change; failures such as a missing
                // activity are ignored so the page change still goes on.
                try {
                    // Only the first matching fragment is closed.
                    for (Fragment fragment : fi.op.android.lompsa.app.Pivo.getMainActivity().getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof OptionsSheet) {
                            ((OptionsSheet) fragment).close();
                            break;
                        }
                    }
                } catch (Exception unused) {
                }
                // state changes before updateTitle because the title depends on it.
                PaymentMainMenuUXFlow.this.state = i;
                PaymentMainMenuUXFlow.this.updateTitle();
                // Going back to page 0 only hides the image; the amount page's content stays as it
                // was.
                if (i != 1) {
                    PaymentMainMenuUXFlow.this.imageView.setVisibility(View.GONE);
                    return;
                }
                // The view for the current item is cast to the amount page, which holds because
                // this point is reached only when i is 1.
                PaymentMainMenuFlowAmount paymentMainMenuFlowAmount = (PaymentMainMenuFlowAmount) PaymentMainMenuUXFlow.this.viewPager.getAdapter().instantiateItem(PaymentMainMenuUXFlow.this.viewPager, PaymentMainMenuUXFlow.this.viewPager.getCurrentItem());
                // A bill split gives the amount page its contacts, and amount and message are set
                // from them; other flows pass the single contact when one is chosen.
                if (PaymentMainMenuUXFlow.this.flowType == FlowType.SHARE) {
                    PaymentMainMenuUXFlow.this.imageView.setVisibility(View.GONE);
                    paymentMainMenuFlowAmount.setBillSplitRecipient(PaymentMainMenuUXFlow.this.billSplitContacts);
                    paymentMainMenuFlowAmount.setAmount();
                    paymentMainMenuFlowAmount.setMessage();
                } else {
                    if (PaymentMainMenuUXFlow.this.contact != null) {
                        paymentMainMenuFlowAmount.setContact(PaymentMainMenuUXFlow.this.contact, false);
                    }
                    PaymentMainMenuUXFlow.this.imageView.setVisibility(View.GONE);
                }
                // setup runs last, after the page has its recipients or contact.
                paymentMainMenuFlowAmount.setup();
            }
        });
    }

    final void updateTitle() {
        // Any state other than 0 counts as the amount page. Example: state 1 with PAYMENT_REQUEST
        // shows the request title, and state 1 with QRCODE uses the last string.
        if (this.state == 0) {
            if (this.flowType == FlowType.SHARE) {
                this.titleSwitcher.setText(fi.op.android.lompsa.app.Pivo.getContext().getString(2131886967));
                return;
            } else {
                this.titleSwitcher.setText(fi.op.android.lompsa.app.Pivo.getContext().getString(2131886958));
                return;
            }
        } else if (this.flowType == FlowType.PAYMENT || this.flowType == FlowType.GROUP) {
            this.titleSwitcher.setText(fi.op.android.lompsa.app.Pivo.getContext().getString(2131886725));
        } else if (this.flowType == FlowType.PAYMENT_REQUEST) {
            this.titleSwitcher.setText(fi.op.android.lompsa.app.Pivo.getContext().getString(2131886942));
        } else {
            this.titleSwitcher.setText(fi.op.android.lompsa.app.Pivo.getContext().getString(2131886857));
        }
    }

    public final void loadPaymentData(AccountBalance accountBalance, ApiClient.Callback callback) {
        // The callback passed in replaces the flow's callback, and any name from an earlier lookup
        // is cleared before a new one can be filled in.
        this.accountBalance = accountBalance;
        this.callback = callback;
        this.userName = null;
        this.userAlias = null;
        // With a request id the lookup runs and the method returns; submission then happens in a
        // listener callback, whether or not a name is found.
        if (this.requestId != null) {
            try {
                new UserNameLookup(new UserNameLookup.Listener() {
                    @Override
                    public final void onNotFound() {
                        // Only SHARE takes the bill split path; its session is created in
                        // onBalanceLoaded.
                        if (PaymentMainMenuUXFlow.this.flowType != FlowType.SHARE) {
                            PaymentMainMenuUXFlow.this.submitPayment();
                        } else {
                            PaymentMainMenuUXFlow.this.submitBillSplit();
                        }
                    }

                    @Override
                    public final void onFound(String str, String str2) {
                        PaymentMainMenuUXFlow.this.userName = str;
                        PaymentMainMenuUXFlow.this.userAlias = str2;
                        if (PaymentMainMenuUXFlow.this.flowType != FlowType.SHARE) {
                            PaymentMainMenuUXFlow.this.submitPayment();
                        } else {
                            PaymentMainMenuUXFlow.this.submitBillSplit();
                        }
                    }
                }).lookup(this.requestId);
                // Returning here keeps submission from running a second time; only a synchronous
                // exception while starting the lookup falls through to the direct path below.
                return;
            } catch (Exception unused) {
            }
        }
        // Without a request id, or if the lookup failed to start, the payload goes out with null
        // names.
        if (this.flowType != FlowType.SHARE) {
            submitPayment();
        } else {
            submitBillSplit();
        }
    }

    final void submitPayment() {
        // Any type other than PAYMENT or GROUP, such as PAYMENT_REQUEST or QRCODE, answers a
        // request; that path sends no account, group or memo fields.
        if (this.selfRef.flowType != FlowType.PAYMENT && this.selfRef.flowType != FlowType.GROUP) {
            PaymentOptionPayload paymentOptionPayload = new PaymentRequestPayload();
            // The amount is parsed from the amountText field (the amount page sets it) in both paths.
            paymentOptionPayload.amount = common.PhoneUtils.toInt(this.selfRef.amountText);
            paymentOptionPayload.payerName = this.userName;
            paymentOptionPayload.payerAlias = this.userAlias;
            paymentOptionPayload.message = this.selfRef.message;
            paymentOptionPayload.reference = null;
            paymentOptionPayload.receiverId = this.selfRef.receiverId;
            // The request is addressed by userInfo.request.requestId, so userInfo and its request
            // must be set before this path runs.
            ApiClient.send(new PaymentRequestCall(this.selfRef.userInfo.request.requestId, paymentOptionPayload), new ApiClient.Callback() {
                @Override
                public final void onSuccess(BaseResponse baseResponse) {
                    PaymentRequestWrapper response = (PaymentRequestWrapper) baseResponse;
                    // The warning is shown without waiting for an answer: the details page is
                    // pushed right after, and accepting the warning does nothing once that page is
                    // on top.
                    if (PaymentMainMenuUXFlow.this.selfRef.userInfo != null && !PaymentMainMenuUXFlow.this.selfRef.userInfo.request.recipient.verified) {
                        PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                        String title = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886812);
                        if (title != null && title.length() != 0) {
                            dialog.title = title;
                        }
                        String format = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886807);
                        Object[] objArr = new Object[1];
                        String name = response.request.recipient.name;
                        // A non-empty recipient name fills the format; otherwise the phone number
                        // is formatted for region "FI".
                        objArr[0] = (name != null && name.length() != 0)
                                ? response.request.recipient.name
                                : PhoneNumberUtils.formatNumber(response.request.recipient.phoneNumber, "FI");
                        String text = String.format(format, objArr);
                        if (text != null && text.length() != 0) {
                            dialog.body = text;
                        }
                        String positiveText = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886901);
                        RequestWarningListener listener = new RequestWarningListener(this, response);
                        dialog.acceptText = positiveText;
                        dialog.acceptListener = listener;
                        dialog.cancelText = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886319);
                        dialog.cancelListener = null;
                        dialog.show();
                    }
                    // The details page is built in every case but pushed only when skipNavigation
                    // is false.
                    fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page p2PTransactionDetails2Page = new fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page(fi.op.android.lompsa.app.Pivo.getMainActivity(), response, true);
                    if (!PaymentMainMenuUXFlow.this.selfRef.skipNavigation) {
                        PageNavigator.push(p2PTransactionDetails2Page);
                        p2PTransactionDetails2Page.resetScroll();
                        // The check animation runs after the same 300 ms delay that navigateAfter
                        // uses to close the flow page.
                        new Handler().postDelayed(new PaymentDetailsTask(p2PTransactionDetails2Page), 300L);
                        PaymentMainMenuUXFlow.this.selfRef.navigateAfter(300L);
                    }
                    PageNavigator.findPage(fi.op.android.lompsa.page.MenuPage.class);
                    // The menu is asked to refresh even when navigation is skipped.
                    fi.op.android.lompsa.page.MenuPage.requestRefresh();
                    // The flow's callback hears of the success after its own navigation and
                    // refresh.
                    if (PaymentMainMenuUXFlow.this.callback != null) {
                        PaymentMainMenuUXFlow.this.callback.onSuccess(baseResponse);
                    }
                }

                @Override
                public final void onError(ApiError apiError) {
                    // Errors go to the flow's callback, which chooses the dialog.
                    if (PaymentMainMenuUXFlow.this.callback != null) {
                        PaymentMainMenuUXFlow.this.callback.onError(apiError);
                    }
                }

                @Override
                public final void onComplete() {
                    if (PaymentMainMenuUXFlow.this.callback != null) {
                        PaymentMainMenuUXFlow.this.callback.onComplete();
                    }
                }
            });
            return;
        }
        // PAYMENT and GROUP send a full payment that names the source account taken from
        // accountBalance.
        PaymentOptionPayload paymentOptionPayload2 = new PaymentOptionPayload();
        paymentOptionPayload2.amount = common.PhoneUtils.toInt(this.selfRef.amountText);
        paymentOptionPayload2.payerName = this.userName;
        paymentOptionPayload2.payerAlias = this.userAlias;
        paymentOptionPayload2.message = this.selfRef.message;
        paymentOptionPayload2.reference = null;
        paymentOptionPayload2.receiverId = this.selfRef.receiverId;
        paymentOptionPayload2.accountType = this.accountBalance.type;
        paymentOptionPayload2.accountNumber = this.accountBalance.sourceId;
        paymentOptionPayload2.extraData = null;
        // For GROUP the group ids and name are added, and payerName is replaced by requestId.
        if (this.selfRef.flowType == FlowType.GROUP) {
            paymentOptionPayload2.paymentGroupId = this.groupId;
            paymentOptionPayload2.paymentGroupExpenseId = this.expenseId;
            paymentOptionPayload2.groupName = this.groupName;
            paymentOptionPayload2.payerName = this.selfRef.requestId;
        }
        // type is unboxed with intValue, so a null type throws here.
        if (this.accountBalance.type.intValue() == 1) {
            paymentOptionPayload2.cardNumber = this.accountBalance.sourceId;
        }
        // A null or empty memo leaves the payload's memo unset.
        if (this.memo != null && this.memo.length() != 0) {
            paymentOptionPayload2.memo = this.memo;
        }
        // The payment already in the session is completed by its paymentId, so paymentSession must
        // be set.
        ApiClient.send(new PaymentCall(this.paymentSession.payment.paymentId, paymentOptionPayload2), new ApiClient.Callback() {
            @Override
            public final void onSuccess(final BaseResponse baseResponse) {
                final PaymentListItem response = (PaymentListItem) baseResponse;
                // A 300 status with a verification token opens the confirmation page; without a
                // token only the generic error dialog appears and the flow's callback is not
                // called.
                if (baseResponse.getStatus() == 300) {
                    String token = response.verificationToken;
                    if (token != null && token.length() != 0) {
                        fi.op.android.lompsa.page.payment.PaymentVerificationPage.ResultListener resultListener = new fi.op.android.lompsa.page.payment.PaymentVerificationPage.ResultListener() {
                            @Override
                            public final void onResult(fi.op.android.lompsa.page.payment.PaymentVerificationPage.ResultListener.Result result, String description, String paymentId) {
                                // On confirmation the session's payment is filled in locally: the
                                // new id, the current time, the amount as the negative of the
                                // parsed amountText (for example 1250 becomes -1250), the source
                                // account and status 10.
                                if (result.equals(fi.op.android.lompsa.page.payment.PaymentVerificationPage.ResultListener.Result.PAYMENT_OK)) {
                                    PaymentPayload paymentPayload = PaymentMainMenuUXFlow.this.paymentSession.payment;
                                    paymentPayload.paymentId = paymentId;
                                    paymentPayload.timestamp = System.currentTimeMillis();
                                    paymentPayload.amount = -common.PhoneUtils.toInt(PaymentMainMenuUXFlow.this.selfRef.amountText);
                                    PaymentSource source = new PaymentSource();
                                    source.accountNumber = PaymentMainMenuUXFlow.this.accountBalance.sourceId;
                                    paymentPayload.account = source;
                                    paymentPayload.status = 10;
                                    // The completed local payment replaces the response's payment,
                                    // so later steps read it from there.
                                    response.payment = PaymentMainMenuUXFlow.this.paymentSession.payment;
                                    // The warning reads the recipient from the session's payment;
                                    // as in the other paths, the flow goes on without waiting for
                                    // the dialog.
                                    if (!paymentPayload.recipient.verified) {
                                        PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                                        String title = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886812);
                                        if (title != null && title.length() != 0) {
                                            dialog.title = title;
                                        }
                                        String format = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886779);
                                        Object[] args = new Object[1];
                                        String name = paymentPayload.recipient.name;
                                        args[0] = (name != null && name.length() != 0)
                                                ? paymentPayload.recipient.name
                                                : PhoneNumberUtils.formatNumber(paymentPayload.recipient.phoneNumber, "FI");
                                        String text = String.format(format, args);
                                        if (text != null && text.length() != 0) {
                                            dialog.body = text;
                                        }
                                        String positiveText = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886846);
                                        PaymentWarningListener listener = new PaymentWarningListener(paymentPayload);
                                        dialog.acceptText = positiveText;
                                        dialog.acceptListener = listener;
                                        dialog.cancelText = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886319);
                                        dialog.cancelListener = null;
                                        dialog.show();
                                    }
                                    // With a menu page the payment is shown there, using the
                                    // confirmation's description if it is non-empty; without one a
                                    // details page is pushed. The flow pages are closed either
                                    // way.
                                    fi.op.android.lompsa.page.MenuPage menuPage = PageNavigator.findPage(fi.op.android.lompsa.page.MenuPage.class);
                                    if (menuPage != null) {
                                        if (description != null && description.length() != 0) {
                                            paymentPayload.description = description;
                                        }
                                        menuPage.showPayment(paymentPayload, false);
                                        PageNavigator.closePages(fi.op.android.lompsa.page.PaymentFlowPage.class);
                                    } else {
                                        PageNavigator.push(new fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page(fi.op.android.lompsa.app.Pivo.getMainActivity(), response, PaymentMainMenuUXFlow.this.paymentSession.payment.recipient.phoneNumber, false));
                                        PageNavigator.closePages(fi.op.android.lompsa.page.PaymentFlowPage.class);
                                    }
                                    // The contacts and the payments list are reloaded in the
                                    // background only for a verified recipient.
                                    if (paymentPayload.recipient.verified) {
                                        common.TaskExecutors.background().execute(new PaymentSyncTask(response));
                                    }
                                    PageNavigator.findPage(fi.op.android.lompsa.page.MenuPage.class);
                                    fi.op.android.lompsa.page.MenuPage.requestRefresh();
                                    if (PaymentMainMenuUXFlow.this.callback != null) {
                                        PaymentMainMenuUXFlow.this.callback.onSuccess(baseResponse);
                                    }
                                    return;
                                }
                                // A cancelled confirmation closes that accept page and lets the
                                // user swipe again, and the flow's callback is not called.
                                if (result.equals(fi.op.android.lompsa.page.payment.PaymentVerificationPage.ResultListener.Result.PAYMENT_CANCELED)) {
                                    PageNavigator.closePages(fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page.class);
                                    PaymentMainMenuUXFlow.this.amountPage.resetSwipeButton();
                                    return;
                                }
                                // RETRY offers to run submitPayment again with the current fields;
                                // its cancel resets the swipe button.
                                if (result.equals(fi.op.android.lompsa.page.payment.PaymentVerificationPage.ResultListener.Result.RETRY)) {
                                    PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                                    dialog.title = dialog.context.getString(2131886739);
                                    dialog.body = dialog.context.getString(2131886793);
                                    RetryPaymentListener retryListener = new RetryPaymentListener(this);
                                    dialog.acceptText = dialog.context.getString(2131887110);
                                    dialog.acceptListener = retryListener;
                                    CancelRetryListener cancelListener = new CancelRetryListener(this);
                                    dialog.cancelText = dialog.context.getString(2131886319);
                                    dialog.cancelListener = cancelListener;
                                    dialog.show();
                                    return;
                                }
                                // Any other result only shows a notice whose OK does nothing more.
                                PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                                dialog.title = dialog.context.getString(2131886739);
                                dialog.body = dialog.context.getString(2131886792);
                                DismissListener dismissListener = DismissListener.INSTANCE;
                                dialog.acceptText = dialog.context.getString(2131886319);
                                dialog.acceptListener = dismissListener;
                                dialog.show();
                            }
                        };
                        // The confirmation's outcome reaches the listener above, which runs after
                        // the confirmation page reports it.
                        PaymentVerifier.getInstance().verify(response.verificationToken, resultListener);
                        return;
                    }
                    PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                    dialog.title = dialog.context.getString(2131886472);
                    dialog.body = dialog.context.getString(2131886469);
                    ErrorDismissListener dismissListener = ErrorDismissListener.INSTANCE;
                    dialog.acceptText = dialog.context.getString(2131886319);
                    dialog.acceptListener = dismissListener;
                    dialog.show();
                    return;
                }
                // Without a 300 status the payment is done; a recipient the session marks as not
                // verified gets the warning, filled from the response's recipient.
                if (PaymentMainMenuUXFlow.this.paymentSession != null && !PaymentMainMenuUXFlow.this.paymentSession.payment.recipient.verified) {
                    PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                    String title = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886812);
                    if (title != null && title.length() != 0) {
                        dialog.title = title;
                    }
                    String format = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886779);
                    Object[] objArr = new Object[1];
                    String name = response.payment.recipient.name;
                    objArr[0] = (name != null && name.length() != 0)
                            ? response.payment.recipient.name
                            : PhoneNumberUtils.formatNumber(response.payment.recipient.phoneNumber, "FI");
                    String text = String.format(format, objArr);
                    if (text != null && text.length() != 0) {
                        dialog.body = text;
                    }
                    String positiveText = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886901);
                    PaymentDeviationListener listener = new PaymentDeviationListener(this, response);
                    dialog.acceptText = positiveText;
                    dialog.acceptListener = listener;
                    dialog.cancelText = fi.op.android.lompsa.app.Pivo.getContext().getString(2131886319);
                    dialog.cancelListener = null;
                    dialog.show();
                }
                // This details page is built with the recipient's phone number and pushed only
                // when navigation is not skipped.
                fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page p2PTransactionDetails2Page = new fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page(fi.op.android.lompsa.app.Pivo.getMainActivity(), response, response.payment.recipient.phoneNumber, true, (byte) 0);
                if (!PaymentMainMenuUXFlow.this.selfRef.skipNavigation) {
                    PageNavigator.push(p2PTransactionDetails2Page);
                    p2PTransactionDetails2Page.resetScroll();
                    new Handler().postDelayed(new PaymentDetailsTask(p2PTransactionDetails2Page), 300L);
                    PaymentMainMenuUXFlow.this.selfRef.navigateAfter(300L);
                }
                // The background reload depends on the response's recipient flag, not the
                // session's.
                if (response.payment.recipient.verified) {
                    common.TaskExecutors.background().execute(new PaymentSyncTask(response));
                }
                PageNavigator.findPage(fi.op.android.lompsa.page.MenuPage.class);
                fi.op.android.lompsa.page.MenuPage.requestRefresh();
                // The flow's callback hears of the success last, after navigation and the refresh
                // request.
                if (PaymentMainMenuUXFlow.this.callback != null) {
                    PaymentMainMenuUXFlow.this.callback.onSuccess(baseResponse);
                }
            }

            @Override
            public final void onError(ApiError apiError) {
                if (PaymentMainMenuUXFlow.this.callback != null) {
                    PaymentMainMenuUXFlow.this.callback.onError(apiError);
                }
            }

            @Override
            public final void onComplete() {
                if (PaymentMainMenuUXFlow.this.callback != null) {
                    PaymentMainMenuUXFlow.this.callback.onComplete();
                }
            }
        });
    }

    final void submitBillSplit() {
        // No amount is sent; the shares and own share went with the creation call, and this call
        // names the created session by its id.
        BillSplitPaymentPayload payload = new BillSplitPaymentPayload();
        payload.message = this.selfRef.message;
        payload.reference = null;
        payload.payerName = this.userName;
        payload.payerAlias = this.userAlias;
        ApiClient.send(new BillSplitPaymentCall(this.billSplitSession.id, payload), new ApiClient.Callback() {
            @Override
            public final void onComplete() {
                // Whatever progress dialog is current is dismissed when the call ends in either
                // way; a failed dismissal is ignored.
                if (common.ProgressDialogs.current != null) {
                    try {
                        common.ProgressDialogs.current.dismiss();
                        DialogTracker.remove(common.ProgressDialogs.current);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public final void onSuccess(BaseResponse baseResponse) {
                common.BillSplit response = (common.BillSplit) baseResponse;
                fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage billSplitTransactionDetailsPage = new fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage(fi.op.android.lompsa.app.Pivo.getMainActivity(), response, true, true, true);
                // The details page is pushed and animated only without skipNavigation, but
                // navigateAfter below runs in both cases, so the flow page still closes.
                if (!PaymentMainMenuUXFlow.this.selfRef.skipNavigation) {
                    PageNavigator.push(billSplitTransactionDetailsPage);
                    billSplitTransactionDetailsPage.resetScroll();
                    new Handler().postDelayed(new BillSplitDetailsTask(billSplitTransactionDetailsPage), 300L);
                }
                PageNavigator.findPage(fi.op.android.lompsa.page.MenuPage.class);
                fi.op.android.lompsa.page.MenuPage.requestRefresh();
                PaymentMainMenuUXFlow.this.selfRef.navigateAfter(300L);
            }

            @Override
            public final void onError(ApiError apiError) {
                // A failed bill split shows the server's text when present, else the generic text;
                // either OK resets the swipe button.
                if (apiError.errorInfo != null) {
                    PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                    String title = apiError.errorInfo.localizedTitle;
                    if (title != null && title.length() != 0) {
                        dialog.title = title;
                    }
                    String text = apiError.errorInfo.localizedDescription;
                    if (text != null && text.length() != 0) {
                        dialog.body = text;
                    }
                    BillSplitErrorListener listener = new BillSplitErrorListener(this);
                    dialog.acceptText = dialog.context.getString(2131886319);
                    dialog.acceptListener = listener;
                    dialog.show();
                    return;
                }
                PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
                dialog.title = dialog.context.getString(2131886472);
                dialog.body = dialog.context.getString(2131886469);
                BillSplitGenericErrorListener listener = new BillSplitGenericErrorListener(this);
                dialog.acceptText = dialog.context.getString(2131886319);
                dialog.acceptListener = listener;
                dialog.show();
            }
        });
    }

    /**
     * page must be a PaymentFlowPage or the cast throws. The close and FlowResetTask use the same
     * delay, so the fields are cleared as the page goes away.
     */
    public final void navigateAfter(long delay) {
        ((fi.op.android.lompsa.page.PaymentFlowPage) this.page).scheduleClose(delay);
        new Handler().postDelayed(new FlowResetTask(this), delay);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any throwable, checked or not, is thrown without a
        // throws clause; it never returns, and the RuntimeException return type only lets callers
        // write throw rethrow(e).
        throw (T) thrown;
    }

    /** What the amount page reports to the flow. */
    public interface FlowListener {
        void onReady();

        void onToggle(boolean z);

        void onBalanceLoaded(AccountBalance accountBalance);

        void onRefresh(boolean z);

        void onDismiss();
    }

    /** OK of a failed payment's dialog: the amount page takes input again. */
    class ErrorListener implements View.OnClickListener {
        /**
         * The argument is ignored; each subclass differs only in name.
         */
        ErrorListener(Object source) {
        }

        @Override
        public void onClick(View v) {
            // amountPage is read at click time, so the swipe button of the newest amount page is
            // reset, and nothing happens if none exists.
            if (amountPage != null) {
                amountPage.resetSwipeButton();
            }
        }
    }

    /**
     * None of these subclasses adds any behaviour, so every dialog using one of them resets the
     * swipe button on OK.
     */
    final class MultiItemErrorListener extends ErrorListener { MultiItemErrorListener(Object s) { super(s); } }
    final class ItemErrorListener extends ErrorListener { ItemErrorListener(Object s) { super(s); } }
    final class ItemGenericErrorListener extends ErrorListener { ItemGenericErrorListener(Object s) { super(s); } }
    final class RequestErrorListener extends ErrorListener { RequestErrorListener(Object s) { super(s); } }
    final class RequestGenericErrorListener extends ErrorListener { RequestGenericErrorListener(Object s) { super(s); } }
    final class ServerErrorListener extends ErrorListener { ServerErrorListener(Object s) { super(s); } }
    final class ErrorDetailsListener extends ErrorListener { ErrorDetailsListener(Object s) { super(s); } }
    final class GenericErrorListener extends ErrorListener { GenericErrorListener(Object s) { super(s); } }
    final class BillSplitErrorListener extends ErrorListener { BillSplitErrorListener(Object s) { super(s); } }
    final class BillSplitGenericErrorListener extends ErrorListener { BillSplitGenericErrorListener(Object s) { super(s); } }
    final class CancelRetryListener extends ErrorListener { CancelRetryListener(Object s) { super(s); } }

    /** Retry of a payment the bank could not confirm: sends it again. */
    final class RetryPaymentListener implements View.OnClickListener {
        /**
         * The argument is ignored.
         */
        RetryPaymentListener(Object source) {
        }

        @Override
        public void onClick(View v) {
            // The payload is rebuilt from the flow's current fields, so any change made since the
            // first try is sent.
            selfRef.submitPayment();
        }
    }

    /** OK of a notice that needs nothing more than closing the dialog. */
    static class DismissListener implements View.OnClickListener {
        /**
         * One shared instance; onClick has no body, and both constructors ignore their arguments.
         */
        static final DismissListener INSTANCE = new DismissListener();

        DismissListener() {
        }

        DismissListener(Object source, Object data) {
        }

        @Override
        public void onClick(View v) {
        }
    }

    static final class ErrorDismissListener extends DismissListener { static final ErrorDismissListener INSTANCE = new ErrorDismissListener(); }
    /**
     * Each subclass keeps only the data argument, which is the response or payment the warning is
     * about.
     */
    static final class RequestWarningListener extends ShowDetailsListener { RequestWarningListener(Object s, Object d) { super(d); } }
    static final class PaymentDeviationListener extends ShowDetailsListener { PaymentDeviationListener(Object s, Object d) { super(d); } }
    static final class PaymentWarningListener extends ShowDetailsListener { PaymentWarningListener(Object d) { super(d); } }

    /**
     * The accept of a warning that the recipient is no user yet: the payment or request it is about shows
     * over the menu, unless its details already do (the flow pushes them; not when it was left meanwhile).
     */
    static class ShowDetailsListener implements View.OnClickListener {
        /**
         * Either a PaymentRequestWrapper from the request path or another payment object for
         * menuPage.showPayment.
         */
        private final Object data;

        ShowDetailsListener(Object data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            fi.op.android.lompsa.page.MenuPage menuPage = PageNavigator.findPage(fi.op.android.lompsa.page.MenuPage.class);
            // Without a menu page, or while a details page is on top, the click does nothing.
            if (menuPage == null || PageNavigator.getCurrentPage() instanceof fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page) {
                return;
            }
            // A request answer gets a new details page; any other data goes to the menu page.
            if (data instanceof PaymentRequestWrapper) {
                PageNavigator.push(new fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page(menuPage.getContext(), (PaymentRequestWrapper) data, false));
            } else {
                menuPage.showPayment(data, false);
            }
        }
    }

    /** Removes the first-use tutorial from the flow's container. */
    static final class TutorialCloseListener implements View.OnClickListener {
        private final PaymentMainMenuUXFlow flow;
        private final View tutorial;

        TutorialCloseListener(PaymentMainMenuUXFlow flow, View tutorial) {
            this.flow = flow;
            this.tutorial = tutorial;
        }

        @Override
        public void onClick(View v) {
            // Removing the view from the flow's container and clearing hasTutorial are the only
            // effects; the stored flag is not touched.
            flow.container.removeView(tutorial);
            flow.hasTutorial = false;
        }
    }

    /** Sets the amount page's limit once the pager has made the page. */
    static final class AmountPageRetry implements Runnable {
        private final PaymentMainMenuUXFlow flow;

        AmountPageRetry(PaymentMainMenuUXFlow flow) {
            this.flow = flow;
        }

        @Override
        public void run() {
            // flow.refresh is read when the retry runs, not when it was posted, so a change made
            // within the 200 ms is what the page gets.
            if (flow.amountPage != null) {
                flow.amountPage.setMaxAmount(flow.refresh);
            }
        }
    }

    /** Sets the contact page's mode once the pager has made the page. */
    static final class ContactPageRetry implements Runnable {
        private final PaymentMainMenuUXFlow flow;
        private final FlowType type;

        /**
         * Unlike AmountPageRetry, the type is fixed when the retry is posted.
         */
        ContactPageRetry(PaymentMainMenuUXFlow flow, FlowType type) {
            this.flow = flow;
            this.type = type;
        }

        @Override
        public void run() {
            if (flow.contactPage != null) {
                flow.contactPage.setType(type);
            }
        }
    }

    /** After the flow page closed: the flow starts again from the contact page. */
    static final class FlowResetTask implements Runnable {
        private final PaymentMainMenuUXFlow flow;

        FlowResetTask(PaymentMainMenuUXFlow flow) {
            this.flow = flow;
        }

        @Override
        public void run() {
            // Only the recipient, contacts, amount and message are cleared; requestId, memo, the
            // group fields and sessions remain, and the pager is not moved back.
            flow.contact = null;
            flow.billSplitContacts = null;
            flow.amountText = null;
            flow.message = null;
            flow.state = 0;
        }
    }

    /** Plays the done animation of a details page once it is shown. */
    static final class PaymentDetailsTask implements Runnable {
        /**
         * The page to animate, held until the delayed run.
         */
        private final fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page;

        PaymentDetailsTask(fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page page) {
            this.page = page;
        }

        @Override
        public void run() {
            page.animatePaymentCheck();
        }
    }

    /**
     * Starts the bill split details page's bounce animation after the 300 ms delay set when the
     * page is pushed.
     */
    static final class BillSplitDetailsTask implements Runnable {
        private final fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage page;

        BillSplitDetailsTask(fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage page) {
            this.page = page;
        }

        @Override
        public void run() {
            page.startBounceAnimation();
        }
    }

    /**
     * A paid app user becomes a recent payment contact: the contacts are loaded again, and the payments
     * list is read again with the paid payment (PaymentModel.refreshPayment).
     */
    static final class PaymentSyncTask implements Runnable {
        private final PaymentListItem response;

        PaymentSyncTask(PaymentListItem response) {
            this.response = response;
        }

        @Override
        public void run() {
            // Runs on the background executor; response.payment must be non-null because its
            // paymentId is read.
            common.ServiceLocator.get(PaymentContactsModel.class).start(null);
            common.ServiceLocator.get(PaymentModel.class).refreshPayment(response.payment.paymentId);
        }
    }

    /** The created bill split is sent to its payers (loadPaymentData takes the bill split path). */
    static final class DeviceResponseReceiver implements ApiClient.Callback {
        /**
         * Used only for the bill split creation call in onBalanceLoaded.
         */
        private final PaymentMainMenuUXFlow flow;

        DeviceResponseReceiver(PaymentMainMenuUXFlow flow) {
            this.flow = flow;
        }

        @Override
        public void onSuccess(BaseResponse response) {
            // The session must be stored before loadPaymentData, since submitBillSplit reads its
            // id.
            flow.billSplitSession = ((common.BillSplit) response).session;
            // The flow's own accountBalance and callback are passed back in as they stand.
            flow.loadPaymentData(flow.accountBalance, flow.callback);
        }

        @Override
        public void onError(ApiError error) {
            // At this point flow.callback is the BillSplitResultCallback set just before the call.
            flow.callback.onError(error);
        }

        @Override
        public void onComplete() {
        }
    }

    /** Errors of a bill split: the amount page takes input again after the dialog. */
    static final class BillSplitResultCallback implements ApiClient.Callback {
        /**
         * Installed as the flow's callback in onBalanceLoaded for SHARE.
         */
        private final PaymentMainMenuUXFlow flow;

        BillSplitResultCallback(PaymentMainMenuUXFlow flow) {
            this.flow = flow;
        }

        @Override
        public void onSuccess(BaseResponse response) {
        }

        @Override
        public void onError(ApiError error) {
            // Every error shows the generic text, whether or not the server sent details.
            PDialog.Builder dialog = PDialog.builder(fi.op.android.lompsa.app.Pivo.getMainActivity());
            dialog.title = dialog.context.getString(2131886472);
            dialog.body = dialog.context.getString(2131886469);
            dialog.acceptText = dialog.context.getString(2131886319);
            // flow.new ties the listener to this flow, so OK resets its amount page's swipe
            // button.
            dialog.acceptListener = flow.new ErrorListener(this);
            dialog.show();
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The payer's own name for the answer to a payment request: the request is looked up by its id
     * (GET payments/v1/payments/{id}); when it is there, the signed-in profile's name and nickname.
     */
    static final class UserNameLookup {
        interface Listener {
            void onNotFound();

            void onFound(String name, String alias);
        }

        /**
         * Called once per lookup, with onFound or onNotFound.
         */
        private final Listener listener;

        UserNameLookup(Listener listener) {
            this.listener = listener;
        }

        void lookup(String requestId) {
            // The request is fetched only to learn whether it exists; the response body is not
            // read below.
            ApiClient.send(api -> BaseResponse.parseResponse(api.endpoints.getPaymentRequest(requestId)).body(), new ApiClient.Callback() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The names come from the signed-in session's profile, with the profile
                    // title's name as the alias.
                    UserProfile profile = core.UserSession.getInstance().profile;
                    // A missing profile, name or full name reports not found, so the payment goes
                    // on without names.
                    if (profile == null || profile.name == null || profile.name.fullName == null) {
                        listener.onNotFound();
                    } else {
                        listener.onFound(profile.name.fullName, profile.title != null ? profile.title.name : null);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // A failed fetch is reported as not found as well, so submission still goes on
                    // after it.
                    listener.onNotFound();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /** The bank's confirmation of a payment (status 300): its web page, opened by the token. */
    static final class PaymentVerifier {
        /**
         * One instance for the app; it holds no state.
         */
        private static final PaymentVerifier INSTANCE = new PaymentVerifier();

        static PaymentVerifier getInstance() {
            return INSTANCE;
        }

        void verify(String token, fi.op.android.lompsa.page.payment.PaymentVerificationPage.ResultListener listener) {
            // The confirmation page gets the API base URL with the verifications path and token
            // appended, plus the listener to report to.
            PageNavigator.push(new fi.op.android.lompsa.page.payment.PaymentVerificationPage(
                    fi.op.android.lompsa.app.Pivo.getMainActivity(), core.AppConfig.apiBaseUrl + "payments/v1/verifications/" + token, listener));
        }
    }
}

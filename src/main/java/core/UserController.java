/*
 * Keeps the signed-in user's session-wide state in one lazily created singleton, and reacts to bus
 * events by updating the main menu page, its main view fragment and the shared models found
 * through ServiceLocator. reset registers the instance with EventBus so its @Subscribe handlers
 * receive events. registerListeners binds five channel names to listeners, and the static handlers
 * that take an Object payload turn channel changes into model updates or further bus events.
 * Authentication results choose between restoring a session, refreshing every model or resetting
 * the session; the profile held in pendingData then feeds the delayed settings view. Notification
 * and first-use rows are built by inflating layouts and attaching click listeners, and the static
 * open helpers mark items read and track them.
 */
package core;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.ReactPage;
import fi.op.android.lompsa.page.SaldoGraphPage;
import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.page.budget.CategoryMonthlyPage;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.page.paymentgroups.GroupAvatarView;
import fi.op.android.lompsa.widget.LompsaContactWidget;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PToast;
import fi.op.android.lompsa.widget.payment.PaymentAmountWidget;

import com.appsflyer.AppsFlyerLib;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import common.CategoryMonthFetchedEvent;
import fi.op.android.lompsa.util.LocalizationUtil;
import o.CognitoSessionManager;
import o.ContactInfo;
import o.CurrencyFormatter;
import o.GroupEvents;
import o.GroupModel;
import o.PaymentDetails;
import o.PaymentContactsModel;
import o.PaymentModel;
import o.PaymentPayload;
import o.ProfileUpdatedEvent;
import common.AccountManager;
import common.AnalyticsKeys;
import common.BudgetService;
import common.CategoryChangedEvent;
import common.DisplayUtils;
import common.PageNavigator;
import common.PaymentMethod;
import common.ServiceLocator;
import common.TaskExecutors;
import o.AnalyticsTracker;
import o.BaseModel;
import o.EventBus;
import o.MainViewItemsFetchedEvent;
import o.PaymentListReadyEvent;
import o.PaymentMethodsModel;
import o.ReflectionLoader;
import o.UserProfile;
import org.greenrobot.eventbus.Subscribe;
import shared.ManageToken;
import shared.Payment2Event;
import shared.PaymentFlowManager;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Contains all data relating to current user state <br/>
 * e.g. Registration/Authentication states and account/card responses
 */
public final class UserController {
    /**
     * Single shared instance, created on the first getInstance call and not replaced after that.
     */
    private static UserController instance;
    public FlowStrategy flowStrategy;
    /**
     * Profile waiting to be shown: applyProfileUpdate merges updates into it,
     * onAuthenticationResult hands it to the menu page, and showPendingSettings reads its redirect
     * URL. Null means there is nothing to merge, and no URL is passed on; reset clears it.
     */
    public UserProfile pendingData;
    public Intent pendingIntent;
    /**
     * registerListeners binds each of these shared listeners to its channel name: MainItem,
     * PaymentGroupUpdated, PaymentGroupExpenseUpdated and ReactionReceived. paymentUpdatedListener
     * is declared further down and goes to PaymentUpdated.
     */
    public EventChannel.Listener mainItemListener = MainItemListener.INSTANCE;
    public EventChannel.Listener paymentGroupListener = PaymentGroupListener.INSTANCE;
    public EventChannel.Listener paymentGroupExpenseListener = PaymentGroupExpenseListener.INSTANCE;
    public EventChannel.Listener reactionListener = ReactionListener.INSTANCE;
    /**
     * One-shot flag read by onPaymentUpdatedEvent. When it is set, the next CHARGED or FAILED
     * update clears it and skips the usual toasts and model restarts; for CHARGED it runs
     * ChargedPaymentRunnable instead.
     */
    public boolean pendingUpdate = false;
    /**
     * Gates every budget reload in this class (refreshAll, refreshPayments, onPayment2Event and
     * the category events); reset clears it.
     */
    public boolean paymentsEnabled = false;
    /**
     * Set only by onAuthenticationResult on a successful result; reset clears it.
     */
    public boolean tupasAuthenticated = false;
    /** Whether the main view shows the saldo (balance) viewer. */
    public boolean saldoEnabled = true;
    private boolean hasRating = false;
    /**
     * Last state applied to the main view by onMainViewItemsFetchedEvent. It is compared with each
     * newly derived state, so the fragment is updated only on a change, and it is also used to
     * detect a move into SIIRTO or ALL.
     */
    private UserState receiverState = UserState.ONLY_AUTH;
    /**
     * Limits the push token check in onAuthenticationResult to one run, until reset clears the
     * flag.
     */
    boolean fcmTokenChecked = false;
    /**
     * Built with this controller as its argument, unlike the shared INSTANCE listeners above.
     */
    public EventChannel.Listener paymentUpdatedListener = new PaymentUpdatedListener(this);

    /**
     * Private, so instances come only from getInstance.
     */
    private UserController() {
    }

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls still
     * get one instance.
     */
    public static synchronized UserController getInstance() {
        instance = instance == null ? new UserController() : instance;
        return instance;
    }

    /**
     * Returns the controller to a signed-out baseline: flags off, no pending profile and the token
     * check allowed again. receiverState becomes EMPTY, a state the fetched-items handler never
     * derives, so the next derived state always counts as a change and is applied.
     */
    public final void reset() {
        tupasAuthenticated = (paymentsEnabled = false);
        hasRating = false;
        pendingData = null;
        fcmTokenChecked = false;
        receiverState = UserState.EMPTY;
        // Registers this instance for bus events. Any exception from register is swallowed, so
        // calling reset more than once does not fail here.
        try {
            EventBus.register(this);
        } catch (Exception unused) {
        }
    }

    /**
     * Rebuilds the notification rows of the main view from NotificationService's current list. An
     * event carrying an error leaves the existing rows untouched. An empty list also leaves them
     * in place, because rows are cleared only when at least one notification exists.
     */
    @Subscribe
    public final void onNotificationsUpdatedEvent(NotificationsUpdatedEvent event) {
        if (event.error != null) {
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) Pivo.getInstance().getSystemService("layout_inflater");
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        NotificationService notificationService = ServiceLocator.get(NotificationService.class);
        if (notificationService.model.content.notifications.size() != 0) {
            if (menuPage.mainViewFragment != null) {
                // Existing rows are cleared once, before the loop adds the new set.
                menuPage.mainViewFragment.clearNotifications();
            }
            for (NotificationItem notification : notificationService.model.content.notifications) {
                if (menuPage != null) {
                    // Each notification starts as this generic row. Later branches either fill it
                    // in, replace view with another layout, or set view to null so that nothing is
                    // added.
                    View view = layoutInflater.inflate(2131558575, null);
                    // Generic rows are tagged with the notification key; some replacement layouts
                    // below use the id instead.
                    view.setTag(notification.key);
                    LompsaTextView titleView = (LompsaTextView) view.findViewById(2131363586);
                    PaymentAmountWidget amountWidget = (PaymentAmountWidget) view.findViewById(2131363563);
                    LompsaTextView textView = (LompsaTextView) view.findViewById(2131363587);
                    LompsaContactWidget contactWidget = (LompsaContactWidget) view.findViewById(2131363564);
                    TextView dateView = (TextView) view.findViewById(2131363588);
                    // Default icon. The dp_f branch overrides it, and the p2pr branch replaces it
                    // with the sender contact.
                    contactWidget.setImageDrawable(R.drawable.pivo_icon, Pivo.getAppContext().getColor(2131099949));
                    // Text is chosen by locale prefix. A locale string such as fi_FI picks Finnish
                    // and sv_FI picks Swedish; anything else falls back to English, including a
                    // bare fi with no country part, because it lacks the underscore.
                    String locale = LocalizationUtil.getCurrentLocale().toString();
                    String title;
                    String text;
                    if (locale.startsWith("fi_")) {
                        title = notification.title.fi;
                        text = notification.text.fi;
                    } else if (locale.startsWith("sv_")) {
                        title = notification.title.sv;
                        text = notification.text.sv;
                    } else {
                        title = notification.title.en;
                        text = notification.text.en;
                    }
                    titleView.setText(title);
                    // The amount widget stays hidden unless a p2pr payload yields a payment
                    // request.
                    amountWidget.setVisibility(View.GONE);
                    textView.setText(text);
                    // The type is stored as the text view's tag, as it is on most replacement rows
                    // below.
                    textView.setTag(notification.type);

                    // dp_f rows show only the text: no title, at most three lines, a separate text
                    // color and an alert icon.
                    if (notification.type.equalsIgnoreCase("dp_f")) {
                        titleView.setVisibility(View.GONE);
                        textView.setSingleLine(false);
                        textView.setMaxLines(3);
                        textView.setTextColor(Pivo.getAppContext().getColor(2131099798));
                        // Margins of 12 dp sideways and 4 dp vertically, converted to pixels for
                        // the current density; the int cast drops any fraction.
                        int horizontalMargin = (int) DisplayUtils.dpToPx(12.0F);
                        int verticalMargin = (int) DisplayUtils.dpToPx(4.0F);
                        // The cast needs ConstraintLayout params, so in this layout the text view
                        // must sit inside a ConstraintLayout.
                        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
                        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                        textView.setLayoutParams(layoutParams);
                        int padding = (int) DisplayUtils.dpToPx(5.0F);
                        contactWidget.setPadding(padding, padding, padding, padding);
                        contactWidget.setImageDrawable(R.drawable.navi_alert, Pivo.getAppContext().getColor(2131099919));
                    } else if (notification.type.equalsIgnoreCase("p2pr")) {
                        // p2pr rows show a payment request parsed from the JSON payload. If
                        // anything goes wrong while parsing, the row falls back to plain text.
                        PaymentPayload payment = null;
                        String senderName = "";
                        ContactInfo contact = null;
                        boolean failed = false;
                        try {
                            Gson mapper = new Gson();
                            // A malformed payload, or one that is not a JSON object, throws here
                            // and lands in the catch below.
                            JsonObject json = JsonParser.parseString(notification.payload.json).getAsJsonObject();
                            if (json.get("payment_request") != null) {
                                // Gson maps the payment_request object to PaymentDetails through
                                // its string form.
                                PaymentDetails details = mapper.fromJson(((JsonObject) json.get("payment_request")).toString(), PaymentDetails.class);
                                payment = details.payment;
                                // A cancelled request has its recipient cleared. Building the
                                // contact below then throws on recipient, and contact stays null.
                                if (details.cancellation != null) {
                                    payment.recipient = null;
                                }
                                // Starts from the default text in resources, then uses the request
                                // description instead when that is non-empty.
                                text = Pivo.getAppContext().getString(2131886894);
                                if (details.description != null && details.description.length() != 0) {
                                    text = details.description;
                                }
                                // Dates are compared as strings formatted in the default date
                                // style, so only the calendar day matters. A request created
                                // earlier today gets the today label, and one from the day before
                                // gets the yesterday label.
                                String createdDate = DateFormat.getDateInstance().format(details.createdAt);
                                String today = DateFormat.getDateInstance().format(Long.valueOf(System.currentTimeMillis()));
                                // Yesterday is taken as exactly 86,400,000 ms (24 hours) before
                                // now, then formatted to its day.
                                String yesterday = DateFormat.getDateInstance().format(Long.valueOf(System.currentTimeMillis() - 86400000L));
                                if (createdDate.equals(today)) {
                                    dateView.setText(2131887097);
                                } else if (createdDate.equals(yesterday)) {
                                    dateView.setText(2131887228);
                                } else {
                                    // Older requests show day.month.year with no zero padding; day
                                    // 5 of month 3, for example, renders as 5.3 followed by the
                                    // year.
                                    dateView.setText(new SimpleDateFormat("d.M.y").format(details.createdAt));
                                }
                                details.displayMode = 1;
                                amountWidget.setPaymentObject(details);
                                amountWidget.setVisibility(View.VISIBLE);
                            }
                            if (payment != null) {
                                // The sender comes from the parsed payment. It stays empty when
                                // the payload had no payment_request object.
                                senderName = payment.sender;
                            }
                        } catch (Exception e) {
                            failed = true;
                        }

                        // On failure the sender is blanked, and the title takes whatever text held
                        // when parsing stopped: the localized notification text, the default
                        // request text or the description.
                        if (failed) {
                            senderName = "";
                            title = text;
                        } else {
                            if (senderName == null || senderName.length() == 0) {
                                // Fall back to the sender name sent with the notification
                                senderName = notification.payload.senderName;
                            }
                            // A non-empty text replaces the localized title, so the main line
                            // shows the request description or the default text.
                            if (text != null && text.length() != 0) {
                                title = text;
                            }
                            try {
                                String imageUrl = payment != null ? payment.imageUrl : null;
                                // Without a payment, the phone number is empty and the image URL
                                // is null.
                                contact = new ContactInfo(senderName,
                                        payment != null ? payment.recipient.phoneNumber : "", imageUrl, null);
                            } catch (Exception e) {
                                contact = null;
                            }
                        }
                        // In p2pr rows the title view carries the sender name and the text view
                        // carries the request text, replacing the localized values set earlier.
                        titleView.setText(senderName);
                        textView.setText(title);
                        if (contact != null) {
                            contactWidget.setContact(contact);
                        }
                    } else {
                        // For every other type, payment_options items are first checked against
                        // the known payment methods, then the remaining types each build their own
                        // layout.
                        boolean optionFound = false;
                        if (notification.type.equalsIgnoreCase("payment_options") && notification.payload.paymentOptionId != null) {
                            PaymentMethodsModel paymentOptions = ServiceLocator.get(PaymentMethodsModel.class);
                            // The check runs only when the method list is loaded and non-empty.
                            // Otherwise optionFound stays false and the type dispatch below
                            // handles the item.
                            if (paymentOptions.result != null && paymentOptions.result.size() > 0) {
                                Iterator<PaymentMethod> iterator = ServiceLocator.get(PaymentMethodsModel.class).result.iterator();
                                while (iterator.hasNext()) {
                                    // Matches each method's settings id against the option id in
                                    // the payload.
                                    if (iterator.next().settings.id.equals(notification.payload.paymentOptionId)) {
                                        optionFound = true;
                                        break;
                                    }
                                }
                                // When no method matches, the service refreshes this notification
                                // and the return leaves the whole handler, not just this item, so
                                // the notifications after it are not added in this pass.
                                if (!optionFound) {
                                    notificationService.refreshNotification(notification.key);
                                    return;
                                }
                            }
                        }

                        // A found option keeps the generic row built above. Otherwise the type
                        // picks the layout; a payment_options item that reaches this point matches
                        // no branch and is marked read without a row.
                        if (!optionFound) {
                            // The two reminder types share one layout with the invite illustration
                            // and differ only in their click listener.
                            if (notification.type.equalsIgnoreCase("dp_rem")) {
                                view = layoutInflater.inflate(2131558577, null);
                                view.setTag(notification.key);
                                LompsaTextView itemText = (LompsaTextView) view.findViewById(2131363587);
                                ((LompsaImageView) view.findViewById(2131363564)).setImageDrawable(Pivo.getAppContext().getDrawable(R.drawable.illustration_invite));
                                itemText.setTag(notification.type);
                                itemText.setText(text);
                                view.findViewById(2131362756).setOnClickListener(new ReminderClickListener(notificationService, notification));
                            } else if (notification.type.equalsIgnoreCase("dr_rem")) {
                                view = layoutInflater.inflate(2131558577, null);
                                view.setTag(notification.key);
                                LompsaTextView itemText = (LompsaTextView) view.findViewById(2131363587);
                                ((LompsaImageView) view.findViewById(2131363564)).setImageDrawable(Pivo.getAppContext().getDrawable(R.drawable.illustration_invite));
                                itemText.setTag(notification.type);
                                itemText.setText(text);
                                view.findViewById(2131362756).setOnClickListener(new RequestReminderClickListener(notificationService, notification));
                            } else if (notification.type.equalsIgnoreCase("pg")) {
                                view = layoutInflater.inflate(2131558579, null);
                                view.setTag(notification.id);
                                LompsaTextView itemText = (LompsaTextView) view.findViewById(2131363587);
                                itemText.setTag(notification.type);
                                itemText.setText(text);
                                GroupAvatarView groupAvatarView = (GroupAvatarView) view.findViewById(2131362587);
                                if (notification.payload.groupAvatar != null) {
                                    groupAvatarView.set(notification.payload.groupAvatar);
                                }
                                View root = view.findViewById(2131362756);
                                // The listener also receives the clicked element itself, along
                                // with the service and the notification.
                                root.setOnClickListener(new PaymentGroupClickListener(root, notificationService, notification));
                            } else if (notification.type.equalsIgnoreCase("pg_expense")) {
                                view = layoutInflater.inflate(2131558579, null);
                                view.setTag(notification.id);
                                LompsaTextView itemText = (LompsaTextView) view.findViewById(2131363587);
                                itemText.setTag(notification.type);
                                itemText.setText(text);
                                GroupAvatarView groupAvatarView = (GroupAvatarView) view.findViewById(2131362587);
                                if (notification.payload.groupAvatar != null) {
                                    groupAvatarView.set(notification.payload.groupAvatar);
                                }
                                View root = view.findViewById(2131362756);
                                root.setOnClickListener(new GroupExpenseClickListener(root, notificationService, notification));
                            } else if (notification.type.equalsIgnoreCase("p_fail")) {
                                view = layoutInflater.inflate(2131558542, null);
                                view.setTag(notification.id);
                                LompsaTextView itemText = (LompsaTextView) view.findViewById(2131363587);
                                itemText.setTag(notification.type);
                                // The Long timestamp is passed to format, which reads a Number as
                                // epoch milliseconds.
                                Long timestamp = notification.payload.failure.timestamp;
                                // "H" is the hour 0–23 and "mm" the minute padded to two digits, so
                                // hour 9 minute 5 renders as "9:05". The leading space separates the
                                // date from the text it is appended to.
                                String date = new SimpleDateFormat(" d.M.yyyy - H:mm").format(timestamp);
                                String html = text + date;
                                itemText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
                                Pivo.getAppContext().getDrawable(R.drawable.ic_icons_fail);
                                view.findViewById(2131363564);
                                View root = view.findViewById(2131362756);
                                root.setOnClickListener(new FailedPaymentClickListener(root, notificationService, notification));
                            } else if (notification.type.equalsIgnoreCase("rc_received")) {
                                // rc_received rows show the reaction image loaded from the URI in
                                // the payload.
                                view = layoutInflater.inflate(2131558543, null);
                                view.setTag(notification.key);
                                LompsaTextView itemText = (LompsaTextView) view.findViewById(2131363587);
                                itemText.setTag(notification.type);
                                itemText.setText(text);
                                ((LompsaImageView) view.findViewById(2131362757)).setImageFromUri(notification.payload.reaction.imageUri);
                                View root = view.findViewById(2131362756);
                                root.setOnClickListener(new ReactionClickListener(root, notificationService, notification));
                            } else if (notification.type.equalsIgnoreCase("gen")) {
                                // gen rows are chosen by key. A gen key not listed here keeps the
                                // generic row built above, with its localized title and text.
                                if (notification.key.equalsIgnoreCase("siirto-hijack")) {
                                    view = layoutInflater.inflate(2131558577, null);
                                    TextView itemText = (LompsaTextView) view.findViewById(2131363587);
                                    view.setTag(notification.key);
                                    itemText.setText(text);
                                    View root = view.findViewById(2131362756);
                                    // siirto-hijack is marked read as soon as it is displayed,
                                    // before any tap.
                                    notificationService.markRead(notification.id, null);
                                    root.setOnClickListener(new SiirtoHijackClickListener(notificationService, notification));
                                } else if (notification.key.equalsIgnoreCase("pay-to-anyone")) {
                                    // Built in its own variable and then assigned to view, with
                                    // the same end result as the other branches.
                                    View inviteView = layoutInflater.inflate(2131558577, null);
                                    inviteView.setTag(notification.id);
                                    LompsaTextView itemText = (LompsaTextView) inviteView.findViewById(2131363587);
                                    ((LompsaImageView) inviteView.findViewById(2131363564)).setImageDrawable(Pivo.getAppContext().getDrawable(R.drawable.illustration_invite));
                                    itemText.setTag(notification.key);
                                    itemText.setText(text);
                                    inviteView.findViewById(2131362756).setOnClickListener(new PayToAnyoneClickListener(notificationService, notification));
                                    view = inviteView;
                                } else if (notification.key.equalsIgnoreCase("recommend")) {
                                    view = layoutInflater.inflate(2131558577, null);
                                    view.setTag(notification.id);
                                    LompsaTextView itemText = (LompsaTextView) view.findViewById(2131363587);
                                    ((LompsaImageView) view.findViewById(2131363564)).setImageDrawable(Pivo.getAppContext().getDrawable(R.drawable.illustration_invite));
                                    itemText.setTag(notification.key);
                                    itemText.setText(text);
                                    view.findViewById(2131362756).setOnClickListener(new RecommendClickListener(notificationService, notification));
                                }
                            } else {
                                // Any other type gets no row and is marked read at once, with the
                                // id as both arguments.
                                view = null;
                                notificationService.markRead(notification.id, notification.id);
                            }
                        }
                    }
                    contactWidget.setVisibility(View.VISIBLE);
                    // Nothing is added when view is null or the fragment is absent.
                    if (view != null && menuPage.mainViewFragment != null) {
                        menuPage.mainViewFragment.addNotificationView(view, false);
                    }
                }
            }
        }
    }

    /**
     * Hands the refreshed service data to the fragment, then lets the menu page update its service
     * views; both steps are skipped while the fragment is absent.
     */
    @Subscribe
    public final void onServicesApplicationModelUpdatedEvent(ServicesApplicationModelUpdatedEvent event) {
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage.mainViewFragment != null) {
            menuPage.mainViewFragment.setServices(event);
            menuPage.updateServiceViews();
        }

        String dataDir = Pivo.getAppContext().getApplicationInfo().dataDir;
        File[] files = new File(dataDir + "/services").listFiles();
        if (files != null) {
            for (File file : files) {
                file.getName();
            }
        }
    }

    /**
     * Binds the channel listeners, then requests the user data. The callback receives this
     * controller and the given session state.
     */
    public final void loadUser(SessionState state) {
        getInstance().registerListeners();
        ApiClient.send(new FetchUserTask(), new UserDataCallback(this, state));
    }

    /**
     * Listeners are bound on every login. The user fetch is sent only for a fresh login, with a
     * null session state, and is skipped when the event reports a restored session.
     */
    @Subscribe
    public final void onUserLoggedInEvent(UserLoggedInEvent event) {
        getInstance().registerListeners();
        if (!event.restored) {
            ApiClient.send(new FetchUserTask(), new UserDataCallback(this, null));
        }
    }

    @Subscribe
    public final void onCategoryCurrentMonthFetchEvent(CategoryMonthFetchedEvent event) {
        // The summary goes to the fragment only while it exists; the reload below is guarded
        // separately.
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage.mainViewFragment != null) {
            menuPage.mainViewFragment.setSaldoSummary(event);
        }
        // The current budget month is reloaded only while the monthly category page exists and
        // payments are enabled, and not again for the month that such a reload brought.
        BudgetService budgetService = ServiceLocator.get(BudgetService.class);
        if (PageNavigator.findPage(CategoryMonthlyPage.class) != null && paymentsEnabled
                && !budgetService.currentMonthOnly) {
            budgetService.loadMonth(1);
        }
    }

    /**
     * Restarts the shared models in turn: payment methods, groups, balances, the image cache,
     * budget (only while payments are enabled), contacts, payments and the service list. Each
     * start call receives null as its argument.
     */
    public static void refreshAll() {
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        ServiceLocator.get(GroupModel.class).start(null);
        ServiceLocator.get(AccountManager.class).reload();
        ImageCache.clear();
        if (getInstance().paymentsEnabled) {
            ServiceLocator.get(BudgetService.class).start(null);
        }
        ServiceLocator.get(PaymentContactsModel.class).start(null);
        ServiceLocator.get(PaymentModel.class).start(null);
        ServiceLocator.get(internal.ServiceListLoader.class).start(null);
    }

    /**
     * Lighter refresh: asks the menu page to refresh, reloads the budget when payments are
     * enabled, then reloads balances.
     */
    public static void refreshPayments() {
        PageNavigator.findPage(MenuPage.class);
        MenuPage.requestRefresh();
        if (getInstance().paymentsEnabled) {
            ServiceLocator.get(BudgetService.class).start(null);
        }
        ServiceLocator.get(AccountManager.class).reload();
    }

    /**
     * Handles a transaction's category change in two phases, and ignores it entirely unless
     * payments are enabled. Before completion it starts the change and updates the affected
     * account. After completion it reloads budget and balances, and restarts the saldo graph if
     * that page is open.
     */
    @Subscribe
    public final void onCategoryChangeEvent(CategoryChangedEvent event) {
        if (paymentsEnabled) {
            BudgetService budgetService = ServiceLocator.get(BudgetService.class);
            if (!event.completed) {
                // A new change starts only while the budget service is neither running nor failed,
                // so an event during a running request does not start a second one. The account
                // update below still happens.
                if (budgetService.getState() != BaseModel.State.RUNNING
                        && budgetService.getState() != BaseModel.State.FAILED) {
                    budgetService.changeCategory(event.transaction, event.position);
                }
                // completed is false on this path, so the first argument is always true.
                ServiceLocator.get(AccountManager.class).update(!event.completed, event.transaction.accountId,
                        event.transaction.date);
                return;
            }
            if (getInstance().paymentsEnabled) {
                ServiceLocator.get(BudgetService.class).start(null);
            }
            AccountManager balanceService = ServiceLocator.get(AccountManager.class);
            balanceService.reload();
            // The graph restarts only when its page exists and an account is selected. A selected
            // card is added as a second id, so the call gets one or two ids.
            if (PageNavigator.findPage(SaldoGraphPage.class) != null) {
                String accountId = balanceService.selectedAccountId;
                if (accountId != null && accountId.length() != 0) {
                    String comparisonAccountId = balanceService.selectedCardId;
                    String[] accountIds;
                    if (comparisonAccountId != null && comparisonAccountId.length() != 0) {
                        accountIds = new String[]{accountId, comparisonAccountId};
                    } else {
                        accountIds = new String[]{accountId};
                    }
                    if (!accountIds[0].isEmpty()) {
                        balanceService.start(accountIds);
                    }
                }
            }
        }
    }

    /**
     * Derives the user's state from the loaded payment methods and applies it to the main view. It
     * also closes the menu, shows the empty state or the fetched item, and reports fetch errors to
     * Crashlytics.
     */
    @Subscribe
    public final void onMainViewItemsFetchedEvent(MainViewItemsFetchedEvent event) {
        UserState userState;
        // The menu closes only for a clean result with no item, outside a pending session restore
        // and while no React page is open.
        if (!SessionState.getInstance().pendingRestore
                && PageNavigator.findPage(ReactPage.class) == null
                && event.item == null && event.error == null) {
            PageNavigator.findPage(MenuPage.class).closeMenu();
        }

        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (event.error == null) {
            if (event.item == null) {
                if (menuPage.mainViewFragment != null) {
                    menuPage.mainViewFragment.showEmptyState();
                }
            } else {
                PaymentMethod serviceItem = event.item;
                if (menuPage.mainViewFragment != null) {
                    Pivo.getInstance().runOnUiThread(new ApplicationEnabledRunnable(menuPage, serviceItem));
                }
            }
        } else {
            // The error is logged and recorded as a non-fatal exception, with the error text
            // included when there is one. State derivation below runs either way.
            String message;
            if (event.error.message != null
                    && event.error.message.length() != 0) {
                message = "UserController" + " " + "onMainViewItemsFetchedEvent TaskError:" + event.error.message;
            } else {
                message = "UserController" + " " + "onMainViewItemsFetchedEvent error";
            }
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(message);
            crashlytics.recordException(new Exception(message));
        }

        menuPage = PageNavigator.findPage(MenuPage.class);
        PaymentMethodsModel services = ServiceLocator.get(PaymentMethodsModel.class);
        // Derivation order: a failed model gives FAILED; a first siirto entry with status "1"
        // gives SIIRTO; otherwise the account, card and P2P entries decide. For example, one card
        // plus a pivo_p2p entry gives ALL, a pivo_p2p entry with no accounts or cards gives
        // ONLY_P2P, and no entries at all give ONLY_AUTH.
        if (services.getState().equals(BaseModel.State.FAILED)) {
            userState = UserState.FAILED;
        } else {
            // Only the first siirto entry's status is checked.
            List<PaymentMethod> siirtoItems = services.getEntries("siirto");
            if (!siirtoItems.isEmpty()
                    && TextUtils.equals(siirtoItems.get(0).details.siirtoStatus, "1")) {
                userState = UserState.SIIRTO;
            } else {
                List<PaymentMethod> accounts = services.getEntries("account");
                List<PaymentMethod> cards = services.getEntries("card");
                List<PaymentMethod> p2pItems = services.getEntries("pivo_p2p");
                if (accounts.isEmpty() && cards.isEmpty()) {
                    if (p2pItems.isEmpty()) {
                        userState = UserState.ONLY_AUTH;
                    } else {
                        userState = UserState.ONLY_P2P;
                    }
                } else {
                    // Accounts or cards without P2P entries give NO_ACCOUNT; adding P2P entries
                    // gives ALL.
                    userState = UserState.NO_ACCOUNT;
                    if (!p2pItems.isEmpty()) {
                        userState = UserState.ALL;
                    }
                }
            }
            // SIIRTO requires a card. A siirto entry with status 1 but no card entries is turned
            // into ONLY_P2P, even when accounts exist.
            userState = userState == UserState.SIIRTO && services.getEntries("card").isEmpty()
                ? UserState.ONLY_P2P
                : userState;
        }

        // A move from NO_ACCOUNT, ONLY_P2P or EMPTY into SIIRTO or ALL also asks the menu page to
        // refresh. After reset (EMPTY), a first result of ALL triggers it; ALL followed by ALL
        // does not.
        if ((userState == UserState.SIIRTO || userState == UserState.ALL)
                && (receiverState == UserState.NO_ACCOUNT
                || receiverState == UserState.ONLY_P2P
                || receiverState == UserState.EMPTY)) {
            PageNavigator.findPage(MenuPage.class);
            MenuPage.requestRefresh();
        }

        // The fragment is updated only when the state changed, except FAILED, which is applied
        // again on every failed fetch. receiverState changes even while the fragment is absent, so
        // that change is not applied later.
        if (receiverState != userState || userState == UserState.FAILED) {
            receiverState = userState;
            if (menuPage.mainViewFragment != null) {
                menuPage.mainViewFragment.setMainViewState(userState);
            }
        }
    }

    /**
     * Shows the updating indicator while the main view items reload, provided the fragment exists.
     */
    @Subscribe
    public final void onMainViewItemsUpdatingEvent(MainViewItemsUpdatingEvent event) {
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage.mainViewFragment != null) {
            menuPage.mainViewFragment.showUpdating();
        }
    }

    /**
     * Runs when the payment list is ready: starts the contacts and notification models, then shows
     * first-use content. With no payments it shows one of three step messages; with payments it
     * removes that message and may offer the activation request row. Throwables from the
     * reflective calls reach the outer catch and are rethrown through sneakyThrow.
     */
    @Subscribe
    public final void onPaymentListModelReadyEvent(PaymentListReadyEvent event) {
        try {
            BaseModel paymentListService = ServiceLocator.get(PaymentContactsModel.class);
            View view = null;
            paymentListService.start(null);
            ServiceLocator.get(NotificationService.class).start(null);
            // With an empty payment list, the first-use message for the current step is shown and
            // the method returns.
            if (ServiceLocator.get(PaymentModel.class).getPayments().isEmpty()) {
                String storedStep;
                try {
                    // Asks the class that ReflectionLoader resolves, through its
                    // IconCompatParcelizer method, for the value under ftu_message_big with 0 as
                    // the second argument. The result is cast to String and parsed as the step.
                    Object[] args = {"ftu_message_big", 0};
                    storedStep = (String) ((Class<?>) ReflectionLoader.loadClass(731 - KeyEvent.keyCodeFromString(""),
                            TextUtils.lastIndexOf("", '0') + 12, (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                            .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown inside the invoked method, so rethrowing
                    // the cause surfaces the original exception instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // parseInt throws NumberFormatException for a null or non-numeric value; that
                // exception propagates through the outer catch.
                int step = Integer.parseInt(storedStep);
                // Steps 0, 1 and 2 each pick a message, and a value of 3 or more shows nothing.
                // The row is added only while the fragment exists and does not already hold it.
                if (step <= 2) {
                    MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
                    if (menuPage.mainViewFragment != null && !menuPage.mainViewFragment.hasNotification("ftu_message_big")) {
                        View messageView = ((LayoutInflater) Pivo.getInstance().getSystemService("layout_inflater"))
                                .inflate(2131558576, null);
                        ImageView messageImage = (LompsaImageView) messageView.findViewById(2131362080);
                        TextView messageText = (LompsaTextView) messageView.findViewById(2131362081);
                        int imageRes;
                        int textRes;
                        // Step 0 shows the first image and text and passes 1 with the key; step 1
                        // shows the second and passes 2; step 2 shows the third and passes 3. A
                        // later value of 3 fails the step <= 2 check above.
                        if (step != 0) {
                            if (step != 1) {
                                imageRes = R.drawable.kuvitus_reaaliaikainen;
                                textRes = 2131886453;
                                try {
                                    // Passes the key and the following step to the resolved
                                    // class's read method; the returned Boolean is unboxed but not
                                    // used.
                                    Object[] args = {"ftu_message_big", 3};
                                    ((Boolean) ((Class<?>) ReflectionLoader.loadClass(731 - KeyEvent.normalizeMetaState(0),
                                            (KeyEvent.getMaxKeyCode() >> 16) + 11,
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
                            } else {
                                imageRes = R.drawable.kuvitus_maksa_2;
                                try {
                                    Object[] args = {"ftu_message_big", 2};
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    ((Boolean) ((Class<?>) ReflectionLoader.loadClass((zoomControlsTimeout < 0L ? -1
                                            : zoomControlsTimeout == 0L ? 0 : 1) + 730, Color.argb(0, 0, 0, 0) + 11,
                                            (char) KeyEvent.getDeadChar(0, 0)))
                                            .getMethod("read", String.class, Object.class).invoke(null, args))
                                            .booleanValue();
                                    textRes = 2131886451;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                        } else {
                            imageRes = R.drawable.kuvitus_maksa_1;
                            textRes = 2131886450;
                            try {
                                Object[] args = {"ftu_message_big", 1};
                                ((Boolean) ((Class<?>) ReflectionLoader.loadClass(MotionEvent.axisFromString("") + 732,
                                        Color.argb(0, 0, 0, 0) + 11, (char) (android.os.Process.myPid() >> 22)))
                                        .getMethod("read", String.class, Object.class).invoke(null, args))
                                        .booleanValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        // The row is tagged with the same key that hasNotification checks above
                        // and removeNotification uses below.
                        messageImage.setImageResource(imageRes);
                        messageText.setText(textRes);
                        messageView.setTag("ftu_message_big");
                        // true here, while every other row in this class passes false.
                        menuPage.mainViewFragment.addNotificationView(messageView, true);
                    }
                }
                return;
            }

            // Once payments exist, the first-use message is removed.
            MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
            if (menuPage.mainViewFragment != null) {
                menuPage.mainViewFragment.removeNotification("ftu_message_big");
            }
            try {
                // Invokes IconCompatParcelizer with ftu_share_tutorial and Boolean.FALSE; the
                // result is not used.
                Object[] args = {"ftu_share_tutorial", Boolean.FALSE};
                ((Class<?>) ReflectionLoader.loadClass(730 - TextUtils.indexOf("", '0'),
                        11 - ExpandableListView.getPackedPositionType(0L), (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                        .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String requestTutorialShown;
            try {
                // Gets the value for ftu_payment_request_tutorial with Boolean.FALSE as the second
                // argument. Boolean.parseBoolean returns true only for the text true in any letter
                // case, and false for null.
                Object[] args = {"ftu_payment_request_tutorial", Boolean.FALSE};
                requestTutorialShown = (String) ((Class<?>) ReflectionLoader.loadClass(730
                        - ExpandableListView.getPackedPositionChild(0L), (ViewConfiguration.getTouchSlop() >> 8) + 11,
                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                        .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean requestTutorial = Boolean.parseBoolean(requestTutorialShown);
            LayoutInflater layoutInflater = (LayoutInflater) Pivo.getInstance().getSystemService("layout_inflater");
            String activationRequestShown;
            try {
                // Same lookup for activation_in_app_request, resolved in the same way and parsed
                // with the same rule.
                Object[] args = {"activation_in_app_request", Boolean.FALSE};
                int first = (android.os.Process.myPid() >> 22) + 731;
                int second = 11 - ExpandableListView.getPackedPositionType(0L);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                activationRequestShown = (String) ((Class<?>) ReflectionLoader.loadClass(first, second,
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1)))
                        .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean activationRequest = Boolean.parseBoolean(activationRequestShown);
            View button;
            // The activation request row is built only when both values parse to false. Otherwise
            // view stays null and nothing is added.
            if (!requestTutorial && !activationRequest) {
                view = layoutInflater.inflate(2131558578, null);
                button = view.findViewById(2131362756);
                TextView requestText = (LompsaTextView) view.findViewById(2131363587);
                ImageView requestImage = (LompsaImageView) view.findViewById(2131362757);
                requestText.setText(2131886160);
                requestImage.setImageResource(R.drawable.in_app_message_kuvitus_pyyda);
                view.setTag("activation_in_app_request");
            } else {
                button = null;
            }
            if (view != null) {
                if (menuPage.mainViewFragment != null) {
                    menuPage.mainViewFragment.addNotificationView(view, false);
                }
                // The click listener is attached even when the fragment is absent and the row was
                // not added.
                button.setOnClickListener(new ActivationRequestClickListener(this, view, menuPage));
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * After a payment flow event, refreshes the menu, budget and balances as refreshPayments does.
     * It then reports a PaymentResult to AppsFlyer and, for status 4, calls the rating prompt
     * service.
     */
    @Subscribe
    public final void onPayment2Event(Payment2Event event) {
        PageNavigator.findPage(MenuPage.class);
        MenuPage.requestRefresh();
        if (getInstance().paymentsEnabled) {
            ServiceLocator.get(BudgetService.class).start(null);
        }
        ServiceLocator.get(AccountManager.class).reload();
        try {
            if (event.result != null && event.result instanceof PaymentResult) {
                PaymentResult result = (PaymentResult) event.result;
                Map<String, Object> params = new HashMap<>();
                // Revenue is the absolute amount divided by 100 and then formatted, so an amount
                // of -1250 becomes 12.5. Direction 1 maps to outgoing and any other value to
                // incoming. If a field is null, the remaining entries are skipped, but the event
                // is still logged with the entries already filled in.
                try {
                    params.put(AnalyticsKeys.PARAM_REVENUE,
                            CurrencyFormatter.format(Math.abs(result.payment.amount.intValue() / 100.0F)));
                    params.put(AnalyticsKeys.PARAM_DIRECTION, result.payment.direction.intValue() == 1
                            ? AnalyticsKeys.DIRECTION_OUTGOING : AnalyticsKeys.DIRECTION_INCOMING);
                    params.put("af_currency", "EUR");
                } catch (Exception e) {
                }
                AppsFlyerLib.getInstance();
                AppsFlyerLib.getInstance().logEvent(Pivo.getAppContext(), AnalyticsKeys.EVENT_PAYMENT, params);
                // Only a status equal to 4 calls onPaymentSucceeded; a null status is skipped.
                if (result.payment.status != null && result.payment.status.equals(4)) {
                    ServiceLocator.get(RatingPromptService.class).onPaymentSucceeded();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Schedules the settings view two seconds later on the main looper, passing the fragment and
     * the pending redirect URL. A missing profile, a missing redirect or an empty URL all pass
     * null, and nothing is scheduled while the fragment is absent.
     */
    final void showPendingSettings() {
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        UserProfile profile = pendingData;
        String settingsUrl;
        if (profile != null && profile.redirect != null) {
            String url = pendingData.redirect.url;
            if (url != null && url.length() != 0) {
                settingsUrl = pendingData.redirect.url;
            } else {
                settingsUrl = null;
            }
        } else {
            settingsUrl = null;
        }
        if (menuPage.mainViewFragment != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new ShowSettingsRunnable(menuPage.mainViewFragment, settingsUrl), 2000L);
        }
    }

    /**
     * Opens url in an external viewer through ACTION_VIEW, then resets the app state and closes
     * the app, even when parsing the URL or starting the activity threw.
     */
    private static void openUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The viewer starts in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Pivo.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
        }
        Pivo.reset(false, false, false, false);
        Pivo.getInstance().closeApp();
    }

    /**
     * A profile update runs the delayed settings display again with the current pendingData.
     */
    @Subscribe
    public final void onUserProfileUpdated(ProfileUpdatedEvent event) {
        showPendingSettings();
    }

    /**
     * Binds each channel name to its listener; loadUser and every login call this.
     */
    private void registerListeners() {
        EventChannel.getInstance().bind("MainItem", mainItemListener);
        EventChannel.getInstance().bind("PaymentUpdated", paymentUpdatedListener);
        EventChannel.getInstance().bind("PaymentGroupUpdated", paymentGroupListener);
        EventChannel.getInstance().bind("PaymentGroupExpenseUpdated", paymentGroupExpenseListener);
        EventChannel.getInstance().bind("ReactionReceived", reactionListener);
    }

    /**
     * Returns to the home view by closing the menu.
     */
    public static void showMenuHome() {
        PageNavigator.findPage(MenuPage.class).closeMenu();
    }

    /**
     * Handles an authentication outcome, but only while a Cognito session is logged in. Success
     * restores a pending session or refreshes every model; failure outside the welcome page resets
     * the session state. In both cases the push token check runs once and the pending profile is
     * applied.
     */
    public static void onAuthenticationResult(UserController controller, boolean authenticated) {
        try {
            if (CognitoSessionManager.isLoggedIn()) {
                PageNavigator.findPage(MenuPage.class).setTupasAuthenticationStatus(authenticated);
                if (authenticated) {
                    controller.tupasAuthenticated = true;
                    // A pending restore is completed through RestoreSessionTask; otherwise all
                    // models reload directly.
                    if (SessionState.getInstance().pendingRestore) {
                        ApiClient.send(new RestoreSessionTask(), new AuthenticatedCallback(controller));
                    } else {
                        refreshAll();
                    }
                } else if (PageNavigator.findPage(WelcomePage.class) == null) {
                    // Clears the loaded and ready flags and leaves pendingRestore true, so the
                    // next successful result takes the restore path above; then sends the reset
                    // request.
                    SessionState sessionState = SessionState.getInstance();
                    sessionState.loaded = false;
                    sessionState.pendingRestore = false;
                    sessionState.ready = false;
                    sessionState.pendingRestore = true;
                    ApiClient.send(new ResetSessionTask(), new SessionResetCallback(sessionState));
                }
                if (!controller.fcmTokenChecked) {
                    // Re-register the push token when the stored version differs
                    String registeredVersion;
                    try {
                        // Asks the resolved class for the value under
                        // FCM_TOKEN_REGISTERED_TO_VERSION with 0 as the second argument. The
                        // string is parsed and compared with 320 below.
                        Object[] args = {"FCM_TOKEN_REGISTERED_TO_VERSION", 0};
                        int first = (ViewConfiguration.getTapTimeout() >> 16) + 731;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        registeredVersion = (String) ((Class<?>) ReflectionLoader.loadClass(first,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 10,
                                (char) ExpandableListView.getPackedPositionType(0L)))
                                .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // On a mismatch (a parsed 0, for example, differs from 320), 320 is passed
                    // with the key, push registration is reset, Firebase auto-init is turned off
                    // and a token is fetched on the background executor. On a match, auto-init is
                    // turned on and the current token is requested.
                    if (320 != Integer.parseInt(registeredVersion)) {
                        try {
                            Object[] args = {"FCM_TOKEN_REGISTERED_TO_VERSION", 320};
                            ((Boolean) ((Class<?>) ReflectionLoader.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 732,
                                    Color.rgb(0, 0, 0) + 16777227, (char) TextUtils.getCapsMode("", 0, 0)))
                                    .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        PushRegistration.reset();
                        FirebaseMessaging.getInstance().autoInit.setEnabled(false);
                        new FcmTokenTask(controller).executeOnExecutor(TaskExecutors.background(), new Object[0]);
                    } else {
                        FirebaseMessaging.getInstance().autoInit.setEnabled(true);
                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(FcmTokenListener.INSTANCE);
                    }
                    // Set after either path, so later results skip the check until reset clears
                    // the flag.
                    controller.fcmTokenChecked = true;
                }
                // Runs after both outcomes while logged in: the menu shows pendingData, which may
                // be null, and the settings view is scheduled.
                PageNavigator.findPage(MenuPage.class).setUserProfile(controller.pendingData);
                controller.showPendingSettings();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Merges a profile update into pendingData section by section, and does nothing while
     * pendingData is null. A section present in the update is created on the target if missing,
     * and each of its fields is copied, with null fields written as empty strings rather than
     * keeping the old value. An update whose personalInfo has a name and a null email leaves the
     * target with that name and an empty email.
     */
    static void applyProfileUpdate(UserController controller, UserProfileUpdate update) {
        if (controller.pendingData != null) {
            UserProfileUpdate.PersonalInfo personalInfo = update.personalInfo;
            if (personalInfo != null) {
                if (controller.pendingData.personalInfo == null) {
                    // A fresh section starts with empty strings, all of which are overwritten just
                    // below.
                    controller.pendingData.personalInfo = new UserProfileUpdate.PersonalInfo();
                    controller.pendingData.personalInfo.name = new String();
                    controller.pendingData.personalInfo.email = new String();
                    controller.pendingData.personalInfo.phone = new String();
                    controller.pendingData.personalInfo.address = new String();
                }
                if (personalInfo.name == null) {
                    controller.pendingData.personalInfo.name = "";
                } else {
                    controller.pendingData.personalInfo.name = personalInfo.name;
                }
                if (personalInfo.email == null) {
                    controller.pendingData.personalInfo.email = "";
                } else {
                    controller.pendingData.personalInfo.email = personalInfo.email;
                }
                if (personalInfo.phone == null) {
                    controller.pendingData.personalInfo.phone = "";
                } else {
                    controller.pendingData.personalInfo.phone = personalInfo.phone;
                }
                if (personalInfo.address == null) {
                    controller.pendingData.personalInfo.address = "";
                } else {
                    controller.pendingData.personalInfo.address = personalInfo.address;
                }
            }
            UserProfileUpdate.Redirect redirect = update.redirect;
            if (redirect != null) {
                if (controller.pendingData.redirect == null) {
                    controller.pendingData.redirect = new UserProfileUpdate.Redirect();
                    controller.pendingData.redirect.id = new String();
                    controller.pendingData.redirect.title = new String();
                    controller.pendingData.redirect.url = new String();
                }
                if (redirect.id == null) {
                    controller.pendingData.redirect.id = "";
                } else {
                    controller.pendingData.redirect.id = redirect.id;
                }
                if (redirect.title == null) {
                    controller.pendingData.redirect.title = "";
                } else {
                    controller.pendingData.redirect.title = redirect.title;
                }
                // A null URL becomes an empty one, which showPendingSettings treats the same as
                // having no redirect.
                if (redirect.url == null) {
                    controller.pendingData.redirect.url = "";
                } else {
                    controller.pendingData.redirect.url = redirect.url;
                }
            }
            UserProfileUpdate.Preferences preferences = update.preferences;
            if (preferences != null) {
                if (controller.pendingData.preferences == null) {
                    // Only value is merged. enabled is set to false when the section is created
                    // and is otherwise kept.
                    controller.pendingData.preferences = new UserProfile.Preferences();
                    controller.pendingData.preferences.value = new String();
                    controller.pendingData.preferences.enabled = Boolean.FALSE;
                }
                if (preferences.value == null) {
                    controller.pendingData.preferences.value = "";
                } else {
                    controller.pendingData.preferences.value = preferences.value;
                }
            }
            // additionalInfo is copied only when non-empty, so a null or empty value keeps the
            // existing one.
            String additionalInfo = update.additionalInfo;
            if (additionalInfo != null && additionalInfo.length() != 0) {
                if (controller.pendingData.additionalInfo == null) {
                    controller.pendingData.additionalInfo = new String();
                }
                controller.pendingData.additionalInfo = update.additionalInfo;
            }
        }
    }

    /**
     * Marks the reminder read with the id as both arguments, then tracks it under the reminder
     * label.
     */
    static void openReminder(NotificationService notificationService, NotificationItem notification) {
        notificationService.markRead(notification.id, notification.id);
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_NOTIFICATION,
                AnalyticsKeys.LABEL_REMINDER, notification.analyticsValue);
    }

    /**
     * Applies a MainItem payload to the payment methods model according to its action. Null data
     * and unknown actions are ignored, and a payload of any other type fails the cast.
     */
    static void onMainItemEvent(Object data) {
        if (data != null) {
            ServiceItemEvent serviceEvent = (ServiceItemEvent) data;
            switch (serviceEvent.action) {
                case "CREATED":
                    ServiceLocator.get(PaymentMethodsModel.class).addService(serviceEvent);
                    break;
                case "UPDATED":
                    ServiceLocator.get(PaymentMethodsModel.class).updateService(serviceEvent);
                    return;
                case "DELETED":
                    ServiceLocator.get(PaymentMethodsModel.class).removeService(serviceEvent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Detaches the click listener first, so a second tap on the same element does nothing; then
     * refreshes the notification by key and tracks it with the payload's label.
     */
    static void openPaymentGroup(View view, NotificationService notificationService, NotificationItem notification) {
        view.setOnClickListener(null);
        notificationService.refreshNotification(notification.key);
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_NOTIFICATION,
                notification.payload.analyticsLabel, notification.analyticsValue);
    }

    /**
     * Hides the keyboard before pushing the details page for the changed transaction.
     */
    static void openTransactionDetails(UserController controller, PaymentChange change) {
        PageNavigator.hideKeyboard();
        PageNavigator.push(new P2PTransactionDetails2Page(Pivo.getInstance(), change.transaction, false));
    }

    /**
     * Starts a new payment flow for the change, copying its transaction, reference and source into
     * a ManageToken request.
     */
    static void retryPayment(PaymentChange change) {
        PageNavigator.hideKeyboard();
        ManageToken request = new ManageToken();
        request.transactionId = change.transaction;
        request.paymentReference = change.reference;
        request.paymentToken = change.source;
        PaymentFlowManager.getInstance().start(request);
    }

    /**
     * Passes null as the first argument and the id as the second, unlike the helpers that pass the
     * id twice.
     */
    static void markNotificationRead(NotificationService notificationService, NotificationItem notification) {
        notificationService.markRead(null, notification.id);
    }

    /**
     * Pushes the details page without hiding the keyboard first.
     */
    static void showTransactionDetails(UserController controller, PaymentChange change) {
        PageNavigator.push(new P2PTransactionDetails2Page(Pivo.getInstance(), change.transaction, false));
    }

    /**
     * Reacts to a PaymentUpdated payload that has a non-null transaction, according to its status.
     * CHARGED and FAILED show a toast and refresh payments, PENDING runs a runnable on the UI
     * thread, and other statuses are ignored.
     */
    static void onPaymentUpdatedEvent(UserController controller, Object data) {
        if (data instanceof PaymentChange) {
            PaymentChange change = (PaymentChange) data;
            if (change.transaction != null) {
                switch (change.status) {
                    case "CHARGED": {
                        // A pending update is consumed here: ChargedPaymentRunnable runs on the UI
                        // thread, the flag is cleared, and no toast or refresh follows.
                        if (controller.pendingUpdate) {
                            Pivo.getInstance().runOnUiThread(new ChargedPaymentRunnable(controller, change));
                            controller.pendingUpdate = false;
                            return;
                        }
                        // Type 2 transactions never take the payment link path below, even when
                        // they have a URL.
                        boolean notRequest = change.transaction.type != 2;
                        String counterpartyName = change.transaction.counterparty.name;
                        // No toast is shown while the accept page is current, but the payment
                        // model still restarts below.
                        if (!(PageNavigator.getCurrentPage() instanceof Pivo2AcceptP2PPaymentRev3Page)) {
                            String paymentUrl = change.transaction.paymentUrl;
                            // A URL on a transaction that is not type 2 makes
                            // ChargedPaymentLinkRunnable follow the toast four seconds later;
                            // otherwise TransactionDetailsRunnable follows it.
                            if (paymentUrl != null && paymentUrl.length() != 0 && notRequest) {
                                PToast.Builder toast = PToast.builder(Pivo.getInstance());
                                toast.text = Pivo.getInstance().getString(2131886790, counterpartyName);
                                toast.show();
                                new Handler().postDelayed(new ChargedPaymentLinkRunnable(controller, change), 4000L);
                            } else {
                                PToast.Builder toast = PToast.builder(Pivo.getInstance());
                                toast.text = Pivo.getInstance().getString(2131886789, counterpartyName);
                                toast.show();
                                // An open details page for the same transaction is rebound in
                                // place only when the transaction state is 10 and the page's
                                // payment status is 110.
                                if (PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page) {
                                    P2PTransactionDetails2Page detailsPage = PageNavigator.findPage(P2PTransactionDetails2Page.class);
                                    P2PTransaction transaction = change.transaction;
                                    if (detailsPage.payment.id.equals(transaction.id)
                                            && transaction.state.intValue() == 10
                                            && detailsPage.payment.status.intValue() == 110) {
                                        detailsPage.payment = transaction.payment;
                                        detailsPage.bindPayment();
                                    }
                                }
                                new Handler().postDelayed(new TransactionDetailsRunnable(controller, change), 4000L);
                            }
                        }
                        ServiceLocator.get(PaymentModel.class).start(null);
                        ServiceLocator.get(PaymentModel.class).start(null);
                        break;
                    }
                    case "PENDING":
                        Pivo.getInstance().runOnUiThread(new PendingPaymentRunnable(change));
                        return;
                    case "FAILED": {
                        // A pending update is consumed silently: no toast, no count request and no
                        // refresh.
                        if (controller.pendingUpdate) {
                            controller.pendingUpdate = false;
                            return;
                        }
                        if (!(PageNavigator.getCurrentPage() instanceof Pivo2AcceptP2PPaymentRev3Page)) {
                            String counterpartyName = change.transaction.counterparty.name;
                            String paymentUrl = change.transaction.paymentUrl;
                            if (paymentUrl != null && paymentUrl.length() != 0) {
                                PToast.Builder toast = PToast.builder(Pivo.getInstance());
                                // Failure toasts use their own background and text colors. When
                                // there is a URL, FailedPaymentLinkRunnable follows four seconds
                                // later.
                                toast.backgroundColor = Pivo.getInstance().getColor(2131100005);
                                toast.textColor = Pivo.getInstance().getColor(2131100006);
                                toast.text = Pivo.getInstance().getString(2131886751, counterpartyName);
                                toast.show();
                                new Handler().postDelayed(new FailedPaymentLinkRunnable(controller, change), 4000L);
                            } else {
                                PToast.Builder toast = PToast.builder(Pivo.getInstance());
                                toast.backgroundColor = Pivo.getInstance().getColor(2131100005);
                                toast.textColor = Pivo.getInstance().getColor(2131100006);
                                toast.text = Pivo.getInstance().getString(2131886750, counterpartyName);
                                toast.show();
                            }
                        }
                        // Requests the unread notification count before the payment model
                        // restarts.
                        NotificationService notificationService = ServiceLocator.get(NotificationService.class);
                        ApiClient.send(new NotificationCountTask("unread"), new NotificationCountCallback(notificationService));
                        ServiceLocator.get(PaymentModel.class).start(null);
                        ServiceLocator.get(PaymentModel.class).start(null);
                        return;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Detaches the listener, marks the notification read with the id as both arguments, and tracks
     * it with the payload's label.
     */
    static void openGroupExpense(View view, NotificationService notificationService, NotificationItem notification) {
        view.setOnClickListener(null);
        notificationService.markRead(notification.id, notification.id);
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_NOTIFICATION,
                notification.payload.analyticsLabel, notification.analyticsValue);
    }

    /**
     * Posts a PaymentGroupUpdated change as the matching GroupEvents bus event for its action.
     * Null data, a null action and unknown actions are ignored.
     */
    static void onPaymentGroupEvent(Object data) {
        if (data != null) {
            PaymentGroupChange change = (PaymentGroupChange) data;
            String action = change.action;
            if (action != null) {
                switch (action) {
                    case "CREATED":
                        EventBus.post(new GroupEvents.WSPaymentGroupCreatedEvent(change.group));
                        break;
                    case "UPDATED":
                        EventBus.post(new GroupEvents.WSPaymentGroupUpdatedEvent(change.group));
                        return;
                    case "DELETED":
                        EventBus.post(new GroupEvents.WSPaymentGroupDeletedEvent(change.group));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Same as openReminder, but tracked under the request reminder label.
     */
    static void openRequestReminder(NotificationService notificationService, NotificationItem notification) {
        notificationService.markRead(notification.id, notification.id);
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_NOTIFICATION,
                AnalyticsKeys.LABEL_REQUEST_REMINDER, notification.analyticsValue);
    }

    /**
     * Passes the key, not the id, as the second argument, as openRecommend also does.
     */
    static void openInvite(NotificationService notificationService, NotificationItem notification) {
        notificationService.markRead(notification.id, notification.key);
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_NOTIFICATION,
                AnalyticsKeys.LABEL_INVITE, notification.analyticsValue);
    }

    /**
     * Opening the link ends with the app closing, through openUrl.
     */
    static void openPaymentLink(UserController controller, PaymentChange change) {
        openUrl(change.transaction.paymentUrl);
    }

    /**
     * Detaches the listener, marks the reaction notification read, and tracks it with the
     * payload's label.
     */
    static void openReaction(View view, NotificationService notificationService, NotificationItem notification) {
        view.setOnClickListener(null);
        notificationService.markRead(notification.id, notification.id);
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_NOTIFICATION,
                notification.payload.analyticsLabel, notification.analyticsValue);
    }

    /**
     * Applies group expense changes to the group model according to their action. Null data, a
     * null action and unknown actions are ignored.
     */
    static void onGroupExpenseEvent(Object data) {
        if (data != null) {
            GroupExpenseChange change = (GroupExpenseChange) data;
            String action = change.action;
            if (action != null) {
                switch (action) {
                    case "CREATED":
                        ServiceLocator.get(GroupModel.class).addExpense(change);
                        break;
                    case "UPDATED":
                        ServiceLocator.get(GroupModel.class).updateExpense(change);
                        return;
                    case "DELETED":
                        ServiceLocator.get(GroupModel.class).removeExpense(change);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    static void openChargedPaymentLink(UserController controller, PaymentChange change) {
        openUrl(change.transaction.paymentUrl);
    }

    /**
     * Tracks the item under the recommend label, with the key as the second argument to markRead.
     */
    static void openRecommend(NotificationService notificationService, NotificationItem notification) {
        notificationService.markRead(notification.id, notification.key);
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_NOTIFICATION,
                AnalyticsKeys.LABEL_RECOMMEND, notification.analyticsValue);
    }

    /**
     * Each handled action refreshes the notification list (refreshNotification with null) and
     * posts a matching bus event. DELETED first refreshes the notification found by the payment
     * id, if there is one. CREATED also shows a toast naming the first participant, with the
     * reaction icon.
     */
    static void onReactionEvent(Object data) {
        if (data != null) {
            ReactionChange change = (ReactionChange) data;
            String action = change.action;
            if (action != null) {
                NotificationService notificationService = ServiceLocator.get(NotificationService.class);
                switch (action) {
                    case "UPDATED":
                        notificationService.refreshNotification((String) null);
                        EventBus.post(new ReactionUpdatedEvent(change));
                        break;
                    case "DELETED": {
                        NotificationItem notification = notificationService.findById(change.payment.id);
                        if (notification != null) {
                            notificationService.refreshNotification(notification.key);
                        }
                        notificationService.refreshNotification((String) null);
                        EventBus.post(new PaymentRemovedEvent(change.payment));
                        return;
                    }
                    case "CREATED": {
                        String message = Pivo.getAppContext().getString(2131886891,
                                change.payment.participants.names[0]);
                        PToast.Builder toast = PToast.builder(Pivo.getInstance());
                        toast.text = message;
                        toast.iconUri = change.reaction.icon;
                        toast.show();
                        notificationService.refreshNotification((String) null);
                        EventBus.post(new ReactionCreatedEvent(change));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Detaches the listener and marks the item read, without tracking.
     */
    static void openFailedPayment(View view, NotificationService notificationService, NotificationItem notification) {
        view.setOnClickListener(null);
        notificationService.markRead(notification.id, notification.id);
    }

    static void onProfileLoaded(UserProfile profile) {
    }

    /**
     * Rethrows any Throwable without declaring it. T is inferred as RuntimeException at the call
     * sites, and the cast is erased at run time, so checked exceptions pass through unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * User states derived from the fetched services:
     * ALL = accounts or cards, and P2P registered <br/>
     * SIIRTO = Siirto registered and a card available <br/>
     * EMPTY = no data <br/>
     * NO_ACCOUNT = accounts or cards, no P2P registration <br/>
     * ONLY_P2P = no accounts or cards, P2P registered <br/>
     * ONLY_AUTH = only authenticated <br/>
     * FAILED = fetching services failed
     */
    public enum UserState {
        ALL,
        SIIRTO,
        /**
         * Never derived from fetched data. reset sets it, so the next derived state always differs
         * from it.
         */
        EMPTY,
        NO_ACCOUNT,
        ONLY_P2P,
        ONLY_AUTH,
        /**
         * Applied again on every failed fetch, unlike the other states, which are applied only on
         * a change.
         */
        FAILED
    }
}

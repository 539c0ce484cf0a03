/*
 * Holds only string constants plus isEnabled, which switches analytics on when a token is
 * configured; the private constructor stops instances from being made. The strings are grouped by
 * the screen or tracker that records them. Several constants with different names share one value,
 * so choosing between them does not change what is recorded. Changing a value means that events
 * recorded before the change and after it carry different names.
 */
package common;

import core.AppConfig;

/**
 * Names of the analytics events and profile values the app records.
 */
public final class AnalyticsKeys {

    /**
     * Names for the open event, a running count of opens, and the first and last open times.
     */
    public static final String APP_OPENED = "App Opened";
    public static final String APP_OPEN_COUNT = "App Open Count";
    public static final String FIRST_APP_OPEN = "First App Open";
    public static final String LAST_APP_OPEN = "Last App Open";

    // WelcomePage
    public static final String TUTORIAL_FINISHED = "Tutorial Finished";
    /**
     * Onboarding steps after the tutorial: phone number, PIN entry, PIN confirmation and MFA
     * login.
     */
    public static final String PHONE_SUBMITTED = "Phone Number Submitted";
    public static final String PIN_ENTERED = "PIN Entered";
    public static final String PIN_CONFIRMED = "PIN Confirmed";
    public static final String MFA_LOGIN = "MFA Login";

    // ReactPage
    public static final String SERVICE_OPENED = "Service Opened";
    /**
     * A property key naming the service, title-cased like the event names, unlike the lowercase
     * keys further down.
     */
    public static final String SERVICE_NAME = "Service Name";

    // AnalyticsTracker: events
    public static final String OPEN_ACTION = "open";
    /**
     * Event names are title case; OPEN_ACTION above is lowercase and equals ACTION_OPEN,
     * PUSH_ACTION and GROUP_PUSH_ACTION.
     */
    public static final String ACTION_EVENT = "Action";
    public static final String ATTRIBUTION_EVENT = "Attribution";
    public static final String PERMISSION_EVENT = "Permission";
    public static final String PURCHASE_EVENT = "Purchase";
    public static final String RATING_EVENT = "Rating";
    public static final String SIGN_UP_EVENT = "Sign Up";
    public static final String SESSION_START_EVENT = "Session Start";
    public static final String SESSION_END_EVENT = "Session End";
    // AnalyticsTracker: event properties
    public static final String ACTION_KEY = "action";
    /**
     * Property keys are lowercase; ACTION_KEY has the same value as KEY_ACTION, INVITE_ACTION and
     * ACTION.
     */
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String PLATFORM_KEY = "platform";
    public static final String VERSION_KEY = "version";
    public static final String PERMISSION_ENABLED_KEY = "enabled";
    public static final String TAG_KEY = "tag";
    public static final String TIMESTAMP_KEY = "timestamp";
    // AnalyticsTracker: profile values
    public static final String SESSION_COUNT = "Session Count";
    public static final String FIRST_SESSION_TIME = "First Session";
    public static final String LAST_SESSION_TIME = "Last Session";
    public static final String PURCHASE_COUNT = "Purchase Count";
    public static final String FIRST_PURCHASE_TIME = "First Purchase";
    public static final String LAST_PURCHASE_TIME = "Last Purchase";
    public static final String RATING_COUNT = "Rating Count";
    public static final String FIRST_RATING_TIME = "First Rating";
    public static final String LAST_RATING_TIME = "Last Rating";
    public static final String FIRST_SIGN_UP_TIME = "First Sign Up";
    public static final String LAST_SIGN_UP_TIME = "Last Sign Up";
    /**
     * One overall switch and then one per channel, default and card.
     */
    public static final String NOTIFICATIONS_ENABLED = "Notifications Enabled";
    public static final String DEFAULT_CHANNEL_ENABLED = "Default Channel Enabled";
    public static final String CARD_CHANNEL_ENABLED = "Card Channel Enabled";
    // AnalyticsTracker: AppsFlyer events (AppsFlyer's own names where it has one)
    public static final String APPSFLYER_OPEN_EVENT = "app_open";
    /**
     * Lowercase names without the af_ prefix, unlike the sign-up event and its method key.
     */
    public static final String APPSFLYER_SESSION_EVENT = "session";
    public static final String APPSFLYER_SIGN_UP_EVENT = "af_complete_registration";
    /**
     * The key for how the user signed up, sent with APPSFLYER_SIGN_UP_EVENT.
     */
    public static final String SIGN_UP_METHOD_KEY = "af_registration_method";
    // Bank identification in onboarding (TupasAuthBankSelectionPage, BankTouchListener)
    public static final String SCREEN_KEY = "Screen";
    public static final String BANK_SELECTION_SCREEN = "Bank Selection";
    public static final String CATEGORY_BANK = "Bank";
    public static final String ACTION_SELECT = "select";
    public static final String LABEL_SELECT = "Bank Selected";
    public static final String CATEGORY_AUTH = "Identification";
    /**
     * Same value as OPEN_ACTION, so both record the same action.
     */
    public static final String ACTION_OPEN = "open";
    // Budget (CategoryMontlyFragment)
    public static final String CATEGORY_BUDGET = "Budget";
    /**
     * Lowercase with a space, matching the other action values.
     */
    public static final String ACTION_OPEN_CATEGORY = "open category";

    /**
     * Analytics runs only when its service token is configured.
     */
    public static boolean isEnabled() {
        // Reads AppConfig at call time, so a token set later takes effect on the next call. Null
        // or "" gives false, while any other string, even a single space, gives true.
        return AppConfig.analyticsToken != null && AppConfig.analyticsToken.length() != 0;
    }

    // editing an expense's shares (ModifyExpensePage): the screen and what was done
    public static final String EVENT_NAME = "group payments";
    /**
     * Both keys are lowercase and sit under the single EVENT_NAME event.
     */
    public static final String KEY_SCREEN = "screen";
    public static final String KEY_EVENT = "event";
    public static final String SCREEN_EXPENSE_SHARE_LIST = "expense share list";
    public static final String SCREEN_EXPENSE_MODIFY = "expense modify";
    /**
     * Values recorded for what was done to an expense.
     */
    public static final String EXPENSE_ADDED = "expense added";
    public static final String EXPENSE_EDITED = "expense edited";

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private AnalyticsKeys() {
    }

    // profile (Pivo2ProfilePage): category, action and labels
    public static final String PERSONAL_INFORMATION = "Personal information";
    /**
     * Title-case labels, one for each section of the profile.
     */
    public static final String PAYMENT_OPTIONS = "Payment options";
    public static final String SETTINGS = "Settings";
    public static final String FAVORITES = "Favorites";
    // favourite contacts (ContactsSelector): event, its action and values
    public static final String FAVORITE_EVENT = "Favorite";
    /**
     * Capitalised "Action", unlike the lowercase "action" keys elsewhere, so it records as a
     * separate key.
     */
    public static final String FAVORITE_ACTION = "Action";
    public static final String FAVORITE_ADDED = "Added";
    public static final String FAVORITE_REMOVED = "Removed";
    /**
     * Profile actions placed after the favourites group; they carry their own event names.
     */
    public static final String UPDATE_PROFILE_PHOTO = "Update profile photo";
    public static final String PROFILE_REFERRAL_CLICKED = "Profile referral clicked";

    // partner services (ServiceDescriptionPage, AcceptServiceConsentsPage)
    public static final String CONTENT = "Content";
    /**
     * CONTENT is a generic "Content"; the three constants after it are specific to consents.
     */
    public static final String SERVICE_CONSENTS = "Service Consents";
    public static final String CONSENTS_SHOWN = "Consents Shown";
    public static final String CONSENTS_ACCEPTED = "Consents Accepted";

    // vouchers (RedeemVoucherPage)
    public static final String VOUCHER_VIEWED = "Voucher Viewed";
    public static final String VOUCHER_REDEEMED = "Voucher Redeemed";
    /**
     * The value is "Favorite Voucher", so it does not follow the constant's "added" wording.
     */
    public static final String VOUCHER_FAVORITE_ADDED = "Favorite Voucher";

    // credit limit (limiitti) application
    public static final String START_APPLY_ONBOARDING = "Limiitti Apply Onboarding Started";
    public static final String SCREEN_APPLY_LIMIITTI_STEP_1 = "Limiitti Apply Step 1";
    public static final String LIMIITTI_APPLY_EVENT = "Limiitti Apply";
    /**
     * Holds the same string as LIMIITTI_APPLY_RESULT_EVENT below, so the two cannot be told apart
     * once recorded.
     */
    public static final String LIMIITTI_APPLY_TIMED_EVENT = "Limiitti Apply Result";
    public static final String LIMIITTI_APPLY_RESULT_EVENT = "Limiitti Apply Result";
    /**
     * The property key that carries the result with the result event.
     */
    public static final String RESULT_KEY = "Result";

    // payment groups (GroupPaymentsPage, InviteMembers)
    public static final String EVENT_GROUP_PAGE = "Group Page";
    public static final String KEY_ACTION = "action";
    /**
     * The values in the next five constants answer KEY_ACTION or KEY_STATE; the last three
     * describe the group's state.
     */
    public static final String KEY_STATE = "state";
    public static final String VALUE_ADD_MEMBERS = "add members";
    public static final String VALUE_INVITE_MEMBERS = "invite members";
    public static final String VALUE_ADD_PAYMENT = "add payment";
    public static final String VALUE_DELETE_GROUP = "delete group";
    public static final String VALUE_EMPTY_GROUP = "empty group";
    public static final String VALUE_NO_EXPENSES = "no expenses";
    public static final String VALUE_HAS_EXPENSES = "has expenses";
    /**
     * The invite event uses INVITE_ACTION, which has the same value as KEY_ACTION, and
     * SHARE_SOURCE, which has the same value as KEY_SOURCE.
     */
    public static final String INVITE_EVENT = "Group Invite";
    public static final String INVITE_ACTION = "action";
    public static final String SHARE_SOURCE = "source";
    public static final String SHARE_LINK = "share link";
    public static final String COPY_INVITE = "copy invite";
    public static final String ADD_GROUP_EVENT = "Add Group";
    public static final String ADD_GROUP_OPENED = "opened";
    public static final String TEMPLATE_SELECTED = "template selected";
    public static final String KEY_TEMPLATE_NAME = "template";
    public static final String GROUP_NAME_GIVEN = "name given";
    /**
     * Where adding a group started from: a link or a button.
     */
    public static final String SOURCE_LINK = "link";
    public static final String SOURCE_BUTTON = "button";
    /**
     * Whether the group's invite link is switched on or off.
     */
    public static final String LINK_ENABLED = "link enabled";
    public static final String LINK_DISABLED = "link disabled";

    // Main view (MainViewHeader: trackMedia(event, key, value))
    public static final String MAIN_VIEW = "Main View";
    public static final String CLICK = "click";
    public static final String PROFILE = "profile";
    /**
     * Lowercase values to pass as the value for the main view's header taps.
     */
    public static final String QR_CODE = "qr code";
    /** Screens of the QR page (QRCodePage): the user's own code, the reader. */
    public static final String QR_SHOW_SCREEN = "qr show";
    public static final String QR_READ_SCREEN = "qr read";
    /**
     * The QR screens share the lowercase style of the main view values.
     */
    public static final String BUDDY_PAYMENT = "buddy payment";
    // Main view services sheet (MainViewServices): a tile tapped, the grid shown
    public static final String LABEL_SERVICE = "service";
    /**
     * One value for a tapped tile and one for the grid being shown.
     */
    public static final String SERVICES_SHOWN = "services shown";
    // Main view saldo viewer items (MainViewSaldoViewer$2)
    public static final String LABEL_SALDO = "saldo";
    public static final String LABEL_CATEGORY = "category";
    /**
     * One label for each kind of item in the saldo viewer.
     */
    public static final String LABEL_LIMIITTI = "limiitti";
    // Main view payment lists (MenuPageMainView*PaymentListFragment)
    public static final String PAGE_GROUPS = "Groups";
    public static final String PAGE_ALL_PAYMENTS = "All Payments";
    public static final String PAGE_MESSAGES = "Messages";
    /**
     * CATEGORY is the generic name of the "Payment List" value; LABEL and ACTION below it are
     * keys, not values.
     */
    public static final String CATEGORY = "Payment List";
    public static final String LABEL = "label";
    public static final String ACTION = "action";
    /**
     * Values of ACTION for a list that becomes active or inactive.
     */
    public static final String ACTION_ACTIVE = "active";
    public static final String ACTION_INACTIVE = "inactive";
    public static final String EVENT_PAGE_VIEW = "Page View";
    public static final String LABEL_OPENED = "opened";
    public static final String LABEL_ADDED = "added";
    /**
     * Labels for a list being opened, an item added, or the list itself.
     */
    public static final String LABEL_PAYMENT_LIST = "payment list";
    // The main view's payment buddies (MainViewPaymentBuddies)
    public static final String LABEL_SPLIT = "split";
    public static final String LABEL_PAYMENT_BUDDY = "payment buddy";
    public static final String LABEL_GROUP = "group";
    public static final String LABEL_FAVORITES = "favorites";
    public static final String LABEL_PAYMENT_ITEM = "payment item";
    public static final String LABEL_EMPTY = "empty";
    /**
     * The buddy labels also cover the empty and default states of the row.
     */
    public static final String LABEL_DEFAULT = "default";
    // Main view menus (MenuPageMainViewFragment)
    public static final String EVENT_INTENT = "Intent";
    /**
     * KEY_ORIGIN and KEY_TYPE go with EVENT_INTENT; the ORIGIN_ and TYPE_ constants are their
     * values.
     */
    public static final String KEY_ORIGIN = "origin";
    public static final String KEY_TYPE = "type";
    public static final String ORIGIN_EXPENSE_MENU = "expense menu";
    public static final String ORIGIN_PAY_MENU = "pay menu";
    public static final String ORIGIN_TUPAS_AUTHENTICATION = "bank authentication";
    public static final String TYPE_ADD_EXPENSE = "add expense";
    public static final String TYPE_INVITE_LINK = "invite link";
    public static final String TYPE_PAY = "pay";
    public static final String TYPE_REMOVE_FAVOURITE = "remove favourite";
    /**
     * TYPE_REQUEST is "request", the same value as LABEL_REQUEST.
     */
    public static final String TYPE_REQUEST = "request";

    // The main view's notification rows and payments (core.UserController)
    public static final String CATEGORY_NOTIFICATION = "Notification";
    /**
     * Labels for the kinds of notification row, sent under CATEGORY_NOTIFICATION.
     */
    public static final String LABEL_REMINDER = "reminder";
    public static final String LABEL_REQUEST_REMINDER = "request reminder";
    public static final String LABEL_INVITE = "invite";
    public static final String LABEL_RECOMMEND = "recommend";
    public static final String LABEL_PAYMENT_REQUEST = "payment request";
    public static final String EVENT_PAYMENT = "payment";
    /**
     * Uses the af_ prefix that AppsFlyer uses for revenue; the direction key and its values are
     * plain.
     */
    public static final String PARAM_REVENUE = "af_revenue";
    public static final String PARAM_DIRECTION = "direction";
    public static final String DIRECTION_OUTGOING = "outgoing";
    public static final String DIRECTION_INCOMING = "incoming";

    // payment history (PaymentHistoryPage)
    public static final String CATEGORY_PAYMENT_HISTORY = "Payment History";
    /**
     * Tap labels split new payments and requests from ones involving a contact or another party.
     */
    public static final String ACTION_TAP = "tap";
    public static final String LABEL_NEW_PAYMENT = "new payment";
    public static final String LABEL_NEW_PAYMENT_REQUEST = "new payment request";
    public static final String LABEL_CONTACT = "contact";
    public static final String LABEL_REQUEST = "request";
    public static final String LABEL_OTHER_REQUEST = "other request";
    public static final String LABEL_PAYMENT = "payment";
    public static final String LABEL_OTHER_PAYMENT = "other payment";

    /** P2P details: emoji reactions and adding a payment to a group. */
    public static final String EVENT_EMOJI_REACTION = "Emoji Reaction";
    public static final String KEY_EMOJI = "emoji";
    /**
     * Values for what happened to an emoji reaction.
     */
    public static final String ACTION_ADDED = "added";
    public static final String ACTION_CHANGED = "changed";
    public static final String ACTION_REMOVED = "removed";
    public static final String ACTION_VIEWED = "viewed";
    public static final String EVENT_ADD_TO_GROUP = "Add To Group";
    public static final String KEY_SOURCE = "source";
    /**
     * KEY_SOURCE has the same value as SHARE_SOURCE; this value records that the add came from
     * transaction details.
     */
    public static final String SOURCE_TRANSACTION_DETAILS = "transaction details";
    // The app's links (SchemeHandler): a push's link opened, a payment group joined by its link
    public static final String PUSH_CATEGORY = "Push";
    /**
     * Push and group push share the action "open" and differ only by category and label.
     */
    public static final String PUSH_ACTION = "open";
    public static final String PUSH_LABEL = "Push Opened";
    public static final String GROUP_PUSH_CATEGORY = "Group Push";
    public static final String GROUP_PUSH_ACTION = "open";
    public static final String GROUP_PUSH_LABEL = "Group Push Opened";
    public static final String GROUP_JOIN_CATEGORY = "Payment Group";
    /**
     * A join through a link and a join through a link right after install differ only by label.
     */
    public static final String GROUP_JOIN_ACTION = "join";
    public static final String GROUP_JOIN_LABEL = "Joined By Link";
    public static final String GROUP_JOIN_INSTALL_LABEL = "Joined By Link After Install";
}

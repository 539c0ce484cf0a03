package common;

import core.AppConfig;

/**
 * Names of the analytics events and profile values the app records.
 */
public final class AnalyticsKeys {

    public static final String APP_OPENED = "App Opened";
    public static final String APP_OPEN_COUNT = "App Open Count";
    public static final String FIRST_APP_OPEN = "First App Open";
    public static final String LAST_APP_OPEN = "Last App Open";

    // WelcomePage
    public static final String TUTORIAL_FINISHED = "Tutorial Finished";
    public static final String PHONE_SUBMITTED = "Phone Number Submitted";
    public static final String PIN_ENTERED = "PIN Entered";
    public static final String PIN_CONFIRMED = "PIN Confirmed";
    public static final String MFA_LOGIN = "MFA Login";

    // ReactPage
    public static final String SERVICE_OPENED = "Service Opened";
    public static final String SERVICE_NAME = "Service Name";

    // AnalyticsTracker: events
    public static final String OPEN_ACTION = "open";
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
    public static final String NOTIFICATIONS_ENABLED = "Notifications Enabled";
    public static final String DEFAULT_CHANNEL_ENABLED = "Default Channel Enabled";
    public static final String CARD_CHANNEL_ENABLED = "Card Channel Enabled";
    // AnalyticsTracker: AppsFlyer events (AppsFlyer's own names where it has one)
    public static final String APPSFLYER_OPEN_EVENT = "app_open";
    public static final String APPSFLYER_SESSION_EVENT = "session";
    public static final String APPSFLYER_SIGN_UP_EVENT = "af_complete_registration";
    public static final String SIGN_UP_METHOD_KEY = "af_registration_method";
    // Bank identification in onboarding (TupasAuthBankSelectionPage, BankTouchListener)
    public static final String SCREEN_KEY = "Screen";
    public static final String BANK_SELECTION_SCREEN = "Bank Selection";
    public static final String CATEGORY_BANK = "Bank";
    public static final String ACTION_SELECT = "select";
    public static final String LABEL_SELECT = "Bank Selected";
    public static final String CATEGORY_AUTH = "Identification";
    public static final String ACTION_OPEN = "open";

    /**
     * Analytics runs only when its service token is configured.
     */
    public static boolean isEnabled() {
        return AppConfig.analyticsToken != null && AppConfig.analyticsToken.length() != 0;
    }

    private AnalyticsKeys() {
    }
}

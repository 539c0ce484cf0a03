/*
 * MainActivity is the app's entry screen, and it also routes notification taps and deep links.
 * onCreate builds the page stack, with MenuPage at the bottom and then PinInputPage or WelcomePage
 * on top, and starts InitTask off the main thread to set up analytics, AppsFlyer and the
 * notification channels. Notification and link intents go through the instance handleIntent. They
 * are acted on at once while CognitoSessionManager reports a session. Otherwise they are parked in
 * PendingNotificationHolder or Pivo's pendingIntent until the static handleIntent(MainActivity)
 * runs them after sign-in. onDestroy undoes what was set up: the contacts observer and cursor, the
 * unlock receiver and the analytics client.
 */
package fi.op.android.lompsa.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.CookieManager;

import com.appsflyer.AppsFlyerLib;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.broadcastreceiver.UserPresentBroadcastReceiver;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PinInputPage;
import fi.op.android.lompsa.page.WelcomePage;

import o.AnalyticsClient;
import o.AnalyticsTracker;
import common.AnalyticsKeys;
import core.AppConfig;
import common.BackgroundTask;
import common.Bootstrap;
import o.CognitoSessionManager;
import o.ContactsRepository;
import common.TaskExecutors;
import common.ExternalUrlHandler;
import common.Logger;
import core.CrashReporter;
import core.NotificationState;
import common.NotificationStrategy;
import common.NotificationValidator;
import common.P2pFailNotification;
import common.P2pReceiptDetailNotification;
import common.P2pReceiptNotification;
import common.PageNavigator;
import common.PaymentGroupNotification;
import common.PbNotification;
import common.PendingNotificationHolder;
import o.PermissionHelper;
import o.ReflectionLoader;
import common.StartupRunnable;
import o.MainActivityRunnable;

public class MainActivity extends PageActivity {

    /**
     * Tag passed to CrashReporter when an incoming intent fails in onNewIntent.
     */
    private String logTag = "MainActivity";
    /**
     * Null whenever no receiver is registered; the register and unregister methods rely on this to
     * stay idempotent.
     */
    private UserPresentBroadcastReceiver userPresentReceiver;
    /**
     * Base channel id; InitTask creates this channel and a second one whose id is this value with
     * "1" appended.
     */
    private static final String FCM_DEFAULT_CHANNEL_ID = "pivo_fcm_default_channel";

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // onCreate runs on the UI thread, and runOnUiThread executes immediately when called
            // from that thread, so StartupRunnable finishes before Pivo.init runs.
            runOnUiThread(new StartupRunnable(this, false));
            Pivo.init(this);
            // MenuPage is pushed first so it sits beneath whichever entry page is pushed next.
            PageNavigator.push(new MenuPage(this));
            AppConfig.setEnvironment(AppConfig.Environment.PRODUCTION);
            Pivo.init(this, AppConfig.Environment.PRODUCTION);
            String accessToken;
            // Value resolved through a reflectively loaded class
            try {
                // The returned string chooses the first visible page: non-empty shows PIN entry,
                // null or empty shows the welcome page.
                accessToken = (String) ((Class) ReflectionLoader.loadClass(742 - Color.argb(0, 0, 0, 0),
                        19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0))))
                        .getMethod("RemoteActionCompatParcelizer", null).invoke(null, null);
            } catch (Throwable e) {
                // Reflective invoke wraps the target's exception in InvocationTargetException;
                // rethrowing the cause surfaces the real failure, and the wrapper is thrown only
                // when there is no cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (accessToken != null && accessToken.length() != 0) {
                Page loginPage = new PinInputPage(this, null);
                PageNavigator.push(loginPage);
                // Scroll is reset after the push, once the page is on the stack.
                loginPage.resetScroll();
            } else {
                PageNavigator.push(new WelcomePage(this));
            }

            // Posting to a Handler on the main looper defers MainActivityRunnable until after onCreate
            // returns.
            new Handler().post(new MainActivityRunnable(this));
            // Bootstrap is initialised before this activity is registered with it.
            Bootstrap.init();
            Bootstrap.register(this);
            // Analytics and notification channel setup run on a background executor, so onCreate
            // does not wait for them.
            new InitTask().executeOnExecutor(TaskExecutors.background(), new Object[0]);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases the contacts repository's content observer and open cursor; it does nothing when
     * the app component holds no repository.
     */
    public final void unregisterSessionObservers() {
        if (Pivo.getAppComponent().contactsRepository != null) {
            ContactsRepository contacts = Pivo.getAppComponent().contactsRepository;
            ContentResolver contentResolver = getContentResolver();
            if (contacts.observer != null) {
                contentResolver.unregisterContentObserver(contacts.observer);
            }
            // The cursor is closed only if still open and is then nulled, so a second call skips
            // it instead of closing twice.
            if (contacts.cursor != null && !contacts.cursor.isClosed()) {
                contacts.cursor.close();
                contacts.cursor = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session observers and the unlock receiver are released before Pivo.reset clears app
        // state.
        unregisterSessionObservers();
        unregisterUserPresentReceiver();
        Pivo.reset(false, false, false, false);
        AnalyticsTracker analytics = AnalyticsTracker.getInstance();
        if (analytics.analytics != null) {
            try {
                analytics.analytics.registerSuperProperty("media_source");
                analytics.analytics.registerSuperProperty("campaign");
            } catch (Exception e) {
                // ignore
            }
        }
        AnalyticsTracker analytics2 = AnalyticsTracker.getInstance();
        // The client is flushed before its reference is dropped. Nulling it makes InitTask's null
        // check build a fresh client on the next launch.
        if (analytics2.analytics != null) {
            analytics2.analytics.flush();
            analytics2.analytics = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            handleIntent(intent);
        } catch (Exception e) {
            CrashReporter.report(e, logTag, "Invalid intent");
        }
    }

    /**
     * Entry point for notification extras and data URIs, reached from onNewIntent and from the
     * static handleIntent.
     */
    private void handleIntent(Intent intent) {
        // An activity reopened from recents carries its old launch intent, and skipping it stops a
        // notification or link from being replayed.
        if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            return;
        }
        if (intent == null) {
            return;
        }
        NotificationStrategy toHandle;
        String referredNotificationDomainId = intent.getStringExtra("show_notification_id_key");
        String referredNotificationTypeString = intent.getStringExtra("show_notification_type_key");
        String referredAction = intent.getAction();
        // The campaign open is tracked only when no user is signed in.
        if (referredNotificationTypeString != null && referredNotificationTypeString.equals("mixpanel") &&
                !CognitoSessionManager.isLoggedIn()) {
            String mixpanelCampaignId = intent.getStringExtra("mp_campaign_id");
            String mixpanelMsgId = intent.getStringExtra("mp_message_id");
            AnalyticsTracker.getInstance().trackCampaign(this, "$app_open", mixpanelCampaignId, mixpanelMsgId);
        }
        // Id and type must both be present; if either is missing, the intent falls through to the
        // data URI branch.
        if (referredNotificationDomainId != null && referredNotificationTypeString != null) {
            // An id rejected by NotificationValidator ends handling, so no strategy is built or
            // stored.
            boolean isNotificationValid = NotificationValidator.isValid(referredNotificationDomainId);
            if (!isNotificationValid) {
                return;
            }
            // The type string picks the strategy subclass. For example, "pb" yields
            // PbNotification, and an unknown type yields the base NotificationStrategy.
            if ("p2p".equals(referredNotificationTypeString) || "pg_expense".equals(referredNotificationTypeString)) {
                String groupId = intent.getStringExtra("payment_group_id");
                String expenseId = intent.getStringExtra("payment_group_expense_id");
                toHandle = new PaymentGroupNotification(referredNotificationDomainId, "", "", referredNotificationTypeString, -1, groupId, expenseId);
            } else if ("pb".equals(referredNotificationTypeString)) {
                toHandle = new PbNotification(referredNotificationDomainId, "", "", referredNotificationTypeString, -1);
            } else if ("p2pr".equals(referredNotificationTypeString)) {
                toHandle = new P2pReceiptNotification(referredNotificationDomainId, "", "", referredNotificationTypeString, -1);
            } else if ("p2prd".equals(referredNotificationTypeString)) {
                toHandle = new P2pReceiptDetailNotification(referredNotificationDomainId, "", referredNotificationTypeString);
            } else if ("p2p_fail".equals(referredNotificationTypeString)) {
                toHandle = new P2pFailNotification(referredNotificationDomainId, "", "", referredNotificationTypeString, -1);
            } else {
                toHandle = new NotificationStrategy(referredNotificationDomainId, "", referredNotificationTypeString, -1);
            }
            // Without a session, only the latest strategy is kept: storing overwrites any earlier
            // pending one.
            if (CognitoSessionManager.isLoggedIn()) {
                toHandle.handle();
            } else {
                PendingNotificationHolder.getInstance().pendingStrategy = toHandle;
            }
            // The refresh flag is raised whether the notification was handled now or deferred.
            NotificationState.getInstance().setRefreshNeeded(true);
        } else if (intent.getData() != null) {
            // Only links with the external_url prefix are checked by ExternalUrlHandler.isAllowed;
            // other data URIs go through unchecked.
            if (intent.getData().toString().startsWith("pivo://api/v1/open/external_url")) {
                if (!ExternalUrlHandler.isAllowed(intent.getData().toString())) {
                    return;
                }
            }
            if (CognitoSessionManager.isLoggedIn()) {
                ExternalUrlHandler.handle(intent);
            } else {
                // The default of 1 marks the extra as absent, so a notification whose id is
                // exactly 1 is never cancelled here.
                int notificationId = intent.getIntExtra("notification_id_key", 1);
                if (notificationId != 1) {
                    try {
                        NotificationManager mNotMan = (NotificationManager) Pivo.getContext().getSystemService("notification");
                        if (mNotMan != null) {
                            mNotMan.cancel(notificationId);
                        }
                    } catch (Exception ex) {
                        // Intentionally ignore
                    }
                }
                // The whole intent is kept so the static handleIntent can replay it through the
                // data URI branch after sign-in.
                Pivo.getInstance().pendingIntent = intent;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the activity's superclass first and then to PermissionHelper's pending
        // handlers.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Listens for the user unlocking the device while this activity lives; unregistered in
     * onDestroy.
     */
    public final void registerUserPresentReceiver() {
        // The null check keeps repeated calls from registering a second receiver.
        if (userPresentReceiver == null) {
            userPresentReceiver = new UserPresentBroadcastReceiver();
            registerReceiver(userPresentReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
        }
    }

    public final void unregisterUserPresentReceiver() {
        if (userPresentReceiver != null) {
            try {
                unregisterReceiver(userPresentReceiver);
            } catch (Exception ex) {
                // Ignore
            } finally {
                // Nulling in finally lets a later register call create a new receiver even when
                // unregisterReceiver threw.
                userPresentReceiver = null;
            }
        }
    }

    /**
     * A flag of true clears FLAG_SECURE on the window, and false adds it.
     */
    public static void setSecureFlag(MainActivity mainActivity, boolean flag) {
        if (flag) {
            mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void handleIntent(MainActivity mainActivity) {
        // Signed in (onboarding's end): the launch intent was kept as waiting, so what waits is
        // handled instead, once: the notification, then the link through handleIntent's link call.
        if (CognitoSessionManager.isLoggedIn()) {
            // Both values are read into locals before the clear calls null the shared fields they
            // come from.
            NotificationStrategy waiting = PendingNotificationHolder.getInstance().pendingStrategy;
            Intent link = Pivo.getInstance() != null ? Pivo.getInstance().pendingIntent : null;
            clearPendingResults();
            clearPendingNavigation();
            if (waiting != null) {
                waiting.handle();
            }
            if (link != null) {
                mainActivity.handleIntent(link);
            }
            return;
        }
        // Without a session, the activity's own launch intent is processed, which parks any
        // notification or link as pending.
        mainActivity.handleIntent(mainActivity.getIntent());
    }

    /**
     * Drops the link or notification intent that waits for the user to sign in.
     */
    public static void clearPendingNavigation() {
        if (Pivo.getInstance() != null) {
            Pivo.getInstance().pendingIntent = null;
        }
    }

    /**
     * Drops the notification kept for handling once a session exists.
     */
    public static void clearPendingResults() {
        PendingNotificationHolder.getInstance().pendingStrategy = null;
    }

    /**
     * Drops the permission handlers still waiting for the user's answer.
     */
    public static void clearListeners() {
        PermissionHelper.clearPendingRequests();
    }

    /**
     * Hides the loading spinner of the page on top.
     */
    public final void hideProgress() {
        Page page = PageNavigator.getCurrentPage();
        if (page != null) {
            page.hideLoader();
        }
    }

    /**
     * Closes what covers the pages: the soft keyboard.
     */
    public final void closeOverlays() {
        PageNavigator.hideKeyboard();
    }

    /**
     * Starts the app again in a new task, for when this activity is finishing or destroyed.
     */
    public final void relaunch() {
        Intent intent = new Intent(Pivo.getContext(), MainActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair replaces the existing task
        // with a fresh MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Pivo.getContext().startActivity(intent);
    }

    /**
     * The unchecked cast to T lets any Throwable escape without being declared. The
     * RuntimeException return type lets callers write "throw sneakyThrow(t)", but the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One-shot setup started by onCreate on TaskExecutors.background(); each failure in analytics
     * or cookie setup is swallowed so that the remaining steps still run.
     */
    static final class InitTask extends BackgroundTask {
        private InitTask() {}

        @Override
        public final Object doInBackground(Object[] objects) {
            try {
                String fallbackUserId = "";
                String configValue;
                // Value resolved through a reflectively loaded class
                try {
                    // The string obtained here decides whether a second reflectively obtained
                    // message is logged.
                    int classId = 741 - TextUtils.lastIndexOf("", '0');
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    configValue = (String) ((Class) ReflectionLoader.loadClass(classId,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18,
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0))))
                            .getMethod("RemoteActionCompatParcelizer", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A null or empty value skips the second lookup and the log call.
                if (configValue != null && configValue.length() != 0) {
                    String logMessage;
                    try {
                        int classId = 741 - TextUtils.lastIndexOf("", '0', 0, 0);
                        int length = 23 - AndroidCharacter.getEastAsianWidth('0');
                        float origin = PointF.length(0.0F, 0.0F);
                        logMessage = (String) ((Class) ReflectionLoader.loadClass(classId, length,
                                (char) (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1)))
                                .getMethod("RemoteActionCompatParcelizer", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Logger.log(logMessage);
                }
                try {
                    // A failure to obtain the cookie manager is ignored so the analytics and
                    // channel steps still run.
                    CookieManager.getInstance();
                } catch (Exception ex) {
                    // Ignore
                }
                Context context = Pivo.getContext();
                if (context != null) {
                    try {
                        // AppsFlyer gets the analytics client's user id as its customer id, or an
                        // empty string if no client could be created. The id is set before start
                        // is called.
                        if (AppConfig.appsFlyerEnabled) {
                            AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
                            AnalyticsTracker analytics = AnalyticsTracker.getInstance();
                            if (analytics.analytics == null) {
                                analytics.analytics = AnalyticsClient.create(context, AppConfig.analyticsToken);
                            }
                            appsFlyer.setCustomerUserId(analytics.analytics != null
                                    ? analytics.analytics.identity.getUserId()
                                    : fallbackUserId);
                            AppsFlyerLib.getInstance().start(context);
                        }
                        AnalyticsTracker analytics = AnalyticsTracker.getInstance();
                        // The analytics client is created here if the AppsFlyer branch did not
                        // already create it.
                        if (analytics.analytics == null && analytics.analytics == null) {
                            analytics.analytics = AnalyticsClient.create(context, AppConfig.analyticsToken);
                        }
                        if (analytics.analytics != null) {
                            AnalyticsClient.Tracker userProfile = analytics.analytics.tracker;
                            userProfile.setMetric(AnalyticsKeys.APP_OPEN_COUNT, 1.0);
                            // One timestamp, taken once, is written to both the last-open and
                            // first-open profile keys.
                            String timestamp = AnalyticsTracker.formatTimestamp(System.currentTimeMillis());
                            userProfile.setProperty(AnalyticsKeys.LAST_APP_OPEN, timestamp);
                            userProfile.setValue(AnalyticsKeys.FIRST_APP_OPEN, timestamp);
                            analytics.analytics.track(AnalyticsKeys.APP_OPENED, null);
                        }
                    } catch (Exception ex) {
                        // Ignore
                    }
                    // NotificationChannel exists only from API 26, so older devices skip channel
                    // setup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationManager mNotificationManager =
                                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                        CharSequence name = context.getString(R.string.notification_channel_deafult_name);
                        // Both channels use high importance and hide launcher badges. Creating a
                        // channel whose id already exists does not add a second channel, so
                        // running this on every launch is harmless.
                        NotificationChannel mChannel = new NotificationChannel(FCM_DEFAULT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
                        mChannel.setShowBadge(false);
                        mChannel.setDescription(context.getString(R.string.notification_channel_deafult_description));
                        if (mNotificationManager != null) {
                            mNotificationManager.createNotificationChannel(mChannel);
                        }

                        CharSequence name1 = context.getString(R.string.notification_channel_deafult_name2);
                        String FCM_DEFAULT_CHANNEL_ID_1 = FCM_DEFAULT_CHANNEL_ID + "1";
                        NotificationChannel mChannel1 = new NotificationChannel(FCM_DEFAULT_CHANNEL_ID_1, name1, NotificationManager.IMPORTANCE_HIGH);
                        mChannel1.setShowBadge(false);
                        mChannel1.setDescription(context.getString(R.string.notification_channel_deafult_description2));
                        if (mNotificationManager != null) {
                            mNotificationManager.createNotificationChannel(mChannel1);
                        }
                    }
                }
                // The task produces no result; its work is entirely side effects.
                return null;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * This is a separate copy because InitTask is a static nested class with its own private
         * helper; it behaves exactly like the outer sneakyThrow.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}

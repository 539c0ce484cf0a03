/*
 * Holds the app process's global state: at process start the Application starts crash reporting,
 * data migrations, attribution and push, and a background InitTask fills the static event tracker,
 * logger holder and session store. Until that task has run, the session store and event tracker
 * accessors fall back to each class's own singleton. loadBundle builds a React Native runtime
 * against the activity registered through init or setMainActivity, so an activity must be
 * registered first. reset tears session state down across caches, listeners, Cognito and the page
 * stack, optionally wiping stored data first, and can then show the PIN or welcome page. File
 * helpers delete service, temporary-image and cache files under the app's directories.
 */
package fi.op.android.lompsa.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.common.LifecycleState;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PinInputPage;
import fi.op.android.lompsa.page.WelcomePage;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import core.AndroidVersionPackage;
import core.ApiClient;
import core.AppComponent;
import core.AppConfig;
import core.AppConfigPackage;
import core.AppPropsPackage;
import core.AppStatePackage;
import common.BackgroundTask;
import common.TaskExecutors;
import o.CognitoSessionManager;
import androidx.core.content.ContextCompat;
import core.ContextPackage;
import o.CookieHolder;
import core.CorePackage;
import core.DataCache;
import o.DialogTracker;
import core.DrawableCache;
import core.CrashReporter;
import core.EventTracker;
import core.EventTrackerStore;
import core.IdentityPackage;
import core.ImageCache;
import common.ImageLoader;
import core.JsEngine;
import core.ListenerRegistry;
import core.LoggerHolder;
import core.Migrations;
import androidx.fragment.app.DialogFragment;
import core.ModuleConfigPackage;
import core.NotificationHelper;
import core.NotificationState;
import common.PageNavigator;
import core.PendingActionHolder;
import core.PendingTaskQueue;
import core.PlayServicesUtil;
import core.ProcessInfo;
import core.PushController;
import core.PushEventHandler;
import core.RatingPrompt;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import o.ReflectionLoader;
import core.ReportCache;
import core.ScreenStateStore;
import core.SecureStorage;
import core.SessionFlags;
import core.SessionStore;
import core.TimerPackage;
import core.WipeTask;
import androidx.work.Configuration;

/**
 * Also acts as WorkManager's configuration provider, so WorkManager is initialized on demand with
 * the configuration built below.
 */
public class Pivo extends Application implements Configuration.Provider {

    /**
     * Set in onCreate only in the main process; stays null in secondary processes and before
     * onCreate, and getContext, getAppComponent, reset and openStorePage all read it.
     */
    private static Pivo instance;
    /** Whether the user may edit the profile's email, address and first name (UserProfileFragment). */
    public boolean isGuest;
    /**
     * The activity that hosts the pages; loadBundle dereferences it without a null check, while
     * reset skips its activity steps when it is null.
     */
    private static MainActivity mainActivity;
    /**
     * Filled by InitTask on a background thread; until then getSessionStore and reset fall back to
     * SessionStore.getInstance().
     */
    private static SessionStore sessionStore;
    /**
     * Its logger field holds the current React runtime, read by getReactRuntime and replaced or
     * cleared by loadBundle.
     */
    private static LoggerHolder loggerHolder;
    private static EventTracker eventTracker;
    /**
     * Created lazily by getAppComponent.
     */
    public AppComponent  appComponent;
    /**
     * Preferences file and key read when Airship is ready; a missing key counts as true, so the
     * first ready callback after install enables user notifications once.
     */
    public static String noBackupPrefs = "fi.op.android.lompsa.pivo.no_backup";
    public static String firstRunKey = "first_run";
    public static boolean launched = false;
    /**
     * Cached Cognito configuration: getAwsConfiguration creates the production one on first use,
     * and setAwsEnvironment replaces it.
     */
    public static AWSConfiguration awsConfiguration;
    /** Whether Play Services are available, set by PageActivity on its first resume. */
    public static boolean playServicesAvailable = false;
    /** An intent opened without a session, kept until the user has signed in. */
    public Intent pendingIntent;

    /**
     * Null until InitTask has stored the logger holder, before any bundle is loaded, and after
     * loadBundle(null).
     */
    public static ReactInstanceManager getReactRuntime() {
        LoggerHolder logger = loggerHolder;
        return logger != null ? logger.logger : null;
    }

    /** The React app's context, where PivoModule sends the service's app its events; null without a React runtime. */
    public com.facebook.react.bridge.ReactContext getReactContext() {
        ReactInstanceManager runtime = getReactRuntime();
        return runtime != null ? runtime.getCurrentReactContext() : null;
    }

    /**
     * A null path drops the current runtime; any other path builds a new one, and then
     * mainActivity and loggerHolder must both already be set, since both are dereferenced.
     */
    public static void loadBundle(String bundlePath) {
        LoggerHolder holder = loggerHolder;
        if (bundlePath == null) {
            if (holder != null) {
                holder.logger = null;
            }
            return;
        } else {
            ReactInstanceManagerBuilder builder = ReactInstanceManager.builder();
            builder.application = mainActivity.getApplication();
            if (bundlePath.startsWith("assets://")) {
                builder.bundleAssetName = bundlePath;
                builder.bundleLoader = null;
            } else {
                builder.bundleLoader = JSBundleLoader.createFileLoader(bundlePath);
                builder.bundleAssetName = null;
            }
            // The JavaScript entry module name used by the runtime.
            builder.jsMainModulePath = "index";
            // Native packages are added in this order; each exposes native modules to the
            // JavaScript side.
            AppPropsPackage applicationPackagePropsProvider = new AppPropsPackage();
            builder.packages.add(applicationPackagePropsProvider);
            ModuleConfigPackage moduleConfigProvider = new ModuleConfigPackage();
            builder.packages.add(moduleConfigProvider);
            AppConfigPackage appConfigProvider = new AppConfigPackage();
            builder.packages.add(appConfigProvider);
            CorePackage dropbasedCoreProvider = new CorePackage();
            builder.packages.add(dropbasedCoreProvider);
            AppStatePackage applicationStateProvider = new AppStatePackage();
            builder.packages.add(applicationStateProvider);
            ContextPackage contextProvider = new ContextPackage();
            builder.packages.add(contextProvider);
            IdentityPackage identityProvider = new IdentityPackage();
            builder.packages.add(identityProvider);
            AndroidVersionPackage androidVersionProvider = new AndroidVersionPackage();
            builder.packages.add(androidVersionProvider);
            TimerPackage timerProvider = new TimerPackage();
            builder.packages.add(timerProvider);
            // Developer support is off, and the runtime starts in the RESUMED state with
            // mainActivity as its current activity, so it is bound to that activity from the
            // start.
            builder.useDeveloperSupport = false;
            builder.jsEngine = JsEngine.DEFAULT;
            builder.initialLifecycleState = LifecycleState.RESUMED;
            builder.currentActivity = mainActivity;
            ReactInstanceManager runtime = builder.build();
            // The new runtime replaces the reference held in the logger holder.
            holder.logger = runtime;
            return;
        }
    }

    public static AWSConfiguration getAwsConfiguration(Context context) {
        if (awsConfiguration == null) {
            // The raw resource is looked up by the name "awsconfiguration"; the PRODUCTION section
            // is read only when nothing has been cached, so a configuration set earlier by
            // setAwsEnvironment is returned as is.
            int id = context.getResources().getIdentifier("awsconfiguration", "raw", context.getPackageName());
            awsConfiguration = new AWSConfiguration(context, id, "PRODUCTION");
        }

        return awsConfiguration;
    }

    /**
     * Rebuilds the cached configuration from the environment's section; STAGING and QA get their
     * own sections and every other environment falls back to PRODUCTION.
     */
    public static void setAwsEnvironment(Context context, AppConfig.Environment environment) {
        int id = context.getResources().getIdentifier("awsconfiguration", "raw", context.getPackageName());

        switch (environment) {
            case STAGING:
                awsConfiguration = new AWSConfiguration(context, id, "STAGING");
                break;
            case QA:
                awsConfiguration = new AWSConfiguration(context, id, "QA");
                break;
            default:
                awsConfiguration = new AWSConfiguration(context, id, "PRODUCTION");
                break;
        }

    }

    public static SessionStore getSessionStore() {
        // Falls back to the singleton while InitTask has not yet stored it.
        return sessionStore != null ? sessionStore : SessionStore.getInstance();
    }

    /**
     * Falls back to the singleton while InitTask has not yet stored it.
     */
    public static EventTracker getEventTracker() {
        return eventTracker != null ? eventTracker : EventTracker.getInstance();
    }

    /**
     * Called before a horizontal list of the main view gets its layout manager (MainViewPaymentBuddies);
     * there is nothing to prepare in this build.
     */
    public static void prepareList() {
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * Attaches the activity that hosts the pages.
     */
    public static void init(Activity activity) {
        // The activity must be a MainActivity, or the cast throws ClassCastException.
        setMainActivity((MainActivity) activity);
    }

    /**
     * Points the Cognito configuration at the environment's user pool.
     */
    public static void init(Activity activity, AppConfig.Environment environment) {
        // The activity is set before the environment, and later getAwsConfiguration calls return
        // the configuration chosen here.
        setMainActivity((MainActivity) activity);
        setAwsEnvironment(activity, environment);
    }

    /**
     * Null before onCreate.
     */
    public static AppComponent getAppComponent() {
        // Created on the first call after onCreate; later calls return the same object.
        if (instance != null && instance.appComponent == null) {
            instance.appComponent = new AppComponent();
        }
        return instance != null ? instance.appComponent : null;
    }

    /**
     * Drops the in-memory image and drawable caches; they are refilled when needed.
     */
    public static void releaseMemory() {
        ImageCache.clear();
        DrawableCache.clear();
    }

    /**
     * Clears the signed-in session; clearData also cancels notifications and wipes stored data and
     * service files, openStartPage pops to the menu page and pushes a start page, showPinInput
     * picks the PIN page over the welcome page, and skipTutorial flags the welcome page. Any
     * throwable aborts the remaining steps and is rethrown unchecked.
     */
    public static void reset(boolean clearData, boolean openStartPage, boolean showPinInput, boolean skipTutorial) {
        try {
            if (clearData) {
                // The helper is used here only to hold the NotificationManager for cancelAll.
                NotificationHelper notificationHelper = new NotificationHelper();

                // Classes are resolved at runtime through ReflectionLoader
                try {
                    // A class resolved through ReflectionLoader has its static method invoked with
                    // this key.
                    Object[] args = new Object[]{"active_notifications_key"};
                    int classId = 731 - Color.argb(0, 0, 0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    float minVolumeAgain = AudioTrack.getMinVolume();
                    ((Class) ReflectionLoader.loadClass(classId,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 11,
                            (char) (minVolumeAgain > 0.0F ? 1 : minVolumeAgain == 0.0F ? 0 : -1)))
                            .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String.class).invoke(null, args);
                } catch (Throwable e) {
                    // A failure with a cause, such as the InvocationTargetException from invoke,
                    // rethrows that cause so the method's own exception surfaces; any other
                    // failure is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                try {
                    // Cancelling notifications is best effort: a missing service or a null
                    // instance is caught and ignored.
                    notificationHelper.notificationManager = (NotificationManager) instance.getSystemService("notification");
                    if (notificationHelper.notificationManager != null) {
                        notificationHelper.notificationManager.cancelAll();
                    }
                } catch (Exception e) {
                }

                try {
                    Object[] args = new Object[]{"active_notifications_key"};
                    ((Class) ReflectionLoader.loadClass((android.os.Process.getThreadPriority(0) + 20 >> 6) + 731,
                            11 - KeyEvent.getDeadChar(0, 0), (char) Color.red(0)))
                            .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                (new WipeTask()).executeOnExecutor(TaskExecutors.background(), new Object[3]);

                try {
                    // The reflective read is given this key and a default of true; its boolean
                    // result is discarded.
                    Object[] args = new Object[]{"allow_notifications", Boolean.TRUE};
                    ((Boolean) ((Class) ReflectionLoader.loadClass(735 - AndroidCharacter.getEastAsianWidth('0'),
                            11 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            (char) ExpandableListView.getPackedPositionGroup(0L)))
                            .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                try {
                    ((Class) ReflectionLoader.loadClass(TextUtils.getCapsMode("", 0, 0) + 731,
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 11,
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                            .getMethod("MediaBrowserCompat$CustomActionResultReceiver").invoke(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                // Secure storage is cleared and the services directory under the data directory is
                // deleted with everything in it; a missing directory is simply not deleted.
                SecureStorage.clear();
                String servicesPath = getContext().getApplicationInfo().dataDir + "/services";
                deleteRecursively(new File(servicesPath));
            }

            // Runs whether or not data was cleared.
            NotificationState.getInstance().setRefreshNeeded(true);

            try {
                // The reflective read receives a single null argument.
                Object[] args = new Object[]{null};
                ((Class) ReflectionLoader.loadClass(742 - ExpandableListView.getPackedPositionGroup(0L),
                        Color.argb(0, 0, 0, 0) + 19, (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                        .getMethod("read", String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw e;
            }

            // The tracker is returned to its idle state, with no current, last or pending items
            // and neither started nor paused, and then persisted; a failed save is ignored.
            EventTracker tracker = eventTracker != null ? eventTracker : EventTracker.getInstance();
            tracker.tracking = false;
            tracker.currentItem = null;
            if (tracker.pendingItems.size() > 0) {
                tracker.pendingItems.clear();
            }
            tracker.lastItem = null;
            tracker.started = false;
            tracker.paused = false;

            try {
                EventTrackerStore.save(tracker);
            } catch (Exception e) {
            }

            // In-memory data, images, screen state, cookies and reports are dropped.
            DataCache.clear();
            ImageCache.clear();
            ScreenStateStore.reset();
            CookieHolder cookieHolder = CookieHolder.Provider.get();
            if (cookieHolder.cookieManager != null) {
                cookieHolder.cookieManager.getCookieStore().removeAll();
            }
            PendingTaskQueue taskQueue = PendingTaskQueue.getInstance();
            // The running task is cancelled and detached before the queue is emptied.
            if (taskQueue.currentTask != null) {
                taskQueue.currentTask.cancel();
                taskQueue.currentTask = null;
            }
            taskQueue.tasks.clear();
            ReportCache.clear();
            // The session store is reset first, and its five listeners are then removed from the
            // registry.
            if (sessionStore != null) {
                sessionStore.reset();
            } else {
                SessionStore.getInstance().reset();
            }

            SessionStore store;
            if (sessionStore != null) {
                store = sessionStore;
            } else {
                store = SessionStore.getInstance();
            }
            ListenerRegistry.getInstance().unregister(store.stateListener);
            ListenerRegistry.getInstance().unregister(store.dataListener);
            ListenerRegistry.getInstance().unregister(store.sessionListener);
            ListenerRegistry.getInstance().unregister(store.eventListener);
            ListenerRegistry.getInstance().unregister(store.updateListener);
            // Marks the session as not authenticated, not unlocked and not synced.
            SessionFlags flags = SessionFlags.getInstance();
            flags.authenticated = false;
            flags.unlocked = false;
            flags.synced = false;
            ImageLoader.getInstance().configuration.memoryCache.clear();
            DrawableCache.clear();
            PendingActionHolder.pending = null;
            DialogTracker.cancelAll();
            // All activity-related steps are skipped when no activity is registered.
            if (mainActivity != null) {
                // Cognito state is cleared only when a user pool is configured: the user's session
                // and cached tokens, the manager's session, the logged-in flag and the user id.
                if (AppConfig.getCognitoPool() != null) {
                    CognitoUser cognitoUser = CognitoSessionManager.getInstance(instance).getUser();
                    if (cognitoUser != null) {
                        cognitoUser.cipSession = null;
                        cognitoUser.clearCachedTokens();
                    }

                    CognitoSessionManager.getInstance(instance).session = null;
                    CognitoSessionManager.loggedIn = false;
                    CognitoSessionManager.userId = null;
                }

                // Static navigation, result and listener state held by MainActivity is dropped
                // before the page stack is touched.
                MainActivity.clearPendingNavigation();
                MainActivity.clearPendingResults();
                MainActivity.clearListeners();
                mainActivity.hideProgress();
                mainActivity.closeOverlays();
                // A finishing or destroyed activity cannot take page changes, so it is relaunched
                // instead.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    if (RatingPrompt.dialog != null) {
                        try {
                            RatingPrompt.dialog.dismiss();
                            DialogTracker.remove(RatingPrompt.dialog);
                        } catch (Exception e) {
                        }
                    }

                    // The menu is closed whether or not a start page follows.
                    MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
                    if (menuPage != null) {
                        menuPage.closeMenu();
                    }

                    if (openStartPage) {
                        // Popping to MenuPage first leaves the start page pushed below on top of
                        // the menu page.
                        PageNavigator.popTo(MenuPage.class);
                    }

                    // Only the first DialogFragment found is dismissed. Errors while walking the
                    // fragments are ignored.
                    try {
                        Iterator iterator = mainActivity.getSupportFragmentManager().getFragments().iterator();

                        while (iterator.hasNext()) {
                            Fragment fragment = (Fragment) iterator.next();
                            if (fragment instanceof DialogFragment) {
                                ((DialogFragment) fragment).dismiss();
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }

                    // For example openStartPage true, showPinInput false and skipTutorial true
                    // pushes WelcomePage with skip_tutorial_key set to true; with showPinInput
                    // true, skipTutorial is ignored.
                    if (openStartPage) {
                        if (showPinInput) {
                            Bundle pinBundle = new Bundle();
                            PageNavigator.push(new PinInputPage(mainActivity, pinBundle));
                        } else {
                            Bundle welcomeBundle = new Bundle();
                            if (skipTutorial) {
                                welcomeBundle.putBoolean("skip_tutorial_key", true);
                            }

                            PageNavigator.push(new WelcomePage(mainActivity, welcomeBundle));
                        }
                    }
                } else {
                    mainActivity.relaunch();
                }
            }
        } catch (Throwable t) {
            // Checked throwables from the reflective calls leave reset unchecked, since reset
            // declares none.
            throw sneakyThrow(t);
        }

    }

    /**
     * Tries the store app's market link first, falls back to the store web page when no app
     * handles it, and does nothing if neither opens; instance and mainActivity must both be set.
     */
    public static void openStorePage() {
        String packageName = instance.getPackageName();
        try {
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e1) {
            }
        }
    }

    /**
     * The device's contacts are read again: the pictures kept for the old ones are dropped.
     */
    public final void onContactsRefresh() {
        ImageCache.clear();
    }

    /** Runs the task on the main thread (core.UserController's main view updates). */
    public final void runOnUiThread(Runnable task) {
        // Always posts, even from the main thread, so the task runs later rather than inline.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    /** Closes the app's activity (after core.UserController has opened a payment link elsewhere). */
    public final void closeApp() {
        if (mainActivity != null) {
            // finishAffinity finishes this activity and the activities below it in its task that
            // share its affinity.
            mainActivity.finishAffinity();
        }
    }

    public static Pivo getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return getContext();
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; listFiles is
     * null for plain files and unreadable or missing paths, and only the top-level deletion result
     * is returned, with failures on children ignored.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            File[] files = children;
            int count = children.length;

            for (int i = 0; i < count; ++i) {
                deleteRecursively(files[i]);
            }
        }

        return file.delete();
    }

    public static void deleteTempImages() {
        try {
            // Deletes the tempImage directory under the data directory if it exists; any error is
            // swallowed.
            String tempImagePath = getContext().getApplicationInfo().dataDir + "/tempImage";
            File tempImageDir = new File(tempImagePath);
            if (tempImageDir.exists()) {
                deleteRecursively(tempImageDir);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Deletes top-level entries of the services directory whose names start with the prefix:
     * prefix "abc" removes a file "abc_1" and a directory "abc" with its contents, and an empty
     * prefix matches every entry; errors are not caught here.
     */
    public static void deleteServiceFiles(String prefix) {
        String servicesPath = getContext().getApplicationInfo().dataDir + "/services/";
        File servicesDir = new File(servicesPath);
        if (servicesDir.exists()) {
            File[] children = servicesDir.listFiles();
            if (children != null) {
                File[] files = children;
                int count = children.length;

                for (int i = 0; i < count; ++i) {
                    File child = files[i];
                    child.getName();
                    if (child.getName().startsWith(prefix)) {
                        if (child.isDirectory()) {
                            deleteRecursively(child);
                        } else {
                            child.getName();
                            child.delete();
                        }
                    }
                }
            }
        }

    }

    public static void clearCache() {
        try {
            // Empties the cache directory but keeps the directory itself; errors are swallowed.
            File cacheDir = getContext().getCacheDir();
            if (cacheDir.exists()) {
                File[] children = cacheDir.listFiles();
                if (children != null) {
                    File[] files = children;
                    int count = children.length;

                    for (int i = 0; i < count; ++i) {
                        File child = files[i];
                        child.getName();
                        if (child.isDirectory()) {
                            deleteRecursively(child);
                        } else {
                            child.getName();
                            child.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public final Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        return builder.build();
    }

    @Override
    public void onCreate() {
        // Secondary processes return before super.onCreate and before instance is set, so none of
        // the setup below runs in them.
        if (ProcessInfo.of(this).isSecondaryProcess()) {
            return;
        }

        super.onCreate();
        instance = this;
        // User controller state is reset on every process start.
        core.UserController.getInstance().reset();
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Crash collection is switched on and reports are tagged with a build identifier key.
        crashlytics.setCrashlyticsCollectionEnabled(true);
        crashlytics.setCustomKey("git_hash", "86d340738");
        try {
            // A failed migration is reported and startup continues.
            Migrations.run(this);
        } catch (Exception e) {
            CrashReporter.report(e, null, null);
        }

        (new InitTask()).executeOnExecutor(TaskExecutors.background(), new Object[0]);
        // AppConfig must be initialized before the attribution and push flags and keys below are
        // read.
        AppConfig.init(true);
        if (AppConfig.appsFlyerEnabled) {
            // Custom link domains are set before AppsFlyer is initialized.
            AppsFlyerLib.getInstance().setOneLinkCustomDomain("download.wallet.example", "link.wallet.example");
            AppsFlyerLib.getInstance().init(AppConfig.appsFlyerDevKey, new AppsFlyerConversionListener() {
                // Acts only when is_first_launch equals Boolean.TRUE; a string "true" would not
                // match. With af_status "Organic" both media source and campaign are "Organic";
                // otherwise the media source is taken from media_source and the campaign is empty,
                // and a campaign key overrides either.
                @Override
                public final void onConversionDataSuccess(Map<String, Object> data) {
                    if (AppConfig.debugLogging) {

                        Iterator<String> iterator = data.keySet().iterator();

                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            data.get(key);
                        }
                    }

                    try {
                        String mediaSource;
                        String campaign;
                        if (data.get("is_first_launch") != null && Objects.equals(data.get("is_first_launch"), Boolean.TRUE.booleanValue())) {
                            boolean organic = data.get("af_status") != null && Objects.equals(data.get("af_status"), "Organic");
                            if (organic) {
                                mediaSource = "Organic";
                            } else {
                                mediaSource = (String) data.get("media_source");
                            }

                            if (organic) {
                                campaign = "Organic";
                            } else {
                                campaign = "";
                            }

                            if (data.containsKey("campaign")) {
                                campaign = (String) data.get("campaign");
                            }

                            // A deep link in af_dp is kept on the session store for later
                            // handling; a bad value is ignored.
                            if (data.containsKey("af_dp")) {
                                try {
                                    Intent deepLinkIntent = new Intent();
                                    Uri deepLink = Uri.parse((String) data.get("af_dp"));
                                    deepLinkIntent.setData(deepLink);
                                    SessionStore.getInstance().pendingDeepLink = deepLinkIntent;
                                } catch (Exception e) {
                                }
                            }

                            // true marks a first-launch conversion, while app-open attribution
                            // below passes false.
                            ApiClient.getInstance().sendAttribution(mediaSource, campaign, true);
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public final void onConversionDataFail(String error) {
                }

                // Sends every app-open attribution, using an empty campaign when the key is
                // absent; errors are swallowed.
                @Override
                public final void onAppOpenAttribution(Map<String, String> data) {
                    if (AppConfig.debugLogging) {
                        for (String key : data.keySet()) {
                            data.get(key);
                        }
                    }

                    try {
                        String mediaSource = data.get("media_source");
                        String campaign = data.containsKey("campaign") ? data.get("campaign") : "";
                        ApiClient.getInstance().sendAttribution(mediaSource, campaign, false);
                    } catch (Exception e) {
                    }

                }

                @Override
                public final void onAttributionFailure(String error) {
                }
            }, this.getApplicationContext());
        }

        // Airship is set up only when the Play Services check returns 0.
        if (PlayServicesUtil.isGooglePlayServicesAvailable(this.getBaseContext()) == 0) {
            String[] allowedUrls = new String[]{"https://*.wallet.example", "https://survey.zef.fi", "https://www.bank.example", "https://www.mobilepay.fi", "https://www.vipps.no"};
            AirshipConfigOptions.Builder builder = new AirshipConfigOptions.Builder();
            builder.setInProduction(true);
            builder.setProductionAppKey(AppConfig.airshipProductionKey);
            builder.setProductionAppSecret(AppConfig.airshipProductionSecret);
            builder.setDevelopmentAppKey(AppConfig.airshipDevelopmentKey);
            builder.setDevelopmentAppSecret(AppConfig.airshipDevelopmentSecret);
            builder.setNotificationAccentColor(ContextCompat.getColor(instance, 2131100000));
            builder.setNotificationIcon(R.drawable.ic_status_bar);
            builder.setNotificationLargeIcon(R.drawable.ic_notification);
            builder.setSite("EU");
            // The default URL allow list is replaced wholesale with the app's own entries.
            builder.urlAllowList.clear();
            builder.urlAllowList.addAll(Arrays.asList(allowedUrls));
            // Android Log priorities: DEBUG in development, ERROR in production.
            builder.setDevelopmentLogLevel(3);
            builder.setProductionLogLevel(6);
            // Airship's own analytics are turned off.
            builder.setAnalyticsEnabled(false);
            UAirship.takeOff(this, builder.build(), new UAirship.OnReadyCallback() {
                // On the first ready callback after install, user notifications are enabled and a
                // channel update is requested, and the flag is then stored as false so this
                // happens once per install.
                @Override
                public final void onAirshipReady(UAirship uAirship) {
                    SharedPreferences preferences = UAirship.getApplicationContext().getSharedPreferences(Pivo.noBackupPrefs, Context.MODE_PRIVATE);
                    if (preferences.getBoolean(Pivo.firstRunKey, true)) {
                        preferences.edit().putBoolean(Pivo.firstRunKey, false).apply();
                        PushController pushController = uAirship.getPushManager();
                        pushController.preferences.put("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true);
                        pushController.channelRegistrar.requestUpdate();
                    }

                    // One handler serves as push listener, notification listener, notification
                    // provider and channel listener.
                    PushEventHandler handler = new PushEventHandler();
                    uAirship.getPushManager().pushListeners.add(handler);
                    uAirship.getPushManager().notificationListeners.add(handler);
                    uAirship.getPushManager().notificationProvider = handler;
                    uAirship.getChannel().addChannelListener(handler);
                    NotificationState.getInstance().setRefreshNeeded(true);
                    // An existing channel id is registered with the backend for the Cognito user,
                    // but only when a user is logged in and the API is ready; failures are
                    // ignored.
                    String channelId = uAirship.getChannel().getDataStore().getPreference("com.urbanairship.push.CHANNEL_ID").get();
                    String registeredChannelId = null;
                    if (channelId != null) {
                        ApiClient apiClient = ApiClient.getInstance();
                        String userId = CognitoSessionManager.userId;
                        String currentChannelId = uAirship.getChannel().getDataStore().getPreference("com.urbanairship.push.CHANNEL_ID").get();
                        if (currentChannelId != null) {
                            registeredChannelId = currentChannelId;
                        }

                        try {
                            if (CognitoSessionManager.isLoggedIn() && apiClient.api != null) {
                                apiClient.api.pushService.registerChannel(userId, registeredChannelId);
                            }
                        } catch (Exception e) {
                        }
                    }

                }
            });
        }

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Sets up the tracker, logger holder and session store off the main thread
    static final class InitTask extends BackgroundTask {
        /**
         * Runs one reflective call, stores the three statics, then passes the result of a second
         * reflective call as the single argument of a reflective read; it returns null on success,
         * and any failure is rethrown unchecked on the background thread.
         */
        @Override
        public final Object doInBackground(Object[] params) {
            try {
                try {
                    float length = PointF.length(0.0F, 0.0F);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) ReflectionLoader.loadClass(731 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            12 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (char) Color.blue(0)))
                            .getMethod("IconCompatParcelizer").invoke(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                // Assigned after the first reflective call, so a failure there leaves all three
                // statics null.
                Pivo.eventTracker = EventTracker.getInstance();
                Pivo.loggerHolder = LoggerHolder.getInstance();
                Pivo.sessionStore = SessionStore.getInstance();
                Object result;
                try {
                    int classId = 742 - TextUtils.getOffsetBefore("", 0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    result = ((Class) ReflectionLoader.loadClass(classId,
                            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 18,
                            (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                            .getMethod("RemoteActionCompatParcelizer").invoke(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                try {
                    Object[] args = new Object[]{result};
                    ((Class) ReflectionLoader.loadClass(742 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            18 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getMethod("read", String.class)
                            .invoke(null, args);
                    return null;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }
    }

}

/*
 * Hosts the app's stack of pages in one activity, passing lifecycle events, back presses and
 * activity results to the page that PageNavigator reports and to the React runtime held by Pivo.
 * It also schedules WorkManager one-time jobs: an inactivity job that is rescheduled on pause,
 * resume and each user interaction, a detector check with a random delay, and a token refresh. Two
 * BackgroundTask instances live in static fields. The static initializer builds both, and each is
 * rebuilt once it reports FINISHED; the first is started from onCreate and the second from a
 * random share of user interactions. Memory pressure clears image caches, and Play Services
 * availability is checked once per activity instance, on its first resume.
 */
package fi.op.android.lompsa.activity;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.UiThreadUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.enums.ServiceError;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PinInputPage;
import fi.op.android.lompsa.page.ReactPage;
import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.worker.DetectorCheckWorker;
import fi.op.android.lompsa.worker.InActivityWorker;
import fi.op.android.lompsa.worker.TokenRefreshWorker;

import java.lang.reflect.Constructor;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import common.ActivityCleanup;
import common.BackPressDelegate;
import common.TaskExecutors;
import common.BackgroundTask;
import common.BackgroundTaskState;
import core.DrawableCache;
import o.ReflectionLoader;
import o.CognitoSessionManager;
import common.ImageLoader;
import androidx.work.OneTimeWorkRequest;
import common.PageNavigator;
import common.PendingIntentFactory;
import o.PermissionHelper;
import common.PlayServices;
import com.facebook.react.ReactInstanceManager;
import common.SecurityProviderInstaller;
import o.ServiceInfo;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

public abstract class PageActivity extends AppCompatActivity implements SecurityProviderInstaller.InstallListener, BackPressDelegate, ComponentCallbacks2 {

    /**
     * Set when a result with request code 1000 arrives, which is the code of the Play Services
     * dialog opened by onInstallFailed; onPostResume then retries the security provider install
     * and clears the flag.
     */
    private boolean resultReceived = false;
    /**
     * Per-instance guard, so the availability check, its dialog and its Crashlytics report happen
     * at most once per activity instance rather than on every resume.
     */
    private boolean playServicesChecked = false;
    /**
     * Holds what PermissionHelper.grantedPermissions returned and is passed back into the next
     * call; onResume refreshes it only after requestReload.
     */
    private Set<String> requestedPermissions;

    /**
     * Shared SecureRandom created in the static initializer; it adds jitter to the detector check
     * delay and samples user interactions.
     */
    private static final SecureRandom random;

    /**
     * Static, so the task outlives any single activity instance; it is replaced with a new
     * instance only after it reports FINISHED.
     */
    private static BackgroundTask service;
    private static BackgroundTask secondService;
    /**
     * Set by requestReload and consumed by the next onResume of any PageActivity.
     */
    private static boolean reloadPending = false;
    /**
     * Default inactivity timeout of 300000 ms (5 minutes), used by startSessionTimer until
     * setSessionTimeout changes it.
     */
    private static int sessionTimeout = 300000;

    /**
     * The flag is static, so whichever PageActivity resumes next refreshes permissions, passing
     * true as the last argument.
     */
    public static void requestReload() {
        reloadPending = true;
    }

    @Override
    public void onTrimMemory(int level) {
        // Only the RUNNING_LOW and RUNNING_CRITICAL levels free caches; other levels, such as
        // UI_HIDDEN, fall through to the critical check and do nothing.
        if (level == TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            Page page = PageNavigator.getCurrentPage();
            // Below API 26 a React page shows a runtime error and a garbage collection is
            // requested; from API 26 on, only the caches below are cleared.
            if (page instanceof ReactPage && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                ((ReactPage) page).showError(ServiceError.runtimeError);
                System.gc();
            }

            // releases cached images to save memory
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Memory pressure throws here if ImageLoader has no configuration yet, so it must be
            // initialised before the activity can receive trim callbacks.
            if (imageLoader.configuration == null) {
                throw new IllegalStateException("ImageLoader must be init with configuration before using");
            }
            imageLoader.configuration.memoryCache.clear();
            DrawableCache.clear();
            Pivo.releaseMemory();

        }
        // Only the critical level is reported to Crashlytics, and only when the visible page is a
        // ReactPage.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            Page page = PageNavigator.getVisiblePage();
            if (page instanceof ReactPage) {
                String currentPageClass = " currentVisiblePage:" + page.getClass().getSimpleName();
                ServiceInfo serviceInfo = ((ReactPage) page).serviceInfo;
                String displayName = serviceInfo.serviceName;
                // The serviceName field is preferred, with getServiceName() used when it is null
                // or empty; at level 15 the message reads "onTrimMemory:15
                // currentVisiblePage:<class> serviceName:<name>".
                String serviceName = " serviceName:" + (displayName == null || displayName.length() == 0
                        ? serviceInfo.getServiceName() : displayName);
                String msg = "onTrimMemory:" + level + currentPageClass + serviceName;
                FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                logger.log(msg);
                // A synthetic exception is recorded so the report appears as a non-fatal event
                // carrying the message, alongside the log line.
                logger.recordException(new Exception(msg));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page);

        getWindow().setBackgroundDrawable(null);
        // The install runs asynchronously with this activity as listener; its outcome arrives in
        // onInstalled or onInstallFailed.
        SecurityProviderInstaller.installAsync(this, this);

        requestedPermissions = PermissionHelper.grantedPermissions(PageActivity.this, requestedPermissions, false);

        // Greater than N_MR1 means API 26 and up, where autofill exists; the whole view tree is
        // excluded, and any exception from the call is ignored.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            try {
                getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            } catch (Exception e) {
                // ignore
            }
        }

        // start the background task once, recreating it when the previous one has finished
        if (service != null) {
            // A finished task is replaced through the same reflective construction as in the
            // static initializer; any failure rethrows its cause unchecked.
            if (service.status == BackgroundTaskState.Status.FINISHED) {
                service = null;
                try {
                    Class<?> serviceClass = (Class<?>) ReflectionLoader.loadClass(536, 63, (char) 0);
                    Constructor<?> serviceConstructor = serviceClass.getDeclaredConstructor(PageActivity$4.class);
                    service = (BackgroundTask) serviceConstructor.newInstance(new Object[]{null});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
            }

            // Only a PENDING task is started, so a task still running from an earlier activity
            // instance is left alone.
            if (service.status == BackgroundTaskState.Status.PENDING) {
                service.executeOnExecutor(TaskExecutors.background(), new Object[0]);
            }
        }
    }

    @Override
    public final void execute() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the React runtime its host is gone; nothing happens when no runtime exists.
        if (Pivo.getReactRuntime() != null) {
            Pivo.getReactRuntime().onHostDestroy(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This result is consumed here and not forwarded to pages; onPostResume acts on the flag.
        if (requestCode == 1000) {
            resultReceived = true;
            return;
        }
        Page page = PageNavigator.getCurrentPage();
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Page page = PageNavigator.getCurrentPage();

        // React pages get the press first, and the React runtime handles it only when the page
        // leaves it unconsumed.
        if (Pivo.getReactRuntime() != null && page instanceof ReactPage) {
            ReactPage reactPage = (ReactPage) page;
            // The page handles back first; only a press it leaves unconsumed reaches the default
            // React back handling.
            boolean consumed = reactPage.onBackPressed();
            if (!consumed) {
                Pivo.getReactRuntime().onBackPressed();
            }
        } else {
            // With no React runtime or a non-React page: the page may consume the press; a
            // dismissible page that is not already closing animates shut; a dismissible page that
            // is closing ignores the press; in every other case, including no page, the activity
            // finishes.
            Page currentPage = PageNavigator.getCurrentPage();
            if (currentPage != null) {
                if (currentPage.onBackPressed()) {
                    return;
                }
                if (currentPage.isDismissible() && !currentPage.pendingDismiss) {
                    currentPage.animateClose(true);
                    return;
                }
                if (currentPage.isDismissible()) {
                    return;
                }
            }
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React developer options dialog, which must be shown on the UI
        // thread; other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && Pivo.getReactRuntime() != null) {
            ReactInstanceManager reactManager = Pivo.getReactRuntime();
            UiThreadUtil.assertOnUiThread();
            reactManager.devSupportManager.showDevOptionsDialog();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void finish() {
        // Clears the navigator and resets Pivo before the platform finish; superFinish skips this
        // cleanup.
        ActivityCleanup.run();
        PageNavigator.clear();
        Pivo.reset(false, false, false, false);
        super.finish();
    }

    public final void superFinish() {
        super.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Pivo.getReactRuntime() != null) {
            Pivo.getReactRuntime().onHostPause(this);
        }

        // In the background a logged-in user gets a 120000 ms (2 minute) inactivity timeout,
        // shorter than the 300000 ms used in the foreground.
        if (CognitoSessionManager.isLoggedIn()) {
            scheduleInActivityWorker(120000);
        } else {
            cancelInActivityWorker();
        }
        try {
            // The detector check is cancelled while paused; onResume schedules it again.
            WorkManager.getInstance(Pivo.getContext()).cancelAllWorkByTag("DetectorCheckWorker");
        } catch (Exception e) {
            // ignore
        }

        // hide pages
        for (Page page : PageNavigator.getPages()) {
            // Every page in the navigator is notified, not only the current one.
            page.onPageHidden();
            page.onActivityPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (CognitoSessionManager.isLoggedIn()) {
            // Logged-in users restart the 5-minute timeout; otherwise the job is cancelled only
            // when more than one page is stacked.
            scheduleInActivityWorker(300000);
        } else if (!PageNavigator.getPages().isEmpty() && PageNavigator.getPages().size() > 1) {
            cancelInActivityWorker();
        }

        scheduleDetectorCheck();

        if (Pivo.getReactRuntime() != null) {
            ReactInstanceManager reactManager = Pivo.getReactRuntime();
            UiThreadUtil.assertOnUiThread();
            reactManager.defaultBackButtonHandler = null;
            reactManager.onHostResume(this);
        }

        // show visible pages
        for (Page page : PageNavigator.getPages()) {
            page.onPageShown();
        }

        // One-shot: the flag is cleared before the refresh, so later resumes skip it until
        // requestReload is called again.
        if (reloadPending) {
            reloadPending = false;
            requestedPermissions = PermissionHelper.grantedPermissions(PageActivity.this, requestedPermissions, true);
        }

        if (!playServicesChecked) {
            playServicesChecked = true;
            // A status of 0 means success; any other status marks Play Services unavailable, shows
            // a resolution dialog when the error is resolvable, and reports to Crashlytics.
            int status = PlayServices.availability.checkAvailability(this);
            if (status != 0) {
                Pivo.playServicesAvailable = false;
                if (PlayServices.availability.isResolvable(status)) {
                    PlayServices.createErrorDialog(this, status, PendingIntentFactory.create(this,
                            PlayServices.availability.getResolutionIntent(this, status, "d"), 0), null).show();
                }
                // For status 2 the logged text is "PageActivity google play services not available
                // result:2".
                String msg = "google play services not available result:".concat(String.valueOf(status));
                String logMessage = "PageActivity" + " " + msg;
                FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                logger.log(logMessage);
                logger.recordException(new Exception(logMessage));
            } else {
                Pivo.playServicesAvailable = true;
            }
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Each interaction restarts the 5-minute countdown, so only a full 5 minutes without
        // interaction lets the job run.
        if (CognitoSessionManager.isLoggedIn())
            scheduleInActivityWorker(300000);
        else {
            cancelInActivityWorker();
        }

        // start the second background task only on part of the interactions
        if (random.nextFloat() < 0.2F) {
            if (secondService != null) {
                if (secondService.status == BackgroundTaskState.Status.FINISHED) {
                    secondService = null;
                    try {
                        Class<?> serviceClass = (Class<?>) ReflectionLoader.loadClass(614, 39, (char) 0);
                        Constructor<?> serviceConstructor = serviceClass.getDeclaredConstructor();
                        secondService = (BackgroundTask) serviceConstructor.newInstance();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                }

                if (secondService.status == BackgroundTaskState.Status.PENDING) {
                    secondService.executeOnExecutor(TaskExecutors.background(), new Object[0]);
                }
            }
        }
    }

    /**
     * Cancels by tag first, then enqueues unique work with REPLACE, so at most one check is
     * pending.
     */
    public static void scheduleDetectorCheck() {
        try {
            WorkManager.getInstance(Pivo.getContext()).cancelAllWorkByTag("DetectorCheckWorker");
        } catch (Exception e) {
            // ignore
        }
        // nextInt(20001) gives 0 to 20000, so the delay is 10 to 30 seconds; a draw of 5000 gives
        // 15000 ms.
        int delay = random.nextInt(20001);
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DetectorCheckWorker.class)
                .setInitialDelay(delay + 10000, TimeUnit.MILLISECONDS);
        builder.addTag("DetectorCheckWorker");
        OneTimeWorkRequest request = ((OneTimeWorkRequest.Builder) builder).build();
        WorkManager.getInstance(Pivo.getContext()).enqueueUniqueWork("DetectorCheckWorker", ExistingWorkPolicy.REPLACE, Collections.singletonList(request));
    }

    public static void cancelDetectorCheck() {
        try {
            WorkManager.getInstance(Pivo.getContext()).cancelAllWorkByTag("DetectorCheckWorker");
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * REPLACE means each call restarts the 4-minute countdown rather than queueing a second
     * refresh.
     */
    public static void scheduleTokenRefresh() {
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TokenRefreshWorker.class)
                .setInitialDelay(4L, TimeUnit.MINUTES);
        builder.addTag("TokenRefreshWorker");
        OneTimeWorkRequest request = ((OneTimeWorkRequest.Builder) builder).build();
        WorkManager.getInstance(Pivo.getContext()).enqueueUniqueWork("TokenRefreshWorker", ExistingWorkPolicy.REPLACE, Collections.singletonList(request));
    }

    /**
     * Time is in milliseconds. The cancel is skipped on the PIN and welcome pages, but
     * enqueueUniqueWork with REPLACE still swaps out any pending job.
     */
    public static void scheduleInActivityWorker(int time) {
        cancelInActivityWorker();
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(InActivityWorker.class)
                .setInitialDelay(time, TimeUnit.MILLISECONDS);
        builder.addTag("InActivityWorker");
        OneTimeWorkRequest request = ((OneTimeWorkRequest.Builder) builder).build();
        WorkManager.getInstance(Pivo.getContext()).enqueueUniqueWork("InActivityWorker", ExistingWorkPolicy.REPLACE, Collections.singletonList(request));
    }

    /**
     * The inactivity timeout that startSessionTimer() schedules, in milliseconds.
     */
    public static void setSessionTimeout(int timeout) {
        sessionTimeout = timeout;
    }

    /**
     * Starts the inactivity timeout again from now; after it the user is signed out.
     */
    public static void startSessionTimer() {
        scheduleInActivityWorker(sessionTimeout);
    }

    public static void cancelInActivityWorker() {
        // While a PinInputPage or WelcomePage is visible the cancel is skipped, so a scheduled
        // inactivity job keeps running.
        if (!(PageNavigator.getVisiblePage() instanceof PinInputPage) && !(PageNavigator.getVisiblePage() instanceof WelcomePage)) {
            try {
                WorkManager.getInstance(Pivo.getContext()).cancelAllWorkByTag("InActivityWorker");
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public static void cancelTokenRefresh() {
        // Uses the same page guard as cancelInActivityWorker, so a pending refresh survives while
        // the PIN or welcome page is visible.
        if (!(PageNavigator.getVisiblePage() instanceof PinInputPage) && !(PageNavigator.getVisiblePage() instanceof WelcomePage)) {
            try {
                WorkManager.getInstance(Pivo.getContext()).cancelAllWorkByTag("TokenRefreshWorker");
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The install is retried only after the resolution dialog returned; the flag is reset on
        // every post-resume.
        if (resultReceived) {
            SecurityProviderInstaller.installAsync(PageActivity.this, this);
        }
        resultReceived = false;
    }

    @Override
    public final void onInstallFailed(int statusCode, Intent extras) {
        // Only resolvable codes show the dialog, with request code 1000; other failures end here
        // silently.
        if (PlayServices.availability.isResolvable(statusCode)) {
            PlayServices.availability.showErrorDialog(this, statusCode, 1000, null);
        }
    }

    @Override
    public final void onInstalled() {
        // nop
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites, so checked throwables pass without
        // being declared; the return type lets callers write throw.
        throw (T) thrown;
    }

    static {
        SecureRandom sr;
        try {
            // Any failure here rethrows its cause and fails class initialization, along with both
            // task constructions below.
            Class<?> srClass = Class.forName("java.security.SecureRandom");
            Constructor<?> srConstructor = srClass.getDeclaredConstructor();
            sr = (SecureRandom) srConstructor.newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        random = sr;

        try {
            // The first task's constructor takes one argument, given null; the second task's
            // constructor takes none.
            Class<?> serviceClass = (Class<?>) ReflectionLoader.loadClass(536, 63, (char) 0);
            Constructor<?> serviceConstructor = serviceClass.getDeclaredConstructor(PageActivity$4.class);
            service = (BackgroundTask) serviceConstructor.newInstance(new Object[]{null});
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        try {
            Class<?> serviceClass = (Class<?>) ReflectionLoader.loadClass(614, 39, (char) 0);
            Constructor<?> serviceConstructor = serviceClass.getDeclaredConstructor();
            secondService = (BackgroundTask) serviceConstructor.newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        reloadPending = false;
    }
}

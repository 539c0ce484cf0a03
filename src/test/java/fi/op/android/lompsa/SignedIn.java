package fi.op.android.lompsa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser$1;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool$1;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.backend.Backend;
import fi.op.android.lompsa.page.AddCardPage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Pivo2ProfilePage;
import fi.op.android.lompsa.page.Pivo2SettingsPage;
import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.widget.LompsaTosView;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Switch;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import common.PageNavigator;
import common.ServiceLocator;
import common.TaskExecutors;
import core.AppConfig;
import core.PinLoginResultCallback;
import o.AuthCallback;
import o.BaseModel;
import o.CognitoSessionManager;
import o.ContactsRepository;
import o.DialogTracker;
import o.OnboardingFlow;
import o.PaymentMethodsModel;

/**
 * Tests of the signed-in screens: starts the backend stand-in and MainActivity, and signs a new
 * user in the way the welcome flow does (Cognito stand-in sign-up, SMS code, sign-in, device
 * registration, terms accepted on PivoTosPage), ending on MenuPage.
 * Use: {@code @Before MainActivity a = SignedIn.start(); SignedIn.signIn();} ... {@code @After SignedIn.stop();}
 */
public final class SignedIn {

    /** The backend stand-in of the running test (null before start()). */
    public static Backend backend;
    /** The signed-in user's phone number (= Cognito username) and PIN (= password). */
    public static String phone;
    public static final String PIN = "246802";

    private static ActivityController<MainActivity> controller;
    private static int users;

    private SignedIn() {
    }

    /** Sends a request to the backend stand-in as the signed-in user (data the app's other screens set up); returns the status. */
    public static int send(String method, String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.url() + path)
                .header("Authorization", CognitoSessionManager.getInstance(null).session.getIdToken());
        if (json != null) {
            request.method(method, RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build().newCall(request.build()).execute()) {
            return response.code();
        }
    }

    /** Starts the backend stand-in and MainActivity (WelcomePage over MenuPage). */
    public static MainActivity start() throws Exception {
        backend = new Backend();
        backend.start();
        AppConfig.apiBaseUrl = backend.url();
        // The main view's items of an earlier test's user are dropped.
        ServiceLocator.get(PaymentMethodsModel.class).cancel();
        resetClickGuards();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Signs in a new user and ends on MenuPage: signUp(), then as the app goes on after sign-in,
     * the device registration opens the terms page, whose terms are switched on and accepted; the
     * onboarding flow then waits for the main view's items (the accepted terms load them: UserController.refreshAll)
     * and opens its first missing step, adding a card, which the user leaves (back + "leave").
     */
    /** The terms page on top: each term switched on, continue, until the accepted terms are sent. */
    static void acceptTerms() {
        PivoTosPage terms = (PivoTosPage) PageNavigator.getCurrentPage();
        ViewGroup list = terms.findViewById(R.id.tos_linear_layout);
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            LompsaTosView item = (LompsaTosView) list.getChildAt(i);
            if (item.switchButton != null && item.switchButton.getSwitch().state != Switch.State.ON) {
                tap(item.switchButton.getSwitch());
            }
        }
        terms.findViewById(R.id.continue_button).performClick();
        await(() -> CognitoSessionManager.getInstance(null).cachedTos == null);
    }

    public static void signIn() {
        signUp();
        // WelcomePage's login success: requestPin -> checkAndRequest -> PinLoginResultCallback.
        new PinLoginResultCallback(false).onResult(false);
        await(() -> PageNavigator.getCurrentPage() instanceof PivoTosPage);
        acceptTermsAndLeaveOnboarding();
    }

    /** From the terms page: the terms accepted, onboarding's first step (adding a card) left, on MenuPage once what it loads has come in. */
    static void acceptTermsAndLeaveOnboarding() {
        acceptTerms();
        awaitCardStep();
        PageNavigator.getCurrentPage().onBackPressed();
        idle();
        ((PDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        await(() -> PageNavigator.getCurrentPage() instanceof MenuPage);
        settle();
    }

    /**
     * After a sign-in (the main view greets the user), the flow's card step once the main view has
     * loaded its items again (its welcome text gone: hideWelcomeText), which makes the flow check its
     * steps again, and what it loads has come in.
     */
    static void awaitCardStep() {
        View welcome = PageNavigator.findPage(MenuPage.class).findViewById(R.id.tv_welcome_text);
        await(() -> welcome.getVisibility() == View.GONE && PageNavigator.getCurrentPage() instanceof AddCardPage
                && ServiceLocator.get(PaymentMethodsModel.class).getState() == BaseModel.State.READY
                && (common.ProgressDialogs.current == null || !common.ProgressDialogs.current.isShowing()));
        settle();
    }

    /** Waits until what the app loads has come in (no request of the app runs, no shared model waits for its answer). */
    static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskExecutors.background();
        await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && !modelRunning());
        idle();
    }

    /**
     * Signs up a new user with a fresh number (phone), confirms it with the SMS code and signs in,
     * as WelcomePage's steps do (its keyboard can't: the PIN text comes from a hidden lookup). The
     * pages stay as they are (WelcomePage over MenuPage).
     */
    public static void signUp() {
        MainActivity activity = controller.get();
        phone = "+35840" + (2000000 + users++);
        final CognitoUser[] user = {null};
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        attributes.addAttribute("phone_number", phone);
        new CognitoUserPool$1(CognitoSessionManager.getInstance(activity).userPool, phone, PIN, attributes, null,
                Collections.<String, String>emptyMap(), new SignUpHandler() {
                    @Override
                    public void onSuccess(CognitoUser signedUp, SignUpResult result) {
                        user[0] = signedUp;
                    }

                    @Override
                    public void onFailure(Exception exception) {
                    }
                }).run();
        idle();
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CognitoUserPool")) {
            if (item.msg.startsWith("SMS to " + phone + ":")) {
                code = item.msg.substring(item.msg.length() - 6);
            }
        }
        final boolean[] done = {false};
        new CognitoUser$1(user[0], code, false, Collections.<String, String>emptyMap(), new GenericHandler() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(Exception exception) {
            }
        }).run();
        idle();
        assertTrue("signed up and confirmed", done[0]);
        logIn(phone);
    }

    /** The settings page, as the profile page (opened as the main view's header opens it) opens it. */
    public static Pivo2SettingsPage openSettings(MainActivity activity) {
        PageNavigator.push(new Pivo2ProfilePage(activity, true));
        idle();
        PageNavigator.getCurrentPage().findViewById(R.id.pivo_user_profile_profile_settings_touch_area).performClick();
        idle();
        return (Pivo2SettingsPage) PageNavigator.getCurrentPage();
    }

    /** The profile that core.UserController keeps after sign-in, with the user's phone; tests add what they need. */
    public static o.UserProfile giveProfile() {
        o.UserProfile profile = new o.UserProfile();
        profile.phoneNumber = phone;
        core.UserSession.getInstance().profile = profile;
        return profile;
    }

    /** The device can take a fingerprint, so the settings page shows its fingerprint switch. */
    public static void allowFingerprint(MainActivity activity) {
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                activity.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
    }

    /**
     * A friend (a new user with a device) sends a bill split that asks this user for 6.00 with the
     * message "Pizza" (payment request request-1); this user is then signed in again.
     */
    public static void requestFromAFriend() throws Exception {
        String me = phone;
        signUp();
        send("POST", "users/v1/devices", "{\"id_token\":\"" + CognitoSessionManager.getInstance(null).session.getIdToken() + "\"}");
        send("POST", "payments/v1/bill-splits", "{\"shares\":[{\"phone_number\":\"" + me + "\",\"amount\":600}],\"own_share\":600}");
        send("POST", "payments/v1/bill-splits/split-1/send", "{\"message\":\"Pizza\"}");
        logIn(me);
    }

    /** Signs the user of the number in (the session the app's requests use), as after a sign-up. */
    public static void logIn(String number) {
        phone = number;
        final boolean[] done = {false};
        CognitoSessionManager.getInstance(controller.get()).login(number, PIN, new AuthCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onMfaRequired(MultiFactorAuthenticationContinuation continuation) {
            }

            @Override
            public void onFailure(Exception exception) {
            }
        }, false);
        await(() -> done[0]);
        CognitoSessionManager.markLoggedIn();
    }

    /** Runs the main looper for 2 s of app time, so that page slides and posted work finish. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Idles the main looper until the condition holds, for background requests to answer: app
     * time goes on in 100 ms steps for up to 30 s of it (slides, delays), then in 1 ms steps;
     * the wait ends after 60 s of real time (a loaded machine, or the first request in a test JVM,
     * which loads its classes, can take more than 10 s).
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        long appTime = 0;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            long step = appTime < 30000 ? 100 : 1;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            appTime += step;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A finger's tap on the view (down and up at its middle). */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger's swipe over the whole width of the view (a swipe button). */
    public static void swipe(View button) {
        long now = SystemClock.uptimeMillis();
        float y = button.getHeight() / 2f;
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, y, 0));
        for (int i = 1; i <= 10; i++) {
            button.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE,
                    button.getWidth() * i / 10f, y, 0));
        }
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, button.getWidth(), y, 0));
        idle();
    }

    /** A finger's tap on a row of a list, which the list's item touch listeners hear (RecyclerView). */
    public static void tapRow(ViewGroup list, int index) {
        View row = list.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger's tap on the list's row that shows the text. */
    public static void tapRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Every text the view shows, each followed by '|'. */
    public static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Click guards keep static state across tests: common.ClickGuard the last click's time (the
     * next test's clock starts again at 0), ButterKnife's DebouncingOnClickListener an "enabled"
     * flag that a posted task sets again (lost when a test ends before it runs).
     */
    public static void resetClickGuards() throws Exception {
        java.lang.reflect.Field lastClick = common.ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * For @After: lets the test's requests finish, signs out, closes its dialogs and pages, drops
     * what the shared models and the event bus keep of it, and stops the backend.
     */
    public static void stop() throws Exception {
        finishRequests();
        // Not getInstance(null): made without a context, the manager would keep no user pool.
        CognitoSessionManager manager = CognitoSessionManager.INSTANCE;
        if (manager != null) {
            manager.session = null;
            manager.cachedTos = null;
        }
        CognitoSessionManager.loggedIn = false;
        CognitoSessionManager.userId = null;
        // Each test's payment lists registered a listener on the one app state.
        common.AppContext.getInstance().state.listeners.clear();
        // A dialog left open keeps its key in DialogTracker (a later one of that key is not shown)
        // and its animations (a loading dialog's spinner) running.
        DialogTracker.cancelAll();
        PageNavigator.clear();
        unregisterLeftovers();
        cancelModels();
        OnboardingFlow flow = OnboardingFlow.getInstance();
        flow.pageReady = false;
        flow.webAuthShown = false;
        flow.menuRequested = false;
        resetClickGuards();
        if (backend != null) {
            backend.shutdown();
            backend = null;
        }
    }

    /**
     * Waits (up to 10 s) until no request of the app runs: an answer posted after the test would
     * land in the next test (the main looper's queue is emptied between tests). No idling here: a
     * page's endless animation (AnimatedPinView's wave) would keep the looper busy for ever.
     */
    private static void finishRequests() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskExecutors.background();
        long end = System.currentTimeMillis() + 10000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /** Whether a shared model (ServiceLocator) still waits for its answer. */
    private static boolean modelRunning() {
        try {
            Field field = ServiceLocator.class.getDeclaredField("instances");
            field.setAccessible(true);
            for (Object instance : new ArrayList<>(((Map<?, ?>) field.get(null)).values())) {
                if (instance instanceof BaseModel && ((BaseModel<?, ?>) instance).getState() == BaseModel.State.RUNNING) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The shared models (ServiceLocator) back to WAITING: one left RUNNING (its answer lost with
     * the test's looper) would ignore the next test's start().
     */
    private static void cancelModels() throws Exception {
        Field field = ServiceLocator.class.getDeclaredField("instances");
        field.setAccessible(true);
        for (Object instance : new ArrayList<>(((Map<?, ?>) field.get(null)).values())) {
            if (instance instanceof BaseModel) {
                ((BaseModel<?, ?>) instance).cancel();
            }
        }
    }

    /**
     * Pages and page contents that left the screen without onDestroy, and the contacts repository
     * of the test's Application (one per Application), stay on the event bus and would hear the
     * next test's events; the process-wide singletons (OnboardingFlow, UserController) stay on it.
     */
    private static void unregisterLeftovers() throws Exception {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(bus)).keySet())) {
            if (subscriber instanceof View || subscriber instanceof ContactsRepository) {
                bus.unregister(subscriber);
            }
        }
    }
}

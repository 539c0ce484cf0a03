/*
 * Holds the Cognito user pool and the current session in one lazily created instance, together
 * with static signed-in state. login clears the user's cached tokens and authenticates on a new
 * thread. On success the handler stores the session, sets the crash-report and static user ids,
 * makes a reflective call with the login name, marks the user logged in, starts a log upload and
 * then tells the caller. Static helpers map the locale to a language code, show a dialog for AWS
 * errors, finish the main activity and reset the screen stack after a welcome check.
 */
package o;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.ExpiredCodeException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.widget.PDialog;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLException;

import com.google.android.gms.tasks.Task;
import common.PageNavigator;

import core.AppConfig;
import core.CrashReporter;
import fi.op.android.lompsa.util.LocalizationUtil;

public final class CognitoSessionManager {
    /**
     * Set to true only by markLoggedIn. Nothing in this class sets it back to false.
     */
    public static boolean loggedIn;
    public static CognitoSessionManager INSTANCE;
    public List<UserIdListener> listeners = null;
    public CognitoUserPool userPool;
    /**
     * Written by login's handler, by SessionCaptureHandler and by SignUpCallback, and read by
     * getUsername.
     */
    public CognitoUserSession session;

    /**
     * Used by both login and sign-up success. Besides setting the flag, it starts token refreshing
     * and posts a UserLoggedInEvent, and it returns true every time.
     */
    public static boolean markLoggedIn() {
        CognitoSessionManager.loggedIn = true;
        // The session's tokens are refreshed from now on (TokenRefreshWorker schedules each next run).
        fi.op.android.lompsa.activity.PageActivity.scheduleTokenRefresh();
        EventBus.post(new core.UserLoggedInEvent(false));
        return true;
    }

    private CognitoSessionManager() {
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * The signed-in user's name, or null without a session.
     */
    /** The signed-in user's name (the backend's person id); null when signed out. */
    public static String userId;

    /** The terms loaded for the terms page, kept until they are saved. */
    public List<shared.TosItem> cachedTos;

    /**
     * Returns null when no instance exists yet or no session has been stored.
     */
    public static String getUsername() {
        final CognitoSessionManager manager = CognitoSessionManager.INSTANCE;
        return manager != null && manager.session != null ? manager.session.getUsername() : null;
    }

    /**
     * The pool is built only when a context is given. A first call with a null context leaves
     * userPool null for good, because later calls return the existing instance.
     */
    public static CognitoSessionManager getInstance(final Context context) {
        if (CognitoSessionManager.INSTANCE == null) {
            final CognitoSessionManager instance = new CognitoSessionManager();
            (CognitoSessionManager.INSTANCE = instance).userPool = (instance.userPool != null || context == null) ? instance.userPool : new CognitoUserPool(context, Pivo.getAwsConfiguration(context));
        }
        return CognitoSessionManager.INSTANCE;
    }

    /**
     * Clears the user's cached tokens and cipSession before authenticating. Authentication then
     * runs on a new thread, so this method returns at once and every result arrives through the
     * handler.
     */
    public final void login(final String s, final String password, final AuthCallback loginCallback, final boolean logFailure) {
        final CognitoUser user = this.userPool.getUser(s);
        user.cipSession = null;
        user.clearCachedTokens();
        final long currentTimeMillis = System.currentTimeMillis();
        final AuthenticationHandler authenticationHandler = new AuthenticationHandler() {
            @Override
            public final void onSuccess(final CognitoUserSession session, final CognitoDevice cognitoDevice) {
                // The session is stored first, so the next lines and later getUsername calls can
                // read it.
                CognitoSessionManager.this.session = session;
                FirebaseCrashlytics.getInstance().setUserId(CognitoSessionManager.this.session.getUsername());
                userId = session.getUsername();
                // The signed-in user's number is stored, so that the next start asks for the PIN.
                try {
                    ((Class) ReflectionLoader.loadClass(742, 19, (char) 0)).getMethod("IconCompatParcelizer", String.class).invoke(null, s);
                } catch (ReflectiveOperationException e) {
                    // Wrapping the reflective failure as an unchecked exception ends onSuccess
                    // before markLoggedIn and before the caller's onSuccess.
                    throw new IllegalStateException(e);
                }
                markLoggedIn();
                // Runs before onSuccess, so any log upload has already started when the caller
                // continues.
                syncLogging();
                loginCallback.onSuccess();
            }

            @Override
            public final void getAuthenticationDetails(final AuthenticationContinuation authenticationContinuation, final String s) {
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                // The header map carries the platform and is passed as the third argument of
                // AuthenticationDetails, next to the password given to login.
                hashMap.put("x-pivo", "version=3.16.1,platform=" + AppConfig.platform);
                authenticationContinuation.setAuthenticationDetails(new AuthenticationDetails(s, password, hashMap));
                // Resumes authentication with these details. Without this call, the flow does not
                // go on.
                authenticationContinuation.continueTask();
            }

            @Override
            public final void getMFACode(final MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
                // The caller gets the continuation and must set the code and continue it for
                // sign-in to finish.
                loginCallback.onMfaRequired(multiFactorAuthenticationContinuation);
            }

            @Override
            public final void onFailure(final Exception ex) {
                // NotAuthorizedException is never logged, and other failures are logged only when
                // logFailure is set. The caller gets onFailure either way.
                if (logFailure && !(ex instanceof NotAuthorizedException)) {
                    CrashReporter.report(ex, "CognitoUserPoolController", "CognitoUserPool login onFailure");
                }
                loginCallback.onFailure(ex);
            }

            @Override
            public final void authenticationChallenge(final ChallengeContinuation challengeContinuation) {
            }
        };

        new Thread(new com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser$5(user, authenticationHandler, user)).start();
    }

    /**
     * Returns null if getCurrentUser throws, after reporting the exception.
     */
    public final CognitoUser getUser() {
        CognitoUser user = null;
        try {
            user = this.userPool.getCurrentUser();
        } catch (Exception ex) {
            CrashReporter.report(ex, null, null);
        }
        return user;
    }

    /**
     * Only the prefix of the normalized locale counts. For example, "fi_FI" gives "fi" and "sv_SE"
     * gives "sv", while "en_US", or any value not starting with "fi_" or "sv_", gives "en".
     */
    public static String getLanguage() {
        final String normalizeLanguage = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());
        String str;
        if (normalizeLanguage.startsWith("fi_")) {
            str = "fi";
        }
        else if (normalizeLanguage.startsWith("sv_")) {
            str = "sv";
        }
        else {
            str = "en";
        }
        return str;
    }

    /**
     * Chooses the text by the exception's cause, not by the exception itself. Only the SSL case
     * and the fallback case are sent to the crash reporter. For example, a cause of
     * UnknownHostException shows its dialog without a report.
     */
    public static void showError(final Exception ex, final Page page) {
        final Context context = page.getContext();
        final DialogData errorMessage = new DialogData();
        if (ex.getCause() instanceof SSLException) {
            errorMessage.title = context.getString(2131887037);
            errorMessage.message = context.getString(2131887036);
            CrashReporter.report(ex, "CognitoUserPoolController", "AWSError from " + page.getClass().getSimpleName());
        }
        else if (ex.getCause() instanceof UnknownHostException) {
            errorMessage.title = context.getString(2131886472);
            errorMessage.message = context.getString(2131886471);
        }
        else if (ex.getCause() instanceof ExpiredCodeException) {
            errorMessage.title = context.getString(2131886683);
            errorMessage.message = context.getString(2131886682);
        }
        else {
            errorMessage.title = context.getString(2131886472);
            errorMessage.message = context.getString(2131886469);
            CrashReporter.report(ex, "CognitoUserPoolController", "AWSError from " + page.getClass().getSimpleName());
        }
        final PDialog.Builder builder = PDialog.builder(context);
        final String title = errorMessage.title;
        // An empty string leaves the builder's default title or body in place.
        if (title != null && title.length() != 0) {
            builder.title = title;
        }
        final String message = errorMessage.message;
        if (message != null && message.length() != 0) {
            builder.body = message;
        }
        final SignInErrorOkListener okListener = SignInErrorOkListener.instance;
        // The dialog has a single accept button, handled by the shared SignInErrorOkListener.
        builder.acceptText = builder.context.getString(2131886319);
        builder.acceptListener = okListener;
        builder.show();
    }

    /**
     * Uploads only when both a main activity and a current logging session exist.
     */
    static void syncLogging() {
        if (Pivo.getMainActivity() != null && LoggingRegistry.current() != null) {
            final LoggingSession logging = LoggingRegistry.current();
            logging.uploader().upload(Pivo.getMainActivity(), new NativeSessionFileProvider(logging));
        }
    }

    /**
     * Calls finish reflectively and rethrows the target's own exception. A null activity makes
     * invoke throw, and that throwable has no cause, so it is rethrown as it is.
     */
    static void finishMainActivity() {
        try {
            final MainActivity activity = Pivo.getMainActivity();
            try {
                Class.forName("fi.op.android.lompsa.activity.MainActivity").getMethod("finish")
                        .invoke(activity);
                return;
            } catch (Throwable t) {
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A failed task is ignored. A successful result is passed to ScreenStack.reset.
     */
    static void handleWelcomeResult(final Task<Boolean> result) {
        if (result.isSuccessful()) {
            final boolean booleanValue = result.getResult();
            // Only when no welcome page is open yet
            if (PageNavigator.findPage(WelcomePage.class) == null) {
                ScreenStack.reset(booleanValue);
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The erased cast lets checked throwables pass unchanged. The return type only exists for
        // the "throw sneakyThrow(t)" form.
        throw (T) thrown;
    }
}

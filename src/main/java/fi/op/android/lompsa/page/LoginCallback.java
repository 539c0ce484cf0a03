/*
 * Handles the outcome of a login attempt started from WelcomePage. On success, the page's username
 * goes to a method loaded by reflection, and the loading state is cleared only if that call
 * returns. An MFA request stores the continuation on the page, moves to CONFIRMCODE and starts the
 * page's PIN handler. A failure clears the login-in-progress flag and dismisses the shared
 * progress dialog. It then either shows a dialog or hands the error to CognitoSessionManager,
 * depending on the exception type.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.PDialog;

import o.AuthCallback;
import o.CognitoSessionManager;
import o.DialogUtils;
import o.ErrorLogger;
import o.GenericLoginErrorListener;
import o.NotAuthorizedListener;
import o.ProgressDialogHolder;
import o.ReflectionLoader;

public final class LoginCallback implements AuthCallback {

    public final WelcomePage page;

    LoginCallback(WelcomePage page) {
        this.page = page;
    }

    @Override
    public void onSuccess() {
        try {
            String username = page.username;
            // The username is passed to a method resolved at runtime
            try {
                Object[] args = {username};
                int classId = View.resolveSize(0, 0) + 742;
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                ((Boolean) ((Class) ReflectionLoader.loadClass(classId,
                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 20,
                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                        .getMethod("IconCompatParcelizer", String.class).invoke(null, args)).booleanValue();
            } catch (Throwable e) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException. Rethrowing getCause() brings out the original
                // exception, and a throwable with no cause is rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Reached only when the reflective call completed; if it throws, this is skipped and
            // the page stays in its loading state.
            WelcomePage.setLoading(page, false);
        } catch (Throwable thrown) {
            // onSuccess declares no checked exceptions, so sneakyThrow lets any throwable escape
            // unchanged. The outer throw is never reached because sneakyThrow throws first.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onMfaRequired(MultiFactorAuthenticationContinuation mfaContinuation) {
        // The continuation is stored before navigating, so it is already on the page when
        // CONFIRMCODE is shown and the PIN handler starts.
        page.mfaContinuation = mfaContinuation;
        WelcomePage.navigateTo(page, WelcomePage.Step.CONFIRMCODE);
        WelcomePage.getPinHandler(page).start();
    }

    @Override
    public void onFailure(Exception e) {
        // Cleared first so the flag is reset whichever branch below runs.
        WelcomePage.getLoginState(page).loginInProgress = false;
        // ProgressDialogHolder.dialog is shared static state. Errors from dismissing or releasing
        // it are swallowed so the error handling below still runs, and the field itself is left
        // set.
        if (ProgressDialogHolder.dialog != null) {
            try {
                ProgressDialogHolder.dialog.dismiss();
                DialogUtils.release(ProgressDialogHolder.dialog);
            } catch (Exception ignored) {
            }
        }
        if (e instanceof NotAuthorizedException) {
            PDialog.Builder builder = PDialog.create(page.getContext());
            builder.title = builder.context.getString(R.string.welcome_login_error_title);
            builder.message = builder.context.getString(R.string.welcome_login_error_message);
            NotAuthorizedListener listener = new NotAuthorizedListener(this);
            builder.positiveText = builder.context.getString(R.string.app_got_it);
            builder.listener = listener;
            builder.show();
        } else if (e instanceof AmazonClientException) {
            ErrorLogger.log(e, "WelcomePage", "loginAndContinueTupasBankSelection login didFail");
            // The instance is fetched but not kept, and handleError is then called statically with
            // the page.
            CognitoSessionManager.getInstance(Pivo.getAppContext());
            CognitoSessionManager.handleError(e, page);
        } else {
            // Any exception that is not an AWS client exception is logged with the same tag and
            // text, then shown as a generic dialog.
            ErrorLogger.log(e, "WelcomePage", "loginAndContinueTupasBankSelection login didFail");
            PDialog.Builder builder = PDialog.create(page.getContext());
            builder.title = builder.context.getString(R.string.app_error_title);
            builder.message = builder.context.getString(R.string.app_error_general_title);
            GenericLoginErrorListener listener = new GenericLoginErrorListener(this);
            builder.positiveText = builder.context.getString(R.string.app_got_it);
            builder.listener = listener;
            builder.show();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

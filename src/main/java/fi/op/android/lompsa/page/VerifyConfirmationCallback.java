/*
 * Signs the user in again once a confirmation step has run. execute() takes the page's username
 * and password as a char array and converts the password through a method loaded by reflection. It
 * then calls CognitoSessionManager.signIn with a nested AuthCallback that routes success, MFA or
 * failure back to the page. onFailure clears the entered code only for CodeMismatchException, and
 * always goes back a step.
 */
package fi.op.android.lompsa.page;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;

import fi.op.android.lompsa.app.Pivo;

import o.AuthCallback;
import o.CognitoSessionManager;
import o.ConfirmCallback;
import o.DialogUtils;
import o.ErrorLogger;
import o.ProgressDialogHolder;
import o.ReflectionLoader;

final class VerifyConfirmationCallback implements ConfirmCallback {

    final WelcomePage page;

    VerifyConfirmationCallback(WelcomePage page) {
        this.page = page;
    }

    @Override
    public void execute() {
        try {
            CognitoSessionManager sessionManager = CognitoSessionManager.getInstance(Pivo.getAppContext());
            String username = page.username;
            char[] password = WelcomePage.getPassword(page);
            char[] decoded;
            // The password is transformed by a method resolved at runtime
            try {
                Object[] args = {password};
                decoded = (char[]) ((Class) ReflectionLoader.loadClass(716 - TextUtils.indexOf("", '0'),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 14, (char) Color.argb(0, 0, 0, 0)))
                        .getMethod("MediaBrowserCompat$CustomActionResultReceiver", char[].class).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps an exception from the target in InvocationTargetException,
                // so the cause is rethrown when present and the throwable itself otherwise.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // signIn receives a new String built from the converted array. Any exception before
            // this point, from getPassword or the reflective call, means no sign-in is attempted.
            sessionManager.signIn(username, new String(decoded), new AuthCallback() {
                @Override
                public void onSuccess() {
                    WelcomePage.onConfirmSuccess(page, true);
                }

                @Override
                public void onMfaRequired(MultiFactorAuthenticationContinuation mfaContinuation) {
                    // This navigates before storing the continuation, the reverse of the order in
                    // LoginCallback.onMfaRequired.
                    WelcomePage.navigateTo(page, WelcomePage.Step.MFACODE);
                    page.mfaContinuation = mfaContinuation;
                }

                @Override
                public void onFailure(Exception e) {
                    // The shared progress dialog is dismissed with errors swallowed, so the
                    // logging and handleError below always run.
                    if (ProgressDialogHolder.dialog != null) {
                        try {
                            ProgressDialogHolder.dialog.dismiss();
                            DialogUtils.release(ProgressDialogHolder.dialog);
                        } catch (Exception ignored) {
                        }
                    }
                    ErrorLogger.log(e, "WelcomePage", "verifyConfirmationCode confirmSignup login didFail");
                    CognitoSessionManager.getInstance(Pivo.getAppContext());
                    CognitoSessionManager.handleError(e, page);
                }
            }, false);
        } catch (Throwable thrown) {
            // execute() declares no checked exceptions, so sneakyThrow passes any throwable out
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Only a code mismatch dismisses the progress dialog and resets the entered code; for
        // other exceptions the dialog is left as it is.
        if (e instanceof CodeMismatchException) {
            if (ProgressDialogHolder.dialog != null) {
                try {
                    ProgressDialogHolder.dialog.dismiss();
                    DialogUtils.release(ProgressDialogHolder.dialog);
                } catch (Exception ignored) {
                }
            }
            WelcomePage.resetCode(page);
        }
        // Runs for every failure, after the optional reset above.
        WelcomePage.goBack(page);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

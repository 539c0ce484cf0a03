/*
 * Reacts to the stages of a Cognito forgot-password flow on behalf of a WelcomePage. Success is
 * forwarded to the page, and the reset-code continuation is stored on the page. A failure raises a
 * PDialog chosen by exception type. The two static helpers take a callback, presumably from the
 * dialog listeners, and send its page back to the PIN_RETURNING_USER step.
 */
package fi.op.android.lompsa.page;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.PDialog;

import o.GenericErrorListener;
import o.LimitExceededListener;

public final class ForgotPasswordCallback implements ForgotPasswordHandler {

    final WelcomePage page;

    ForgotPasswordCallback(WelcomePage page) {
        this.page = page;
    }

    @Override
    public void onSuccess() {
        WelcomePage.onForgotPasswordSucceeded(page);
    }

    @Override
    public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
        // Only stores the continuation and submits nothing, so the flow waits until other page
        // code uses page.forgotPasswordContinuation; a later call replaces the stored one.
        page.forgotPasswordContinuation = forgotPasswordContinuation;
    }

    @Override
    public void onFailure(Exception e) {
        // A LimitExceededException gets the max-attempts title and message, and every other
        // exception gets the general error texts; both dialogs have a single OK button.
        if (e instanceof LimitExceededException) {
            PDialog.Builder builder = PDialog.create(page.getContext());
            builder.title = builder.context.getString(R.string.forgot_pass_error_confirmation_max_attempts_title);
            builder.message = builder.context.getString(R.string.forgot_pass_error_confirmation_max_attempts_message);
            // The listener receives this callback, which gives it the page and the static helpers
            // below.
            LimitExceededListener listener = new LimitExceededListener(this);
            builder.positiveText = builder.context.getString(R.string.app_ok);
            builder.listener = listener;
            builder.show();
        } else {
            PDialog.Builder builder = PDialog.create(page.getContext());
            builder.title = builder.context.getString(R.string.app_error_general_title);
            builder.message = builder.context.getString(R.string.app_error_general_message);
            GenericErrorListener listener = new GenericErrorListener(this);
            builder.positiveText = builder.context.getString(R.string.app_ok);
            builder.listener = listener;
            builder.show();
        }
    }

    /**
     * Clears the form before navigating; returnToPinAfterError calls goBack first instead, and
     * both end on PIN_RETURNING_USER.
     */
    public static void returnToPinEntry(ForgotPasswordCallback callback) {
        WelcomePage.resetForm(callback.page);
        WelcomePage.navigateTo(callback.page, WelcomePage.Step.PIN_RETURNING_USER);
    }

    public static void returnToPinAfterError(ForgotPasswordCallback callback) {
        WelcomePage.goBack(callback.page);
        WelcomePage.navigateTo(callback.page, WelcomePage.Step.PIN_RETURNING_USER);
    }
}

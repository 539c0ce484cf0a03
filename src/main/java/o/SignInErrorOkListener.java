package o;

import android.view.View;

/**
 * The OK button of the sign-in error dialog: the dialog closes itself, nothing more is done.
 */
public final class SignInErrorOkListener implements View.OnClickListener {
    public static final SignInErrorOkListener instance = new SignInErrorOkListener();

    private SignInErrorOkListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}

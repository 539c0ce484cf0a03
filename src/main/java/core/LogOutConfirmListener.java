package core;

import android.view.View;

/**
 * The log-out dialog's confirm button: runs the log-out action.
 */
public final class LogOutConfirmListener implements View.OnClickListener {
    private final Runnable logOutAction;

    public LogOutConfirmListener(Runnable logOutAction) {
        this.logOutAction = logOutAction;
    }

    @Override
    public final void onClick(View view) {
        logOutAction.run();
    }
}

package common;

import android.view.View;

/**
 * The beta link dialog's "Join" (SchemeHandler): the user is in the beta program, which the
 * settings page then offers to leave (Pivo2SettingsPage clears the program again).
 */
public final class JoinBetaAction implements View.OnClickListener {
    public static final JoinBetaAction INSTANCE = new JoinBetaAction();

    @Override
    public void onClick(View view) {
        RemoteConfig.putString(RemoteConfig.KEY_BETA_PROGRAM, "beta");
        RemoteConfig.putString(RemoteConfig.KEY_BETA_USER, "true");
        RemoteConfig.refresh();
    }
}

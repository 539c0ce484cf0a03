package o;

import android.view.View;

/**
 * Confirms leaving account set-up during onboarding: the page stack goes back to the menu.
 */
public final class LeaveAddAccountDialogAction implements View.OnClickListener {
    public static final LeaveAddAccountDialogAction INSTANCE = new LeaveAddAccountDialogAction();

    @Override
    public final void onClick(View view) {
        OnboardingFlow.resetToMenu();
    }
}

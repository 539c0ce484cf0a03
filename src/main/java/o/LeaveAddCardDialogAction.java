package o;

import android.view.View;

/**
 * Confirms leaving card set-up during onboarding: the page stack goes back to the menu.
 */
public final class LeaveAddCardDialogAction implements View.OnClickListener {
    public static final LeaveAddCardDialogAction INSTANCE = new LeaveAddCardDialogAction();

    @Override
    public final void onClick(View view) {
        OnboardingFlow.popToMenu();
    }
}

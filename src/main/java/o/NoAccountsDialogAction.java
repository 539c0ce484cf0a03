package o;

import android.view.View;

/**
 * OK of the dialog that ResponseNavigator shows when no accounts come back: the dialog closes
 * itself and the user stays on the current page.
 */
public final class NoAccountsDialogAction implements View.OnClickListener {
    public static final NoAccountsDialogAction INSTANCE = new NoAccountsDialogAction();

    private NoAccountsDialogAction() {
    }

    @Override
    public final void onClick(View view) {
    }
}

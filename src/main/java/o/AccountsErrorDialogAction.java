package o;

import android.view.View;

/**
 * OK of the dialog that ResponseNavigator shows when the accounts request fails: the dialog closes
 * itself and the user stays on the current page.
 */
public final class AccountsErrorDialogAction implements View.OnClickListener {
    public static final AccountsErrorDialogAction INSTANCE = new AccountsErrorDialogAction();

    private AccountsErrorDialogAction() {
    }

    @Override
    public final void onClick(View view) {
    }
}

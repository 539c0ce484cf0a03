/*
 * Runnable that returns navigation to the menu page and then opens the page for adding a payment
 * group.
 */
package o;

import common.PageNavigator;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.paymentgroups.AddGroupPage;

public final class OpenAddGroupRunnable implements Runnable {
    public static final OpenAddGroupRunnable INSTANCE = new OpenAddGroupRunnable();

    public OpenAddGroupRunnable() {
    }

    @Override
    public final void run() {
        // Unwinding back to the menu page first means the add-group page is pushed directly on top
        // of it.
        PageNavigator.popTo(MenuPage.class);
        PageNavigator.push(new AddGroupPage(Pivo.getMainActivity()));
    }
}

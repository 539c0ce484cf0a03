/*
 * Opens the payments page for one group: the stored group name is captured at construction and
 * used when run.
 */
package o;

import common.PageNavigator;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage;

public final class OpenPageRunnable implements Runnable {
    private final String onClick;

    public OpenPageRunnable(String param) {
        this.onClick = param;
    }

    @Override
    public final void run() {
        String groupName = onClick;
        // Popping back to MenuPage first leaves the group payments page directly above the menu.
        PageNavigator.popTo(MenuPage.class);
        // Both trailing arguments are empty strings; only the group name varies.
        PageNavigator.push(new GroupPaymentsPage(Pivo.getMainActivity(), groupName, "", ""));
    }
}

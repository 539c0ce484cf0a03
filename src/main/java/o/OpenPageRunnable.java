package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage;

final class OpenPageRunnable implements Runnable {
    private final String onClick;

    public OpenPageRunnable(String param) {
        this.onClick = param;
    }

    @Override
    public final void run() {
        String groupName = onClick;
        AutoValue_CrashlyticsReport_Session_Device.RemoteActionCompatParcelizer(MenuPage.class).write(true);
        // Opens the group payments page for the group name given at construction, with the other
        // two strings always empty.
        AutoValue_CrashlyticsReport_Session_Device.read(new GroupPaymentsPage(Pivo.instance(), groupName, "", ""));
    }
}

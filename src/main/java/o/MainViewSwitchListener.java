package o;

import fi.op.android.lompsa.page.Pivo2AccountDetailPage;
import fi.op.android.lompsa.widget.Switch;

/**
 * The main-view switch of Pivo2AccountDetailPage: each change is saved for the account.
 */
public final class MainViewSwitchListener implements Switch.OnStateChangeListener {
    private final Pivo2AccountDetailPage page;

    public MainViewSwitchListener(Pivo2AccountDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onStateChanged(Switch.State state) {
        Pivo2AccountDetailPage.setMainViewState(page, state);
    }
}

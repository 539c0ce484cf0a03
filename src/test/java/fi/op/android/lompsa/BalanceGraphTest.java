package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.SaldoGraphPage;
import fi.op.android.lompsa.widget.balancegraph.BalanceGraphContainerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.AccountManager;
import common.BalanceGraphState;
import common.PageNavigator;
import common.ServiceLocator;
import o.BaseModel;
import o.QrServiceMarker;

/**
 * Part 6's balance graph: SaldoGraphPage with MenuBalanceGraphContent, opened as the main view's
 * balance viewer opens it on a tap of an account (MainViewSaldoViewer$2: start the balance model for
 * the account, push the page), and what it shows for an account that isn't the user's.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceGraphTest {

    private static final String IBAN = "FI2112345600000785";

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"" + IBAN + "\"}"));
        QrServiceMarker methods = ServiceLocator.get(QrServiceMarker.class);
        methods.start(null);
        SignedIn.await(() -> methods.getState() == BaseModel.State.READY);
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
        BalanceGraphState.setPoints(null);
    }

    /**
     * MainViewSaldoViewer$2's "account" tap: the balance model loads the account's history, and the
     * page opens (here once the history has loaded, as on a later tap of the same account).
     */
    private SaldoGraphPage open(String account) {
        AccountManager provider = ServiceLocator.get(AccountManager.class);
        provider.start(new String[]{account});
        SignedIn.await(() -> provider.getState() != BaseModel.State.RUNNING);
        PageNavigator.push(new SaldoGraphPage(activity));
        SignedIn.idle();
        return PageNavigator.findPage(SaldoGraphPage.class);
    }

    @Test
    public void showsTheAccountsBalanceHistoryAsAGraph() {
        SaldoGraphPage page = open(IBAN);
        assertEquals("Account 0785", ((TextView) page.findViewById(R.id.account_name)).getText().toString());
        BalanceGraphContainerView graph = page.findViewById(R.id.graph_container);
        SignedIn.await(() -> graph.getVisibility() == View.VISIBLE);
        // Five weeks of days, from Monday three weeks back to Sunday of next week, a point each.
        assertEquals(35, BalanceGraphState.getDays().size());
        String shown = SignedIn.texts(graph);
        assertTrue(shown, shown.contains(activity.getString(R.string.balance_graph_this_week)));
        assertTrue(shown, shown.contains(activity.getString(R.string.balance_graph_balance_now)));
        // Today's balance is the account's (0 €), its label under "balance now".
        assertTrue(shown, shown.contains(activity.getString(R.string.balance_graph_balance_now) + "|" + o.CurrencyFormatter.format(0) + "|"));
    }

    @Test
    public void anotherAccountShowsTheLoadError() {
        SaldoGraphPage page = open("FI2112345600000786");
        assertEquals(BaseModel.State.FAILED, ServiceLocator.get(AccountManager.class).getState());
        // The error and its log out action show in place of the graph.
        String shown = SignedIn.texts(page);
        assertTrue(shown, shown.contains(activity.getString(R.string.balance_graph_data_error)));
        assertTrue(shown, shown.contains(activity.getString(R.string.my_data_log_out)));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.graph_container).getVisibility());
    }
}

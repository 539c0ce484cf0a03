package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.SaldoGraphPage;
import fi.op.android.lompsa.widget.balancegraph.BalanceGraphContainerView;

import java.util.Calendar;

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
 * the account, push the page); a day's details on a tap of its round, and what the page shows for an
 * account that isn't the user's.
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
        BalanceGraphState.setDetailedMode(false);
        BalanceGraphState.setPoints(null);
    }

    /**
     * MainViewSaldoViewer$2's steps for an account: the balance model loads its history and the page
     * opens (here once the history has loaded, as on a later tap of the same account).
     */
    private SaldoGraphPage open(String account) {
        AccountManager provider = ServiceLocator.get(AccountManager.class);
        provider.start(new String[]{account});
        SignedIn.await(() -> provider.getState() != BaseModel.State.RUNNING);
        PageNavigator.push(new SaldoGraphPage(activity));
        SignedIn.idle();
        return PageNavigator.findPage(SaldoGraphPage.class);
    }

    /**
     * The main view's balance viewer: a tap on the account opens its graph (MainViewSaldoViewer$2), here
     * with the history loaded first, as on a later tap (on a first tap the page's loading spinner
     * bounces until the history comes, which takes long under Robolectric).
     */
    @Test
    public void showsTheAccountsBalanceHistoryAsAGraph() {
        AccountManager provider = ServiceLocator.get(AccountManager.class);
        provider.start(new String[]{IBAN});
        SignedIn.await(() -> provider.getState() == BaseModel.State.READY);
        ViewGroup saldo = PageNavigator.findPage(MenuPage.class).mainViewFragment.findViewById(R.id.saldo_switcher);
        SignedIn.await(() -> SignedIn.texts(saldo).contains("Account 0785|"));
        SignedIn.tap(saldo);
        SaldoGraphPage page = PageNavigator.findPage(SaldoGraphPage.class);
        assertEquals("Account 0785", ((TextView) page.findViewById(R.id.account_name)).getText().toString());
        BalanceGraphContainerView graph = page.findViewById(R.id.graph_container);
        SignedIn.await(() -> graph.getVisibility() == View.VISIBLE);
        // Five weeks of days, from Monday three weeks back to Sunday of next week, a point each.
        assertEquals(35, BalanceGraphState.getDays().size());
        String shown = SignedIn.texts(graph);
        assertTrue(shown, shown.contains(activity.getString(R.string.balance_graph_this_week)));
        assertTrue(shown, shown.contains(activity.getString(R.string.balance_graph_balance_now)));
        // Today's balance is the account's (its statement's sum, 1 509,20 €), its label under "balance now".
        assertTrue(shown, shown.contains(activity.getString(R.string.balance_graph_balance_now) + "|" + o.CurrencyFormatter.format(1509.20) + "|"));
    }

    /** A tap on today's round: the graph goes to detail mode and the details panel shows the day. */
    @Test
    public void tappingTodayShowsTheDaysDetails() {
        SaldoGraphPage page = open(IBAN);
        BalanceGraphContainerView graph = page.findViewById(R.id.graph_container);
        SignedIn.await(() -> graph.getVisibility() == View.VISIBLE);
        // One frame as the screen draws it (Robolectric draws none): drawing records the rounds' touch areas.
        graph.graphView.draw(new Canvas(Bitmap.createBitmap(graph.graphView.getWidth(), graph.graphView.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF today = BalanceGraphState.getDayRect(BalanceGraphState.todayIndex);
        long now = SystemClock.uptimeMillis();
        graph.graphView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, today.centerX(), today.centerY(), 0));
        graph.graphView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, today.centerX(), today.centerY(), 0));
        SignedIn.idle();
        assertTrue(BalanceGraphState.isDetailedMode());
        View details = page.findViewById(R.id.details_root_layout);
        assertEquals(View.VISIBLE, details.getVisibility());
        String shown = SignedIn.texts(details);
        assertTrue(shown, shown.startsWith(activity.getString(R.string.balance_graph_today) + "|"
                + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "|"));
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

package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import fi.op.android.lompsa.widget.LompsaViewPager;
import fi.op.android.lompsa.widget.balancegraph.BalanceGraphContainerView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.AccountManager;
import common.BalanceHistory;
import common.BalanceGraphState;
import common.PageNavigator;
import common.ServiceLocator;
import o.BaseModel;
import o.PaymentMethodsModel;
import o.ScreenSize;

/**
 * The balance graph: SaldoGraphPage with MenuBalanceGraphContent, opened as the main view's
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
        PaymentMethodsModel methods = ServiceLocator.get(PaymentMethodsModel.class);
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
        // Today's balance is the account's (its statement's sum, 951,20 €), its label under "balance now".
        assertTrue(shown, shown.contains(activity.getString(R.string.balance_graph_balance_now) + "|" + o.CurrencyFormatter.format(951.20) + "|"));
    }

    /**
     * Two accounts, each with its own statement: a tap on each in the main view's balance viewer opens
     * its graph, whose days list that account's transactions alone and whose balances follow from them
     * (each history loaded first, as on a later tap: see above).
     */
    @Test
    public void eachAccountsGraphShowsItsOwnTransactions() throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI7855500012345678\"}"));
        PaymentMethodsModel methods = ServiceLocator.get(PaymentMethodsModel.class);
        methods.start(null);
        SignedIn.await(() -> methods.getState() == BaseModel.State.READY);
        LompsaViewPager saldo = PageNavigator.findPage(MenuPage.class).mainViewFragment.findViewById(R.id.saldo_switcher);
        SignedIn.await(() -> SignedIn.texts(saldo).contains("Account 5678|"));
        // The month's spending and the first account show; a tap on the right half opens the account.
        BalanceHistory first = graphOf(IBAN, () -> tapAt(saldo, 0.6f));
        PageNavigator.goBack();
        SignedIn.idle();
        // A slow drag to the left over a page's width brings the second account first (then the offer of
        // a limit), where a tap on the left half opens it.
        long now = SystemClock.uptimeMillis();
        saldo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ScreenSize.width() * 0.65f, 10, 0));
        for (int i = 1; i <= 10; i++) {
            saldo.dispatchTouchEvent(MotionEvent.obtain(now, now + 200 * i, MotionEvent.ACTION_MOVE, ScreenSize.width() * (0.65f - 0.045f * i), 10, 0));
        }
        saldo.dispatchTouchEvent(MotionEvent.obtain(now, now + 2200, MotionEvent.ACTION_UP, ScreenSize.width() * 0.2f, 10, 0));
        SignedIn.idle();
        assertEquals(2, saldo.getCurrentItem());
        BalanceHistory second = graphOf("FI7855500012345678", () -> tapAt(saldo, 0.3f));
        assertNotEquals(first.days.get(0).balance, second.days.get(0).balance);
    }

    /** The account's graph opened by the tap: its history lists only the account's own transactions (some). */
    private static BalanceHistory graphOf(String iban, Runnable tap) {
        AccountManager provider = ServiceLocator.get(AccountManager.class);
        provider.start(new String[]{iban});
        SignedIn.await(() -> provider.getState() == BaseModel.State.READY);
        tap.run();
        assertTrue(PageNavigator.getCurrentPage() instanceof SaldoGraphPage);
        assertEquals(iban, provider.loadingId);
        BalanceHistory history = provider.getResult();
        long balance = history.days.get(history.todayIndex).balance;
        int shown = 0;
        for (int i = history.todayIndex; i >= 0; i--) {
            for (common.Transaction t : history.days.get(i).transactions) {
                assertEquals(iban, t.accountId);
                shown++;
            }
            // A day closes on the next day's balance less what the next day booked.
            if (i < history.todayIndex) {
                assertEquals(balance, (long) history.days.get(i).balance);
            }
            balance -= (long) BalanceHistory.Day.sum(history.days.get(i).transactions);
        }
        assertTrue(shown > 0);
        return history;
    }

    private static void tapAt(View view, float at) {
        long now = SystemClock.uptimeMillis();
        float x = ScreenSize.width() * at;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        SignedIn.idle();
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

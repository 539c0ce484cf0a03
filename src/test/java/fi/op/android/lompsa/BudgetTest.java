package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.budget.CategoryMonthlyPage;
import fi.op.android.lompsa.page.budget.CategoryTransactionReceiptPage;
import fi.op.android.lompsa.page.budget.CategoryTransactionsPage;
import fi.op.android.lompsa.page.budget.ChangeCategoryPage;
import fi.op.android.lompsa.page.paymentgroups.AddToGroupPage;
import fi.op.android.lompsa.widget.mainview.MainViewSaldoViewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.BudgetService;
import common.ViewListPagerAdapter;
import common.PageNavigator;
import common.ServiceLocator;
import core.UserController;
import o.CategoryListUtil;
import o.ScreenSize;

/**
 * The budget: the monthly category page (from the main view's saldo pager),
 * a category's transactions, a receipt and the category change; a receipt from a push
 * notification; an empty month and a notification about an unknown payment. The backend stand-in
 * starts each bank account with its own statement; FI2112345600000785's: this month Neste 21,31, 93,77
 * and 33,12 (transport), Lidl 70,76 (food) and a 2 083,00 salary; last month rent 770,00, HSL 51,73 and
 * Ravintola Kuu 91,11.
 */
@RunWith(RobolectricTestRunner.class)
public class BudgetTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
        CategoryListUtil.clearCategories();
    }

    /**
     * The main view's saldo pager shows the month's spending on its first page once the user has an
     * account (payments on) and the budget has loaded, as refreshAll loads it then; a tap there opens
     * the monthly page (MainViewSaldoViewer$2).
     */
    private CategoryMonthlyPage openMonthlyPage() throws Exception {
        ViewPager saldo = showSpending();
        float x = ScreenSize.width() * 0.2f;
        saldo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        saldo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 10, 0));
        SignedIn.idle();
        return (CategoryMonthlyPage) PageNavigator.getCurrentPage();
    }

    /** The main view's saldo pager once the month's spending is on its first page. */
    private ViewPager showSpending() throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        UserController.refreshAll();
        SignedIn.await(() -> UserController.getInstance().paymentsEnabled);
        ServiceLocator.get(BudgetService.class).start(null);
        MainViewSaldoViewer viewer = activity.findViewById(R.id.main_view_saldo_viewer);
        ViewPager saldo = viewer.findViewById(R.id.saldo_switcher);
        SignedIn.await(() -> viewer.dataPending && saldo.getAdapter().getCount() == 3);
        return saldo;
    }

    private static View month(CategoryMonthlyPage page, int position) {
        ViewPager pager = page.findViewById(R.id.category_monthly_pager);
        return (View) pager.getAdapter().instantiateItem(pager, position);
    }

    /** The amounts on the month's circles, largest first (the uncategorized circle shows none). */
    private static List<String> circles(View month) {
        ViewGroup content = month.findViewById(R.id.category_content);
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            amounts.add(text(content.getChildAt(i), R.id.category_amount));
        }
        return amounts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The spending page's bars: five slots, the month's categories (transport 148,20, food 70,76) first,
     * each thumb from 10 dp up to 50 dp by its share of the largest; the slots left over have none.
     */
    @Test
    public void theMainViewsBarsShowTheMonthsCategories() throws Exception {
        ViewPager saldo = showSpending();
        ViewGroup bars = ((ViewListPagerAdapter) saldo.getAdapter()).views.get(0).findViewById(R.id.insights_chartlayout);
        assertEquals(5, bars.getChildCount());
        View[] thumbs = new View[5];
        for (int i = 0; i < 5; i++) {
            thumbs[i] = bars.getChildAt(i).findViewById(R.id.main_view_bar_thumb);
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, thumbs[i].getVisibility());
        }
        float dp = Resources.getSystem().getDisplayMetrics().density;
        int max = (int) (50 * dp);
        int min = (int) (10 * dp);
        assertEquals(max, thumbs[0].getLayoutParams().height);
        assertEquals((int) ((max - min) * 7076.0 / 14820) + min, thumbs[1].getLayoutParams().height);
    }

    @Test
    public void changingATransactionsCategoryMovesItsSpending() throws Exception {
        CategoryMonthlyPage page = openMonthlyPage();
        ViewPager pager = page.findViewById(R.id.category_monthly_pager);
        assertEquals(11, pager.getCurrentItem());
        View thisMonth = month(page, 11);
        assertEquals("218,96", text(thisMonth, R.id.monthly_total));
        assertEquals(Arrays.asList("148,20", "70,76"), circles(thisMonth));

        // The transport circle lists its three payments, the latest first.
        ViewGroup content = thisMonth.findViewById(R.id.category_content);
        content.getChildAt(0).findViewById(R.id.category_circle_parent).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof CategoryTransactionsPage);
        RecyclerView list = PageNavigator.getCurrentPage().findViewById(R.id.category_transactions_list);
        SignedIn.await(() -> list.getChildCount() == 3);
        assertEquals("Neste", text(list.getChildAt(1), R.id.transaction_name));

        list.getChildAt(1).performClick();
        SignedIn.idle();
        CategoryTransactionReceiptPage receipt = (CategoryTransactionReceiptPage) PageNavigator.getCurrentPage();
        assertEquals("93,77", text(receipt, R.id.transaction_receipt_amount));
        assertEquals("Neste", text(receipt, R.id.transaction_receipt_text));

        // A payment's receipt can be added to a group as an expense (the page comes back after it).
        receipt.findViewById(R.id.widget_page_details_add_to_group).performClick();
        SignedIn.idle();
        assertEquals("Neste", ((AddToGroupPage) PageNavigator.getCurrentPage()).getExpenseToGroup().message);
        PageNavigator.goBack();
        SignedIn.idle();

        // Food, then its first subcategory (groceries).
        receipt.findViewById(R.id.category_change_layout).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof ChangeCategoryPage);
        RecyclerView categories = PageNavigator.getCurrentPage().findViewById(R.id.category_rv);
        SignedIn.await(() -> categories.getChildCount() == 3);
        categories.getChildAt(0).performClick();
        SignedIn.idle();
        RecyclerView subcategories = PageNavigator.getCurrentPage().findViewById(R.id.report_details_rv);
        String groceries = text(subcategories.getChildAt(0), R.id.category_name);
        subcategories.getChildAt(0).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() == receipt);
        assertEquals(groceries, text(receipt, R.id.transaction_receipt_image_text));
        assertNull(PageNavigator.findPage(CategoryTransactionsPage.class));

        // The budget, loaded again by UserController on the change, follows the move.
        SignedIn.await(() -> Arrays.asList("164,53", "54,43").equals(circles(month(page, 11))));
        assertEquals("218,96", text(month(page, 11), R.id.monthly_total));
    }

    /**
     * The budget loaded again while the monthly page is open (refreshAll): UserController then loads
     * the current month alone, once, and the older months stay, so going back a month still shows it.
     */
    @Test
    public void reloadingTheCurrentMonthKeepsTheOlderMonths() throws Exception {
        CategoryMonthlyPage page = openMonthlyPage();
        UserController.refreshAll();
        SignedIn.settle();

        page.findViewById(R.id.header_prev_month).performClick();
        SignedIn.idle();
        assertEquals("912,84", text(month(page, 10), R.id.monthly_total));
    }

    @Test
    public void pushNotificationOpensThePaymentsReceipt() throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("show_notification_id_key", "tx1");
        intent.putExtra("show_notification_type_key", "pb");
        activity.onNewIntent(intent);
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof CategoryTransactionReceiptPage);
        SignedIn.idle();

        View receipt = PageNavigator.getCurrentPage();
        assertEquals("2 083,00", text(receipt, R.id.transaction_receipt_amount));
        assertEquals("Työnantaja Oy", text(receipt, R.id.transaction_receipt_text));
        // Money that came in can't be split, added to a group or given a category.
        assertEquals(View.GONE, receipt.findViewById(R.id.widget_page_details_split).getVisibility());
        assertEquals(View.GONE, receipt.findViewById(R.id.category_change_layout).getVisibility());
    }

    @Test
    public void notificationAboutAnUnknownPaymentOpensNothing() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("show_notification_id_key", "no-such-payment");
        intent.putExtra("show_notification_type_key", "pb");
        activity.onNewIntent(intent);
        SignedIn.idle();
        SignedIn.idle();

        assertTrue(PageNavigator.getCurrentPage() instanceof MenuPage);
    }

    @Test
    public void monthWithoutSpendingShowsTheEmptyView() throws Exception {
        CategoryMonthlyPage page = openMonthlyPage();
        page.findViewById(R.id.header_prev_month).performClick();
        SignedIn.idle();

        // Last month: the rent, HSL and Ravintola Kuu; the month before it has no spending.
        ViewPager pager = page.findViewById(R.id.category_monthly_pager);
        assertEquals(10, pager.getCurrentItem());
        assertEquals("912,84", text(month(page, 10), R.id.monthly_total));
        assertEquals(View.VISIBLE, month(page, 9).findViewById(R.id.category_empty).getVisibility());
        assertEquals(View.GONE, month(page, 9).findViewById(R.id.scrollview).getVisibility());
    }
}

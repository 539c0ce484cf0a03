package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Pivo2ProfilePage;
import fi.op.android.lompsa.page.SaldoGraphPage;
import fi.op.android.lompsa.page.ServiceDescriptionPage;
import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;
import fi.op.android.lompsa.widget.LompsaViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.AccountManager;
import common.PageNavigator;
import common.ServiceLocator;
import o.BaseModel;
import o.PaymentMethodsModel;
import o.ScreenSize;

/**
 * The main view: MenuPage's MenuPageMainViewFragment after sign-in, over the backend stand-in —
 * the header, the saldo pager of the user's accounts and the services sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

    private MenuPageMainViewFragment mainView;

    @Before
    public void setUp() throws Exception {
        SignedIn.start();
        SignedIn.signIn();
        mainView = PageNavigator.findPage(MenuPage.class).mainViewFragment;
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    /** The user's account (the p2p account the onboarding saves) and the main view's items loaded again. */
    private void loadItems() throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
    }

    /** The saldo pager, once it shows the account that loadItems added. */
    private LompsaViewPager shownSaldo() {
        LompsaViewPager saldo = mainView.findViewById(R.id.saldo_switcher);
        SignedIn.await(() -> SignedIn.texts(saldo).contains("Account 0785|"));
        return saldo;
    }

    @Test
    public void showsTheHeaderTheAccountsSaldoAndTheServices() throws Exception {
        loadItems();
        ViewGroup saldo = shownSaldo();
        assertTrue(SignedIn.texts(saldo), SignedIn.texts(saldo).contains("Account 0785|951,20"));
        assertEquals(View.VISIBLE, mainView.findViewById(R.id.main_header_profile_image).getVisibility());

        RecyclerView grid = mainView.findViewById(R.id.view_servicesgrid);
        SignedIn.await(() -> grid.getChildCount() > 0);
        assertTrue(SignedIn.texts(grid), SignedIn.texts(grid).contains("Parking|"));
    }

    /** Once the services have loaded, their grid shows and the loading view is gone. */
    @Test
    public void loadedServicesHideTheLoadingView() {
        RecyclerView grid = mainView.findViewById(R.id.view_servicesgrid);
        SignedIn.await(() -> grid.getChildCount() > 0);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, mainView.findViewById(R.id.layout_loading).getVisibility());
    }

    /** A card added by the card form (a tokenized card: its number's last groups) beside two accounts with their balances. */
    @Test
    public void showsTheUsersCardAndAccounts() throws Exception {
        SignedIn.send("GET", "cards/v1/add?number=4111111111111111&expiry=12/39&name=Visa", null);
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI8157100420123456\"}"));
        loadItems();
        ViewGroup saldo = shownSaldo();
        assertTrue(SignedIn.texts(saldo), SignedIn.texts(saldo).contains("Visa|**** 1111|Account 3456|2 150,64|Account 0785|951,20|"));
    }

    /** The saldo pager scrolls with the viewer's own fixed-time scroller, set on ViewPager's scroller field. */
    @Test
    public void theSaldoPagerScrollsInItsFixedTime() throws Exception {
        loadItems();
        java.lang.reflect.Field scroller = androidx.viewpager.widget.ViewPager.class.getDeclaredField("mScroller");
        scroller.setAccessible(true);
        assertTrue(scroller.get(shownSaldo()) instanceof fi.op.android.lompsa.widget.mainview.MainViewSaldoViewer.SlowScroller);
    }

    @Test
    public void tappingTheAccountOpensItsBalanceGraph() throws Exception {
        loadItems();
        LompsaViewPager saldo = shownSaldo();
        // The pager shows its pages two by two: the month's spending (AppConfig.showCategories) on the
        // left, the account on the right half, which a tap opens.
        long now = SystemClock.uptimeMillis();
        float x = ScreenSize.width() * 0.6f;
        saldo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        saldo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof SaldoGraphPage);
        assertEquals("FI2112345600000785", ServiceLocator.get(AccountManager.class).loadingId);
    }

    /** A touch on the saldo pager that a parent takes over (a cancel, not an up) leaves the menu swipeable. */
    @Test
    public void aCancelledTouchOnTheSaldoLeavesTheMenuSwipeable() throws Exception {
        loadItems();
        LompsaViewPager saldo = shownSaldo();
        long now = SystemClock.uptimeMillis();
        float x = ScreenSize.width() * 0.6f;
        saldo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        saldo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, x, 10, 0));
        MenuPage menu = PageNavigator.findPage(MenuPage.class);
        SignedIn.swipe(menu.findViewById(R.id.main_menu_viewpager));
        assertTrue(menu.isOpen());
    }

    @Test
    public void aNewUsersFirstUseCardShowsAndItsCloseButtonRemovesIt() throws Exception {
        // An empty payment history is first use: the card's first step (UserController, "ftu_message_big"),
        // shown once the user has an account (the main view's notifications show in its ALL state).
        ViewGroup field = mainView.findViewById(R.id.notifications_message_list);
        View card = field.findViewWithTag("ftu_message_big");
        loadItems();
        SignedIn.await(card::isShown);
        ImageView image = card.findViewById(R.id.message_image);
        assertEquals(R.drawable.kuvitus_maksa_1, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(card.getContext().getString(R.string.ftu_message_pay) + "|", SignedIn.texts(card));
        card.findViewById(R.id.message_close_button).performClick();
        SignedIn.idle();
        assertNull(field.findViewWithTag("ftu_message_big"));
    }

    @Test
    public void headerOpensTheProfile() {
        mainView.findViewById(R.id.main_header_profile_image).performClick();
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof Pivo2ProfilePage);
    }

    @Test
    public void aServiceWithoutConsentsOpensItsDescription() {
        RecyclerView grid = mainView.findViewById(R.id.view_servicesgrid);
        SignedIn.await(() -> grid.getChildCount() > 0);
        SignedIn.tapRow(grid, "Parking");
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof ServiceDescriptionPage);
    }

    @Test
    public void itemsThatFailToLoadShowTheSaldoError() throws Exception {
        SignedIn.backend.shutdown();
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        SignedIn.await(() -> ServiceLocator.get(PaymentMethodsModel.class).getState() == BaseModel.State.FAILED);
        SignedIn.idle();
        assertEquals(View.VISIBLE, mainView.findViewById(R.id.saldo_error_layout).getVisibility());
    }
}

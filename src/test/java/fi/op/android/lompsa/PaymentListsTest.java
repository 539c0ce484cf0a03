package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import common.Contact;
import common.PageNavigator;
import common.ServiceLocator;
import core.UserSession;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.pagecontent.MenuPageMainViewAllPaymentListFragment;
import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;
import fi.op.android.lompsa.pagecontent.MenuPageMainViewPaymentListFragment;
import fi.op.android.lompsa.widget.LompsaViewPager;
import o.BaseModel;
import o.PaymentContactsModel;
import o.PaymentMainMenuUXFlow;
import o.PaymentModel;
import o.PaymentMethodsModel;
import o.UserProfile;

/**
 * The payment lists and buddies, signed in, against the backend stand-in: the main view's latest
 * payments and payment buddies (MenuPage's MenuPageMainViewFragment), and the all-payments list. The
 * models load as core.UserController has them load (the payments when they change, the favourites
 * on refresh); the header's payments button shows MenuPage's payment lists
 * (MenuPageMainViewPaymentListFragment), and the all-payments list is also put on MenuPage alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentListsTest {

    private MenuPage menuPage;
    private MenuPageMainViewFragment mainView;

    @Before
    public void setUp() throws Exception {
        SignedIn.start();
        SignedIn.signIn();
        menuPage = PageNavigator.findPage(MenuPage.class);
        mainView = menuPage.mainViewFragment;
        // The signed-in user's profile (UserController loads it after sign-in; the rows read its image).
        UserProfile profile = new UserProfile();
        profile.info = new UserProfile.Info();
        UserSession.getInstance().profile = profile;
        // An account, so that the main view shows its payment parts.
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
    }

    @After
    public void tearDown() throws Exception {
        UserSession.getInstance().profile = null;
        SignedIn.stop();
    }

    private static void pay(String message) throws Exception {
        // The payments the app reads when the account's items come in (MenuPage.requestRefresh) are in first.
        SignedIn.await(() -> ServiceLocator.get(PaymentModel.class).getState() != BaseModel.State.RUNNING);
        assertEquals(200, SignedIn.send("POST", "payments/v1/payments/p-1",
                "{\"amount\": 1250, \"receiver_id\": \"+358401111111\", \"message\": \"" + message + "\"}"));
    }

    @Test
    public void mainViewListsTheLatestPayments() throws Exception {
        pay("Lunch");
        ServiceLocator.get(PaymentModel.class).start(null);
        ViewGroup rows = mainView.findViewById(R.id.payment_list);
        SignedIn.await(() -> SignedIn.texts(rows).contains("Lunch"));
        assertEquals(View.VISIBLE, mainView.findViewById(R.id.main_view_latest).getVisibility());
    }

    @Test
    public void aBuddyOpensThePayFlowForThatContact() throws Exception {
        // The main view's items (the account makes its state ALL, in which the buddies are listed) and the app's own
        // favourites load come in first (a start while it runs is ignored).
        SignedIn.await(() -> ServiceLocator.get(PaymentMethodsModel.class).getState() == BaseModel.State.READY
                && ServiceLocator.get(PaymentContactsModel.class).getState() != BaseModel.State.RUNNING);
        SignedIn.idle();
        assertEquals(200, SignedIn.send("PUT", "contacts/v1/favorites/+358401111111", "{\"name\": \"Maija\"}"));
        ServiceLocator.get(PaymentContactsModel.class).start(null);
        ViewGroup buddies = mainView.findViewById(R.id.payment_buddies_groups_list);
        SignedIn.await(() -> SignedIn.texts(buddies).contains("Maija"));
        SignedIn.tapRow(buddies, "Maija");
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PaymentFlowPage);
        PaymentFlowPage flow = (PaymentFlowPage) PageNavigator.getCurrentPage();
        assertEquals("+358401111111", ((Contact) field(flow, "recipient")).getPhone());
        assertEquals(PaymentMainMenuUXFlow.FlowType.PAYMENT, field(flow, "mode"));
    }

    @Test
    public void headerPaymentsButtonShowsThePaymentListsWithThePayment() throws Exception {
        pay("Cinema");
        ServiceLocator.get(PaymentModel.class).start(null);
        // The main view's items load first (their arrival moves the pager to the main view).
        SignedIn.await(() -> ServiceLocator.get(PaymentMethodsModel.class).getState() == BaseModel.State.READY);
        SignedIn.idle();
        LompsaViewPager pager = menuPage.findViewById(R.id.main_menu_viewpager);
        assertEquals(1, pager.getCurrentItem());
        mainView.findViewById(R.id.main_header_payments).performClick();
        SignedIn.idle();
        assertEquals(0, pager.getCurrentItem());
        MenuPageMainViewPaymentListFragment lists = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof MenuPageMainViewPaymentListFragment) {
                lists = (MenuPageMainViewPaymentListFragment) pager.getChildAt(i);
            }
        }
        assertEquals(0, lists.getCurrentItem());
        ViewGroup rows = lists.findViewById(R.id.main_view_payment_list_all);
        SignedIn.await(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            return SignedIn.texts(rows).contains("Cinema");
        });
    }

    private MenuPageMainViewAllPaymentListFragment showAllPayments() {
        MenuPageMainViewAllPaymentListFragment list = new MenuPageMainViewAllPaymentListFragment(menuPage);
        list.initialize();
        menuPage.addView(list);
        ServiceLocator.get(PaymentModel.class).start(null);
        return list;
    }

    @Test
    public void allPaymentsListShowsTheUsersPayments() throws Exception {
        pay("Tickets");
        MenuPageMainViewAllPaymentListFragment list = showAllPayments();
        ViewGroup rows = list.findViewById(R.id.main_view_payment_list_all);
        SignedIn.await(() -> rows.getChildCount() == 1);
        assertTrue(SignedIn.texts(rows), SignedIn.texts(rows).contains("Tickets"));
        assertEquals(View.GONE, list.findViewById(R.id.cl_payment_list_empty_state).getVisibility());
    }

    @Test
    public void failedLoadShowsTheEmptyState() throws Exception {
        SignedIn.backend.shutdown();
        MenuPageMainViewAllPaymentListFragment list = showAllPayments();
        View empty = list.findViewById(R.id.cl_payment_list_empty_state);
        SignedIn.await(() -> ServiceLocator.get(PaymentModel.class).getState() == BaseModel.State.FAILED && empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.main_view_payment_list_all).getVisibility());
        assertTrue(SignedIn.texts(empty).contains(menuPage.getContext().getString(R.string.payment_list_empty_title)));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

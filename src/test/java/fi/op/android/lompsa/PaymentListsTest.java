package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.pagecontent.MenuPageMainViewAllPaymentListFragment;
import fi.op.android.lompsa.widget.mainview.MainViewBuddyItem;
import o.PaymentMainMenuUXFlow;
import o.PaymentModel;
import o.UserProfile;

/**
 * Part 3's payment lists and buddies, signed in, against the backend stand-in. The lists' host
 * (MenuPage's payments content, MenuPageMainViewPaymentListFragment) and the main view that holds the
 * buddy tiles are not built, so the tests put the all-payments list and a buddy tile on MenuPage
 * as those hosts do, and load the payments as UserController does after sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentListsTest {

    private MainActivity activity;
    private MenuPage menuPage;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
        menuPage = PageNavigator.findPage(MenuPage.class);
        // The signed-in user's profile (core.UserController, unbuilt, loads it after sign-in).
        UserProfile profile = new UserProfile();
        profile.info = new UserProfile.Info();
        UserSession.getInstance().profile = profile;
    }

    @After
    public void tearDown() throws Exception {
        UserSession.getInstance().profile = null;
        SignedIn.stop();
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
        assertEquals(200, SignedIn.send("POST", "payments/v1/payments/p-1",
                "{\"amount\": 1250, \"receiver_id\": \"+358401111111\", \"message\": \"Lunch\"}"));
        MenuPageMainViewAllPaymentListFragment list = showAllPayments();
        ViewGroup rows = list.findViewById(R.id.main_view_payment_list_all);
        SignedIn.await(() -> rows.getChildCount() == 1);
        assertTrue(SignedIn.texts(rows), SignedIn.texts(rows).contains("Lunch"));
        assertEquals(View.GONE, list.findViewById(R.id.cl_payment_list_empty_state).getVisibility());
    }

    @Test
    public void failedLoadShowsTheEmptyState() throws Exception {
        SignedIn.backend.shutdown();
        MenuPageMainViewAllPaymentListFragment list = showAllPayments();
        View empty = list.findViewById(R.id.cl_payment_list_empty_state);
        SignedIn.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.main_view_payment_list_all).getVisibility());
        assertTrue(SignedIn.texts(empty).contains(activity.getString(R.string.payment_list_empty_title)));
    }

    @Test
    public void buddyTileOpensThePayFlowForThatBuddy() throws Exception {
        MainViewBuddyItem tile = new MainViewBuddyItem(activity, null);
        menuPage.addView(tile);
        Contact buddy = new Contact("Maija", "+358401111111");
        tile.setBuddy(buddy);
        assertTrue(SignedIn.texts(tile).contains("Maija"));
        tile.buddyView.performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PaymentFlowPage);
        PaymentFlowPage flow = (PaymentFlowPage) PageNavigator.getCurrentPage();
        assertSame(buddy, field(flow, "recipient"));
        assertEquals(PaymentMainMenuUXFlow.FlowType.PAYMENT, field(flow, "mode"));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

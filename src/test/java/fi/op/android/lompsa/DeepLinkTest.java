package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.PageNavigator;
import common.ServiceLocator;
import core.UserController;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.ReactPage;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage;
import fi.op.android.lompsa.util.react.PivoModule;
import internal.ServiceListLoader;
import o.BaseModel;

/**
 * The app's links (common.SchemeHandler) as MainActivity receives them, signed in: a payment
 * group's join and open links, a service's open link and a payment button's link.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
    }

    @After
    public void tearDown() throws Exception {
        UserController.getInstance().tupasAuthenticated = false;
        PivoModule.mPaymentAcceptPage = null;
        ServiceLocator.get(ServiceListLoader.class).cancel();
        SignedIn.stop();
    }

    /** The main view's services, loaded (the accept page shows a service's payment with its service). */
    private static void loadServices() {
        ServiceListLoader services = ServiceLocator.get(ServiceListLoader.class);
        if (services.getState() != BaseModel.State.READY) {
            services.start(null);
        }
        SignedIn.await(() -> services.getState() == BaseModel.State.READY);
    }

    private void open(String link) {
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        SignedIn.idle();
    }

    /** A join link adds the user to another user's group and opens it; a link without a group id does nothing. */
    @Test
    public void groupJoinLinkAddsTheUserAndOpensTheGroup() throws Exception {
        SignedIn.signUp();
        String owner = SignedIn.phone;
        // The owner's group (g1) and its invite link (l2), as the group page's invite makes them.
        assertEquals(200, SignedIn.send("POST", "groups/v1/groups", "{\"name\":\"Cabin trip\",\"color\":\"#2E7D32\"}"));
        assertEquals(200, SignedIn.send("POST", "groups/v1/groups/g1/invite_links", "{}"));
        SignedIn.signIn();
        assertEquals(404, SignedIn.send("GET", "groups/v1/groups/g1", null));

        open("pivo://api/v1/payment_groups/join?groupId=g1&token=l2");
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof GroupPaymentsPage);
        GroupPaymentsPage page = (GroupPaymentsPage) PageNavigator.getCurrentPage();
        SignedIn.await(() -> {
            try {
                return "Cabin trip".equals(page.mPaymentGroup.name);
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        assertEquals(2, page.mPaymentGroup.members.size());
        assertEquals(200, SignedIn.send("GET", "groups/v1/groups/g1", null));
        assertTrue(!owner.equals(SignedIn.phone));

        // The group's open link, the user a member now: the page stays on that group.
        open("pivo://api/v1/payment_groups/open?groupId=g1");
        assertSame(page, PageNavigator.getCurrentPage());
        // Without a group id nothing opens.
        PageNavigator.goBack();
        SignedIn.idle();
        Page before = PageNavigator.getCurrentPage();
        open("pivo://api/v1/payment_groups/open");
        assertSame(before, PageNavigator.getCurrentPage());
        // A wrong token is refused: the user stays out of the group.
        open("pivo://api/v1/payment_groups/join?groupId=g1&token=l9");
        assertSame(before, PageNavigator.getCurrentPage());
    }

    /** An open/service link opens the service from the main view; an unknown id opens nothing. */
    @Test
    public void serviceLinkOpensTheServiceFromTheMainView() throws Exception {
        SignedIn.signIn();
        assertEquals(200, SignedIn.send("POST", "partner/v3/services/parking/consent", "{\"consents\":[]}"));
        loadServices();
        open("pivo://api/v1/open/service?id=nosuchservice");
        assertTrue(PageNavigator.getCurrentPage() instanceof MenuPage);

        open("pivo://api/v1/open/service?id=parking");
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof ReactPage);
        assertEquals("parking", ((ReactPage) PageNavigator.getCurrentPage()).serviceInfo.serviceId);
    }

    /** A payment button's link opens its payment on the accept page; swiped, the payment is paid. */
    @Test
    public void paymentButtonLinkPaysThePayment() throws Exception {
        SignedIn.signIn();
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        // The shop's payment (service-1), made as a service's app makes one.
        assertEquals(200, SignedIn.send("POST", "partner/v3/services/parking/payments", "{\"amount\":1250,\"message\":\"Parking 2 h\"}"));
        loadServices();

        open("pivo://api/v1/payment_button?payment_id=service-1");
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof Pivo2AcceptP2PPaymentRev3Page);
        SignedIn.idle();
        assertTrue(SignedIn.texts(PageNavigator.getCurrentPage()).contains("12,50"));
        // The swipe button's end: the page confirms with the account shown.
        PivoModule.mPaymentAcceptPage.onActive();
        SignedIn.await(() -> PageNavigator.findPage(Pivo2AcceptP2PPaymentRev3Page.class) == null);
        // Paid: the backend refuses to take the payment again.
        assertEquals(400, SignedIn.send("POST", "payments/v1/payments/service-1", "{}"));
    }

    /** A payment button's link to a payment that doesn't exist shows the error; nothing opens. */
    @Test
    public void paymentButtonLinkToAnUnknownPaymentOpensNothing() throws Exception {
        SignedIn.signIn();
        open("pivo://api/v1/payment_button?payment_id=service-9");
        assertTrue(PageNavigator.getCurrentPage() instanceof MenuPage);
        assertNull(PivoModule.mPaymentAcceptPage);
    }

    /** A payment link whose amount is not a whole number of cents shows the error dialog. */
    @Test
    public void paymentLinkWithAFractionalAmountShowsTheError() throws Exception {
        SignedIn.signIn();
        open("pivo://api/v1/payment/link?phone_number=0401234567&amount_cents=12.50");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && SignedIn.texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.generic_error_title)));
    }
}

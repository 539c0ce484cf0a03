package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import common.PageNavigator;
import common.PendingNotificationHolder;
import common.ServiceLocator;
import core.ApiClient;
import core.PinLoginResultCallback;
import o.ApiError;
import o.CognitoSessionManager;
import o.GroupInfo;
import o.GroupModel;
import o.PaymentGroupResponse;

/**
 * Notifications and links opened through MainActivity's intents (onNewIntent, as a tapped push
 * notification or link arrives): each notification type opens what it is about, and what arrives
 * signed out waits for the sign-in and is handled once it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationIntentsTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    /** The intent arrives as the system hands it to the running activity. */
    private void open(Intent intent) {
        activity.onNewIntent(intent);
        SignedIn.idle();
    }

    private static Intent notification(String id, String type, String groupId) {
        Intent intent = new Intent();
        intent.putExtra("show_notification_id_key", id);
        intent.putExtra("show_notification_type_key", type);
        if (groupId != null) {
            intent.putExtra("payment_group_id", groupId);
        }
        return intent;
    }

    private static void pay(String paymentId, String message) throws Exception {
        assertEquals(200, SignedIn.send("POST", "payments/v1/payments/" + paymentId,
                "{\"amount\": 1250, \"receiver_id\": \"+358401111111\", \"message\": \"" + message + "\"}"));
    }

    private static void awaitDetailsOf(String paymentId) {
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page
                && ((P2PTransactionDetails2Page) PageNavigator.getCurrentPage()).payment != null
                && paymentId.equals(((P2PTransactionDetails2Page) PageNavigator.getCurrentPage()).payment.id));
    }

    /** A payment's notification opens its details, a group's its payments page; an unknown payment opens nothing. */
    @Test
    public void notificationsOpenWhatTheyAreAbout() throws Exception {
        SignedIn.signIn();
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        pay("p-7", "Lunch");

        open(notification("p-7", "p2p", null));
        awaitDetailsOf("p-7");

        GroupInfo draft = new GroupInfo();
        draft.name = "Flat";
        draft.color = "#00A0B0";
        final GroupInfo[] group = {null};
        ServiceLocator.get(GroupModel.class).createGroup(draft, new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                group[0] = ((PaymentGroupResponse) response).group;
            }

            @Override
            public void onError(ApiError error) {
            }

            @Override
            public void onComplete() {
            }
        });
        SignedIn.await(() -> group[0] != null);
        open(notification("e-1", "pg_expense", group[0].id));
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof GroupPaymentsPage);
        SignedIn.await(() -> SignedIn.texts(PageNavigator.getCurrentPage()).contains("Flat"));

        ShadowLog.clear();
        open(notification("p-404", "p2p_fail", null));
        SignedIn.await(() -> !ShadowLog.getLogsForTag("NotificationStrategy").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("NotificationStrategy").get(0).msg.contains("p-404"));
        assertTrue(PageNavigator.getCurrentPage() instanceof MenuPage);
    }

    /** A payment request's notification (a friend's bill split asks this user) opens the request's details. */
    @Test
    public void requestNotificationOpensTheRequest() throws Exception {
        SignedIn.signIn();
        SignedIn.requestFromAFriend();

        open(notification("request-1", "p2pr", null));
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page);
        SignedIn.await(() -> SignedIn.texts(PageNavigator.getCurrentPage()).contains("Pizza"));
    }

    /**
     * Signed out, a payment's notification and a link wait; the user signs in (with a card and an
     * account, so onboarding ends on the menu page) and both are handled once: the payment's details
     * open and the link opens the site.
     */
    @Test
    public void whatArrivesSignedOutIsHandledAfterSignIn() throws Exception {
        open(notification("p-9", "p2p", null));
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pivo://api/v1/open/external_url?url=https%3A%2F%2Fwww.bank.example%2Fhelp"));
        open(link);
        assertEquals(link, Pivo.getInstance().pendingIntent);

        SignedIn.signUp();
        // What the user has when signing in (the backend knows a user from the device registration).
        SignedIn.send("POST", "users/v1/devices", "{\"id_token\":\"" + CognitoSessionManager.getInstance(null).session.getIdToken() + "\"}");
        SignedIn.send("GET", "cards/v1/add?number=4111111111111111&expiry=12/39&name=Visa", null);
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        pay("p-9", "Rent");
        // The welcome flow's sign-in goes on: device registration, the terms page, onboarding.
        new PinLoginResultCallback(false).onResult(false);
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PivoTosPage);
        SignedIn.acceptTerms();

        awaitDetailsOf("p-9");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.bank.example/help", opened.getDataString());
        assertNull(PendingNotificationHolder.getInstance().pendingStrategy);
        assertNull(Pivo.getInstance().pendingIntent);
        // Handled once: the end of another onboarding finds nothing waiting.
        PageNavigator.goBack();
        SignedIn.idle();
        MainActivity.handleIntent(activity);
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof MenuPage);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

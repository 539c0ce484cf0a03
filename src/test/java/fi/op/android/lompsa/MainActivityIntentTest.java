package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.WelcomePage;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import common.NotificationStrategy;
import common.P2pFailNotification;
import common.P2pReceiptDetailNotification;
import common.P2pReceiptNotification;
import common.PageNavigator;
import common.PaymentGroupNotification;
import common.PbNotification;
import common.PendingNotificationHolder;
import core.NotificationState;
import o.CognitoSessionManager;

/**
 * MainActivity.handleIntent's branches, reached through onNewIntent: notifications of each type
 * and links, with and without a session.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityIntentTest {

    /**
     * Kept as the controller rather than the activity so each test can hand new intents to the
     * same live activity through newIntent.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // These fields are static, so values left by one test would otherwise carry into the next.
        CognitoSessionManager.loggedIn = false;
        PendingNotificationHolder.getInstance().pendingStrategy = null;
        NotificationState.getInstance().setRefreshNeeded(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Cleared again after launch and idling, so the assertions see only what the test's own
        // intent sets.
        Pivo.getInstance().pendingIntent = null;
        NotificationState.getInstance().setRefreshNeeded(false);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including those here that never start SignedIn themselves.
        SignedIn.stop();
    }

    /**
     * Every notification carries the group and expense ids, but only the pg_expense case checks
     * that they are read.
     */
    private static Intent notification(String id, String type) {
        Intent intent = new Intent();
        intent.putExtra("show_notification_id_key", id);
        intent.putExtra("show_notification_type_key", type);
        intent.putExtra("payment_group_id", "g1");
        intent.putExtra("payment_group_expense_id", "e1");
        return intent;
    }

    /**
     * LinkedHashMap keeps insertion order, so the loop always visits the types in the same order.
     * Each class is the exact class expected; card_auth maps to the base NotificationStrategy, so
     * a subclass for that type would fail the check.
     */
    private static Map<String, Class<?>> strategies() {
        Map<String, Class<?>> types = new LinkedHashMap<>();
        types.put("p2p", PaymentGroupNotification.class);
        types.put("pg_expense", PaymentGroupNotification.class);
        types.put("pb", PbNotification.class);
        types.put("p2pr", P2pReceiptNotification.class);
        types.put("p2prd", P2pReceiptDetailNotification.class);
        types.put("p2p_fail", P2pFailNotification.class);
        types.put("card_auth", NotificationStrategy.class);
        return types;
    }

    @Test
    public void notificationWithoutSessionWaitsForSignIn() {
        for (Map.Entry<String, Class<?>> type : strategies().entrySet()) {
            // Reset on each pass so that the refresh check proves this intent set the flag, not
            // the previous one.
            NotificationState.getInstance().setRefreshNeeded(false);

            controller.newIntent(notification("42", type.getKey()));

            NotificationStrategy pending = PendingNotificationHolder.getInstance().pendingStrategy;
            // Compares exact classes, and the type key is the failure message, so a failure names
            // the type, e.g. "pb".
            assertSame(type.getKey(), type.getValue(), pending.getClass());
            assertEquals("42", pending.id);
            assertEquals(type.getKey(), pending.type);
            assertTrue(NotificationState.getInstance().refreshNeeded);
        }
        // notificationFor sends one more intent, which replaces the pending strategy with the
        // pg_expense one.
        PaymentGroupNotification group = (PaymentGroupNotification) notificationFor("pg_expense");
        assertEquals("g1", group.groupId);
        assertEquals("e1", group.expenseId);
        // The pages stay as they are until the user signs in.
        assertTrue(PageNavigator.getCurrentPage() instanceof WelcomePage);
    }

    /**
     * Reads the holder straight after the intent, with no idling; this works only while signed
     * out, when the strategy stays pending.
     */
    private NotificationStrategy notificationFor(String type) {
        controller.newIntent(notification("42", type));
        return PendingNotificationHolder.getInstance().pendingStrategy;
    }

    @Test
    public void notificationWithSessionIsHandled() {
        // A page is pushed so the navigator has a stack below the menu page the notification
        // should bring up.
        CognitoSessionManager.loggedIn = true;
        PageNavigator.push(new WelcomePage(controller.get()));
        NotificationState.getInstance().setRefreshNeeded(false);

        controller.newIntent(notification("42", "card_auth"));
        // Lets the navigation posted by the intent run before the page is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Opening a notification of a type without a page brings the menu page with the payments
        // to the top (NotificationIntentsTest: the types that open their pages).
        assertTrue(PageNavigator.getCurrentPage() instanceof MenuPage);
        assertNull(PendingNotificationHolder.getInstance().pendingStrategy);
        assertTrue(NotificationState.getInstance().refreshNeeded);
    }

    @Test
    public void notificationWithBlankIdIsIgnored() {
        // An id of one space counts as blank, so neither a pending strategy nor the refresh flag
        // results.
        controller.newIntent(notification(" ", "p2p"));

        assertNull(PendingNotificationHolder.getInstance().pendingStrategy);
        assertTrue(!NotificationState.getInstance().refreshNeeded);
    }

    @Test
    public void externalUrlLinkWithoutSessionWaitsForSignIn() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pivo://api/v1/open/external_url?url=https%3A%2F%2Fwww.bank.example%2Fhelp"));

        controller.newIntent(intent);

        // The very same intent object is kept, to be handled after sign-in.
        assertSame(intent, Pivo.getInstance().pendingIntent);
    }

    @Test
    public void externalUrlLinkToAnotherSiteIsDropped() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pivo://api/v1/open/external_url?url=https%3A%2F%2Fevil.example%2F"));

        controller.newIntent(intent);

        // Even when signed out, a link to a different site is not kept for later.
        assertNull(Pivo.getInstance().pendingIntent);
    }

    @Test
    public void externalUrlLinkWithSessionOpensTheSite() {
        CognitoSessionManager.loggedIn = true;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pivo://api/v1/open/external_url?url=https%3A%2F%2Fwww.bank.example%2Fhelp"));

        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The started VIEW intent carries the decoded URL as its data.
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.bank.example/help", opened.getDataString());
        assertNull(Pivo.getInstance().pendingIntent);
    }

    /** A refused site opens nothing, signed in too; a dialog link shows the title and body it carries. */
    @Test
    public void externalUrlToAnotherSiteIsRefusedAndDialogLinkShowsItsText() {
        CognitoSessionManager.loggedIn = true;
        controller.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("pivo://api/v1/open/external_url?url=https%3A%2F%2Fevil.example%2F")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Null means the refused link started no activity at all.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("pivo://api/v1/open/dialog?title=Maintenance&body=Payments%20pause%20at%2022%3A00")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String texts = SignedIn.texts(dialog.getWindow().getDecorView());
        // The gathered text is the failure message, so a failing run shows what the dialog held.
        assertTrue(texts, texts.contains("Maintenance"));
        assertTrue(texts, texts.contains("Payments pause at 22:00"));
    }

    /** A dialog link that carries a title only shows that title. */
    @Test
    public void dialogLinkWithoutABodyShowsItsTitle() {
        CognitoSessionManager.loggedIn = true;
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pivo://api/v1/open/dialog?title=Maintenance")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The null check sits inside the assertion, so a missing dialog fails the test instead of
        // throwing.
        assertTrue(dialog != null && SignedIn.texts(dialog.getWindow().getDecorView()).contains("Maintenance"));
    }
}

package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import common.PageNavigator;
import common.ServiceLocator;
import core.NotificationService;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.LimiittiTxPage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.widget.mainview.MainViewNotifications;
import o.BaseModel;
import o.PaymentModel;

/**
 * The main view's notifications (widget/mainview/MainViewNotifications), signed in, against the
 * backend stand-in: core.UserController loads them when the payments have loaded and adds a row
 * per notification; a tap on a row opens what its type opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest {

    private MainActivity activity;
    private MainViewNotifications notifications;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
        notifications = PageNavigator.findPage(MenuPage.class).mainViewFragment.findViewById(R.id.menu_notifications);
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    /** A row as UserController makes one: the text view's tag is the notification type. */
    private View row(String type, String tag) {
        View row = LayoutInflater.from(activity).inflate(R.layout.main_view_notification_small, null);
        row.findViewById(R.id.notification_ntitle).setTag(type);
        row.setTag(tag);
        return row;
    }

    /**
     * A payment to someone without the app makes the backend send a recommend notice: the main view
     * shows it, and its tap opens the share sheet and marks it read.
     */
    @Test
    public void aNotificationShowsInTheMainViewAndItsTapRecommendsTheApp() throws Exception {
        assertEquals(200, SignedIn.send("POST", "payments/v1/payments/p-1",
                "{\"amount\": 1250, \"receiver_id\": \"+358401111111\", \"message\": \"Lunch\"}"));
        ServiceLocator.get(PaymentModel.class).start(null);
        SignedIn.await(() -> SignedIn.texts(notifications).contains("+358401111111 does not use Pivo yet"));

        notifications.mNotificationsField.getChildAt(0).performClick();
        SignedIn.idle();

        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        assertTrue(((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Pivo"));
        SignedIn.await(() -> ServiceLocator.get(NotificationService.class).model.content.notifications.isEmpty());
    }

    /** A payment_options row opens the limit page, and the notifications are loaded again. */
    @Test
    public void aPaymentOptionsRowOpensTheLimitPage() {
        View row = row("payment_options", "limit-offer");
        notifications.addNotification(row);

        row.performClick();

        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof LimiittiTxPage);
        SignedIn.await(() -> ServiceLocator.get(NotificationService.class).getState() == BaseModel.State.READY);
    }

    /**
     * A message card as paying a request leaves it (MainViewNotifications.show), then a tap on a
     * payment request's row: the request opens and its row alone is removed.
     */
    @Test
    public void aTappedPaymentRequestsRowIsRemovedBesideAMessageCard() {
        MainViewNotifications.show("Thanks for lunch");
        View row = row("p2pr", "request-1");
        notifications.addNotification(row);

        row.performClick();
        SignedIn.idle();

        assertNull(notifications.mNotificationsField.findViewWithTag("request-1"));
        assertTrue(SignedIn.texts(notifications), SignedIn.texts(notifications).contains("Thanks for lunch"));
    }

    /** A row of a notification already shown (same tag) is dropped; one with another tag is added. */
    @Test
    public void theSameNotificationIsShownOnce() {
        int shown = notifications.mNotificationsField.getChildCount();
        notifications.addNotification(row("dp_rem", "reminder-1"));
        notifications.addNotification(row("dp_rem", "reminder-1"));
        View other = row("dr_rem", "reminder-2");
        notifications.addNotification(other);

        assertEquals(shown + 2, notifications.mNotificationsField.getChildCount());
        assertSame(other, notifications.mNotificationsField.getChildAt(shown + 1));
    }
}

package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
import fi.op.android.lompsa.widget.mainview.MainViewNotifications;
import o.BaseModel;

/**
 * The main view's notification cards (widget/mainview/MainViewNotifications), signed in, against
 * the backend stand-in. The main view that holds the widget is not built yet, so each test makes
 * the widget and its cards (a card's title view carries the notification type as its tag).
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
        notifications = new MainViewNotifications(activity, null);
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    private View card(String type, String tag) {
        View card = LayoutInflater.from(activity).inflate(R.layout.main_view_notification_message, null);
        card.findViewById(R.id.notification_ntitle).setTag(type);
        card.setTag(tag);
        return card;
    }

    /** A payment_options card opens the limit page, and the notifications are loaded again. */
    @Test
    public void aPaymentOptionsCardOpensTheLimitPage() {
        View card = card("payment_options", "limit-offer");
        notifications.addNotification(card);

        card.performClick();

        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof LimiittiTxPage);
        SignedIn.await(() -> ServiceLocator.get(NotificationService.class).getState() == BaseModel.State.READY);
    }

    /** A card of a notification already shown (same tag) is dropped; one with another tag is added. */
    @Test
    public void theSameNotificationIsShownOnce() {
        notifications.addNotification(card("dp_rem", "reminder-1"));
        notifications.addNotification(card("dp_rem", "reminder-1"));
        View other = card("dr_rem", "reminder-2");
        notifications.addNotification(other);

        assertEquals(2, notifications.mNotificationsField.getChildCount());
        assertSame(other, notifications.mNotificationsField.getChildAt(1));
    }
}

/*
 * Each test starts signed in. setUp clears the shared session profile, starts the SignedIn helper,
 * signs in, and registers this object on the default EventBus. tearDown undoes these steps in
 * reverse order. UserSession and UserController are singletons that outlive a single test, so the
 * profile is reset on both sides. State that changes in the background is polled with
 * SignedIn.await, while the channel tests assert straight after deliver().
 */
package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.ServiceLocator;
import core.EventChannel;
import core.PaymentGroupChange;
import core.UserController;
import core.UserSession;
import o.GroupEvents;
import o.GroupInfo;
import o.PaymentMethodsModel;

/**
 * core.UserController: after sign-in it loads the user's profile from the backend into the session;
 * the main view's state lets the user pay once a p2p account is registered; it reposts the
 * real-time channel's payment group changes as the group pages' events.
 */
@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {

    /**
     * Holds the events caught by onGroupUpdated. JUnit creates a new test instance for each test,
     * so this list starts empty every time.
     */
    private final List<Object> heard = new ArrayList<>();

    /**
     * With EventBus's default posting thread mode, the event is delivered synchronously on the
     * thread that posts it. The channel tests rely on this when they check heard right after
     * deliver().
     */
    @Subscribe
    public void onGroupUpdated(GroupEvents.WSPaymentGroupUpdatedEvent event) {
        heard.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Clearing the profile before signing in stops a profile left over from an earlier test
        // from satisfying the await in signInLoadsTheProfileFromTheBackend.
        UserSession.getInstance().profile = null;
        SignedIn.start();
        SignedIn.signIn();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        UserSession.getInstance().profile = null;
        SignedIn.stop();
    }

    @Test
    public void signInLoadsTheProfileFromTheBackend() {
        SignedIn.await(() -> UserSession.getInstance().profile != null);
        assertEquals(SignedIn.phone, UserSession.getInstance().profile.phoneNumber);
        assertEquals(UserSession.getInstance().profile, UserController.getInstance().pendingData);
    }

    @Test
    public void aRegisteredP2pAccountEnablesPayments() throws Exception {
        // Waiting until the model's first load has finished means the false checked next reflects
        // having no account, not a load that is still in progress.
        SignedIn.await(() -> ServiceLocator.get(PaymentMethodsModel.class).getState() != o.BaseModel.State.RUNNING);
        assertFalse(UserController.getInstance().paymentsEnabled);
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        // Starting the model again makes it reload the payment methods, so it picks up the account
        // registered above, and paymentsEnabled can then turn true.
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        SignedIn.await(() -> UserController.getInstance().paymentsEnabled);
    }

    @Test
    public void aGroupChangeOfTheChannelIsPostedToTheGroupPages() {
        PaymentGroupChange change = new PaymentGroupChange();
        change.action = "UPDATED";
        change.group = new GroupInfo();
        // Because heard is checked right away, the whole path from deliver to the EventBus post
        // must run on the calling thread.
        EventChannel.getInstance().deliver("PaymentGroupUpdated", change);
        assertEquals(1, heard.size());
        assertEquals(change.group, ((GroupEvents.WSPaymentGroupUpdatedEvent) heard.get(0)).paymentGroup);
    }

    @Test
    public void aChangeWithoutAnActionIsIgnored() {
        // A new PaymentGroupChange has no action, and that alone is what makes this change get no
        // event.
        EventChannel.getInstance().deliver("PaymentGroupUpdated", new PaymentGroupChange());
        assertEquals(0, heard.size());
    }
}

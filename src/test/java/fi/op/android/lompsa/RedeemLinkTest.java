package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.PageNavigator;
import common.ServiceLocator;
import core.UserSession;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.ReactPage;
import fi.op.android.lompsa.page.RedeemVoucherPage;
import fi.op.android.lompsa.util.react.PivoModule;
import internal.ServiceListLoader;
import o.BaseModel;
import o.UserProfile;

/**
 * The redeem button of a voucher with a redeem address (RedeemVoucherPage.setupRedeemButton wires it with the first
 * commit's click listener, o.AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread) opens that
 * address in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemLinkTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        SignedIn.resetClickGuards();
        activity = SignedIn.start();
        SignedIn.signIn();
    }

    @After
    public void tearDown() throws Exception {
        UserSession.getInstance().profile = null;
        ServiceLocator.get(ServiceListLoader.class).cancel();
        SignedIn.stop();
    }

    @Test
    public void redeemButtonOpensTheRedeemAddress() throws Exception {
        UserProfile profile = new UserProfile();
        profile.phoneNumber = SignedIn.phone;
        UserSession.getInstance().profile = profile;
        assertEquals(200, SignedIn.send("POST", "partner/v3/services/parking/consent", "{\"consents\":[]}"));
        ServiceListLoader services = ServiceLocator.get(ServiceListLoader.class);
        services.start(null);
        SignedIn.await(() -> services.getState() == BaseModel.State.READY);
        PageNavigator.push(new ReactPage(activity, services.findService("parking")));
        SignedIn.await(() -> Pivo.getReactRuntime() != null);
        SignedIn.idle();
        PivoModule module = Pivo.getInstance().getReactContext().getNativeModule(PivoModule.class);

        WritableMap benefit = Arguments.createMap();
        benefit.putString("id", "1");
        benefit.putString("description", "Free coffee");
        benefit.putString("redeem_url", "https://example.com/redeem/1");
        WritableMap payload = Arguments.createMap();
        payload.putMap("benefit", benefit);
        module.emitEventWithNameAndPayload("BenefitRedemptionRequest", payload);
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof RedeemVoucherPage);

        RedeemVoucherPage page = (RedeemVoucherPage) PageNavigator.getCurrentPage();
        page.setupRedeemButton();
        page.findViewById(R.id.redeem_btn).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/redeem/1", opened.getDataString());
    }
}

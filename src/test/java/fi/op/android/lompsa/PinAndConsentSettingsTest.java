/*
 * Drives the PIN and consent settings of a signed-in user through Pivo2SettingsPage as
 * SignedIn.openSettings opens it, with each test starting and signing in itself. One test checks
 * the change-PIN pager stays on its first step after a wrong PIN, and two check the fingerprint
 * switch's tap and cancelled touch. The consent test posts a consent straight to the backend,
 * loads ServiceListLoader, removes the consent through the service's page and its confirm dialog,
 * and reloads to count granted services. The two helpers search a view tree depth-first for the
 * first ViewPager or RecyclerView.
 */
package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.ConfirmWithPinPage;
import fi.op.android.lompsa.page.Pivo2SettingsPage;
import fi.op.android.lompsa.page.PivoChangePinPage;
import fi.op.android.lompsa.page.PivoServiceInUsePage;
import fi.op.android.lompsa.page.ServiceConsentPage;
import fi.op.android.lompsa.widget.PDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import common.PageNavigator;
import common.ServiceLocator;
import internal.ServiceListLoader;
import o.BaseModel;
import o.CognitoSessionManager;

/**
 * The settings jobs of a signed-in user: changing the PIN and the consents given to partner
 * services, from Pivo2SettingsPage as the profile page opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PinAndConsentSettingsTest {

    /**
     * The service list loader is cancelled after stopping, since the consent test starts it and a
     * load could still be running.
     */
    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
        ServiceLocator.get(ServiceListLoader.class).cancel();
    }

    @Test
    public void changePinStartsAtTheCurrentPin() throws Exception {
        MainActivity activity = SignedIn.start();
        SignedIn.signIn();
        SignedIn.openSettings(activity).findViewById(R.id.settings_change_pin).performClick();
        SignedIn.idle();
        PivoChangePinPage page = (PivoChangePinPage) PageNavigator.getCurrentPage();
        ViewPager steps = findPager(page);
        // Step 0 of the pager is the entry of the current PIN.
        assertEquals(0, steps.getCurrentItem());
        // Six digits that are not the current PIN: the page stays at this step.
        for (int i = 0; i < 6; i++) {
            // Six "1" digits form a full PIN that is not the signed-in user's. The pager must stay
            // on step 0 and the session stay logged in.
            page.onDigit("1");
        }
        assertEquals(0, steps.getCurrentItem());
        assertTrue(CognitoSessionManager.isLoggedIn());
    }

    @Test
    public void turningFingerprintOnAsksToConfirmWithThePin() throws Exception {
        MainActivity activity = SignedIn.start();
        SignedIn.signIn();
        // Fingerprint must be allowed before the settings open, or the switch is not shown and the
        // visibility assertion fails.
        SignedIn.allowFingerprint(activity);
        Pivo2SettingsPage settings = SignedIn.openSettings(activity);
        fi.op.android.lompsa.widget.LompsaSwitchButton touchId = settings.findViewById(R.id.settings_touch_id);
        assertEquals(android.view.View.VISIBLE, touchId.getVisibility());
        // No fingerprint is stored yet, so switching it on asks for the PIN first.
        SignedIn.tap(touchId.getSwitch());
        assertTrue(PageNavigator.getCurrentPage() instanceof ConfirmWithPinPage);
    }

    @Test
    public void touchOnFingerprintSwitchTakenByTheScrollingListChangesNothing() throws Exception {
        MainActivity activity = SignedIn.start();
        SignedIn.signIn();
        SignedIn.allowFingerprint(activity);
        Pivo2SettingsPage settings = SignedIn.openSettings(activity);
        fi.op.android.lompsa.widget.Switch touchId =
                ((fi.op.android.lompsa.widget.LompsaSwitchButton) settings.findViewById(R.id.settings_touch_id)).getSwitch();
        assertEquals(fi.op.android.lompsa.widget.Switch.State.OFF, touchId.state);
        // A finger lands on the switch and the settings list scrolls: the list takes the touch and
        // the switch gets a cancel.
        long now = android.os.SystemClock.uptimeMillis();
        float x = touchId.getWidth() / 2f;
        float y = touchId.getHeight() / 2f;
        touchId.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        touchId.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_CANCEL, x, y, 0));
        SignedIn.idle();
        // The switch stays OFF and no PIN page opens, so a cancelled touch changes nothing.
        assertEquals(fi.op.android.lompsa.widget.Switch.State.OFF, touchId.state);
        assertTrue(PageNavigator.getCurrentPage() instanceof Pivo2SettingsPage);
    }

    @Test
    public void consentToAServiceIsRemovedOnItsPage() throws Exception {
        MainActivity activity = SignedIn.start();
        SignedIn.signIn();
        // The user has consented to the parking service (AcceptServiceConsentsPage sends this; its
        // openers in the main view are not built) and the services are loaded.
        String token = CognitoSessionManager.getInstance(activity).session.getIdToken();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(SignedIn.backend.url() + "partner/v3/services/parking/consent")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create("{\"consents\":[]}", MediaType.get("application/json"))).build()).execute()) {
            assertEquals(200, response.code());
        }
        ServiceListLoader services = ServiceLocator.get(ServiceListLoader.class);
        // The loader is started and awaited so the granted count comes from the backend after the
        // consent: exactly one service.
        services.start(null);
        SignedIn.await(() -> services.getState() == BaseModel.State.READY);
        assertEquals(1, services.getGrantedServices().size());

        SignedIn.openSettings(activity).findViewById(R.id.settings_services).performClick();
        SignedIn.idle();
        PivoServiceInUsePage list = (PivoServiceInUsePage) PageNavigator.getCurrentPage();
        RecyclerView rows = findList(list);
        // Row 0 is the one granted service, since the loader reported a single one.
        SignedIn.tapRow(rows, 0);
        assertTrue(PageNavigator.getCurrentPage() instanceof ServiceConsentPage);

        // Removing asks first; cancelling keeps the consent.
        PageNavigator.getCurrentPage().findViewById(R.id.bottom_secondary_button).performClick();
        SignedIn.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pbutton_cancel).performClick();
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof ServiceConsentPage);

        PageNavigator.getCurrentPage().findViewById(R.id.bottom_secondary_button).performClick();
        SignedIn.idle();
        ((PDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PivoServiceInUsePage);
        // The list is loaded again to read the backend's state after removal; zero granted
        // services means the consent was deleted.
        services.start(null);
        SignedIn.await(() -> services.getState() == BaseModel.State.READY);
        assertEquals(0, services.getGrantedServices().size());
    }

    /**
     * Depth-first search in child order that returns the first ViewPager found, the view itself
     * included, or null when there is none.
     */
    private static ViewPager findPager(android.view.View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first search as findPager, for the first RecyclerView; null when the tree has
     * none.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import common.OptionDialog;
import common.PageNavigator;
import common.ServiceLocator;
import core.UserSession;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.CustomerFeedbackPage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.OSSLicensesPage;
import fi.op.android.lompsa.page.PinInputPage;
import fi.op.android.lompsa.page.Pivo2ProfilePage;
import fi.op.android.lompsa.page.PivoNoticationsPage;
import fi.op.android.lompsa.page.ReactPage;
import fi.op.android.lompsa.page.RedeemVoucherPage;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.page.studentcardimage.OpiskelijaKorttiPage;
import fi.op.android.lompsa.page.studentcardimage.Pivo2OpiskelijaKorttiCameraPage;
import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;
import fi.op.android.lompsa.util.react.PivoModule;
import internal.ServiceListLoader;
import o.BaseModel;
import o.PaymentMethodsModel;
import o.UserProfile;

/**
 * Services: a partner service's React app (the parking service, its code served by the backend stand-in) calls
 * the app through PivoModule ("PivoApi"), as its JS would; what the app tells the app's JS is read from the React
 * stand-in's context.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private MainActivity activity;
    /** The React app's context (the stand-in keeps what the app sends its JS); it goes with the service page. */
    private static com.facebook.react.bridge.ReactContext reactContext;

    @Before
    public void setUp() throws Exception {
        SignedIn.resetClickGuards();
        activity = SignedIn.start();
        SignedIn.signIn();
    }

    @After
    public void tearDown() throws Exception {
        UserSession.getInstance().profile = null;
        reactContext = null;
        PivoModule.mPaymentAcceptPage = null;
        PivoModule.mCVCode = null;
        ServiceLocator.get(ServiceListLoader.class).cancel();
        SignedIn.stop();
    }

    /** The service page as OpenReactPageTask opens it once the user has consented; its React app started. */
    private PivoModule openService() throws Exception {
        UserProfile profile = SignedIn.giveProfile();
        // The backend's parking service asks for the phone number and the email.
        profile.contact = new UserProfile.Contact();
        profile.contact.email = "user@example.com";
        assertEquals(200, SignedIn.send("POST", "partner/v3/services/parking/consent", "{\"consents\":[]}"));
        ServiceListLoader services = ServiceLocator.get(ServiceListLoader.class);
        services.start(null);
        SignedIn.await(() -> services.getState() == BaseModel.State.READY);
        PageNavigator.push(new ReactPage(activity, services.findService("parking")));
        SignedIn.await(() -> Pivo.getReactRuntime() != null);
        SignedIn.idle();
        reactContext = Pivo.getInstance().getReactContext();
        return reactContext.getNativeModule(PivoModule.class);
    }

    /** The data of the last event of that name the app sent the service's JS (RCTNativeAppEventEmitter.emit), or null. */
    private static Map<?, ?> lastEvent(String name) {
        Map<?, ?> found = null;
        for (Object[] call : reactContext.jsCalls) {
            if (name.equals(call[1])) {
                found = ((com.facebook.react.bridge.ReadableMap) call[2]).toHashMap();
            }
        }
        return found;
    }

    private static OptionDialog optionDialog() {
        return (OptionDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * ImageRequest: the student card camera page offers gallery, camera and cancel; a photo picked from the gallery is
     * shown on OpiskelijaKorttiPage, and accepting it saves the cropped 600x600 photo and sends its address (ImageStatus).
     */
    @Test
    public void studentCardPhotoFromTheGalleryIsSavedAndSent() throws Exception {
        PivoModule module = openService();
        assertEquals("PivoApi", module.getName());
        module.emitEventWithName("ImageRequest");
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof Pivo2OpiskelijaKorttiCameraPage);
        assertEquals(6, optionDialog().container.getChildCount());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        optionDialog().container.getChildAt(0).performClick();
        SignedIn.idle();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        File photo = new File(activity.getCacheDir(), "card.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        SignedIn.idle();
        OpiskelijaKorttiPage preview = (OpiskelijaKorttiPage) PageNavigator.getCurrentPage();

        preview.findViewById(R.id.buttonAccept).performClick();
        SignedIn.await(() -> lastEvent("ImageStatus") != null);
        String saved = (String) lastEvent("ImageStatus").get("image_url");
        assertTrue(saved, saved.startsWith("file://") && saved.endsWith(".jpg"));
        Bitmap card = android.graphics.BitmapFactory.decodeFile(Uri.parse(saved).getPath());
        assertEquals(600, card.getWidth());
        assertEquals(600, card.getHeight());
        SignedIn.idle();
        assertNull(PageNavigator.findPage(OpiskelijaKorttiPage.class));
    }

    /** ImageRequest, then Cancel in the option dialog: the camera page closes and the service hears of no image. */
    @Test
    public void cancelledStudentCardPhotoSendsNoImage() throws Exception {
        PivoModule module = openService();
        module.emitEventWithName("ImageRequest");
        SignedIn.idle();
        optionDialog().container.getChildAt(4).performClick();
        SignedIn.idle();
        assertTrue(lastEvent("ImageStatus").containsKey("image_url"));
        assertNull(lastEvent("ImageStatus").get("image_url"));
        assertNull(PageNavigator.findPage(Pivo2OpiskelijaKorttiCameraPage.class));
        assertTrue(PageNavigator.getCurrentPage() instanceof ReactPage);
    }

    /** SessionRequest: the service gets a session token and the user data its scopes allow (phone_number). */
    @Test
    public void sessionRequestSendsTokenAndAllowedUserData() throws Exception {
        PivoModule module = openService();
        module.getUserSession();
        SignedIn.await(() -> lastEvent("SessionStatus") != null);
        Map<?, ?> status = lastEvent("SessionStatus");
        assertEquals("parking", status.get("service_id"));
        assertTrue(((String) status.get("session_token")).startsWith("access-parking-"));
        assertEquals(SignedIn.phone, ((Map<?, ?>) status.get("user_data")).get("phone_number"));
        assertEquals(new ArrayList<>(), status.get("memberships"));
    }

    /**
     * BenefitRedemptionRequest: the benefit the service shows opens on RedeemVoucherPage; its redeem button (wired by
     * setupRedeemButton with o.RedeemLinkClickListener)
     * opens the benefit's redeem address in the browser.
     */
    @Test
    public void benefitRedemptionOpensTheVoucher() throws Exception {
        PivoModule module = openService();
        WritableMap benefit = Arguments.createMap();
        benefit.putString("id", "1");
        benefit.putString("image_url", "https://example.com/medium/a.jpg");
        benefit.putString("description", "Free coffee");
        benefit.putString("redeem_url", "https://example.com/redeem/1");
        WritableMap images = Arguments.createMap();
        images.putString("url", "https://example.com/medium/a.jpg");
        benefit.putMap("images", images);
        WritableMap dealer = Arguments.createMap();
        dealer.putString("name", "Parking Oy");
        benefit.putMap("dealer", dealer);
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

    /** PaymentRequest: the service's payment opens on the accept page; swiped, it is paid and the service hears so. */
    @Test
    public void paymentRequestIsPaidOnTheAcceptPage() throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        PivoModule module = openService();
        WritableMap payload = Arguments.createMap();
        payload.putString("amount", "250");
        payload.putString("message", "Parking 1 h");
        module.emitEventWithNameAndPayload("PaymentRequest", payload);
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof Pivo2AcceptP2PPaymentRev3Page);
        SignedIn.idle();
        // The swipe button's end: the page confirms with the account shown, and PivoModule pays.
        PivoModule.mPaymentAcceptPage.onActive();
        SignedIn.await(() -> lastEvent("PaymentStatus") != null);
        assertEquals("success", lastEvent("PaymentStatus").get("status"));
        assertTrue(((String) lastEvent("PaymentStatus").get("payment_id")).startsWith("service-"));
        SignedIn.idle();
        assertNull(PageNavigator.findPage(Pivo2AcceptP2PPaymentRev3Page.class));
    }

    /** A payment request without an amount is refused by the backend: the service page shows the purchase error. */
    @Test
    public void paymentRequestWithoutAnAmountShowsTheError() throws Exception {
        PivoModule module = openService();
        WritableMap payload = Arguments.createMap();
        payload.putString("message", "Parking");
        module.emitEventWithNameAndPayload("PaymentRequest", payload);
        SignedIn.await(() -> PageNavigator.getCurrentPage().findViewById(R.id.react_view_error).getVisibility() == View.VISIBLE);
        assertTrue(PageNavigator.getCurrentPage() instanceof ReactPage);
    }

    /** ServiceExit without confirm: the service page closes. */
    @Test
    public void serviceExitClosesTheServicePage() throws Exception {
        PivoModule module = openService();
        module.emitEventWithNameAndPayload("ServiceExit", Arguments.createMap());
        SignedIn.idle();
        assertNull(PageNavigator.findPage(ReactPage.class));
    }

    /** Settings, from the profile page as the main view's header opens it; then the row tapped. */
    private void openFromSettings(int row) {
        PageNavigator.push(new Pivo2ProfilePage(activity, true));
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(R.id.pivo_user_profile_profile_settings_touch_area).performClick();
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(row).performClick();
        SignedIn.idle();
    }

    /** Settings > notifications: the page's button opens the system's notification settings of this app. */
    @Test
    public void notificationSettingsOpenTheSystemSettings() {
        openFromSettings(R.id.settings_notifications);
        PivoNoticationsPage page = (PivoNoticationsPage) PageNavigator.getCurrentPage();
        page.findViewById(R.id.notification_settings_button).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    /** Settings > customer feedback: the Facebook button opens the app's Facebook page. */
    @Test
    public void customerFeedbackOpensTheFacebookPage() {
        openFromSettings(R.id.settings_customer_feedback);
        CustomerFeedbackPage page = (CustomerFeedbackPage) PageNavigator.getCurrentPage();
        page.findViewById(R.id.feedback_page_facebook_button).performClick();
        Intent link = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(o.Links.facebookUrl, link.getDataString());
    }

    /** Settings > licences: without a licence address in the remote settings, the bundled licence page is shown. */
    @Test
    public void licensesShowTheBundledLicencePage() {
        openFromSettings(R.id.settings_licenses);
        OSSLicensesPage page = (OSSLicensesPage) PageNavigator.getCurrentPage();
        android.webkit.WebView web = findWebView(page);
        assertEquals("file:///android_asset/licenses.html", shadowOf(web).getLastLoadedUrl());
    }

    private static android.webkit.WebView findWebView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The main view's services sheet: a tap opens it, and the space under the main view's content is sized to it; the
     * next start, once the PIN has signed in, opens it again.
     */
    @Test
    public void servicesSheetOpenedByATapIsOpenAfterRestart() throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        MenuPageMainViewFragment mainView = PageNavigator.findPage(MenuPage.class).mainViewFragment;
        View sheet = mainView.findViewById(R.id.layout_bottomsheet);
        SignedIn.await(() -> mainView.findViewById(R.id.view_overlay).getVisibility() == View.GONE
                && ((ViewGroup) mainView.findViewById(R.id.view_servicesgrid)).getChildCount() > 0);
        SignedIn.tap(sheet);
        assertTrue(PageNavigator.getCurrentPage() instanceof MenuPage);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        int margins = activity.getResources().getDimensionPixelSize(R.dimen.menupage_frame_padding)
                + activity.getResources().getDimensionPixelSize(R.dimen.menupage_item_margin);
        assertEquals(sheet.getHeight() + margins, mainView.getBottomView().getLayoutParams().height);
        assertEquals(View.VISIBLE, mainView.findViewById(R.id.view_servicesgrid).getVisibility());

        PinInputPage pin = PinEntryTest.restart();
        PinEntryTest.type(pin.findViewById(2131363127), SignedIn.PIN);
        SignedIn.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pbutton_cancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pbutton_cancel).performClick();
        // The main view greets the user; as its greeting ends, it opens the sheet the user left open.
        BottomSheetBehavior<View> reopened = BottomSheetBehavior.from(
                PageNavigator.findPage(MenuPage.class).findViewById(R.id.layout_bottomsheet));
        SignedIn.await(() -> reopened.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }
}

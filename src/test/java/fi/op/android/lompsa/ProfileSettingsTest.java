package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.AcceptServiceConsentsPage;
import fi.op.android.lompsa.page.LanguageChangePage;
import fi.op.android.lompsa.page.Pivo2ProfilePage;
import fi.op.android.lompsa.page.ReactPage;
import fi.op.android.lompsa.page.RedeemVoucherPage;
import fi.op.android.lompsa.page.ServiceDescriptionPage;
import fi.op.android.lompsa.page.WhatsNewPage;
import fi.op.android.lompsa.page.modifyFavorites.ModifyFavoritesProfilePage;
import fi.op.android.lompsa.util.LocalizationUtil;
import fi.op.android.lompsa.widget.PDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import common.Contact;
import common.Voucher;
import common.PageNavigator;
import common.ServiceLocator;
import core.UserSession;
import internal.ServiceListLoader;
import o.BaseModel;
import o.EventBus;
import o.PaymentContactsModel;
import o.PermissionsGrantedEvent;
import o.ServiceInfo;
import o.UpdateChecker;
import o.UserProfile;

/**
 * Profile, settings and services for a signed-in user over the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    private MainActivity activity;

    /** common.ClickGuard keeps the last click's time across tests while each test's clock starts anew. */
    private static void resetClickGuard() throws Exception {
        java.lang.reflect.Field lastClick = common.ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @Before
    public void setUp() throws Exception {
        resetClickGuard();
        activity = SignedIn.start();
        SignedIn.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(Locale.US);
        LocalizationUtil.updateLocale(activity, "en");
        UpdateChecker.setMenuOpen(false);
        UserSession.getInstance().profile = null;
        o.ContactSearcher.results.clear();
        ServiceLocator.get(ServiceListLoader.class).cancel();
        ServiceLocator.get(PaymentContactsModel.class).cancel();
        resetClickGuard();
        SignedIn.stop();
    }

    private static PDialog latestDialog() {
        return (PDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogTitle(PDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    /** LanguageChangePage (nothing in the code opens it: Pivo2SettingsPage has no row for it): Swedish picked and applied. */
    @Test
    public void languageChangeAppliesTheChosenLanguage() {
        LanguageChangePage page = new LanguageChangePage(activity);
        PageNavigator.push(page);
        SignedIn.idle();
        assertEquals(View.VISIBLE, page.mEnglishSelected.getVisibility());
        assertFalse("the saved language is selected: nothing to change", page.mLanguageChangeButton.isEnabled());

        page.findViewById(R.id.swedishRadioButton).performClick();
        SignedIn.idle();
        assertEquals(View.VISIBLE, page.mSwedishSelected.getVisibility());
        assertEquals(View.GONE, page.mEnglishSelected.getVisibility());
        assertTrue(page.mLanguageChangeButton.isEnabled());

        page.mLanguageChangeButton.performClick();
        SignedIn.idle();
        latestDialog().getAcceptButton().performClick();
        SignedIn.idle();
        assertEquals("sv", Locale.getDefault().getLanguage());
        assertEquals("sv", activity.getResources().getConfiguration().locale.getLanguage());
    }

    /** Leaving with a language picked but not applied asks first; confirming leaves the language as it was. */
    @Test
    public void leavingWithAnUnappliedLanguageAsksFirst() {
        LanguageChangePage page = new LanguageChangePage(activity);
        PageNavigator.push(page);
        SignedIn.idle();
        page.findViewById(R.id.finnishRadioButton).performClick();
        SignedIn.idle();

        page.findViewById(R.id.toolbarHeaderRightContainer).performClick();
        SignedIn.idle();
        PDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.language_change_dialog_title), dialogTitle(dialog));
        dialog.getAcceptButton().performClick();
        SignedIn.idle();
        assertFalse(PageNavigator.getCurrentPage() instanceof LanguageChangePage);
        assertEquals("en", Locale.getDefault().getLanguage());
    }

    /** The update check's notice (remote config "whats_new") opens WhatsNewPage over the main page. */
    @Test
    public void updateCheckShowsWhatsNew() {
        // Nothing in the built code calls setMenuOpen yet (the main view's menu state).
        UpdateChecker.setMenuOpen(true);
        UpdateChecker.checkUpdate("{\"payload\":\"whats_new_3_16\",\"min_version\":\"3.0\","
                + "\"titles\":{\"en\":\"Groups are here\",\"fi\":\"Ryhmät\"},\"bodies\":{\"en\":\"Split costs with friends.\"}}");
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof WhatsNewPage);
        WhatsNewPage page = (WhatsNewPage) PageNavigator.getCurrentPage();
        assertEquals("Groups are here", ((TextView) page.findViewById(R.id.page_tv_whats_new_title)).getText().toString());
        assertEquals("no button label: no action button", View.GONE,
                page.findViewById(R.id.page_btn_whats_new_action_button).getVisibility());

        page.findViewById(R.id.page_btn_whats_new_close_button).performClick();
        SignedIn.idle();
        assertFalse(PageNavigator.getCurrentPage() instanceof WhatsNewPage);
    }

    /** An app older than the notice's minimum version gets the update dialog instead of the notice. */
    @Test
    public void updateCheckAsksForAnUpdateWhenTheAppIsTooOld() {
        UpdateChecker.setMenuOpen(true);
        UpdateChecker.checkUpdate("{\"payload\":\"whats_new_4\",\"min_version\":\"4.0\",\"titles\":{\"en\":\"New\"},\"bodies\":{\"en\":\"x\"}}");
        SignedIn.idle();
        assertFalse(PageNavigator.getCurrentPage() instanceof WhatsNewPage);
        assertEquals(activity.getString(R.string.update_required_title), dialogTitle(latestDialog()));
    }

    /**
     * ServiceDescriptionPage for the backend's "parking" service (its opener MainViewServices is not built): its
     * texts, then continue -> AcceptServiceConsentsPage -> accept gives the service its consents at the backend.
     */
    @Test
    public void serviceDescriptionLeadsToTheConsents() {
        // The signed-in user's profile (core.UserController, unbuilt, loads it after sign-in).
        UserSession.getInstance().profile = new UserProfile();
        ServiceListLoader services = ServiceLocator.get(ServiceListLoader.class);
        services.start(null);
        SignedIn.await(() -> services.getState() == BaseModel.State.READY);

        PageNavigator.push(new ServiceDescriptionPage(activity, "parking"));
        SignedIn.idle();
        ServiceDescriptionPage page = (ServiceDescriptionPage) PageNavigator.getCurrentPage();
        assertEquals("Parking", ((TextView) page.findViewById(R.id.service_desciption_header_service_name)).getText().toString());
        assertEquals("Pay for parking", ((TextView) page.findViewById(R.id.service_desciption_tagline)).getText().toString());

        page.findViewById(R.id.service_desciption_button).performClick();
        SignedIn.idle();
        assertTrue("no consents given yet", PageNavigator.getCurrentPage() instanceof AcceptServiceConsentsPage);
        AcceptServiceConsentsPage consents = (AcceptServiceConsentsPage) PageNavigator.getCurrentPage();
        assertTrue(((TextView) consents.findViewById(R.id.consent_list_text)).getText().toString().contains("phone number and email"));

        consents.findViewById(R.id.service_consents_button_accept).performClick();
        ServiceInfo parking = services.findService("parking");
        SignedIn.await(() -> services.getGrantedServices().contains(parking));
        SignedIn.idle();
        assertNull(PageNavigator.findPage(AcceptServiceConsentsPage.class));
    }

    /** A profile as core.UserController (unbuilt) keeps it after loading: names, number and picture. */
    private static UserProfile profile() {
        UserProfile profile = new UserProfile();
        profile.name = new UserProfile.Name();
        profile.name.givenNames = new String[] {"Maija", "Liisa"};
        profile.name.familyName = "Meikäläinen";
        profile.phoneNumber = SignedIn.phone;
        return profile;
    }

    /**
     * Pivo2ProfilePage (opened as MainViewHeader opens it: editable when a profile is loaded; the header is not
     * built) shows the user's name and number; a picture chosen from the gallery is uploaded and saved to the
     * backend's profile, and the page's profile then holds its address.
     */
    @Test
    public void profilePageShowsTheUserAndSavesAChosenPicture() throws Exception {
        UserSession.getInstance().profile = profile();
        Pivo2ProfilePage page = new Pivo2ProfilePage(activity, UserSession.getInstance().profile != null);
        PageNavigator.push(page);
        SignedIn.idle();
        assertEquals("Maija Meikäläinen", ((TextView) page.findViewById(R.id.pivo_user_profile_user_name)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.pivo_user_profile_phone_number)).getText().toString().contains("40"));

        java.io.File picture = java.io.File.createTempFile("profile", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        page.onActivityResult(0, android.app.Activity.RESULT_OK, new android.content.Intent().setData(Uri.fromFile(picture)));
        SignedIn.await(() -> UserSession.getInstance().profile.info != null
                && UserSession.getInstance().profile.info.imageUrl != null);
        assertTrue(UserSession.getInstance().profile.info.imageUrl.contains("images/v1/images/img-"));
    }

    /**
     * A user without a picture taps it, picks the camera and cancels the capture: the options offer no Delete
     * afterwards (the cancel once put the deleted temp file's uri in the picture's place).
     */
    @Test
    public void cancelledCameraLeavesNoPictureToDelete() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "Camera");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter capturing = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        UserSession.getInstance().profile = profile();
        Pivo2ProfilePage page = new Pivo2ProfilePage(activity, true);
        PageNavigator.push(page);
        SignedIn.idle();

        ViewGroup sheet = pictureOptions(page);
        int options = sheet.getChildCount();
        sheet.getChildAt(0).performClick();
        SignedIn.idle();
        android.content.Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(activity).receiveResult(capture, android.app.Activity.RESULT_CANCELED, null);
        SignedIn.idle();

        assertEquals(options, pictureOptions(page).getChildCount());
    }

    /** Taps the page's picture and returns the rows of the options sheet that opens. */
    private static ViewGroup pictureOptions(Pivo2ProfilePage page) {
        page.findViewById(R.id.pivo_user_profile_profile_image_layout).performClick();
        SignedIn.idle();
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Without a loaded profile the page says so and keeps the picture and personal information locked. */
    @Test
    public void profilePageWithoutAProfileShowsAnError() {
        SignedIn.await(() -> UserSession.getInstance().profile != null);
        UserSession.getInstance().profile = null;
        Pivo2ProfilePage page = new Pivo2ProfilePage(activity, false);
        PageNavigator.push(page);
        SignedIn.idle();
        assertEquals(activity.getString(R.string.pin_session_error_title), dialogTitle(latestDialog()));
        assertFalse(page.findViewById(R.id.pivo_user_profile_user_info_touch_area).isEnabled());
    }

    /** The user gives the backend's "parking" service its consents (as in the test above); the service opens. */
    private void openParking() {
        UserSession.getInstance().profile = new UserProfile();
        ServiceListLoader services = ServiceLocator.get(ServiceListLoader.class);
        services.start(null);
        SignedIn.await(() -> services.getState() == BaseModel.State.READY);
        PageNavigator.push(new ServiceDescriptionPage(activity, "parking"));
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(R.id.service_desciption_button).performClick();
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(R.id.service_consents_button_accept).performClick();
        SignedIn.await(() -> PageNavigator.findPage(ReactPage.class) != null);
    }

    /** RedeemVoucherPage as the service's React bridge (PivoModule, not built) opens it for a voucher. */
    private RedeemVoucherPage openVoucher(String json) {
        RedeemVoucherPage page = new RedeemVoucherPage(activity, new com.google.gson.Gson().fromJson(json, Voucher.class), "parking");
        PageNavigator.push(page);
        SignedIn.idle();
        return page;
    }

    /** A code voucher that can be used twice: swiped (the swipe button's onActive), it is redeemed and its code shown. */
    @Test
    public void voucherIsRedeemedAndItsCodeShown() {
        openParking();
        RedeemVoucherPage page = openVoucher("{\"id\":1,\"dealer\":{\"name\":\"Parking Oy\"},\"description\":\"One hour free\","
                + "\"redeem_limit\":2,\"is_code_voucher\":true}");
        TextView count = page.findViewById(R.id.voucher_count);
        SignedIn.await(() -> count.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.page_redeem_voucher_redeem_count, 2), count.getText().toString());

        page.onActive();
        TextView code = page.findViewById(R.id.redeem_code_text);
        SignedIn.await(() -> code.getText().length() > 0);
        assertEquals("PARK-1-1", code.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.redeem_code).getVisibility());
    }

    /** A voucher the service does not have is refused: the page says the redemption failed and shows no code. */
    @Test
    public void unknownVoucherIsRefused() {
        openParking();
        RedeemVoucherPage page = openVoucher("{\"id\":9,\"dealer\":{\"name\":\"Parking Oy\"},\"redeem_limit\":1}");
        page.onActive();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof PDialog
                && activity.getString(R.string.pdialog_ok_title).equals(dialogTitle(latestDialog())));
        assertEquals(0, ((TextView) page.findViewById(R.id.redeem_code_text)).getText().length());
    }

    /** A Message Center message (AirshipMessagePage; its openers, the push handlers, are not built): title and body. */
    @Test
    public void airshipMessageShowsItsBody() {
        String url = SignedIn.backend.url() + "messages/1";
        fi.op.android.lompsa.page.AirshipMessagePage page =
                new fi.op.android.lompsa.page.AirshipMessagePage(activity, new common.AirshipMessage("Welcome to Pivo", url));
        PageNavigator.push(page);
        SignedIn.idle();
        assertEquals("Welcome to Pivo", ((TextView) page.findViewById(R.id.header_title)).getText().toString());
        assertEquals(url, shadowOf(page.mWebView).getLastLoadedUrl());

        page.findViewById(R.id.header_navi_left).performClick();
        SignedIn.idle();
        assertNull(PageNavigator.findPage(fi.op.android.lompsa.page.AirshipMessagePage.class));
    }

    /** The address book: one contact. */
    public static final class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            cursor.addRow(new Object[] {7, "+358 40 7654321", "Maija Meikäläinen"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The profile's favourites row opens ModifyFavoritesProfilePage, which lists the address book; the star of a
     * contact saves it as a favourite at the backend, and the favourites loaded again hold it.
     */
    @Test
    public void favouriteChosenOnModifyFavoritesIsSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        EventBus.post(new PermissionsGrantedEvent());
        PaymentContactsModel favourites = ServiceLocator.get(PaymentContactsModel.class);
        favourites.start(null);
        SignedIn.await(() -> favourites.getState() == BaseModel.State.READY);
        assertTrue(favourites.getContacts().isEmpty());

        UserSession.getInstance().profile = profile();
        PageNavigator.push(new Pivo2ProfilePage(activity, true));
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(R.id.pivo_user_profile_favourites_touch_area).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof ModifyFavoritesProfilePage);
        ViewGroup list = PageNavigator.getCurrentPage().findViewById(R.id.recycler);
        SignedIn.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(2131362509).performClick();
        SignedIn.await(() -> favourites.getState() == BaseModel.State.READY && favourites.getContacts().size() == 1);
        Contact saved = favourites.getContacts().get(0);
        assertEquals("+358407654321", saved.getPhone());
        assertTrue(saved.favorite);
    }
}

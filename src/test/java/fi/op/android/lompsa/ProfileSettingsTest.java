package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.AcceptServiceConsentsPage;
import fi.op.android.lompsa.page.LanguageChangePage;
import fi.op.android.lompsa.page.ServiceDescriptionPage;
import fi.op.android.lompsa.page.WhatsNewPage;
import fi.op.android.lompsa.util.LocalizationUtil;
import fi.op.android.lompsa.widget.PDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import common.PageNavigator;
import common.ServiceLocator;
import core.UserSession;
import internal.ServiceListLoader;
import o.BaseModel;
import o.ServiceInfo;
import o.UpdateChecker;
import o.UserProfile;

/**
 * Issue 8 (profile, settings and services) for a signed-in user over the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(Locale.US);
        LocalizationUtil.updateLocale(activity, "en");
        UpdateChecker.setMenuOpen(false);
        UserSession.getInstance().profile = null;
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
        assertTrue(((TextView) consents.findViewById(R.id.consent_list_text)).getText().toString().contains("phone_number, profile"));

        consents.findViewById(R.id.service_consents_button_accept).performClick();
        ServiceInfo parking = services.findService("parking");
        SignedIn.await(() -> services.getGrantedServices().contains(parking));
        SignedIn.idle();
        assertNull(PageNavigator.findPage(AcceptServiceConsentsPage.class));
    }
}

package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.PaymentLimitsPage;
import fi.op.android.lompsa.page.PaymentSettingsPage;
import fi.op.android.lompsa.page.Pivo2CardsDetailPage;
import fi.op.android.lompsa.page.Pivo2ProfilePage;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import common.PageNavigator;
import common.ServiceLocator;
import core.AppConfig;
import core.UserSession;
import o.BaseModel;
import o.QrServiceMarker;
import o.UserProfile;

/**
 * Issue 5's payment settings: PaymentSettingsPage opened from the profile page's payment options row,
 * over the backend stand-in's cards and accounts of a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSettingsTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
    }

    @After
    public void tearDown() throws Exception {
        AppConfig.accountsEnabled = true;
        UserSession.getInstance().profile = null;
        SignedIn.stop();
    }


    /** Adds a card (the card form AddCardPage shows) and an account (AddAccountPage), then opens the page. */
    private PaymentSettingsPage open() throws Exception {
        SignedIn.send("GET", "cards/v1/add?number=4111111111111111&expiry=12/39&name=Visa", null);
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        QrServiceMarker methods = ServiceLocator.get(QrServiceMarker.class);
        methods.start(null);
        SignedIn.await(() -> methods.getState() == BaseModel.State.READY);
        // The profile page as the main view's header opens it (MainViewHeader is not built yet), then
        // its payment options row.
        PageNavigator.push(new Pivo2ProfilePage(activity, UserSession.getInstance().profile != null));
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(R.id.pivo_user_profile_payment_options_touch_area).performClick();
        SignedIn.idle();
        return (PaymentSettingsPage) PageNavigator.getCurrentPage();
    }

    private static View settingsRow(PaymentSettingsPage page, int index) {
        return ((ViewGroup) page.findViewById(R.id.payment_settings_rows)).getChildAt(index);
    }

    @Test
    public void showsTheUsersCardsAndAccountsAndOpensACard() throws Exception {
        PaymentSettingsPage page = open();
        RecyclerView list = page.findViewById(R.id.payment_settings_cards_list);
        String shown = SignedIn.texts(list);
        assertTrue(shown, shown.contains("Visa|**** **** **** 1111|"));
        assertTrue(shown, shown.contains("FI21 1234 5600 0007 85|"));
        assertTrue(shown, shown.contains(activity.getString(R.string.payment_settings_add_card)));
        // The receiving account row: the p2p account the backend lists, by name and number.
        assertEquals("Account 0785 (FI21 1234 5600 0007 85)",
                ((TextView) settingsRow(page, 1).findViewById(R.id.settings_row_subtitle)).getText().toString());

        SignedIn.tapRow(list, "Visa");
        assertTrue(PageNavigator.getCurrentPage() instanceof Pivo2CardsDetailPage);
    }

    @Test
    public void limitsRowOpensThePaymentLimits() throws Exception {
        PaymentSettingsPage page = open();
        settingsRow(page, 0).performClick();
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof PaymentLimitsPage);
    }

    @Test
    public void choosingTheDefaultMethodSavesItAndShowsIt() throws Exception {
        PaymentSettingsPage page = open();
        TextView subtitle = settingsRow(page, 2).findViewById(R.id.settings_row_subtitle);
        assertEquals("", subtitle.getText().toString());

        settingsRow(page, 2).performClick();
        SignedIn.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Options: the card by its name, the account by its name.
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        View card = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Visa".equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                card = rows.getChildAt(i);
            }
        }
        assertNotNull(SignedIn.texts(rows), card);
        card.performClick();
        SignedIn.await(() -> subtitle.getText().toString().equals("Visa (**** 1111)"));
    }

    @Test
    public void anInvalidReceivingAccountNumberIsRefused() throws Exception {
        // Without bank accounts to list, the row asks for the IBAN. The profile is what
        // core.UserController loads after sign-in (not built yet).
        AppConfig.accountsEnabled = false;
        UserProfile profile = new UserProfile();
        profile.receivingAccount = "FI2112345600000785";
        profile.phoneNumber = SignedIn.phone;
        UserSession.getInstance().profile = profile;
        PaymentSettingsPage page = open();
        settingsRow(page, 1).performClick();
        SignedIn.idle();
        EditText iban = ShadowDialog.getLatestDialog().findViewById(R.id.iban_input);
        iban.setText("FI2112345600000786");
        iban.onEditorAction(EditorInfo.IME_ACTION_GO);
        SignedIn.idle();
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.invalid_account_title)));
        // Nothing was sent: the account for incoming payments is still the one added.
        assertEquals("FI2112345600000785", ServiceLocator.get(QrServiceMarker.class).getEntries("pivo_p2p").get(0).details.accountNumber);
    }
}

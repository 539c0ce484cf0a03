/*
 * Drives the payment settings screen through taps in a Robolectric-run MainActivity with a
 * signed-in user, and checks what its lists and rows show and which pages they open. Each test
 * seeds cards and accounts through SignedIn.send, then reaches the page by tapping from MenuPage,
 * so the page loads that data the way a session would. PaymentMethodsModel, fetched from
 * ServiceLocator, is the shared state that tests reload with start(null) and read back. Static
 * state a test changes (AppConfig.accountsEnabled, the session profile) is reset after every test.
 * Positions 0, 1 and 2 of payment_settings_rows are the limits, receiving account and default
 * method rows.
 */
package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.AddCardPage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PaymentLimitsPage;
import fi.op.android.lompsa.page.PaymentSettingsCardsPage;
import fi.op.android.lompsa.page.PaymentSettingsPage;
import fi.op.android.lompsa.page.Pivo2CardsDetailPage;
import fi.op.android.lompsa.page.Pivo2ProfilePage;
import fi.op.android.lompsa.page.qrcode.QRCodeIntroPage;
import fi.op.android.lompsa.page.qrcode.QRCodePaymentSettingsPage;
import fi.op.android.lompsa.widget.PDialog;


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
import o.PaymentMethodsModel;

/**
 * The payment settings: PaymentSettingsPage opened from MenuPage by taps (the header's profile
 * picture, the profile page's payment options row), over the backend stand-in's cards and accounts of
 * a signed-in user; their lists, renames, receiving account and QR payment rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSettingsTest {

    /**
     * The activity SignedIn.start() returns; tests read string resources from it, and one compares
     * it with the activity made on recreation.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
    }

    @After
    public void tearDown() throws Exception {
        // Both values are static, so a test that turns accounts off or sets a profile would
        // otherwise leave them changed for the next test in the same run.
        AppConfig.accountsEnabled = true;
        UserSession.getInstance().profile = null;
        SignedIn.stop();
    }


    /** Adds a card (the card form AddCardPage shows) and an account (AddAccountPage), then opens the page. */
    private PaymentSettingsPage open() throws Exception {
        // The card comes from a GET that carries number, expiry and name; its status is not
        // checked, unlike the account POST below, which must answer 200.
        SignedIn.send("GET", "cards/v1/add?number=4111111111111111&expiry=12/39&name=Visa", null);
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        return openSettings();
    }

    /**
     * Opens the page by taps from MenuPage: the main view header's profile picture opens the profile
     * page (MainViewHeader), whose payment options row opens the payment settings.
     */
    private PaymentSettingsPage openSettings() throws Exception {
        // The methods are loaded, and the helper waits for READY, before any tap, so the settings
        // page opens after the seeded cards and accounts are in the model.
        PaymentMethodsModel methods = ServiceLocator.get(PaymentMethodsModel.class);
        methods.start(null);
        SignedIn.await(() -> methods.getState() == BaseModel.State.READY);
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        menuPage.mainViewFragment.findViewById(R.id.main_header_profile_image).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof Pivo2ProfilePage);
        // Lets pending work run before the payment options row is looked up on the profile page.
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(R.id.pivo_user_profile_payment_options_touch_area).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PaymentSettingsPage);
        SignedIn.idle();
        return (PaymentSettingsPage) PageNavigator.getCurrentPage();
    }

    /** Adds a card by the card form, as AddCardPage's web page sends it. */
    private static void addCard(String number, String name) throws Exception {
        // The name goes into the query as given, so callers pass plain single words; expiry 10/38
        // differs from the 12/39 used by open().
        SignedIn.send("GET", "cards/v1/add?number=" + number + "&expiry=10/38&name=" + name, null);
    }

    /** The pages of the type on the page stack. */
    private static int pages(Class<?> type) {
        int count = 0;
        for (Object page : PageNavigator.getPages()) {
            // isInstance also counts subclasses; tests use the count to prove that a tap did not
            // push a second page of the same type.
            count += type.isInstance(page) ? 1 : 0;
        }
        return count;
    }

    /** Renames the card of the open card page as its name field and save (header) button do. */
    private static void rename(String name) {
        // The cast requires a card detail page to be on top.
        Pivo2CardsDetailPage card = (Pivo2CardsDetailPage) PageNavigator.getCurrentPage();
        ((EditText) card.findViewById(R.id.cards_detail_card_name)).setText(name);
        // The click follows setText, so the new name is in the field when the button acts; the
        // helper then waits until the detail page is no longer current.
        card.findViewById(R.id.cards_detail_remove_btn).performClick();
        SignedIn.await(() -> !(PageNavigator.getCurrentPage() instanceof Pivo2CardsDetailPage));
        SignedIn.idle();
    }

    /** Taps the option of the open options sheet that shows the text. */
    private static void choose(String text) {
        // The latest dialog must be the options sheet: the first child of its content view holds
        // one TextView per option.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The first option whose text matches exactly is clicked, and the loop stops there.
            if (text.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
                SignedIn.idle();
                return;
            }
        }
        // The failure message lists every option text, so a missing or renamed option shows what
        // was offered instead.
        throw new AssertionError("no option " + text + " in " + SignedIn.texts(rows));
    }

    /** The texts of the options sheet that the row opened. */
    private static String sheet(View row) {
        // The sheet stays open after this, so choose() can tap one of its options next.
        row.performClick();
        SignedIn.idle();
        return SignedIn.texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
    }

    private static View settingsRow(PaymentSettingsPage page, int index) {
        // index is a child position in payment_settings_rows: 0 limits, 1 receiving account, 2
        // default method.
        return ((ViewGroup) page.findViewById(R.id.payment_settings_rows)).getChildAt(index);
    }

    @Test
    public void showsTheUsersCardsAndAccountsAndOpensACard() throws Exception {
        PaymentSettingsPage page = open();
        RecyclerView list = page.findViewById(R.id.payment_settings_cards_list);
        String shown = SignedIn.texts(list);
        // SignedIn.texts joins the texts with "|". The card 4111111111111111 shows only its last
        // four digits, 1111, after three masked groups of four.
        assertTrue(shown, shown.contains("Visa|**** **** **** 1111|"));
        // The account FI2112345600000785 is shown in groups of four: FI21 1234 5600 0007 85.
        assertTrue(shown, shown.contains("FI21 1234 5600 0007 85|"));
        assertTrue(shown, shown.contains(activity.getString(R.string.payment_settings_add_card)));
        // The receiving account row: the p2p account the backend lists, by name and number.
        assertEquals("Account 0785 (FI21 1234 5600 0007 85)",
                ((TextView) settingsRow(page, 1).findViewById(R.id.settings_row_subtitle)).getText().toString());

        // Tapping the card's row opens that card's detail page.
        SignedIn.tapRow(list, "Visa");
        assertTrue(PageNavigator.getCurrentPage() instanceof Pivo2CardsDetailPage);
    }

    /** The card form's header close button goes back one page, to the payment settings. */
    @Test
    public void closingTheCardFormGoesBackToTheSettings() throws Exception {
        PaymentSettingsPage page = open();
        SignedIn.tapRow((RecyclerView) page.findViewById(R.id.payment_settings_cards_list), activity.getString(R.string.payment_settings_add_card));
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AddCardPage);
        // A single goBack is expected, so the same page object is current again, not a new
        // settings page.
        PageNavigator.getCurrentPage().findViewById(R.id.header_close_button).performClick();
        SignedIn.idle();
        assertEquals(page, PageNavigator.getCurrentPage());
    }

    @Test
    public void limitsRowOpensThePaymentLimits() throws Exception {
        PaymentSettingsPage page = open();
        // Row 0 is the limits row.
        settingsRow(page, 0).performClick();
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof PaymentLimitsPage);
    }

    @Test
    public void choosingTheDefaultMethodSavesItAndShowsIt() throws Exception {
        PaymentSettingsPage page = open();
        TextView subtitle = settingsRow(page, 2).findViewById(R.id.settings_row_subtitle);
        // No default method is chosen yet, so the subtitle is empty.
        assertEquals("", subtitle.getText().toString());

        settingsRow(page, 2).performClick();
        SignedIn.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Options: the card by its name, the account by its name.
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        View card = null;
        // There is no break here, so if several options read "Visa" the last one is kept; the
        // assertNotNull message lists the texts when none matches.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Visa".equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                card = rows.getChildAt(i);
            }
        }
        assertNotNull(SignedIn.texts(rows), card);
        card.performClick();
        // After the choice is saved the subtitle shows the name and the last four digits, here
        // "Visa (**** 1111)".
        SignedIn.await(() -> subtitle.getText().toString().equals("Visa (**** 1111)"));
    }

    /** The device turned with the default method sheet open: the activity is made again and resumed, without the sheet. */
    @Test
    public void turningTheDeviceWithTheSheetOpenClosesIt() throws Exception {
        PaymentSettingsPage page = open();
        settingsRow(page, 2).performClick();
        SignedIn.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // recreate() builds a new MainActivity, and the current page's context must then be the
        // new one, fully resumed.
        activity.recreate();
        SignedIn.idle();
        MainActivity made = (MainActivity) PageNavigator.getCurrentPage().getContext();
        assertNotSame(activity, made);
        assertEquals(Lifecycle.State.RESUMED, made.getLifecycle().getCurrentState());
        // No fragments remain on the new activity, so the sheet was not restored.
        assertEquals(0, made.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aTapOpensOnePageAfterReloadsAndRenames() throws Exception {
        // Two more cards make the cards row lead to a separate cards page rather than listing
        // every card here.
        addCard("5105105105105100", "Bills");
        addCard("378282246310005", "Holiday");
        PaymentSettingsPage page = open();
        RecyclerView list = page.findViewById(R.id.payment_settings_cards_list);
        SignedIn.tapRow(list, activity.getString(R.string.payment_settings_cards));
        PaymentSettingsCardsPage cardsPage = (PaymentSettingsCardsPage) PageNavigator.getCurrentPage();
        RecyclerView cards = cardsPage.findViewById(R.id.recyclerView_cards);
        SignedIn.tapRow(cards, "Bills");
        // The rename reloads both lists (the cards changed, the payment methods loaded again).
        rename("Bills paid");
        // After the rename the cards page is current again, and tapping the renamed row must still
        // open exactly one detail page.
        assertEquals(cardsPage, PageNavigator.getCurrentPage());
        SignedIn.tapRow(cards, "Bills paid");
        assertEquals(1, pages(Pivo2CardsDetailPage.class));
        // The first goBack leaves the detail page and the second leaves the cards page, which
        // returns to the same settings page object.
        PageNavigator.goBack();
        SignedIn.idle();
        PageNavigator.goBack();
        SignedIn.idle();
        assertEquals(page, PageNavigator.getCurrentPage());
        SignedIn.tapRow(list, activity.getString(R.string.payment_settings_cards));
        // After the reloads a single tap still pushes exactly one cards page.
        assertEquals(1, pages(PaymentSettingsCardsPage.class));
    }

    @Test
    public void aRenamedCardShowsItsNewNameInTheDefaultMethodSheet() throws Exception {
        addCard("5105105105105100", "Bills");
        // An account is added as well, so the sheet offers more than one method.
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI8157100420123456\"}"));
        PaymentSettingsPage page = openSettings();
        SignedIn.tapRow((RecyclerView) page.findViewById(R.id.payment_settings_cards_list), "Bills");
        rename("Household");
        assertEquals(page, PageNavigator.getCurrentPage());
        String options = sheet(settingsRow(page, 2));
        // The reloaded sheet lists the new name, and the old name appears nowhere in it.
        assertTrue(options, options.contains("Household|"));
        assertTrue(options, !options.contains("Bills"));
    }

    @Test
    public void aTypedNewReceivingAccountIsSavedAndShown() throws Exception {
        // Without bank accounts to list, the row asks for the IBAN.
        AppConfig.accountsEnabled = false;
        PaymentSettingsPage page = open();
        // The save writes receivingAccount into the session profile, so the test waits for the
        // profile to exist before tapping.
        SignedIn.await(() -> UserSession.getInstance().profile != null);
        settingsRow(page, 1).performClick();
        SignedIn.idle();
        PDialog dialog = (PDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.iban_input)).setText("FI0340060010000012");
        dialog.getAcceptButton().performClick();
        TextView subtitle = settingsRow(page, 1).findViewById(R.id.settings_row_subtitle);
        // The saved FI0340060010000012 is shown grouped in fours as "FI03 4006 0010 0000 12".
        SignedIn.await(() -> subtitle.getText().toString().contains("FI03 4006 0010 0000 12"));
        // The typed account is checked in two places: the first pivo_p2p entry of the model and
        // the profile.
        assertEquals("FI0340060010000012", ServiceLocator.get(PaymentMethodsModel.class).getEntries("pivo_p2p").get(0).details.accountNumber);
        assertEquals("FI0340060010000012", UserSession.getInstance().profile.receivingAccount);
    }

    @Test
    public void theQrRowOpensTheIntroUntilQrPaymentsAreOnThenTheirSettings() throws Exception {
        PaymentSettingsPage page = open();
        RecyclerView list = page.findViewById(R.id.payment_settings_cards_list);
        // While QR payments are not active, the QR row opens the intro page.
        SignedIn.tapRow(list, activity.getString(R.string.payment_settings_qr));
        assertTrue(PageNavigator.getCurrentPage() instanceof QRCodeIntroPage);
        PageNavigator.goBack();
        SignedIn.idle();

        // QR is activated on the backend and the methods are reloaded; a selected method that is
        // not null shows that the model has seen the activation.
        assertEquals(200, SignedIn.send("POST", "services/v1/actions", "{\"service\":\"qr\",\"action\":\"activate\"}"));
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        SignedIn.await(() -> ServiceLocator.get(PaymentMethodsModel.class).getSelectedPaymentMethod() != null);
        SignedIn.idle();
        SignedIn.tapRow(list, activity.getString(R.string.payment_settings_qr));
        assertTrue(PageNavigator.getCurrentPage() instanceof QRCodePaymentSettingsPage);
    }

    @Test
    public void theChosenQrPaymentMethodIsSentAndKept() throws Exception {
        addCard("5105105105105100", "Bills");
        PaymentSettingsPage page = open();
        SignedIn.tapRow((RecyclerView) page.findViewById(R.id.payment_settings_cards_list), activity.getString(R.string.payment_settings_qr));
        // The intro: the card as the method QR payments use, then continue.
        View intro = PageNavigator.getCurrentPage();
        // The intro's payment button opens a sheet of methods, and the added card must be among
        // them.
        String methods = sheet(intro.findViewById(R.id.qrcode_confirm_payment_button_container));
        assertTrue(methods, methods.contains("Bills|"));
        choose("Bills");
        intro.findViewById(R.id.qrcode_intro_continue).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof QRCodePaymentSettingsPage);
        TextView chosen = PageNavigator.getCurrentPage().findViewById(R.id.payment_setting_selection);
        // The chosen card shows as its name and last four digits: 5105105105105100 gives "Bills
        // (**** 5100)".
        SignedIn.await(() -> chosen.getText().toString().equals("Bills (**** 5100)"));

        // The settings page: the account instead.
        View settings = PageNavigator.getCurrentPage();
        sheet(settings.findViewById(R.id.qr_payment_selection));
        choose("Account 0785");
        // Choosing the account replaces the settings page with a new QRCodePaymentSettingsPage, so
        // the wait needs both a different page and the same type.
        SignedIn.await(() -> PageNavigator.getCurrentPage() != settings
                && PageNavigator.getCurrentPage() instanceof QRCodePaymentSettingsPage);
        TextView now = PageNavigator.getCurrentPage().findViewById(R.id.payment_setting_selection);
        SignedIn.await(() -> now.getText().toString().equals("Account 0785"));
        // The account shown as "Account 0785" is stored as the method, under its full IBAN.
        assertEquals("FI2112345600000785", ServiceLocator.get(PaymentMethodsModel.class).getSelectedPaymentMethod().details.accountNumber);
    }

    @Test
    public void aQrLimitWithCentsIsSentExactly() throws Exception {
        PaymentSettingsPage page = open();
        assertEquals(200, SignedIn.send("POST", "services/v1/actions", "{\"service\":\"qr\",\"action\":\"activate\"}"));
        // Limits are integers in cents, as the 115 below shows; approval starts on, so turning it
        // off is a change that gets sent.
        assertEquals(200, SignedIn.send("PUT", "qr/v1/payment-method", "{\"single_limit\":10000,\"approval_enabled\":true,\"approval_limit\":5000}"));
        PaymentMethodsModel methods = ServiceLocator.get(PaymentMethodsModel.class);
        methods.start(null);
        SignedIn.await(() -> methods.getSelectedPaymentMethod() != null);
        SignedIn.idle();
        SignedIn.tapRow((RecyclerView) page.findViewById(R.id.payment_settings_cards_list), activity.getString(R.string.payment_settings_qr));
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof QRCodePaymentSettingsPage);
        View settings = PageNavigator.getCurrentPage();
        ((EditText) settings.findViewById(R.id.payment_single_payment_limit)).setText("1,15");
        // Turning approval off sends the single payment limit shown: 1,15 is 115 cents.
        sheet(settings.findViewById(R.id.qr_payment_approval));
        // Turning approval off sends the form, and the field already holds "1,15" when it does.
        choose(activity.getString(R.string.qr_payment_approval_off));
        // The selected method becomes null while the change is saved; start(null) then reloads it,
        // so the assert reads the stored value and not the typed text.
        SignedIn.await(() -> methods.getSelectedPaymentMethod() == null);
        methods.start(null);
        SignedIn.await(() -> methods.getSelectedPaymentMethod() != null);
        // "1,15" uses a comma as the decimal mark: 1 euro 15 cents is 1 × 100 + 15 = 115.
        assertEquals(115, methods.getSelectedPaymentMethod().details.singleLimit.intValue());
    }

    @Test
    public void anInvalidReceivingAccountNumberIsRefused() throws Exception {
        // Without bank accounts to list, the row asks for the IBAN. The profile is what
        // core.UserController loads after sign-in (set here as it keeps it).
        AppConfig.accountsEnabled = false;
        // The profile's receivingAccount is set before the page opens, so the row starts with this
        // account.
        SignedIn.giveProfile().receivingAccount = "FI2112345600000785";
        PaymentSettingsPage page = open();
        settingsRow(page, 1).performClick();
        SignedIn.idle();
        EditText iban = ShadowDialog.getLatestDialog().findViewById(R.id.iban_input);
        iban.setText("FI2112345600000786");
        // IME_ACTION_GO submits the number from the keyboard instead of the accept button.
        iban.onEditorAction(EditorInfo.IME_ACTION_GO);
        SignedIn.idle();
        // The entered number differs from the stored one only in its last digit; the app refuses
        // it, and the error title appears in the latest dialog's views.
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.invalid_account_title)));
        // Nothing was sent: the account for incoming payments is still the one added.
        assertEquals("FI2112345600000785", ServiceLocator.get(PaymentMethodsModel.class).getEntries("pivo_p2p").get(0).details.accountNumber);
    }
}

package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.ActivateSiirtoPage;
import fi.op.android.lompsa.page.ApplyLimiittiIntroPage;
import fi.op.android.lompsa.page.ApplyLimiittiPage;
import fi.op.android.lompsa.page.LimiittiInfoPage;
import fi.op.android.lompsa.page.LimiittiTxPage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PaymentSettingsPage;
import fi.op.android.lompsa.page.SiirtoStatusPage;
import fi.op.android.lompsa.adapter.itemtype.HeaderListItem;
import fi.op.android.lompsa.adapter.itemtype.TransactionItem;
import fi.op.android.lompsa.widget.PListView;
import fi.op.android.lompsa.widget.LompsaTwoLineButton;
import fi.op.android.lompsa.widget.LompsaViewPager;
import fi.op.android.lompsa.widget.mainview.MainViewNotifications;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import common.LimitApplication;
import common.PageNavigator;
import common.PaymentMethod;
import common.ServiceLocator;
import core.AppConfig;
import core.UserSession;
import o.DataHolder;
import o.LimiittiService;
import o.LimitManager;
import o.ModuleAdapter;
import o.PaymentMethodsModel;

/**
 * The credit limit (limiitti): the application from its intro through steps 1-3 to the
 * backend stand-in, the app's own checks of a missing field, and the pages of a granted limit.
 * The pages are opened from PaymentSettingsPage's rows (reached from the profile page), as is the
 * account transfer (Siirto) activation, the part's other job.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditLimitTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
        // The profile core.UserController loads after sign-in; the payment
        // settings read it.
        SignedIn.giveProfile();
    }

    @After
    public void tearDown() throws Exception {
        UserSession.getInstance().profile = null;
        SignedIn.stop();
        LimitManager.getInstance().settings.clear();
        LimitManager.getInstance().limitFound = false;
        LimitApplication.getInstance().offer = null;
        DataHolder.getInstance().userData = null;
        ServiceLocator.get(LimiittiService.class).cancel();
        AppConfig.limiittiApplicationEnabled = false;
    }

    /**
     * The payment settings as the profile page (the main view header's) payment options row opens them, and a finger's tap
     * on the row showing the text.
     */
    private void tapPaymentSettingsRow(String text) {
        PaymentMethodsModel methods = ServiceLocator.get(PaymentMethodsModel.class);
        methods.start(null);
        SignedIn.await(() -> methods.getState() == o.BaseModel.State.READY);
        PageNavigator.findPage(MenuPage.class).mainViewFragment.findViewById(R.id.main_header_profile_image).performClick();
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(R.id.pivo_user_profile_payment_options_touch_area).performClick();
        SignedIn.idle();
        RecyclerView list = ((PaymentSettingsPage) PageNavigator.getCurrentPage()).findViewById(R.id.payment_settings_cards_list);
        SignedIn.tapRow(list, text);
    }

    /**
     * The intro from the payment settings' apply row (applications on), once the limiitti setting
     * is on: its button opens the application on step 1.
     */
    private ApplyLimiittiPage openApplication() {
        AppConfig.limiittiApplicationEnabled = true;
        tapPaymentSettingsRow(activity.getString(R.string.payment_settings_apply_limiitti));
        return openApplication((ApplyLimiittiIntroPage) PageNavigator.getCurrentPage());
    }

    private ApplyLimiittiPage openApplication(final ApplyLimiittiIntroPage intro) {
        SignedIn.await(() -> intro.findViewById(R.id.btn_default).isEnabled());
        // The first onboarding page tells the limit offered (the user's limiitti data).
        SignedIn.await(() -> intro.findViewById(R.id.limiitti_onboarding_1_text) != null && ((TextView) intro
                .findViewById(R.id.limiitti_onboarding_1_text)).getText().toString().contains("2000"));
        SignedIn.idle();
        intro.findViewById(R.id.btn_default).performClick();
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof ApplyLimiittiPage);
        assertTrue("the intro closes behind", PageNavigator.findPage(ApplyLimiittiIntroPage.class) == null);
        return (ApplyLimiittiPage) PageNavigator.getCurrentPage();
    }

    private void typeEmails(ApplyLimiittiPage page, String first, String second) {
        ((TextView) page.findViewById(R.id.emailEdit)).setText(first);
        ((TextView) page.findViewById(R.id.emailEdit2)).setText(second);
        SignedIn.idle();
    }

    // Steps 1-3: the email typed twice, the offer accepted and sent; the backend grants the limit.
    private ApplyLimiittiPage apply() {
        return apply(openApplication());
    }

    private ApplyLimiittiPage apply(ApplyLimiittiPage page) {
        return apply(page, "matti@example.com");
    }

    private ApplyLimiittiPage apply(ApplyLimiittiPage page, String address) {
        typeEmails(page, address, address);
        page.findViewById(R.id.button).performClick();
        SignedIn.idle();
        assertEquals(1, page.getCurrentStep());
        LompsaTwoLineButton credit = page.findViewById(R.id.limiitti_step2_credit);
        assertEquals("2 000,00 €", credit.bigSecondLine.getText().toString());
        LompsaTwoLineButton email = page.findViewById(R.id.limiitti_step2_email);
        assertEquals(address, email.bigSecondLine.getText().toString());
        ((CheckBox) page.findViewById(R.id.limiitti_step2_checkbox)).setChecked(true);
        page.findViewById(R.id.limiitti_step2_button).performClick();
        SignedIn.await(() -> page.getCurrentStep() == 2);
        SignedIn.idle();
        return page;
    }

    @Test
    public void applicationIsSentAndTheLimitGranted() {
        ApplyLimiittiPage page = apply();
        assertEquals(activity.getString(R.string.limiitti_result_accepted_header),
                ((TextView) page.findViewById(R.id.limiitti_step3_header)).getText().toString());
        // The payment options are reloaded: the credit is in use, with the limit applied for.
        SignedIn.await(() -> ServiceLocator.get(PaymentMethodsModel.class).getState() == o.BaseModel.State.READY);
        PaymentMethod credit = ServiceLocator.get(PaymentMethodsModel.class).getEntries("credit").get(0);
        assertEquals(1, credit.details.creditStatus.code.intValue());
        assertEquals(200000L, credit.details.creditLimit.longValue());
    }

    @Test
    public void aMissingOrMismatchedEmailKeepsStep1Closed() {
        ApplyLimiittiPage page = openApplication();
        typeEmails(page, "matti@", "");
        assertFalse("an invalid address leaves the second field off", page.findViewById(R.id.emailEdit2).isEnabled());
        assertFalse(page.findViewById(R.id.button).isEnabled());
        typeEmails(page, "matti@example.com", "maija@example.com");
        assertFalse(page.findViewById(R.id.button).isEnabled());
        SignedIn.tap(page.findViewById(R.id.button));
        assertEquals(0, page.getCurrentStep());
        typeEmails(page, "matti@example.com", "matti@example.com");
        assertTrue(page.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void unacceptedTermsKeepSendingOff() {
        ApplyLimiittiPage page = openApplication();
        typeEmails(page, "matti@example.com", "matti@example.com");
        page.findViewById(R.id.button).performClick();
        SignedIn.idle();
        assertFalse(page.findViewById(R.id.limiitti_step2_button).isEnabled());
        ((CheckBox) page.findViewById(R.id.limiitti_step2_checkbox)).setChecked(true);
        assertTrue(page.findViewById(R.id.limiitti_step2_button).isEnabled());
    }

    @Test
    public void aSecondApplicationIsRefusedAsAlreadyGranted() throws Exception {
        LompsaViewPager saldo = mainViewWithTheOffer("FI3550000120253504");
        // The limit is granted meanwhile (applied for on another device); the offer still shown here
        // opens the intro, and the application is sent again.
        assertEquals(200, SignedIn.send("POST", "credit/v1/applications", "{\"email\":\"matti@example.com\"}"));
        drag(saldo, 0.8f, 0.2f);
        tapAt(saldo, 0.3f);
        ApplyLimiittiPage page = apply(openApplication((ApplyLimiittiIntroPage) PageNavigator.getCurrentPage()));
        String header = ((TextView) page.findViewById(R.id.limiitti_step3_header)).getText().toString();
        assertEquals(activity.getString(R.string.limiitti_result_returning_header), header);
        assertFalse("code 1103 ends the offer", LimitApplication.getInstance().available);
    }

    @Test
    public void infoPageOfAnActiveLimitShowsItsSettings() {
        apply();
        PageNavigator.popTo(MenuPage.class);
        // The payment settings' credit row: an active credit opens the info page on step 2.
        tapPaymentSettingsRow("Pivo limiitti");
        final LimiittiInfoPage info = (LimiittiInfoPage) PageNavigator.getCurrentPage();
        SignedIn.await(() -> info.findViewById(R.id.limiitti_step2_due_date) != null
                && info.findViewById(R.id.limiitti_step2_due_date).getVisibility() == android.view.View.VISIBLE);
        LompsaTwoLineButton email = info.findViewById(R.id.limiitti_step2_email);
        assertEquals("matti@example.com", email.bigSecondLine.getText().toString());
    }

    /**
     * The main view offers the limit (the backend's add_new item); its tap opens the application, and
     * once the limit is granted the main view shows it in use: its tap opens the limit's transactions.
     */
    @Test
    public void theMainViewsOfferLeadsToTheGrantedLimitAndItsTransactions() throws Exception {
        LompsaViewPager saldo = mainViewWithTheOffer("FI0340050010003456");
        // The pager shows two pages at a time (the month's spending, the account): a drag to the left
        // brings the last page, the offer, in, and a tap on it opens it.
        drag(saldo, 0.8f, 0.2f);
        tapAt(saldo, 0.3f);
        ApplyLimiittiPage page = apply(openApplication((ApplyLimiittiIntroPage) PageNavigator.getCurrentPage()), "liisa@example.org");
        page.findViewById(R.id.limiitti_step3_button).performClick();
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof MenuPage);
        SignedIn.await(() -> ServiceLocator.get(PaymentMethodsModel.class).getState() == o.BaseModel.State.READY);
        SignedIn.await(() -> SignedIn.texts(saldo).contains("Pivo limiitti|"));
        String shown = SignedIn.texts(saldo);
        // The limit in use: the first month's fee charged when the limit was opened.
        assertTrue(shown, shown.contains("Pivo limiitti|2,50"));
        assertFalse(shown, shown.contains(activity.getString(R.string.set_limit_activate_label)));
        drag(saldo, 0.8f, 0.2f);
        tapAt(saldo, 0.3f);
        LimiittiTxPage tx = (LimiittiTxPage) PageNavigator.getCurrentPage();
        PListView list = tx.findViewById(R.id.limiitti_tx_list_view);
        SignedIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ModuleAdapter rows = (ModuleAdapter) list.getAdapter();
        assertEquals("-2,50 €", ((HeaderListItem) rows.itemAt(0)).rightText);
        assertEquals("Account fee", ((TransactionItem) rows.itemAt(1)).storeName);
        assertEquals("2,50 €", ((TextView) tx.findViewById(R.id.limiitti_saldo)).getText().toString());
    }

    /**
     * A limit granted (applied for from the payment settings): once the main view's payments load again
     * (as after a payment; NotificationsTest loads them so too) its notices tell it in a payment_options
     * notice, whose tap opens the limit's transactions.
     */
    @Test
    public void theGrantedLimitsNoticeOpensItsTransactions() {
        apply();
        PageNavigator.popTo(MenuPage.class);
        ServiceLocator.get(o.PaymentModel.class).start(null);
        MainViewNotifications notices = activity.findViewById(R.id.menu_notifications);
        SignedIn.await(() -> SignedIn.texts(notices).contains("Your Pivo limiitti of 2000 \u20ac is ready to use."));
        notices.mNotificationsField.getChildAt(0).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof LimiittiTxPage);
        PListView list = PageNavigator.getCurrentPage().findViewById(R.id.limiitti_tx_list_view);
        SignedIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    /** The main view of a user with an account: its balance viewer, showing the offer of a limit. */
    private LompsaViewPager mainViewWithTheOffer(String iban) throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"" + iban + "\"}"));
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        LompsaViewPager saldo = activity.findViewById(R.id.main_view_saldo_viewer).findViewById(R.id.saldo_switcher);
        SignedIn.await(() -> SignedIn.texts(saldo).contains(activity.getString(R.string.set_limit_activate_label)));
        return saldo;
    }

    /** A finger's drag across the view, from and to the given fractions of the screen width. */
    private static void drag(View view, float from, float to) {
        long now = android.os.SystemClock.uptimeMillis();
        float width = o.ScreenSize.width();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, width * from, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 30 * i, android.view.MotionEvent.ACTION_MOVE,
                    width * (from + (to - from) * i / 10), 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 330, android.view.MotionEvent.ACTION_UP, width * to, 10, 0));
        SignedIn.idle();
    }

    /** A finger's tap on the view at the given fraction of the screen width. */
    private static void tapAt(View view, float at) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = o.ScreenSize.width() * at;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, 10, 0));
        SignedIn.idle();
    }

    @Test
    public void infoPageOnStep3TellsTheLimitIsInUse() {
        // The payment settings' offer row while applications are off opens the info page on step 3.
        tapPaymentSettingsRow(activity.getString(R.string.payment_settings_apply_limiitti));
        final LimiittiInfoPage info = (LimiittiInfoPage) PageNavigator.getCurrentPage();
        SignedIn.await(() -> info.findViewById(R.id.limiitti_step3_header) != null);
        SignedIn.idle();
        assertEquals(activity.getString(R.string.limiitti_result_returning_header),
                ((TextView) info.findViewById(R.id.limiitti_step3_header)).getText().toString());
        String contact = ((TextView) info.findViewById(R.id.limiitti_step3_text2)).getText().toString();
        assertTrue(contact, contact.contains(common.DefaultValues.DEFAULT_SUPPORT_PHONE));
    }

    /**
     * Siirto turned on for the user's account (the selector's first, the account payments to the
     * user go to): the payment settings' Siirto row then opens its status page, which tells the
     * user's number and the account.
     */
    @Test
    public void siirtoStatusTellsTheNumberAndTheAccount() throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI0340050010003456\"}"));
        // Signed in again: the profile is loaded with the account payments to the user go to.
        SignedIn.logIn(SignedIn.phone);
        SignedIn.await(() -> UserSession.getInstance().profile != null && UserSession.getInstance().profile.receivingAccount != null);
        tapPaymentSettingsRow(activity.getString(R.string.payment_settings_activate_siirto));
        PageNavigator.getCurrentPage().findViewById(R.id.activate_siirto_button).performClick();
        SignedIn.await(() -> PageNavigator.findPage(ActivateSiirtoPage.class) == null
                && !ServiceLocator.get(PaymentMethodsModel.class).getEntries("siirto").isEmpty());
        SignedIn.idle();
        SignedIn.tapRow(PageNavigator.getCurrentPage().findViewById(R.id.payment_settings_cards_list), "Siirto");
        SiirtoStatusPage page = (SiirtoStatusPage) PageNavigator.getCurrentPage();
        String number = ((TextView) page.findViewById(R.id.siirto_info_with_phonenumber)).getText().toString();
        assertTrue(number, number.contains(android.telephony.PhoneNumberUtils.formatNumber(SignedIn.phone, "FI")));
        String account = ((TextView) page.findViewById(R.id.siirto_info_account)).getText().toString();
        assertTrue(account, account.contains("FI03 4005 0010 0034 56"));
    }

    @Test
    public void siirtoIsActivatedForATypedAccountAndAMalformedOneRefused() {
        // The payment settings' "turn on Siirto" row; the user has no bank account to pick.
        tapPaymentSettingsRow(activity.getString(R.string.payment_settings_activate_siirto));
        ActivateSiirtoPage page = (ActivateSiirtoPage) PageNavigator.getCurrentPage();
        TextView account = page.findViewById(R.id.siirto_account_edit_text);
        account.setText("FI2112345600000786");
        SignedIn.idle();
        page.findViewById(R.id.activate_siirto_button).performClick();
        SignedIn.idle();
        android.app.Dialog refused = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.invalid_account_title),
                ((TextView) refused.findViewById(R.id.title)).getText().toString());
        refused.dismiss();
        assertTrue(PageNavigator.getCurrentPage() instanceof ActivateSiirtoPage);
        account.setText("FI2112345600000785");
        SignedIn.idle();
        page.findViewById(R.id.activate_siirto_button).performClick();
        SignedIn.await(() -> PageNavigator.findPage(ActivateSiirtoPage.class) == null);
        SignedIn.await(() -> ServiceLocator.get(PaymentMethodsModel.class).getState() == o.BaseModel.State.READY
                && !ServiceLocator.get(PaymentMethodsModel.class).getEntries("siirto").isEmpty());
        assertEquals("FI2112345600000785",
                ServiceLocator.get(PaymentMethodsModel.class).getEntries("siirto").get(0).details.accountNumber);
    }

    /**
     * A user with two saved bank accounts: a tap on the Siirto page's account selector (wired by
     * AccountSelectorWidget_ViewBinding) opens the account popup, and its other row becomes the
     * selected account.
     */
    @Test
    public void siirtoAccountSelectorChoosesAnotherAccount() throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI9612345600000793\"}"));
        tapPaymentSettingsRow(activity.getString(R.string.payment_settings_activate_siirto));
        View selector = PageNavigator.getCurrentPage().findViewById(R.id.siirto_account_selector);
        assertEquals(View.VISIBLE, selector.getVisibility());
        TextView name = selector.findViewById(R.id.nameView);
        String first = name.getText().toString();

        selector.findViewById(R.id.account_selector).performClick();
        SignedIn.idle();
        RecyclerView list = popupList();
        assertNotNull("the account popup shows", list);
        assertEquals(2, list.getAdapter().getItemCount());
        int other = SignedIn.texts(list.getChildAt(0)).contains(first) ? 1 : 0;
        String otherText = SignedIn.texts(list.getChildAt(other));
        SignedIn.tapRow(list, other);
        assertEquals(null, popupList());
        String chosen = name.getText().toString();
        assertNotEquals(first, chosen);
        assertTrue(otherText + " / " + chosen, otherText.contains(chosen));
    }

    /** The account selector's popup list, among the windows shown. */
    private RecyclerView popupList() {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(android.content.Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            View list = window.findViewById(R.id.account_selector_popup_list);
            if (list != null && list.isShown()) {
                return (RecyclerView) list;
            }
        }
        return null;
    }
}

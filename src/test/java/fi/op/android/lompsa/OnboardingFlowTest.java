package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import fi.op.android.lompsa.page.AddCardPage;
import fi.op.android.lompsa.page.CollectingDataPage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.OnboardingSkipTupasPage;
import fi.op.android.lompsa.page.Pivo2ProfilePage;
import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.page.TupasAuthBankSelectionPage;
import fi.op.android.lompsa.page.TupasAuthWebViewPage;
import fi.op.android.lompsa.page.onboarding.AddAccountPage;
import fi.op.android.lompsa.page.onboarding.AlmostReadyPage;
import fi.op.android.lompsa.page.onboarding.SelectAccountPage;
import fi.op.android.lompsa.widget.LompsaTosView;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Switch;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import common.PageNavigator;
import common.ServiceLocator;
import core.PinLoginResultCallback;
import o.OnboardingFlow;
import o.PaymentMethodsModel;

/**
 * The terms, bank identification and onboarding steps, as the device registration after
 * sign-in opens them (backend stand-in). Web pages are not rendered here: where the app's web view
 * loads a page, the test fetches it as the web view would and hands the link it leads to back to
 * the page's web view client.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
        core.UserSession.getInstance().profile = null;
    }

    /** Fetches what the web view last loaded (with its headers) and follows where it leads. */
    private static void browse(WebView view) throws Exception {
        Request.Builder request = new Request.Builder().url(shadowOf(view).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(view).getLastAdditionalHttpHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        String next;
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(request.build()).execute()) {
            next = response.header("Location");
            if (next == null) {
                String html = response.body().string();
                next = html.substring(html.indexOf("url=") + 4, html.indexOf('"', html.indexOf("url=")));
            }
        }
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, next);
        SignedIn.idle();
    }

    /** Sends the bank's form with the user's name (as the web view would send it) and follows where it leads. */
    private static void identify(WebView view, String name) throws Exception {
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                shadowOf(view).getLastLoadedUrl() + "?name=" + java.net.URLEncoder.encode(name, "UTF-8"));
        browse(view);
    }

    private static WebView webView(View page) {
        return findWebView(page);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A signed-in user whose terms are accepted logs in again: almost-ready, then bank selection. */
    private static TupasAuthBankSelectionPage openBankSelection() throws Exception {
        SignedIn.start();
        SignedIn.signIn();
        new PinLoginResultCallback(false).onResult(false);
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AlmostReadyPage);
        PageNavigator.getCurrentPage().findViewById(R.id.onboarding_meet_continue_button).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof TupasAuthBankSelectionPage);
        return (TupasAuthBankSelectionPage) PageNavigator.getCurrentPage();
    }

    /** Adds a card on the card page's web form (as the web view would send it). */
    private static void addCard(String number) throws Exception {
        AddCardPage page = (AddCardPage) PageNavigator.getCurrentPage();
        WebView view = webView(page);
        SignedIn.await(() -> shadowOf(view).getLastLoadedUrl() != null);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                SignedIn.backend.url() + "cards/v1/add?number=" + number + "&expiry=12%2F35&name=Test");
        browse(view);
    }

    @Test
    public void termsAreSavedOnceEveryMandatoryTermIsOn() throws Exception {
        SignedIn.start();
        SignedIn.signUp();
        new PinLoginResultCallback(false).onResult(false);
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PivoTosPage);
        PivoTosPage terms = (PivoTosPage) PageNavigator.getCurrentPage();
        ViewGroup list = terms.findViewById(R.id.tos_linear_layout);
        SignedIn.await(() -> list.getChildCount() == 3);
        View accept = terms.findViewById(R.id.continue_button);
        assertFalse(accept.isEnabled());

        // Only one of the two mandatory terms on: still refused.
        SignedIn.tap(((LompsaTosView) list.getChildAt(0)).switchButton.getSwitch());
        assertFalse(accept.isEnabled());
        SignedIn.tap(((LompsaTosView) list.getChildAt(1)).switchButton.getSwitch());
        assertTrue(accept.isEnabled());
        accept.performClick();
        SignedIn.await(() -> o.CognitoSessionManager.getInstance(null).cachedTos == null);
        SignedIn.awaitCardStep();

        // Saved: the next sign-in asks no terms and goes on to the almost-ready page.
        new PinLoginResultCallback(false).onResult(false);
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AlmostReadyPage);
    }

    @Test
    public void bankIdentificationLeadsToCollectingDataAndTheCardStep() throws Exception {
        TupasAuthBankSelectionPage banks = openBankSelection();
        RecyclerView list = banks.findViewById(R.id.tupas_select_bank_list);
        SignedIn.await(() -> list.getChildCount() == 1);

        SignedIn.tapRow(list, 0);
        assertTrue(PageNavigator.getCurrentPage() instanceof TupasAuthWebViewPage);
        WebView view = webView(PageNavigator.getCurrentPage());
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(SignedIn.backend.url() + "identification/v1/banks/"));

        // The bank identifies the user and sends the web view on to pivo://api/v1/tupas_ok.
        identify(view, "Test User");
        assertTrue(PageNavigator.getCurrentPage() instanceof CollectingDataPage);
        assertTrue(OnboardingFlow.getInstance().webAuthShown);

        // Once the main view's items come, the flow opens its first missing step: a card.
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AddCardPage);
    }

    /**
     * The name given on the bank's identification form is the profile's: after the next sign-in the
     * main view's profile button opens the profile page, which shows it (the first given name and the
     * family name).
     */
    @Test
    public void theNameTheBankToldShowsOnTheProfile() throws Exception {
        TupasAuthBankSelectionPage banks = openBankSelection();
        RecyclerView list = banks.findViewById(R.id.tupas_select_bank_list);
        SignedIn.await(() -> list.getChildCount() == 1);
        SignedIn.tapRow(list, 0);
        identify(webView(PageNavigator.getCurrentPage()), "Aino Maria Virtanen");
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AddCardPage);
        PageNavigator.getCurrentPage().onBackPressed();
        SignedIn.idle();
        ((PDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof MenuPage);

        SignedIn.logIn(SignedIn.phone);
        SignedIn.await(() -> core.UserSession.getInstance().profile != null && core.UserSession.getInstance().profile.name != null);
        ((MenuPage) PageNavigator.getCurrentPage()).mainViewFragment.findViewById(R.id.main_header_profile_image).performClick();
        SignedIn.idle();
        Pivo2ProfilePage profile = (Pivo2ProfilePage) PageNavigator.getCurrentPage();
        assertEquals("Aino Virtanen", ((android.widget.TextView) profile.findViewById(R.id.pivo_user_profile_user_name)).getText().toString());
    }

    @Test
    public void bankSelectionOffersGoingOnWithoutABank() throws Exception {
        TupasAuthBankSelectionPage banks = openBankSelection();
        banks.findViewById(R.id.tupas_select_bank_continue).performClick();
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof OnboardingSkipTupasPage);
    }

    @Test
    public void cardAndIdentifiedAccountEndOnboardingOnTheMenu() throws Exception {
        TupasAuthBankSelectionPage banks = openBankSelection();
        RecyclerView bankList = banks.findViewById(R.id.tupas_select_bank_list);
        SignedIn.await(() -> bankList.getChildCount() == 1);
        SignedIn.tapRow(bankList, 0);
        identify(webView(PageNavigator.getCurrentPage()), "Test User");
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AddCardPage);

        addCard("4111111111111111");
        // With a card, the flow offers the accounts the bank told.
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof SelectAccountPage);
        SelectAccountPage select = (SelectAccountPage) PageNavigator.getCurrentPage();
        RecyclerView accounts = select.findViewById(2131363225);
        SignedIn.await(() -> accounts.getChildCount() == 1);
        View accept = select.findViewById(2131362035);
        assertFalse(accept.isEnabled());
        accounts.getChildAt(0).performClick();
        assertTrue(accept.isEnabled());
        accept.performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof MenuPage);
        assertTrue(((MenuPage) PageNavigator.getCurrentPage()).onboardingDone);
    }

    @Test
    public void accountIsAddedByIbanAfterAWrongOne() throws Exception {
        SignedIn.start();
        SignedIn.signIn();
        // Signing in again restarts the flow: a card first, then (no bank told any) an account by IBAN.
        new PinLoginResultCallback(true).onResult(false);
        SignedIn.awaitCardStep();
        addCard("4111111111111111");
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AddAccountPage);
        AddAccountPage page = (AddAccountPage) PageNavigator.getCurrentPage();
        // The user's profile, which core.UserController loads after sign-in.
        core.UserSession.getInstance().profile = new o.UserProfile();
        EditText iban = page.findViewById(R.id.account_manual_entry);
        View accept = page.findViewById(R.id.onboarding_terms_continue_button);

        iban.setText("FI21 1234 5600 0007 84");
        AddAccountPage.submitAccount(page);
        SignedIn.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(accept.isEnabled());
        ((PDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();

        iban.setText("FI21 1234 5600 0007 85");
        AddAccountPage.submitAccount(page);
        assertTrue(accept.isEnabled());
        accept.performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof MenuPage);
        assertEquals("FI2112345600000785", core.UserSession.getInstance().profile.receivingAccount);
    }
}

package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.PageNavigator;
import core.AppConfig;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.page.payment.PaymentVerificationPage;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;
import fi.op.android.lompsa.widget.LompsaWebViewContainer;
import fi.op.android.lompsa.widget.PDialog;
import o.PaymentMainMenuUXFlow;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * PaymentVerificationPage: a payment from a card is answered with status 300 and a
 * verification token, and the pay flow's controller opens the bank's confirmation page in the
 * verification panel. The page's web view client takes the bank's result links.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentVerificationTest {

    private MainActivity activity;
    private final OkHttpClient web = new OkHttpClient.Builder().followRedirects(false).build();

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
        // The user's only way to pay is a card (added with the card form's request).
        SignedIn.send("GET", "cards/v1/add?number=4111111111111111&expiry=12/39&name=Visa", null);
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    /** 12.50 paid with the card: confirming on the bank's page shows the payment's details (-12.50); a second confirmation fails. */
    @Test
    public void confirmedCardPaymentShowsItsDetails() throws Exception {
        PaymentVerificationPage page = pay();
        WebView webView = ((LompsaWebViewContainer) page.findViewById(R.id.payment_webview_container)).webView;
        ShadowWebView shadow = shadowOf(webView);
        Matcher confirm = Pattern.compile("href=\"([^\"]*/confirm)\"").matcher(load(shadow.getLastLoadedUrl(), null).body().string());
        assertTrue(confirm.find());
        // A link to the API is loaded again with the user's token.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, confirm.group(1)));
        assertEquals(confirm.group(1), shadow.getLastLoadedUrl());
        String result = load(shadow.getLastLoadedUrl(), shadow.getLastAdditionalHttpHeaders()).header("Location");
        assertTrue(result, result.startsWith("pivo://api/v1/payment_ok?"));
        // The confirmation is used once.
        assertEquals("pivo://api/v1/payment_fail", load(confirm.group(1), shadow.getLastAdditionalHttpHeaders()).header("Location"));

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, result));
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page);
        assertNull(PageNavigator.findPage(PaymentVerificationPage.class));
        assertEquals(-1250, ((P2PTransactionDetails2Page) PageNavigator.getCurrentPage()).payment.amount.intValue());
    }

    /** Cancelling on the bank's page fails the payment: the panel closes and the error dialog shows. */
    @Test
    public void cancelledCardPaymentShowsTheError() throws Exception {
        PaymentVerificationPage page = pay();
        WebView webView = ((LompsaWebViewContainer) page.findViewById(R.id.payment_webview_container)).webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "pivo://api/v1/payment_fail"));
        SignedIn.idle();
        assertNull(PageNavigator.findPage(PaymentVerificationPage.class));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PDialog);
        assertEquals(activity.getString(R.string.payment_verification_failed_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.body)).getText().toString());
        assertNull(PageNavigator.findPage(P2PTransactionDetails2Page.class));
    }

    /** A 12.50 payment to 0401234567 swiped through from the amount page: the verification panel opens. */
    private PaymentVerificationPage pay() {
        PageNavigator.push(new PaymentFlowPage(activity, PaymentMainMenuUXFlow.FlowType.PAYMENT, "0401234567", "1250.00", "Lunch"));
        SignedIn.idle();
        PaymentMainMenuFlowAmount amount = P2PDetailsTest.controller(PageNavigator.findPage(PaymentFlowPage.class)).amountPage;
        // The lookup has answered: the card is the way to pay.
        SignedIn.await(() -> ((TextView) amount.findViewById(R.id.payment_option_swipe)).getText().toString().contains("Visa"));
        amount.onActive();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PaymentVerificationPage);
        SignedIn.idle();
        PaymentVerificationPage page = (PaymentVerificationPage) PageNavigator.getCurrentPage();
        String url = shadowOf(((LompsaWebViewContainer) page.findViewById(R.id.payment_webview_container)).webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppConfig.apiBaseUrl + "payments/v1/verifications/"));
        return page;
    }

    /** What the web view gets for a URL (redirects not followed). */
    private Response load(String url, Map<String, String> headers) throws Exception {
        return web.newCall(new Request.Builder().url(url).headers(Headers.of(headers == null ? Map.of() : headers)).build()).execute();
    }
}

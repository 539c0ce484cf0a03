/*
 * Shows a web page in a sliding panel and turns navigations to fixed custom-scheme URLs into a
 * one-time result for a ResultListener. onViewCreated configures the WebView and a client whose
 * two shouldOverrideUrlLoading overrides both pass every URL to handleUrl. handleUrl then does one
 * of three things: it reports a result and calls PageNavigator.closePages, it reloads API-base
 * URLs with an Authorization header and a client header, or it lets the parent client handle the
 * navigation. The panel's Y position toggles between restingY and panelHiddenY through back
 * presses and the close and continue buttons, and panelHidden records which one is showing.
 * pageLoaded is set by onPageFinished and cleared at the start of handleUrl, and it gates those
 * toggles; every onResult call is followed by nulling the listener, so a page reports at most one
 * result.
 */
package fi.op.android.lompsa.page.payment;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PageTitle;
import fi.op.android.lompsa.widget.LompsaWebChromeClient;
import fi.op.android.lompsa.widget.LompsaWebView;
import fi.op.android.lompsa.widget.LompsaWebViewContainer;
import fi.op.android.lompsa.widget.PDialog;

import java.util.HashMap;
import java.util.Map;

import core.AppConfig;
import o.CognitoSessionManager;
import common.LompsaWebViewClient;
import common.DisplayUtils;
import o.PaymentVerifyClickListener;
import o.Layout;
import common.PageNavigator;
import common.WebChromeCallback;

@Layout(R.layout.page_payment_verification)
public class PaymentVerificationPage extends Page {
    /**
     * Receives the outcome of the page; reference and orderId are only filled for PAYMENT_OK, from
     * the reference and payment_id query parameters, and either may be null.
     */
    public interface ResultListener {
        public enum Result { PAYMENT_OK, PAYMENT_FAIL, PAYMENT_CANCELED, RETRY }
        void onResult(Result result, String reference, String orderId);
    }

    @BindView(R.id.root) protected ConstraintLayout mRoot;
    @BindView(R.id.payment_webview_container) protected LompsaWebViewContainer mWebViewContainer;
    @BindView(R.id.webview_error) protected View mErrorText;

    @Override
    public final PageTitle createTitle(Context context) {
        return null;
    }

    private LompsaWebView webView;
    private String url;
    private ResultListener resultListener;
    /**
     * Y position the root animates to when the panel is collapsed; it is 130 dp passed through
     * DisplayUtils.dpToPx once, at construction.
     */
    private int panelHiddenY = ((int)DisplayUtils.dpToPx(130f));
    /**
     * Y of the expanded panel, read from a dimension resource in onViewCreated; it is zero until
     * then, so no return-to-rest animation should run before the view exists.
     */
    private int restingY;
    private float currentOffset;
    private boolean panelHidden = false;
    /**
     * True only between onPageFinished and the next navigation that handleUrl sees; while it is
     * false, back and close leave the panel where it is.
     */
    private boolean pageLoaded = false;

    public PaymentVerificationPage(Context context, String url, ResultListener resultListener) {
        super(context);
        this.url = url;
        this.resultListener = resultListener;
    }

    @Override public final int getBackgroundColor() {
        return Pivo.getAppContext().getColor(android.R.color.transparent);
    }

    /**
     * Always returns true, so back never leaves this page. Once the page has loaded, back toggles
     * the panel: hiding uses the default animation duration and returning to rest takes 100 ms.
     */
    @Override public final boolean onBackPressed() {
        if(!pageLoaded) {
            return true;
        }
        if(!panelHidden){
            mRoot.animate().y(panelHiddenY).start();
            panelHidden = true;
        } else {
            mRoot.animate().y(restingY).setDuration(100).start();
            panelHidden = false;
            currentOffset = 0f;
        }
        return true;
    }

    @Override public final void onViewCreated(View view) {
        setBackgroundDimFactor(0.8f);
        setScrollLocked(true);
        restingY = getResources().getDimensionPixelSize(R.dimen.pivo_360);

        mWebViewContainer.setProgressIndicatorStyle(LompsaWebViewContainer.ProgressStyle.SPINNER);
        mWebViewContainer.setProgress(5);
        webView = mWebViewContainer.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new LompsaWebChromeClient(mWebViewContainer, new WebChromeCallback(this)));
        // File and content access are switched off so the loaded page cannot read local files or
        // content-provider data.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(false);

        // Both overloads pass the URL to handleUrl, so the string form and the request form (API
        // 24+) behave the same; only when handleUrl returns false does the parent client decide.
        webView.setWebViewClient(
                new LompsaWebViewClient(mWebViewContainer) {

                    @SuppressWarnings("deprecation")
                    @Override public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if(handleUrl(url))
                            return true;
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override @TargetApi(Build.VERSION_CODES.N) public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        if(handleUrl(request.getUrl().toString()))
                            return true;
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public final void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Makes the back and close toggles usable; handleUrl clears the flag again
                        // on the next navigation.
                        pageLoaded = true;
                    }
                }
        );

        // The first load goes straight to loadUrl, so it carries none of the extra headers that
        // handleUrl adds to API URLs.
        webView.loadUrl(url);
    }

    // Handles the payment callback URLs and adds auth headers to API requests; returns true if the URL was consumed
    private boolean handleUrl(String url) {
        // Each intercepted navigation counts as a new load, so the panel controls stay inert until
        // the next onPageFinished; a hidden panel is also brought back to rest so the new page is
        // visible.
        pageLoaded = false;
        if(panelHidden) {
            mRoot.animate().y(restingY).setDuration(100).start();
            panelHidden = false;
            currentOffset = 0f;
        }
        // payment_ok is matched by prefix so it can carry a query string, for example
        // ?reference=R1&payment_id=P9 gives reference R1 and orderId P9. payment_fail and
        // payment_retry must match exactly, so a query string on them falls through to the later
        // checks.
        if(url.startsWith("pivo://api/v1/payment_ok")) {
            String reference = null, orderId = null;
            // A parse failure leaves the affected value null instead of stopping the success path.
            try {
                reference = Uri.parse(url).getQueryParameter("reference");
                orderId = Uri.parse(url).getQueryParameter("payment_id");
            } catch (Exception e) { }
            ResultListener.Result result = ResultListener.Result.PAYMENT_OK;
            if(resultListener != null) {
                resultListener.onResult(result, reference, orderId);
                // Nulled so that a later cancel or failPayment cannot report a second result.
                resultListener = null;
            }
            PageNavigator.closePages(PaymentVerificationPage.class);
            return true;
        } else if(url.equals("pivo://api/v1/payment_fail")) {
            ResultListener.Result result = ResultListener.Result.PAYMENT_FAIL;
            if(resultListener != null) {
                resultListener.onResult(result, null, null);
                resultListener = null;
            }
            PageNavigator.closePages(PaymentVerificationPage.class);
            return true;
        } else if(url.equals("pivo://api/v1/payment_retry")) {
            ResultListener.Result result = ResultListener.Result.RETRY;
            if(resultListener != null) {
                resultListener.onResult(result, null, null);
                resultListener = null;
            }
            PageNavigator.closePages(PaymentVerificationPage.class);
            return true;
        } else if (url.startsWith(AppConfig.apiBaseUrl)){
            Map<String, String> additionalHeaders = new HashMap<String, String>();
            try {
                additionalHeaders.put("Authorization",
                        CognitoSessionManager.getInstance(Pivo.getAppContext()).session.getAccessToken());
                additionalHeaders.put("x-pivo", "version=3.16.1,platform=" + AppConfig.platform);
                webView.loadUrl(url, additionalHeaders);
                return true;
            } catch (Exception e) {
                PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
                builder.title = builder.context.getString(R.string.error);
                builder.body = builder.context.getString(R.string.contact_failed);
                // The dialog's OK button runs a PaymentVerifyClickListener built with this page.
                PaymentVerifyClickListener listener = new PaymentVerifyClickListener(this);
                builder.acceptText = builder.context.getString(R.string.ok);
                builder.acceptListener = listener;
                builder.show();
            }
        }
        return false;
    }

    /**
     * Calls closePages before it reports PAYMENT_CANCELED, which is the reverse of the order used
     * in handleUrl and failPayment.
     */
    @OnClick protected void onCancelClicked() {
        PageNavigator.closePages(PaymentVerificationPage.class);
        ResultListener.Result result = ResultListener.Result.PAYMENT_CANCELED;
        if(resultListener != null) {
            resultListener.onResult(result, null, null);
            resultListener = null;
        }
    }

    /**
     * Returns the panel to rest without checking pageLoaded, unlike the back path.
     */
    @OnClick protected void onContinueClick() {
        mRoot.animate().y(restingY).setDuration(100).start();
        panelHidden = false;
        currentOffset = 0f;
    }

    /**
     * Removes the WebView from its container before destroying it; webView stays null if
     * onViewCreated never ran.
     */
    @Override public final void onDestroy() {
        super.onDestroy();
        if(webView != null) {
            mWebViewContainer.removeView(webView);
            webView.destroy();
        }
    }

    @OnClick protected void onCloseClicked() {
        // Only hides the panel; bringing it back is left to continue, back or a new navigation.
        if(!pageLoaded || panelHidden) {
            return;
        }
        mRoot.animate().y(panelHiddenY).start();
        panelHidden = true;
    }

    /**
     * Static entry point that ends the page with PAYMENT_FAIL for code that holds the page, and
     * nulls the listener the same way handleUrl does.
     */
    public static void failPayment(PaymentVerificationPage page) {
        ResultListener.Result result = ResultListener.Result.PAYMENT_FAIL;
        if(page.resultListener != null) {
            page.resultListener.onResult(result, null, null);
            page.resultListener = null;
        }
        PageNavigator.closePages(PaymentVerificationPage.class);
    }

    public static void showError(PaymentVerificationPage page) {
        // Only makes the error view visible; the page stays open, and nothing in this class hides
        // the view again.
        page.mErrorText.setVisibility(View.VISIBLE);
    }
}

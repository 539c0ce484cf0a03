package fi.op.android.lompsa.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import butterknife.BindView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaWebChromeClient;
import fi.op.android.lompsa.widget.LompsaWebView;
import fi.op.android.lompsa.widget.LompsaWebViewContainer;
import fi.op.android.lompsa.widget.PDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import common.BankItem;
import common.FormParam;
import common.LompsaWebViewClient;
import common.PageHost;
import common.PageNavigator;
import core.AppConfig;
import o.CognitoSessionManager;
import o.Layout;
import o.DialogKey;
import o.OnboardingFlow;

@Layout(R.layout.page_tupas_auth_webview)
public class TupasAuthWebViewPage extends Page {

    @BindView(R.id.webview_container)
    protected LompsaWebViewContainer mWebViewContainer;

    @BindView(R.id.tupas_error_text)
    protected View mErrorText;

    private BankItem selectedBank;

    private OnboardingFlow pageListener;

    public TupasAuthWebViewPage(Context context) {
        super(context);
    }

    /**
     * The arguments must hold SELECTED_BANK_JSON, because onViewCreated reads selectedBank fields
     * with no null check. A null pageListener selects the PageNavigator path in both onViewCreated
     * and handleUrl.
     */
    public TupasAuthWebViewPage(Context context, Bundle arguments, final OnboardingFlow pageListener) {
        super(context, arguments);
        String json = arguments.getString("SELECTED_BANK_JSON");
        selectedBank = new Gson().fromJson(json, BankItem.class);
        this.pageListener = pageListener;
        setScrollLocked(true);
    }

    /**
     * Joins params as name=value pairs separated by &, URL-encoding only the value as UTF-8 and
     * skipping any param whose name or value is null or empty. For example, a="x y", b="", c="1"
     * gives "a=x+y&c=1", and an empty list gives "".
     */
    public static String buildFormBody(List<FormParam> params) {
        StringBuilder post = new StringBuilder();
        if (!params.isEmpty()) {
            for (FormParam param : params) {
                try {
                    String name = param.name;
                    String value = param.getValue();
                    if (name != null && name.length() != 0 && value != null && value.length() != 0) {
                        post.append(param.name + "=" + URLEncoder.encode(param.getValue(), "utf-8"));
                        post.append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    // continue, this should never happen.
                }
            }
            // Clean up any hanging & -characters
            if (post.length() > 0) {
                // The loop leaves exactly one trailing & after the last appended pair, and this
                // length check keeps an all-skipped list from failing.
                post.deleteCharAt(post.length() - 1); // remove the last &
            }
        }
        return post.toString();
    }

    /**
     * This is assigned only in onViewCreated, so onDestroy checks it for null.
     */
    private LompsaWebView webView;
    @Override
    protected final void onViewCreated(View view) {
        mWebViewContainer.setProgressIndicatorStyle(LompsaWebViewContainer.ProgressStyle.LINE);
        // Starts the line indicator at 5 before the first load reports any progress.
        mWebViewContainer.setProgress(5);
        webView = mWebViewContainer.webView;
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebChromeClient(new LompsaWebChromeClient(mWebViewContainer, new PageHost(this)));

        // Turns off file: and content: access, so pages shown here can reach only network URLs.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(false);

        // Both shouldOverrideUrlLoading overloads send the URL to handleUrl, and a true result
        // stops the WebView from loading that URL itself.
        webView.setWebViewClient(new LompsaWebViewClient(mWebViewContainer) {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                boolean urlModified = handleUrl(url);
                if (urlModified) {
                    return urlModified;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            // This overload handles API 24 and later, where the URL arrives inside a
            // WebResourceRequest.
            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                boolean urlModified = handleUrl(request.getUrl().toString());
                if (urlModified) {
                    return urlModified;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // called when loading is completed
                super.onPageFinished(view, url);
            }
        });
        // Without a listener, the bank selection page is closed right away. With a listener, it is
        // closed only when handleUrl sees a success URL.
        if (pageListener == null) {
            PageNavigator.closePages(TupasAuthBankSelectionPage.class);
        }

        // A non-string url counts as missing.
        String url = selectedBank.url instanceof String ? String.valueOf(selectedBank.url) : "";
        // Order of cases: a missing URL shows ERROR, any postParams list (even an empty one) is
        // POSTed, and otherwise loadApiUrl runs. loadApiUrl loads only URLs under
        // AppConfig.apiBaseUrl, and its result is ignored here.
        if (url.length() == 0) {

            PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
            dialog.title = dialog.context.getString(R.string.action_failed);
            dialog.body = dialog.context.getString(R.string.dialog_message_failure);
            dialog.acceptText = dialog.context.getString(R.string.ok);
            dialog.key = DialogKey.ERROR;
            dialog.show();

        } else if (null != selectedBank.postParams) {
            // The body's values are already percent-encoded by buildFormBody before conversion to
            // bytes.
            byte[] postParams = buildFormBody(selectedBank.postParams).getBytes();
            webView.postUrl(url, postParams);

        } else {
            loadApiUrl(url);
        }
    }

    /**
     * Returns true when the URL was dealt with here and false when the WebView should load it. The
     * checks run in order: fixed success, fail and cancel URLs, then API URLs, then http(s), then
     * any other scheme such as mailto:, which goes to an external app.
     */
    private boolean handleUrl(String url) {
        if (url.equals("pivo://api/v1/tupas_ok") || url.equals("pivo://api/v1/auth_ok")) {
            PageNavigator.closePages(TupasAuthBankSelectionPage.class);
            // On success, the next page is CollectingDataPage, shown through the listener if there
            // is one or else pushed on the navigator.
            Page next = new CollectingDataPage(getContext());
            if (pageListener != null) {
                pageListener.showPage(next);
            } else {
                PageNavigator.push(next);
            }
            return true;
        } else if (url.equals("pivo://api/v1/tupas_fail") || url.equals("pivo://api/v1/auth_fail")) {
            PDialog.Builder dialog = PDialog.builder(getContext());
            dialog.title = dialog.context.getString(R.string.won_t_whoop);
            dialog.body = dialog.context.getString(R.string.tupas_problem_register_phone_number);
            dialog.acceptText = dialog.context.getString(R.string.ok);
            dialog.key = DialogKey.RETRY;
            dialog.show();
            return true;
        } else if (url.equals("pivo://api/v1/tupas_cancel") || url.equals("pivo://api/v1/auth_cancel")) {
            PageNavigator.goBack();
            return true;
        } else if (loadApiUrl(url)) {
            return true;
        } else if (url.startsWith("https://") || url.startsWith("http://")) {
            return false;

        } else {
            // Open this link in external browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // resolveActivity returns null when no installed app can handle the intent, and in
            // that case the NO_BROWSER dialog is shown instead.
            if (intent.resolveActivity(Pivo.getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            } else {
                PDialog.Builder dialog = PDialog.builder(getContext());
                dialog.title = dialog.context.getString(R.string.dialog_no_browser_title);
                dialog.body = dialog.context.getString(R.string.no_browser_installed);
                dialog.acceptText = dialog.context.getString(R.string.ok);
                dialog.key = DialogKey.NO_BROWSER;
                dialog.show();
            }
            return true;
        }
    }

    /**
     * Returns false only for URLs outside AppConfig.apiBaseUrl. Any exception while getting the
     * session id token or loading shows a LOAD_FAILED dialog, and the result is still true, so
     * handleUrl treats the URL as handled either way.
     */
    private boolean loadApiUrl(String url) {
        if (url.startsWith(AppConfig.apiBaseUrl)) {
            Map<String, String> headers = new HashMap<>();
            String token;
            try {
                token = CognitoSessionManager.getInstance(Pivo.getContext()).session.getIdToken();
                headers.put("Authorization", token);
                headers.put("x-pivo", "version=3.16.1,platform=" + AppConfig.platform);
                webView.loadUrl(url, headers);
            } catch (Exception e) {
                PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
                dialog.title = dialog.context.getString(R.string.action_failed);
                dialog.body = dialog.context.getString(R.string.dialog_message_failure);
                dialog.acceptText = dialog.context.getString(R.string.ok);
                dialog.key = DialogKey.LOAD_FAILED;
                dialog.show();
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * The WebView is taken out of its container before destroy is called on it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            mWebViewContainer.removeView(webView);
            webView.destroy();
        }
    }

    @Override
    protected final PageTitle createTitle(Context context) {
        return null;
    }

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    public static void goBack() {
        PageNavigator.goBack();
    }

    public static void finishActivity() {
        Pivo.getMainActivity().finish();
    }

    /**
     * The page's views must already be bound, because mErrorText is assigned by the view binding.
     */
    public static void showErrorText(TupasAuthWebViewPage page) {
        page.mErrorText.setVisibility(View.VISIBLE);
    }

    public static void goBackFromDialog() {
        PageNavigator.goBack();
    }

    public static void noAction() {}


}

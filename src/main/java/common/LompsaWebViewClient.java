package common;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaWebViewContainer;

/**
 * The web view client of a LompsaWebViewContainer: pages load in the web view itself, and a main
 * page that fails to load is replaced by the container's error text.
 */
public class LompsaWebViewClient extends WebViewClient {

    protected final LompsaWebViewContainer container;

    public LompsaWebViewClient(LompsaWebViewContainer container) {
        this.container = container;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed sub-resources (images, scripts) leave the page as it is.
        if (request.isForMainFrame()) {
            container.setErrorText(view.getContext().getString(R.string.error_no_connection_body));
        }
    }
}

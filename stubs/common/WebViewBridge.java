// Stand-in for the outside script bridge that LompsaWebView attaches to each web view (the app
// names it common.WebViewBridge; the library behind it is not in the tree): it gives the page
// nothing and keeps no reference to the view.
package common;

import android.webkit.WebView;

public final class WebViewBridge {

    public void attach(WebView webView) {
    }
}

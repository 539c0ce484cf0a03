// Stand-in for the outside web view set-up that LompsaWebView calls (the app names it
// common.WebViewSetup; the library behind it is not in the tree): nothing to set up here.
package common;

public final class WebViewSetup {

    private WebViewSetup() {
    }

    public static void initialize() {
        // Nothing to set up here.
    }
}

// Stand-in for Airship's AuthWebViewClient (renamed into common): a WebViewClient that answers a page's HTTP
// authentication request with the credentials kept for its address.
package common;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class AuthWebViewClient extends WebViewClient {
    /** Credentials by page address. */
    public final Map<String, Credentials> credentials = new HashMap<>();

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Credentials given = credentials.get(view.getUrl());
        if (given != null) {
            handler.proceed(given.id, given.password);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    public static final class Credentials {
        final String id;
        final String password;

        public Credentials(String id, String password) {
            this.id = id;
            this.password = password;
        }
    }
}

package o;

import java.net.CookieManager;

/**
 * Holds the one cookie manager that the app's HTTP client shares; created with the first client.
 */
public final class CookieHolder {

    public CookieManager cookieManager;

    public static final class Provider {

        private static final CookieHolder INSTANCE = new CookieHolder();

        private Provider() {
        }

        public static CookieHolder get() {
            return INSTANCE;
        }
    }
}

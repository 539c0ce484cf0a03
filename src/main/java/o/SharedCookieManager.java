/*
 * Process-wide holder for a mutable CookieManager: the nested Holder class creates one instance
 * when it is first initialized, and Holder.get returns it; its public cookieManager field starts
 * null until assigned.
 */
package o;

import java.net.CookieManager;

public final class SharedCookieManager {
    public CookieManager cookieManager;

    SharedCookieManager(byte b) {
        this();
    }

    private SharedCookieManager() {
        super();
    }

    // Holds the single shared instance.
    public static final class Holder {
        private static final SharedCookieManager INSTANCE = new SharedCookieManager((byte)0);

        public static SharedCookieManager get() {
            return Holder.INSTANCE;
        }
    }

}

package core;

import java.security.KeyStore;
import java.security.KeyStoreException;

/**
 * The app's secrets in the Android Keystore: the "PivoKey" pair that guards the stored PIN.
 */
public final class SecureStorage {

    static final String KEY_ALIAS = "PivoKey";

    private SecureStorage() {
    }

    /**
     * Deletes the key, which makes anything encrypted under it unreadable. Without a keystore
     * nothing is stored, so there is nothing to delete.
     */
    public static void clear() {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            return;
        }
        try {
            keyStore.load(null);
            if (keyStore.containsAlias(KEY_ALIAS)) {
                keyStore.deleteEntry(KEY_ALIAS);
            }
        } catch (Exception e) {
            CrashReporter.report(e, "SecureStorage", "clear");
        }
    }
}

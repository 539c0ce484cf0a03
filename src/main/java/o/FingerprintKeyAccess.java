package o;

import android.content.Context;

import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * Public access to the package-private o.FingerprintKeyStore. Used by common.FingerprintStore; holds no code
 * of its own.
 */
public final class FingerprintKeyAccess {
    public static final SecureRandom secureRandom = FingerprintKeyStore.secureRandom;

    private FingerprintKeyAccess() {
    }

    public static boolean isSupported(Context context) {
        return FingerprintKeyStore.isSupported(context);
    }

    public static Cipher getDecryptCipher() {
        return FingerprintKeyStore.getDecryptCipher();
    }

    public static boolean storeFingerprint(char[] secret) {
        return new FingerprintKeyStore().storeFingerprint(secret);
    }

    // Runs the key store's background task body (drawn random value against the main activity's result).
    public static Object runWorker(Object... params) {
        return new FingerprintKeyStore.Worker((byte) 0).doInBackground(params);
    }
}

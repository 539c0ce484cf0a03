package common;

import android.content.Context;

import java.security.SecureRandom;

import javax.crypto.Cipher;

import o.FingerprintKeyAccess;

/**
 * Fingerprint use for the PIN. Holds one "PivoKey" RSA pair in the Android Keystore, where each
 * private-key use needs biometric authentication; stores the PIN encrypted under that key and
 * records the outcome under the "fingerprint_*" keys. The key store itself is o.FingerprintKeyStore
 * (reached through o.FingerprintKeyAccess); these members hand on to it.
 */
public final class FingerprintStore {

    /**
     * True when the device can authenticate with biometrics now (enrolled, hardware present).
     * Any failure counts as not available.
     */
    public static boolean isAvailable(Context context) {
        return FingerprintKeyAccess.isSupported(context);
    }

    // Also used to overwrite sensitive buffers once they are no longer needed.
    public static final SecureRandom secureRandom = FingerprintKeyAccess.secureRandom;

    /**
     * Returns a decrypt-mode cipher on the stored private key, or null if there is no usable key.
     */
    public static Cipher getCipher() {
        return FingerprintKeyAccess.getDecryptCipher();
    }

    /**
     * Makes a new key pair and stores the PIN encrypted under it; true only when the value was written.
     */
    public final boolean storePin(char[] secret) {
        return FingerprintKeyAccess.storeFingerprint(secret);
    }

    /**
     * Background task started after a successful authentication.
     */
    public static final class Worker extends BackgroundTask<Object, Void, Object> {
        private Worker() {
        }

        public Worker(byte b) {
            this();
        }

        @Override
        public final Object doInBackground(Object... params) {
            return FingerprintKeyAccess.runWorker(params);
        }
    }
}

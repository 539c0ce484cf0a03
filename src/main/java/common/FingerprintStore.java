package common;

import android.content.Context;

import androidx.biometric.BiometricManager;

/**
 * Fingerprint use for the PIN. Only the availability check is here so far; o.FingerprintKeyStore
 * (in o/convertInputStreamToString.java, not built yet) holds the key store half of this class.
 */
public final class FingerprintStore {

    /**
     * True when the device can authenticate with biometrics now (enrolled, hardware present).
     * Any failure counts as not available.
     */
    public static boolean isAvailable(Context context) {
        try {
            return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        } catch (Exception e) {
            return false;
        }
    }
}

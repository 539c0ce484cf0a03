package common;

import android.os.Build;
import androidx.biometric.BiometricManager;

/**
 * Which biometric prompt authenticator masks this device's API level supports, as the
 * BiometricPrompt builder checks them (BIOMETRIC_STRONG 15, BIOMETRIC_WEAK 255, DEVICE_CREDENTIAL
 * 0x8000). A zero mask means none was set and is supported.
 */
final class AuthenticatorCheck {

    private AuthenticatorCheck() {
    }

    static boolean isSupported(int authenticators) {
        switch (authenticators) {
            case BiometricManager.Authenticators.BIOMETRIC_STRONG:
            case BiometricManager.Authenticators.BIOMETRIC_WEAK:
            case BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL:
                return true;
            case BiometricManager.Authenticators.DEVICE_CREDENTIAL:
                // Device credential alone only from API 30.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            case BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL:
                // Strong biometrics with device credential is unsupported on API 28 and 29.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
            default:
                return authenticators == 0;
        }
    }
}

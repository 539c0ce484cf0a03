package common;

import android.os.Build;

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
            case 15:
            case 255:
            case 33023:
                return true;
            case 32768:
                // Device credential alone only from API 30.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            case 32783:
                // Strong biometrics with device credential is unsupported on API 28 and 29.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
            default:
                return authenticators == 0;
        }
    }
}

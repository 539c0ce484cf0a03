package common;

import androidx.biometric.BiometricPrompt;

import javax.crypto.Cipher;

/**
 * Shows the biometric prompt for the stored PIN's decrypt cipher; posted to the UI thread.
 */
final class AuthenticateRunnable implements Runnable {
    private final BiometricPrompt prompt;
    private final BiometricPrompt.PromptInfo promptInfo;
    private final Cipher cipher;

    AuthenticateRunnable(BiometricPrompt prompt, BiometricPrompt.PromptInfo promptInfo, Cipher cipher) {
        this.prompt = prompt;
        this.promptInfo = promptInfo;
        this.cipher = cipher;
    }

    @Override
    public final void run() {
        prompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
    }
}

/*
 * Handles the result of a biometric prompt. Errors go to the listener as either a cancel or an
 * error. On success the listener's onSuccess runs and a FingerprintStore.Worker starts on a
 * background executor. The value stored under "fingerprint_value" is then Base64-decoded,
 * decrypted with the prompt's own cipher and converted to characters, and the characters go to
 * onAuthStart(secret). An empty stored value, an empty result or any Exception on that path ends
 * in the no-argument onAuthStart() instead. The cipher comes from the result's CryptoObject, so
 * the prompt must have been started with one.
 */
package o;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.biometric.BiometricPrompt;

import java.security.SecureRandom;

import javax.crypto.Cipher;

import common.FingerprintHelper;
import common.FingerprintStore;
import common.TaskExecutors;

public final class FingerprintAuthCallback extends BiometricPrompt.AuthenticationCallback {
    final FingerprintHelper.AuthResultListener callback;
    final FingerprintStore outer;

    public FingerprintAuthCallback(FingerprintStore keyStore, FingerprintHelper.AuthResultListener listener) {
        this.outer = keyStore;
        this.callback = listener;
    }

    /**
     * Codes 13 and 10 both reach onCancel; every other code, for example 7, reaches onError.
     */
    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // 13 and 10 mean the user dismissed the prompt.
        if (errorCode == 13) {
            this.callback.onCancel();
        } else if (errorCode != 10) {
            this.callback.onError();
        } else {
            this.callback.onCancel();
        }
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // Reflective failures are unwrapped to the callee's own exception. An Exception is caught
        // at the inner handler and turns into the no-argument onAuthStart(); anything else reaches
        // the outer handler and is rethrown unchanged through sneakyThrow.
        try {
            Class byteArrayClass = byte[].class;
            super.onAuthenticationSucceeded(result);
            try {
                // onSuccess runs before any decryption, so the listener sees success even when a
                // later step falls back to onAuthStart().
                this.callback.onSuccess();
                // The worker's result is not awaited here; decryption continues at once.
                new FingerprintStore.Worker((byte) 0).executeOnExecutor(TaskExecutors.background(), new Object[0]);
                String storedValue;
                try {
                    Object[] args = new Object[2];
                    args[0] = "fingerprint_value";
                    args[1] = "";
                    float minVolume = AudioTrack.getMinVolume();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // The class returned by ReflectionLoader.loadClass has its static
                    // IconCompatParcelizer(String, Object) invoked with the key and "". A null
                    // result would make isEmpty throw, which also ends in the no-argument
                    // onAuthStart().
                    storedValue = (String) ((Class) ReflectionLoader.loadClass((minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 731, 12 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), (char) (android.os.Process.getGidForName("") + 1))).getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                } catch (Throwable th) {
                    // Invoke wraps the callee's exception in InvocationTargetException; throwing
                    // its cause lets the handlers below see the real type. The same unwrapping
                    // follows every reflective call here.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                if (storedValue.isEmpty()) {
                    this.callback.onAuthStart();
                    return;
                }
                Object encrypted;
                try {
                    Object[] args = new Object[2];
                    args[0] = storedValue;
                    args[1] = 0;
                    // Flag 0 is Base64.DEFAULT. Malformed text throws IllegalArgumentException and
                    // ends in the fallback.
                    encrypted = Class.forName("android.util.Base64").getMethod("decode", String.class, int.class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // A result without a CryptoObject throws NullPointerException here, which also
                // leads to the fallback.
                Cipher cipher = result.getCryptoObject().getCipher();
                byte[] decrypted;
                try {
                    Object[] args = {encrypted};
                    // doFinal decrypts the whole decoded array in one step. A key invalidated
                    // since the value was stored, or data made with another key, throws and goes
                    // to the fallback.
                    decrypted = (byte[]) Class.forName("javax.crypto.Cipher").getMethod("doFinal", byteArrayClass).invoke(cipher, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Convert the decrypted bytes back to characters.
                char[] secret;
                try {
                    Object[] args = {decrypted};
                    secret = (char[]) ((Class) ReflectionLoader.loadClass(716 - TextUtils.lastIndexOf("", '0', 0), (android.os.Process.myPid() >> 22) + 14, (char) View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("read", byteArrayClass).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The secret is only handed on when it holds at least one character.
                if (secret == null || secret.length == 0) {
                    this.callback.onAuthStart();
                    return;
                }
                SecureRandom random = FingerprintStore.secureRandom;
                try {
                    Object[] args = {encrypted};
                    // The decoded ciphertext array is overwritten with random bytes once it has
                    // been used.
                    Class.forName("java.security.SecureRandom").getMethod("nextBytes", byteArrayClass).invoke(random, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The listener receives the array before the following reflective call is made
                // with that same array.
                this.callback.onAuthStart(secret);
                try {
                    Object[] args = {secret};
                    ((Class) ReflectionLoader.loadClass((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 717, Color.blue(0) + 14, (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)))).getMethod("RemoteActionCompatParcelizer", char[].class).invoke(null, args);
                    return;
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } catch (Exception e) {
                this.callback.onAuthStart();
                return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked at run time. The RuntimeException return type
        // lets callers write "throw sneakyThrow(th)", and the method never returns normally.
        throw (T) thrown;
    }
}

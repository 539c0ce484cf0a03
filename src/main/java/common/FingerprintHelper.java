/*
 * Starts biometric authentication and shows the fingerprint dialog. authenticate builds a
 * BiometricPrompt, which reports through FingerprintAuthCallback to the caller's
 * AuthResultListener on the main thread via MainThreadExecutor. It validates the prompt settings
 * first, then shows the prompt only when FingerprintStore yields a cipher and the keyguard is
 * unlocked. Without a cipher, it makes reflected calls with stored fingerprint keys and reports a
 * cancel. showFingerprintDialog builds a PDialog once FingerprintStore reports availability and no
 * fingerprint dialog is tracked. KeyCipherService stores a PIN through FingerprintStore, and
 * reflection failures are rethrown unchecked via rethrowUnchecked.
 */
package common;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.PDialog;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import o.DialogKey;
import o.DialogTracker;
import o.FingerprintAuthCallback;
import o.FingerprintClickListener;
import o.ParamsClickListener;
import o.ReflectionLoader;

public final class FingerprintHelper {

    /**
     * The prompt info is built and validated before the cipher is touched, so a bad configuration
     * throws IllegalArgumentException and nothing is shown. The listener gets onError only if
     * showing the prompt throws, and onCancel only after the no-cipher branch's reflected calls
     * succeed.
     */
    public static void authenticate(final AuthResultListener resultListener) {
        final MainActivity activity = Pivo.getMainActivity();
        // Prompt callbacks go through this executor, so they are posted to the main looper rather
        // than run on the reporting thread.
        final MainThreadExecutor executor = new MainThreadExecutor();

        final FingerprintStore store = new FingerprintStore();
        // The callback receives both the store and the caller's listener, and the prompt invokes
        // it through the main-thread executor.
        final FingerprintAuthCallback authCallback =
                new FingerprintAuthCallback(store, resultListener);
        final BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, authCallback);
        final BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();

        BiometricPrompt.PromptInfo promptInfo;

        // The builder keeps its values private, so the checks below read them from here.
        final String title = Pivo.getContext().getString(2131886230);
        // This text must be non-empty, because the checks below forbid empty negative text while
        // device credential is disallowed.
        final String negativeText = Pivo.getContext().getString(2131886438);
        final boolean deviceCredentialAllowed = false;
        // No authenticators are set, so the device-credential flag decides below.
        final int allowedAuthenticators = 0;
        builder.setTitle(title);
        builder.setNegativeButtonText(negativeText);
        builder.setDeviceCredentialAllowed(deviceCredentialAllowed);
        builder.setConfirmationRequired(false);

        // The prompt requires the title to be non-empty, so this check fails before any other
        // validation.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }

        // With a mask of 0, an unsupported result falls to the switch's default case, so the
        // message ends in the raw number, as in "Authenticator combination is unsupported on API
        // N: 0". Named cases apply only to the listed exact combinations.
        if (!AuthenticatorCheck.isSupported(allowedAuthenticators)) {
            final int authenticators = allowedAuthenticators;
            final String authenticatorNames;
            switch (authenticators) {
                case BiometricManager.Authenticators.BIOMETRIC_STRONG:
                    authenticatorNames = "BIOMETRIC_STRONG";
                    break;
                case BiometricManager.Authenticators.BIOMETRIC_WEAK:
                    authenticatorNames = "BIOMETRIC_WEAK";
                    break;
                case BiometricManager.Authenticators.DEVICE_CREDENTIAL:
                    authenticatorNames = "DEVICE_CREDENTIAL";
                    break;
                case BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL:
                    authenticatorNames = "BIOMETRIC_STRONG | DEVICE_CREDENTIAL";
                    break;
                case BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL:
                    authenticatorNames = "BIOMETRIC_WEAK | DEVICE_CREDENTIAL";
                    break;
                default:
                    authenticatorNames = String.valueOf(authenticators);
                    break;
            }
            final String message = "Authenticator combination is unsupported on API "
                    + Build.VERSION.SDK_INT + ": "
                    + authenticatorNames;

            throw new IllegalArgumentException(message);
        } else {
            final boolean credentialAllowed;

            // A non-zero mask decides by its 0x8000 bit, the DEVICE_CREDENTIAL value in the switch
            // above. For example, 32783 is 15 | 0x8000, so credential is allowed. A zero mask
            // falls back to deviceCredentialAllowed, which is set to false above.
            if (allowedAuthenticators != 0) {
                credentialAllowed = (allowedAuthenticators & 0x8000) != 0;
            } else {
                credentialAllowed = deviceCredentialAllowed;
            }

            // Negative text and device credential are mutually exclusive: exactly one must be
            // present. An empty negativeText with credential disallowed throws, and so does a
            // non-empty one with credential allowed; only the remaining cases build the prompt.
            if (TextUtils.isEmpty(negativeText) && !credentialAllowed) {
                throw new IllegalArgumentException("Negative text must be set and non-empty.");
            } else if (!TextUtils.isEmpty(negativeText) && credentialAllowed) {
                throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
            } else {
                promptInfo = builder.build();
            }
        }

        new FingerprintStore();
        // getCipher is static, and the prompt is shown only with a non-null cipher, which
        // AuthenticateRunnable receives along with the prompt and its info.
        final Cipher cipher = FingerprintStore.getCipher();
        if (cipher != null) {
            try {
                final KeyguardManager keyguardManager = (KeyguardManager) Pivo
                        .getContext()
                        .getSystemService(Context.KEYGUARD_SERVICE);

                // The prompt is posted to the UI thread only when a KeyguardManager exists and the
                // device is not locked. Otherwise this method returns without calling the
                // listener.
                if (keyguardManager != null && !keyguardManager.isKeyguardLocked()) {
                    Pivo
                            .getMainActivity()
                            .runOnUiThread(
                                    new AuthenticateRunnable(
                                            biometricPrompt,
                                            promptInfo,
                                            cipher));
                }
            } catch (Exception ex) {
                // Any exception while looking up the keyguard or posting the runnable is reported
                // as onError and not rethrown.
                resultListener.onError();
            }

        } else {
            // The target classes of these calls are resolved at runtime.
            try {
                // The reflected method is invoked statically, with a null receiver and this single
                // string as its argument.
                Object[] args = {"fingerprint_value"};
                ((Class) ReflectionLoader.loadClass(731 - View.resolveSizeAndState(0, 0, 0),
                        View.getDefaultSize(0, 0) + 11, (char) (PhoneNumberUtils.toaFromString("") - 129)))
                        .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String.class).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps a failure inside the invoked method in
                // InvocationTargetException, so its cause is rethrown in its place when present.
                // Failures with no cause, such as a missing class or method, are rethrown as they
                // are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(e);
            }

            // The read call takes the key first and this FALSE value second.
            Boolean enabled = Boolean.FALSE;
            try {
                Object[] args = new Object[2];
                args[1] = enabled;
                args[0] = "fingerprint_enabled";
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                ((Boolean) ((Class) ReflectionLoader.loadClass(730
                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11,
                        (char) (-1 - TextUtils.indexOf("", '0', 0)))).getMethod("read", String.class, Object.class)
                        .invoke(null, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(e);
            }

            // The same read pattern follows for a second key, again passing FALSE as the second
            // argument.
            Boolean queryDone = Boolean.FALSE;
            try {
                Object[] args = new Object[2];
                args[1] = queryDone;
                args[0] = "fingerprint_query_done";
                float complexToFloat = TypedValue.complexToFloat(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ((Boolean) ((Class) ReflectionLoader.loadClass(731
                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 12,
                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                        .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(e);
            }

            // This is reached only if all three reflected calls return normally; if any throws,
            // the throwable propagates to the caller and onCancel is skipped.
            resultListener.onCancel();
        }
    }

    /**
     * Runs each submitted task on the main looper, whatever thread submits it.
     */
    static final class MainThreadExecutor implements Executor {

        /**
         * The handler is bound to the main looper at construction, so the executor can be created
         * on any thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable r) {

            // post only queues r and returns, so execute never runs the task inline, even when
            // called on the main thread.
            this.handler.post(r);

        }

    }

    /**
     * Does nothing unless FingerprintStore.isAvailable(ctx) is true and DialogTracker holds no
     * dialog under DialogKey.FINGERPRINT, so repeated calls while one is tracked show nothing new.
     * Before the dialog is built, it calls a reflected read with the query-done key and TRUE.
     */
    public static void showFingerprintDialog(
            final Context ctx,
            final char[] pin,
            final View.OnClickListener cancelListener) {
        new FingerprintStore();

        if (FingerprintStore.isAvailable(ctx) && !DialogTracker.hasDialogFor(DialogKey.FINGERPRINT)) {
            Boolean queryDone = Boolean.TRUE;
            try {
                Object[] args = new Object[2];
                args[1] = queryDone;
                args[0] = "fingerprint_query_done";
                float minVolume = AudioTrack.getMinVolume();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ((Boolean) ((Class) ReflectionLoader.loadClass((minVolume > 0.0F ? 1
                        : minVolume == 0.0F ? 0 : -1) + 731,
                        12 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                        .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
            } catch (Throwable e) {
                // Unwraps and rethrows the reflected failure the same way as in authenticate.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(e);
            }

            final PDialog.Builder dialogBuilder = PDialog.builder(ctx);
            dialogBuilder.title = dialogBuilder.context.getString(2131886439);
            // This key is the one the guard above checks through DialogTracker.hasDialogFor.
            dialogBuilder.key = DialogKey.FINGERPRINT;
            dialogBuilder.body = dialogBuilder.context.getString(2131886401);
            // The accept button's listener gets both the caller's cancelListener and the pin,
            // while the cancel button's FingerprintClickListener wraps only cancelListener.
            final ParamsClickListener cipherCallback = new ParamsClickListener(cancelListener, pin);
            dialogBuilder.acceptText = dialogBuilder.context.getString(2131886400);
            dialogBuilder.acceptListener = cipherCallback;
            final FingerprintClickListener negativeListener = new FingerprintClickListener(cancelListener);
            dialogBuilder.cancelText = dialogBuilder.context.getString(2131886253);
            dialogBuilder.cancelListener = negativeListener;
            dialogBuilder.show();
        }
    }

    // Lets a checked throwable pass through methods that do not declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // the method never returns. The RuntimeException return type only lets callers write throw
        // rethrowUnchecked(...) to end a branch.
        throw (T) thrown;
    }

    /**
     * Task that stores the PIN from its first parameter through a new FingerprintStore and passes
     * the stored result, cast to Boolean, to the superclass's onPostExecute.
     */
    public static final class KeyCipherService extends BackgroundTask {

        private ActionCallback callback;

        @Override
        public final void onPostExecute(Object result) {
            // The value from doInBackground must be a Boolean or null, or this cast throws
            // ClassCastException.
            super.onPostExecute((Boolean) result);
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // params must really be a char[][] with at least one element. Any other array type
            // throws ClassCastException, and an empty one throws ArrayIndexOutOfBoundsException.
            char[] pin = ((char[][]) params)[0];

            return new FingerprintStore().storePin(pin);
        }

        public KeyCipherService(ActionCallback actionCallback) {
            super();

            this.callback = actionCallback;
        }

    }

    /**
     * Declares no methods; KeyCipherService only keeps the instance it receives.
     */
    public interface ActionCallback {

    }

    /**
     * Receives authentication outcomes. Within this class, authenticate calls only onError, when
     * showing the prompt throws, and onCancel, after the no-cipher path.
     */
    public interface AuthResultListener {

        public void onAuthStart(final char[] masterKey);

        public void onAuthStart();

        public void onSuccess();

        public void onCancel();

        public void onError();

    }

}

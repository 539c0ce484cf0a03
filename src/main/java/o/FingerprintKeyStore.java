/*
 * Keeps a character secret encrypted with an RSA key pair held in the Android Keystore under the
 * alias "PivoKey", and supplies the decrypt cipher for a biometric prompt. storeFingerprint
 * generates a fresh pair and encrypts the converted secret with the public key. It then
 * Base64-encodes the result and passes it with "fingerprint_value" to a reflectively loaded
 * method, followed by true for "fingerprint_enabled". On failure it instead makes reflective calls
 * for "fingerprint_value", "fingerprint_enabled" and "fingerprint_query_done" and posts a toast.
 * getDecryptCipher returns a decrypt-mode cipher only when the private key exists and is
 * hardware-backed. A SecureRandom shared across the class overwrites byte buffers after use and
 * feeds Worker's random check.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.biometric.BiometricManager;

import common.BackgroundTask;
import common.LogTags;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.PToast;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;

/**
 * Has no instance fields; storeFingerprint is its only instance method, and everything else is
 * static.
 */
final class FingerprintKeyStore {
    // Also used to overwrite sensitive buffers once they are no longer needed.
    static final SecureRandom secureRandom;

    /**
     * Looks up the key's KeyInfo through the AndroidKeyStore KeyFactory. Any exception, such as a
     * key not held in that store, yields false, so an unknown state counts as not hardware-backed.
     */
    private static boolean isInsideSecureHardware(PrivateKey privateKey) {
        try {
            return KeyFactory.getInstance(privateKey.getAlgorithm(), "AndroidKeyStore").getKeySpec(privateKey, KeyInfo.class).isInsideSecureHardware();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each call generates a new pair under "PivoKey", which replaces any earlier entry with that
     * alias and so makes older ciphertext undecryptable. Purposes 3 combine encrypt (1) and
     * decrypt (2). A validity of -1 requires user authentication for every use of the private key.
     * ECB with PKCS1 padding matches the "RSA/ECB/PKCS1Padding" transformation used by both cipher
     * methods. The method returns null when the private key is not in secure hardware or when any
     * Exception occurs.
     */
    private static PublicKey generateRsaPublicKey() {
        try {
            PublicKey result = null;
            try {
                KeyPairGenerator instance = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("PivoKey", 3).setUserAuthenticationRequired(true).setUserAuthenticationValidityDurationSeconds(-1).setBlockModes(new String[]{"ECB"}).setEncryptionPaddings(new String[]{"PKCS1Padding"});
                // setInvalidatedByBiometricEnrollment exists from API 24, which is the first level
                // above M (23). A key invalidated this way makes later decrypt initialisation
                // fail, so getDecryptCipher then returns null.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    builder.setInvalidatedByBiometricEnrollment(true);
                }
                instance.initialize(builder.build());
                KeyPair keyPair = instance.generateKeyPair();
                PublicKey publicKey = keyPair.getPublic();
                // The generated entry stays in the keystore even when null is returned here.
                if (!isInsideSecureHardware(keyPair.getPrivate())) {
                    return null;
                }
                // The public key is rebuilt from its X.509 encoding by a KeyFactory from the
                // default providers. The caller therefore gets a key object created outside the
                // AndroidKeyStore provider, with the same key material.
                KeyFactory keyFactory = KeyFactory.getInstance(publicKey.getAlgorithm());
                Object encoded;
                try {
                    encoded = PublicKey.class.getMethod("getEncoded", new Class[0]).invoke(publicKey, new Object[0]);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                KeySpec keySpec;
                try {
                    Object[] args = {encoded};
                    keySpec = (KeySpec) Class.forName("java.security.spec.X509EncodedKeySpec").getDeclaredConstructor(new Class[]{byte[].class}).newInstance(args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                result = keyFactory.generatePublic(keySpec);
            } catch (Exception e) {
            }
            // Still null if any step threw an Exception; other throwables are rethrown below.
            return result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * load(null) must run before entries of the AndroidKeyStore can be read. The cipher is
     * initialised in mode 2, DECRYPT_MODE, with the private key. A missing key, a key outside
     * secure hardware or any Exception, such as an invalidated key, yields null.
     */
    public static Cipher getDecryptCipher() {
        try {
            Cipher cipher = null;
            try {
                KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                instance.load((KeyStore.LoadStoreParameter) null);
                PrivateKey privateKey = (PrivateKey) instance.getKey("PivoKey", (char[]) null);
                if (privateKey != null && isInsideSecureHardware(privateKey)) {
                    Cipher decryptCipher;
                    try {
                        Object[] args = {"RSA/ECB/PKCS1Padding"};
                        decryptCipher = (Cipher) Class.forName("javax.crypto.Cipher").getMethod("getInstance", String.class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[0] = 2;
                        args[1] = privateKey;
                        Class.forName("javax.crypto.Cipher").getMethod("init", int.class, Class.forName("java.security.Key")).invoke(decryptCipher, args);
                        cipher = decryptCipher;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
            } catch (Exception e) {
            }
            return cipher;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The result is the Boolean returned by the reflective call made with "fingerprint_value" and
     * the encoded ciphertext. It stays false on the failure branch, which runs whenever no
     * hardware-backed key could be made or encryption threw.
     */
    public final boolean storeFingerprint(char[] secret) {
        try {
            Class byteArrayClass = byte[].class;
            boolean stored = false;
            Object encrypted = null;
            // A new key pair is generated on every store, so only the most recently stored value
            // can be decrypted.
            PublicKey publicKey = generateRsaPublicKey();
            if (publicKey != null) {
                try {
                    Object cipher;
                    try {
                        Object[] args = {"RSA/ECB/PKCS1Padding"};
                        cipher = Class.forName("javax.crypto.Cipher").getMethod("getInstance", String.class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    try {
                        Object[] args = new Object[2];
                        // Mode 1 is ENCRYPT_MODE, with the rebuilt public key.
                        args[0] = 1;
                        args[1] = publicKey;
                        Class.forName("javax.crypto.Cipher").getMethod("init", int.class, Class.forName("java.security.Key")).invoke(cipher, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // Convert the characters to bytes for encryption.
                    Object plainBytes;
                    try {
                        Object[] args = {secret};
                        // The characters are converted by the static IconCompatParcelizer(char[])
                        // of a reflectively loaded class. PKCS1 padding limits RSA input to the
                        // key length minus 11 bytes, for example 245 bytes for a 2048-bit key;
                        // longer input makes doFinal throw.
                        plainBytes = ((Class) ReflectionLoader.loadClass(View.MeasureSpec.getMode(0) + 717, TextUtils.getOffsetBefore("", 0) + 14, (char) TextUtils.indexOf("", "", 0, 0))).getMethod("IconCompatParcelizer", char[].class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    try {
                        Object[] args = {plainBytes};
                        encrypted = Class.forName("javax.crypto.Cipher").getMethod("doFinal", byteArrayClass).invoke(cipher, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // Overwrite the plain bytes; a failure here keeps the encrypted result.
                    try {
                        try {
                            Object[] args = {plainBytes};
                            Class.forName("java.security.SecureRandom").getMethod("nextBytes", byteArrayClass).invoke(secureRandom, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    // A failure in getInstance, init, conversion or doFinal discards any result,
                    // so the failure branch below runs. A failure in the overwrite step is
                    // swallowed earlier and does not reach here.
                    encrypted = null;
                }
            }
            if (encrypted != null) {
                Object encoded;
                try {
                    Object[] args = new Object[2];
                    args[0] = encrypted;
                    args[1] = 0;
                    // Flag 0 is Base64.DEFAULT, the same flag the decoding side uses.
                    encoded = Class.forName("android.util.Base64").getMethod("encodeToString", byteArrayClass, int.class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    Object[] args = new Object[2];
                    args[0] = "fingerprint_value";
                    args[1] = encoded;
                    int offset = 731 - TextUtils.getCapsMode("", 0, 0);
                    int count = ExpandableListView.getPackedPositionGroup(0L) + 11;
                    double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // Unboxing the returned Boolean throws if it is null; that exception is
                    // rethrown by the outer handler and is not caught.
                    stored = (Boolean) ((Class) ReflectionLoader.loadClass(offset, count, (char) (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1))).getMethod("read", String.class, Object.class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The value returned by this call is not used for the method's result.
                Boolean enabled = Boolean.TRUE;
                try {
                    Object[] args = new Object[2];
                    args[0] = "fingerprint_enabled";
                    args[1] = enabled;
                    ((Boolean) ((Class) ReflectionLoader.loadClass(Color.argb(0, 0, 0, 0) + 731, 11 - TextUtils.getOffsetBefore("", 0), (char) Drawable.resolveOpacity(0, 0))).getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    Object[] args = {encrypted};
                    // The ciphertext bytes are overwritten after the Base64 string has been made;
                    // the string still holds the encoded form.
                    Class.forName("java.security.SecureRandom").getMethod("nextBytes", byteArrayClass).invoke(secureRandom, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } else {
                // Failure branch. The first call passes only the key "fingerprint_value" to a
                // different reflective method. The later calls pass false and true pairs for the
                // two flag keys.
                try {
                    Object[] args = new Object[1];
                    args[0] = "fingerprint_value";
                    ((Class) ReflectionLoader.loadClass(731 - KeyEvent.keyCodeFromString(""), 11 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (-1 - TextUtils.indexOf("", '0', 0)))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", String.class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                Boolean disabled = Boolean.FALSE;
                try {
                    Object[] args = new Object[2];
                    args[0] = "fingerprint_enabled";
                    args[1] = disabled;
                    ((Boolean) ((Class) ReflectionLoader.loadClass(731 - TextUtils.getCapsMode("", 0, 0), TextUtils.lastIndexOf("", '0') + 12, (char) Color.alpha(0))).getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                Boolean queryPending = Boolean.FALSE;
                try {
                    Object[] args = new Object[2];
                    args[0] = "fingerprint_query_done";
                    args[1] = queryPending;
                    // Color.rgb(0, 0, 0) is opaque black, -16777216, so offset works out to 731,
                    // the same first argument used by the other calls with these keys.
                    int offset = -16776485 - Color.rgb(0, 0, 0);
                    int count = (ViewConfiguration.getEdgeSlop() >> 16) + 11;
                    double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    ((Boolean) ((Class) ReflectionLoader.loadClass(offset, count, (char) (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1))).getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                Boolean stillDisabled = Boolean.FALSE;
                try {
                    Object[] args = new Object[2];
                    args[0] = "fingerprint_enabled";
                    args[1] = stillDisabled;
                    ((Boolean) ((Class) ReflectionLoader.loadClass(TextUtils.indexOf("", "", 0) + 731, TextUtils.getOffsetBefore("", 0) + 11, (char) View.getDefaultSize(0, 0))).getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                Boolean queryDone = Boolean.TRUE;
                try {
                    Object[] args = new Object[2];
                    args[0] = "fingerprint_query_done";
                    args[1] = queryDone;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    float length = PointF.length(0.0f, 0.0f);
                    ((Boolean) ((Class) ReflectionLoader.loadClass((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 730, (length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 11, (char) TextUtils.indexOf("", "", 0))).getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The toast is posted to the main activity's UI thread. A null activity would
                // throw here and be rethrown to the caller.
                Pivo.getMainActivity().runOnUiThread(new ToastRunnable());
            }
            return stored;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Only BIOMETRIC_SUCCESS counts as supported. Any other status, such as no enrolled biometrics
     * or no hardware, and any exception give false.
     */
    public static boolean isSupported(Context context) {
        boolean supported = false;
        try {
            if (BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                supported = true;
            }
        } catch (Exception e) {
        }
        return supported;
    }

    /**
     * The message text comes from a string resource looked up through the application context. The
     * toast is built on the main activity, so it is called from ToastRunnable on the UI thread.
     */
    static void showToast() {
        PToast.Builder builder = PToast.builder(Pivo.getMainActivity());
        builder.text = Pivo.getContext().getString(2131886403);
        builder.show();
    }

    /**
     * Shows the toast of a failed PIN store on the UI thread.
     */
    static final class ToastRunnable implements Runnable {
        @Override
        public final void run() {
            showToast();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The byte parameter is ignored and only delegates to the private constructor; the
     * authentication callback starts a worker built with (byte) 0.
     */
    static final class Worker extends BackgroundTask<Object, Void, Object> {
        private Worker() {
        }

        Worker(byte b) {
            this();
        }

        @Override
        public final Object doInBackground(Object... params) {
            try {
                int nextInt = FingerprintKeyStore.secureRandom.nextInt();
                MainActivity mainActivity = Pivo.getMainActivity();
                if (mainActivity != null) {
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[0] = mainActivity;
                        args[1] = nextInt;
                        args[2] = 512;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The loadClass arguments are computed from system calls; the loaded
                        // class's static RemoteActionCompatParcelizer(Context, int, int) is
                        // invoked with null as receiver.
                        intValue = (Integer) ((Class) ReflectionLoader.loadClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 243, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 5, (char) (38915 - TextUtils.indexOf("", '0')))).getMethod("RemoteActionCompatParcelizer", Context.class, int.class, int.class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    if (intValue != nextInt) {
                        String tag = LogTags.DETECTOR;
                        try {
                            Object[] args = new Object[3];
                            args[0] = tag;
                            args[1] = nextInt;
                            args[2] = intValue;
                            ((Class) ReflectionLoader.loadClass(ExpandableListView.getPackedPositionChild(0L) + 654, 14 - View.resolveSizeAndState(0, 0, 0), (char) (Gravity.getAbsoluteGravity(0, 0) + 27931))).getMethod("RemoteActionCompatParcelizer", String.class, int.class, int.class).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        // Returns TRUE only after the mismatch call has completed without
                        // throwing.
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    static {
        // The shared SecureRandom is created once through its no-argument constructor. Any failure
        // is rethrown, so class initialisation fails rather than leaving the field null.
        try {
            SecureRandom random;
            try {
                random = (SecureRandom) Class.forName("java.security.SecureRandom").getDeclaredConstructor().newInstance();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            secureRandom = random;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }
}

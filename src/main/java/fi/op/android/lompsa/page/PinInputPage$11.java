/*
 * Reacts to the result of a sign-in attempt made from a PinInputPage by writing directly to that
 * page's fields: keypad lock, title, fingerprint scanner, PIN dots and counters. onFailure unlocks
 * input first and then branches on the exception. A UserNotFoundException resets through Pivo, a
 * NotAuthorizedException raises page.failedAttempts and picks a dialog by the new count, and
 * anything else goes to CognitoSessionManager.showError. Several steps invoke static methods on
 * classes returned by ReflectionLoader and unwrap whatever those methods throw. A throwable
 * escaping a callback is rethrown unchecked through sneakyThrow.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaFingerprintScanner;
import fi.op.android.lompsa.widget.PDialog;

import common.FingerprintStore;
import core.NoOpClickListener;
import o.AuthCallback;
import o.CognitoSessionManager;
import o.PinClickListener;
import o.PinEnabledClickListener;
import o.PinSubmitClickListener;
import o.ReflectionLoader;
import o.FingerprintScannerShowRunnable;

public final class PinInputPage$11 implements AuthCallback {
    /**
     * Fixed at construction; true makes failure handling switch the page from the fingerprint
     * prompt back to the PIN keypad, while false may instead schedule the scanner to show again.
     */
    final boolean usingFingerprint;
    /**
     * The page is shared state: failedAttempts, pinChars, mfaContinuation and the keypad lock are
     * all written from these callbacks.
     */
    final PinInputPage page;

    PinInputPage$11(PinInputPage page, boolean usingFingerprint) {
        this.page = page;
        this.usingFingerprint = usingFingerprint;
    }

    @Override
    public final void onSuccess() {
        try {
            // checkLogin runs first, so if it throws, the reflective call below is skipped.
            PinInputPage.checkLogin(this.page, false);
            // Calls into a class resolved at runtime
            try {
                // Invokes a static read(int) with 0 on the class ReflectionLoader returns; the
                // Boolean result is unboxed and dropped.
                Object[] args = {0};
                ((Boolean) ((Class) ReflectionLoader.loadClass(AndroidCharacter.getMirror('0') + 694,
                        19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (char) (KeyEvent.getMaxKeyCode() >> 16))).getMethod("read", int.class).invoke(null, args))
                        .booleanValue();
            } catch (Throwable e) {
                // Method.invoke wraps anything the target throws in InvocationTargetException, so
                // rethrowing its cause surfaces the original exception; a throwable with no cause,
                // such as a NoSuchMethodException from getMethod, is rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable throwable) {
            // sneakyThrow lets checked throwables leave a method whose interface signature
            // declares none, without wrapping them.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        try {
            PinInputPage page = this.page;
            boolean usingFingerprint = this.usingFingerprint;
            // The page is made input-ready before any branch, so every failure path, including the
            // early returns below, leaves the keypad unlocked.
            PinInputPage.animateLogoIn(page);
            page.mLompsaVKB.inputLocked = false;
            char[] pinChars;
            try {
                // Fetches a char array from a static method called with 6 and stores it in
                // page.pinChars, replacing whatever array the page held.
                Object[] args = {6};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                pinChars = (char[]) ((Class) ReflectionLoader.loadClass((scrollFriction > 0.0F ? 1
                        : scrollFriction == 0.0F ? 0 : -1) + 716, 14 - View.MeasureSpec.getSize(0),
                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            page.pinChars = pinChars;
            // A missing user resets through Pivo.reset and returns at once: no dialog, no attempt
            // counting and no showError.
            if (exception instanceof UserNotFoundException) {
                Pivo.reset(true, true, false, false);
                return;
            }
            if (exception instanceof NotAuthorizedException) {
                // The counter is incremented before it is passed to the static read(int) call; for
                // example, a third wrong PIN moves it from 2 to 3, and 3 is passed.
                int attempts = ++page.failedAttempts;
                try {
                    Object[] args = {attempts};
                    ((Boolean) ((Class) ReflectionLoader.loadClass(871 - PhoneNumberUtils.toaFromString(""),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19, (char) Color.red(0)))
                            .getMethod("read", int.class).invoke(null, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The field is re-read after the reflective call and the new count is branched on:
                // 4 shows the dialog at the bottom of this block, 5 the one just above it, and any
                // other value, such as 1, 2, 3 or 6, takes the general wrong-PIN path.
                int failedAttempts = page.failedAttempts;
                if (failedAttempts != 4) {
                    if (failedAttempts != 5) {
                        // After a fingerprint attempt the page goes back to PIN entry: the
                        // subtitle and keypad are shown, the title is replaced and the scanner
                        // image is dimmed to 30% opacity.
                        if (usingFingerprint) {
                            page.pinSubtitle.setVisibility(View.VISIBLE);
                            page.mPinInputTitle.setText(page.getContext().getResources().getString(2131886835));
                            LompsaFingerprintScanner lompsaFingerprintScanner = page.mFpScanner;
                            lompsaFingerprintScanner.imageView.setAlpha(0.3F);
                            try {
                                // Passes the key fingerprint_value to a static one-argument String
                                // method; whatever it returns is ignored.
                                Object[] args = {"fingerprint_value"};
                                int classIndex = 731 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                ((Class) ReflectionLoader.loadClass(classIndex,
                                        12 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        (char) View.resolveSizeAndState(0, 0, 0)))
                                        .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String.class)
                                        .invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Calls read with the key fingerprint_enabled and Boolean.FALSE, and
                            // the next block does the same with fingerprint_query_done; both
                            // Boolean results are discarded.
                            Boolean enabledValue = Boolean.FALSE;
                            try {
                                Object[] args = new Object[2];
                                args[1] = enabledValue;
                                args[0] = "fingerprint_enabled";
                                ((Boolean) ((Class) ReflectionLoader.loadClass(731
                                        - Gravity.getAbsoluteGravity(0, 0), 140 - PhoneNumberUtils.toaFromString(""),
                                        (char) TextUtils.indexOf("", ""))).getMethod("read", String.class, Object.class)
                                        .invoke(null, args)).booleanValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            Boolean queryDoneValue = Boolean.FALSE;
                            try {
                                Object[] args = new Object[2];
                                args[1] = queryDoneValue;
                                args[0] = "fingerprint_query_done";
                                ((Boolean) ((Class) ReflectionLoader.loadClass((ViewConfiguration.getTouchSlop()
                                        >> 8) + 731, 140 - PhoneNumberUtils.toaFromString(""), (char) Color.blue(0)))
                                        .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // The scanner's callback may be unset, so it is notified with true
                            // only when present.
                            if (lompsaFingerprintScanner.callback != null) {
                                lompsaFingerprintScanner.callback.onResult(true);
                            }
                            page.mKeyboardContainer.setVisibility(View.VISIBLE);
                        } else {
                            // Without a fingerprint attempt, the scanner is re-shown only when
                            // FingerprintStore reports availability, the fingerprint_enabled
                            // lookup parses as true and the fingerprint_value lookup is non-empty.
                            Context context = page.getContext();
                            new FingerprintStore();
                            if (FingerprintStore.isAvailable(context)) {
                                Boolean defaultEnabled = Boolean.FALSE;
                                String enabled;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = defaultEnabled;
                                    args[0] = "fingerprint_enabled";
                                    enabled = (String) ((Class) ReflectionLoader.loadClass(View.combineMeasuredStates(0,
                                            0) + 731, 11 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                            (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                            .getMethod("IconCompatParcelizer", String.class, Object.class)
                                            .invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // Boolean.parseBoolean yields false for null or any text other
                                // than "true" (case ignored), so a missing value keeps the scanner
                                // hidden.
                                if (Boolean.parseBoolean(enabled)) {
                                    String str;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = "";
                                        args[0] = "fingerprint_value";
                                        str = (String) ((Class) ReflectionLoader.loadClass((ViewConfiguration.getScrollBarFadeDuration()
                                                >> 16) + 731, 11 - ExpandableListView.getPackedPositionType(0L),
                                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))))
                                                .getMethod("IconCompatParcelizer", String.class, Object.class)
                                                .invoke(null, args);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    // A null or zero-length lookup result leaves hasValue false
                                    // and nothing is posted.
                                    boolean hasValue = true;
                                    if (str == null || str.length() == 0) {
                                        hasValue = false;
                                    }
                                    if (hasValue) {
                                        // Posting defers showing the scanner to a later pass of
                                        // the current thread's message loop; new Handler()
                                        // requires that thread to have a Looper.
                                        new Handler().post(new FingerprintScannerShowRunnable(page.mFpScanner));
                                    }
                                }
                            }
                        }
                        // Every count other than 4 and 5 ends with this dialog, whose accept
                        // button is a PinSubmitClickListener holding this callback.
                        PDialog.Builder dialog = PDialog.builder(page.getContext());
                        dialog.title = dialog.context.getString(2131886544);
                        dialog.body = dialog.context.getString(2131886425);
                        PinSubmitClickListener wrongPinListener = new PinSubmitClickListener(this);
                        dialog.acceptText = dialog.context.getString(2131886084);
                        dialog.acceptListener = wrongPinListener;
                        dialog.show();
                        return;
                    }
                    // Fifth failure: a dialog with a single accept button bound to the shared
                    // PinClickListener instance.
                    PDialog.Builder lockedDialog = PDialog.builder(page.getContext());
                    lockedDialog.title = lockedDialog.context.getString(2131886145);
                    lockedDialog.body = lockedDialog.context.getString(2131886144);
                    PinClickListener lockedAction = PinClickListener.INSTANCE;
                    lockedDialog.acceptText = lockedDialog.context.getString(2131886319);
                    lockedDialog.acceptListener = lockedAction;
                    lockedDialog.show();
                    return;
                }
                // Fourth failure: accept does nothing through NoOpClickListener, while cancel gets
                // a PinEnabledClickListener carrying this callback and usingFingerprint.
                PDialog.Builder lastAttemptDialog = PDialog.builder(page.getContext());
                lastAttemptDialog.title = lastAttemptDialog.context.getString(2131886457);
                lastAttemptDialog.body = lastAttemptDialog.context.getString(2131886834);
                NoOpClickListener lastAttemptAction = NoOpClickListener.INSTANCE;
                lastAttemptDialog.acceptText = lastAttemptDialog.context.getString(2131886249);
                lastAttemptDialog.acceptListener = lastAttemptAction;
                lastAttemptDialog.cancelText = lastAttemptDialog.context.getString(2131886253);
                lastAttemptDialog.cancelListener = new PinEnabledClickListener(this, usingFingerprint);
                lastAttemptDialog.show();
                return;
            }
            // For exceptions other than the two Cognito types above, a fingerprint attempt
            // restores the keypad and schedules the scanner to show again. This path skips the
            // dimming, the reflective calls and the scanner callback, and the counter stays
            // untouched.
            if (usingFingerprint) {
                page.pinSubtitle.setVisibility(View.VISIBLE);
                page.mPinInputTitle.setText(page.getContext().getResources().getString(2131886835));
                page.mKeyboardContainer.setVisibility(View.VISIBLE);
                new Handler().post(new FingerprintScannerShowRunnable(page.mFpScanner));
            }
            CognitoSessionManager.getInstance(Pivo.getInstance());
            // The error is shown for every exception that reaches this point, whichever way
            // usingFingerprint is set.
            CognitoSessionManager.showError(exception, page);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike onFailure, nothing here is reflective or wrapped in a try block; the continuation is
     * stored on the page before it switches to the MFA_CODE state, and the PIN dots are cleared
     * last.
     */
    @Override
    public final void onMfaRequired(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
        PinInputPage page = this.page;
        PinInputPage.animateLogoIn(page);
        page.mLompsaVKB.inputLocked = false;
        page.mfaContinuation = multiFactorAuthenticationContinuation;
        PinInputPage.setState(page, PinInputPage.PinState.MFA_CODE);
        page.mAnimatedPinView.clear();
    }

    /**
     * Clears only the PIN dots; the attempt counter and the keypad lock are left as they are.
     */
    public static void resetPin(PinInputPage$11 callback) {
        callback.page.mAnimatedPinView.clear();
    }

    /**
     * Repeats the fingerprint-to-keypad steps of onFailure's general wrong-PIN path, using its own
     * reflective lookups, then clears the PIN dots; the two copies are independent, so a change to
     * one does not reach the other.
     */
    public static void restoreInput(PinInputPage$11 callback, boolean usingFingerprint) {
        try {
            if (usingFingerprint) {
                callback.page.pinSubtitle.setVisibility(View.VISIBLE);
                callback.page.mPinInputTitle.setText(callback.page.getContext().getResources().getString(2131886835));
                LompsaFingerprintScanner lompsaFingerprintScanner = callback.page.mFpScanner;
                lompsaFingerprintScanner.imageView.setAlpha(0.3F);
                try {
                    Object[] args = {"fingerprint_value"};
                    int classIndex = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 731;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    ((Class) ReflectionLoader.loadClass(classIndex,
                            11 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                            .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Boolean enabledValue = Boolean.FALSE;
                try {
                    Object[] args = new Object[2];
                    args[1] = enabledValue;
                    args[0] = "fingerprint_enabled";
                    ((Boolean) ((Class) ReflectionLoader.loadClass((android.os.Process.myPid() >> 22) + 731,
                            11 - View.combineMeasuredStates(0, 0), (char) KeyEvent.normalizeMetaState(0)))
                            .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Boolean queryDoneValue = Boolean.FALSE;
                try {
                    Object[] args = new Object[2];
                    args[1] = queryDoneValue;
                    args[0] = "fingerprint_query_done";
                    ((Boolean) ((Class) ReflectionLoader.loadClass(Color.blue(0) + 731,
                            (ViewConfiguration.getScrollBarSize() >> 8) + 11,
                            (char) (AndroidCharacter.getMirror('0') - 48)))
                            .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // As in onFailure, the scanner callback is notified only when one is set.
                if (lompsaFingerprintScanner.callback != null) {
                    lompsaFingerprintScanner.callback.onResult(true);
                }
                callback.page.mKeyboardContainer.setVisibility(View.VISIBLE);
            }
            // Runs whether or not usingFingerprint is true.
            callback.page.mAnimatedPinView.clear();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and nothing
        // is ever returned.
        throw (T) thrown;
    }
}

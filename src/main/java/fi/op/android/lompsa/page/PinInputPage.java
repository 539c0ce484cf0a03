/*
 * Drives a PIN unlock screen with three flows: unlocking with a six-digit PIN or a fingerprint,
 * resetting a forgotten PIN (SMS code, new PIN, repeated PIN), and entering an MFA code. The
 * on-screen keypad calls onDigit, onBack and onContinue, and the current PinState decides what
 * each key does. setState swaps the inflated view in the top container and slides the old one out.
 * Digits collect in pinChars through static methods of classes returned by
 * ReflectionLoader.loadClass and called with Method.invoke; failures are unwrapped and rethrown
 * unchecked. After a Cognito login, checkLogin asks for pending terms and either pushes
 * PivoTosPage or slides the header away, while SMS codes come through the SMS Retriever
 * user-consent API.
 */
package fi.op.android.lompsa.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.transition.ChangeTransform;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.activity.PageActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.broadcastreceiver.MySMSBroadcastReceiver;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.AnimatedPinView;
import fi.op.android.lompsa.widget.LompsaFingerprintScanner;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaVKB;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Pivo2EditText;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import common.FingerprintHelper;
import common.ViewAnimations;
import common.PinInputPageTask;
import common.FingerprintStore;
import common.PageNavigator;
import core.ApiClient;
import core.CrashReporter;
import core.EventTracker;
import core.NoOpClickListener;
import core.RemoveViewRunnable;
import internal.AboutClickListener;
import internal.HeaderAnimationStarter;
import internal.HeaderVisibilityEvent;
import internal.InfoTextClickListener;
import internal.PendingTermsRequest;
import internal.PinMismatchDialogListener;
import shared.FinishOnboardingRequest;
import internal.SessionErrorDialogListener;
import internal.SmsRetrieverStartedListener;
import internal.TermsResponse;
import internal.ForgotPinClickListener;
import o.ApiError;
import o.CognitoSessionManager;
import o.Layout;
import o.EventAnimationListener;
import o.EventBus;
import o.OnboardingFlow;
import o.PinClearClickListener;
import o.PinErrorHandler;
import o.PinFlagClickListener;
import o.PinInputClickListener;
import o.ReflectionLoader;
import o.RegistrationResponseHandler;
import o.SmsCodeHelper;
import o.FingerprintScannerHideRunnable;
import o.FingerprintScannerShowRunnable;
import shared.TosItem;

/**
 * The page implements both the keypad's key callbacks and the terms page's accept, cancel and
 * dismiss callbacks. checkLogin passes this page to PivoTosPage, so the terms page reports its
 * outcome back here.
 */
@Layout(2131558690)
public class PinInputPage extends Page implements LompsaVKB.KeyListener, PivoTosPage.Listener {
    /**
     * Wrapper view of the code field most recently set up by setupMfaCodeEntry or setupPinLogin.
     * codeEditText holds the EditText inside it.
     */
    private Pivo2EditText pinEditText;
    private Drawable pageBackground = null;
    /**
     * Null whenever no SMS receiver is registered. Each unregister path nulls it after
     * unregisterReceiver, so a later path does not unregister the same receiver twice, which the
     * platform rejects with an IllegalArgumentException.
     */
    private MySMSBroadcastReceiver smsReceiver;
    @BindView(2131363648)
    protected LompsaTextView mPinInputTitle;
    /**
     * The digits typed so far. Apart from copying it, this class never reads or writes its
     * elements itself: length, append, remove and compare all go through the reflected helper.
     * Most resets replace the array with a fresh one from the helper's
     * RemoteActionCompatParcelizer(6).
     */
    char[] pinChars;
    int resultCode;
    /**
     * Wrong PINs given in a row; PinInputPage$11 counts them and warns at 4 and locks at 5.
     */
    int failedAttempts;
    /**
     * Read by onContinue and by the MFA text watcher, which give it the six-character code and
     * call continueTask. Both skip the call while it is null.
     */
    MultiFactorAuthenticationContinuation mfaContinuation;
    /**
     * onDigit's PIN_CONFIRM branch dereferences this without a null check once both PINs match, so
     * it must be set before the user finishes the repeated PIN.
     */
    ForgotPasswordContinuation forgotContinuation;
    @BindView(2131363129)
    protected FrameLayout mPinInputPageTopContainer;
    @BindView(2131363128)
    protected ConstraintLayout mKeyboardContainer;
    @BindView(2131362304)
    protected ConstraintLayout mPinParent;
    @BindView(2131362820)
    protected LompsaImageView mPivoLogo;
    @BindView(2131362811)
    protected LompsaImageView mOssLicense;
    @BindView(2131363529)
    protected LompsaTextView mForgotPinTitle;
    @BindView(2131363833)
    protected View mForgotPinTitleUnderline;
    @BindView(2131363127)
    protected LompsaVKB mLompsaVKB;
    @BindView(2131362573)
    protected LompsaFingerprintScanner mFpScanner;
    /**
     * Bound only by showForgotPin, so it is null until that runs. showPinTitle checks for null,
     * while verifyPin's fingerprint branch and onForgotPinClicked use it directly and need
     * showForgotPin to have run first.
     */
    LompsaTextView pinSubtitle;
    /**
     * ButterKnife binds this to the login dots at first. setState rebinds it to the dot view of
     * each newly inflated PIN, confirm or login view, so pushDigit and clear act on whichever of
     * those views is showing.
     */
    @BindView(2131362623)
    protected AnimatedPinView mAnimatedPinView;
    /**
     * Copy of the repeated PIN, taken when the sixth confirm digit arrives. In this class it is
     * only compared against firstPin.
     */
    private char[] confirmPin;
    private transient View defaultView;
    private transient View forgotPinView;
    private transient View pinView;
    private transient View pinConfirmView;
    /**
     * Copy of the first new PIN. setState(PIN_CONFIRM) replaces pinChars right after the copy is
     * made, so this copy is what survives for the comparison, for tryFingerprintLogin when newPin
     * is true, and for requestSmsCode's login.
     */
    private char[] firstPin;

    /**
     * Holds the six-character code from the current code field, or an empty string when the field
     * holds fewer characters. It is null until a text watcher first fires. The forgot-PIN flow
     * passes it as the Cognito verification code when the new PIN is confirmed.
     */
    private String enteredPin;
    /**
     * Starts at PIN_LOGIN. setState writes the new value only after building the new view, so its
     * branches can still see the state being left.
     */
    private PinState state = PinState.PIN_LOGIN;
    /**
     * Copied from checkLogin's fromSettings when terms are pending. onAccepted reads it to choose
     * between openTerms and slideOutHeader.
     */
    private boolean openTermsOnSuccess = false;
    /**
     * True when the page was built with a non-null Bundle, even an empty one. revealPinInput
     * passes it to showForgotPin as the fingerprint prompt flag, and showForgotPin clears it
     * afterwards, so that prompt runs once.
     */
    boolean hasBundle = false;

    /**
     * While false, setupPinLogin starts a new forgot-password request. markKeyboardReady sets it.
     * setState's default branch clears it again when leaving the forgot-PIN view.
     */
    private boolean keyboardReady = false;
    /**
     * Whichever code EditText was set up last. onDigit, onBack and onContinue read it in the two
     * code states. registerSmsRetriever wraps it in a WeakReference, so it must be assigned before
     * that call.
     */
    private EditText codeEditText;
    /**
     * Set by verifyPin. Once it is true, onPageShown skips its fingerprint setup on later
     * showings.
     */
    private boolean pinPageSetupDone = false;

    /**
     * These package-private static wrappers let listener classes in this package reach private
     * members. markKeyboardReady and setEnteredPin return the value just assigned, so
     * markKeyboardReady always returns true.
     */
    public static void setState(final PinInputPage page, final PinState state) {
        page.setState(state);
    }

    static void unregisterSmsReceiver(final PinInputPage page) {
        page.unregisterSmsReceiver();
    }

    static void openTerms(final PinInputPage page) {
        page.openTerms();
    }

    static boolean markKeyboardReady(final PinInputPage page) {
        return page.keyboardReady = true;
    }

    static MultiFactorAuthenticationContinuation getMfaContinuation(final PinInputPage page) {
        return page.mfaContinuation;
    }

    static void animateLogoIn(final PinInputPage page) {
        page.animateLogo(true);
    }

    static String setEnteredPin(final PinInputPage page, final String s) {
        return page.enteredPin = s;
    }

    static void verifyPinFromFingerprint(final PinInputPage page) {
        page.verifyPin(true);
    }

    static void checkLogin(final PinInputPage page, boolean fromSettings) {
        page.checkLogin(fromSettings);
    }

    /**
     * Returns bottomOffset inherited from Page, unchanged.
     */
    @Override
    public final int getScrollOffset() {
        return bottomOffset;
    }

    public PinInputPage(Context context) {
        super(context);
    }

    /**
     * hasBundle depends only on whether args is null, not on what the Bundle holds.
     */
    public PinInputPage(Context context, Bundle args) {
        super(context, args);
        hasBundle = !(args == null);
    }

    /**
     * Shows the fingerprint title and hides the keyboard.
     */
    public void setPinInputTitle() {
        // This is the same title string that onPageShown, showForgotPin and revealPinInput set
        // when a stored fingerprint is used. INVISIBLE keeps the keyboard's layout space, so the
        // views around it do not shift.
        mPinInputTitle.setText(getContext().getResources().getString(2131886230));
        mKeyboardContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the page background and starts the header animation after a delay.
     */
    @Override
    protected final void onViewCreated(View v) {
        // Loads the layered background and looks up its interior layer after mutate. Because of
        // mutate, alpha changes made by the header animation do not spread to other users of the
        // same drawable resource.
        Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.pin_input_background);
        pageBackground = d;
        setPageBackgroundDrawable(d);
        Drawable bgInterior = ((LayerDrawable) d.mutate()).findDrawableByLayerId(2131362064);
        // HeaderAnimationStarter runs on the view's message queue 400 ms later, with the interior
        // layer and the root view.
        long startDelay = 400L;
        v.postDelayed(new HeaderAnimationStarter(this, bgInterior, v), startDelay);
    }

    /**
     * Handles a digit key of the keypad.
     */
    @Override
    public final void onDigit(String digit) {
        // The current length is read once up front through the helper's write(char[]), and only
        // the default (login) branch uses that early value. The PIN and PIN_CONFIRM branches read
        // it again before and after appending. Appends go through read(char[], String), and
        // pushDigit advances the dot view after each one.
        try {
            // Parameter type for every reflected getMethod lookup in this method.
            Class charArrayClass = char[].class;
            char[] currentPin = pinChars;
            int pinLength;
            try {
                Object[] args = {currentPin};
                pinLength = (Integer) ((Class) ReflectionLoader.loadClass(717
                        - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        14 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (char) (KeyEvent.getMaxKeyCode() >> 16))).getMethod("write", charArrayClass).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException. Rethrowing its cause lets the original error escape
                // instead of the wrapper; errors with no cause, such as a missing method, are
                // rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // In the two code states, keys edit the EditText. In the PIN states, keys feed
            // pinChars.
            switch (state) {
                case FORGOT_PIN_MFA_CODE:
                case MFA_CODE:
                    {
                        EditText pinEditText = codeEditText;
                        // A selection of -1, which an EditText reports when it has no cursor, is
                        // clamped to 0, so the digit then goes at the start. Example: text "1234"
                        // with selection 1 to 3 and digit "9" becomes "194". The six-character
                        // LengthFilter blocks anything longer, and afterTextChanged reacts to the
                        // result.
                        int max = Math.max(pinEditText.getSelectionStart(), 0);
                        int end = Math.max(pinEditText.getSelectionEnd(), 0);
                        pinEditText.getText().replace(max, end, digit);
                        return;
                    }
                // First entry of a new PIN in the forgot-PIN flow.
                case PIN:
                    {
                        char[] pinBefore = pinChars;
                        int lengthBefore;
                        try {
                            Object[] args = {pinBefore};
                            int offset = TextUtils.getOffsetBefore("", 0) + 717;
                            int count = (ViewConfiguration.getLongPressTimeout() >> 16) + 14;
                            float distance = PointF.length(0.0F, 0.0F);
                            lengthBefore = (Integer) ((Class) ReflectionLoader.loadClass(offset, count,
                                    (char) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1)))
                                    .getMethod("write", charArrayClass).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Digits past the sixth are ignored.
                        if (lengthBefore < 6) {
                            char[] pinToAppend = pinChars;
                            try {
                                // The argument order matches the reflected read(char[], String)
                                // signature: the buffer first, the digit second.
                                Object[] args = new Object[2];
                                args[1] = digit;
                                args[0] = pinToAppend;
                                int offset = Color.argb(0, 0, 0, 0) + 717;
                                int count = View.resolveSize(0, 0) + 14;
                                float maxVolume = AudioTrack.getMaxVolume();
                                ((Class) ReflectionLoader.loadClass(offset, count,
                                        (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                        .getMethod("read", charArrayClass, String.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            mAnimatedPinView.pushDigit();
                            char[] pinAfter = pinChars;
                            int lengthAfter;
                            try {
                                Object[] args = {pinAfter};
                                float maxVolume = AudioTrack.getMaxVolume();
                                float maxVolumeAgain = AudioTrack.getMaxVolume();
                                lengthAfter = (Integer) ((Class) ReflectionLoader.loadClass((maxVolume > 0.0F ? 1
                                        : maxVolume == 0.0F ? 0 : -1) + 716,
                                        15 - (maxVolumeAgain > 0.0F ? 1 : maxVolumeAgain == 0.0F ? 0 : -1),
                                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                        .getMethod("write", charArrayClass).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Example: with five digits entered, a sixth key makes the length 6.
                            // The buffer is copied into firstPin, and setState(PIN_CONFIRM) slides
                            // in the confirm view and replaces pinChars with an empty buffer.
                            if (lengthAfter == 6) {
                                // PIN has been entered
                                char[] fullPin = pinChars;
                                // The copy is taken before setState because setState replaces
                                // pinChars.
                                firstPin = Arrays.copyOf(fullPin, fullPin.length);
                                setState(PinState.PIN_CONFIRM);
                                return;
                            }
                        }
                        break;
                    }
                // Repeat of the new PIN. After six digits it is checked against firstPin.
                case PIN_CONFIRM:
                    {
                        char[] pinBefore = pinChars;
                        int lengthBefore;
                        try {
                            Object[] args = {pinBefore};
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            lengthBefore = (Integer) ((Class) ReflectionLoader.loadClass(718
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    14 - (ViewConfiguration.getEdgeSlop() >> 16),
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                    .getMethod("write", charArrayClass).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (lengthBefore < 6) {
                            char[] pinToAppend = pinChars;
                            try {
                                Object[] args = new Object[2];
                                args[1] = digit;
                                args[0] = pinToAppend;
                                ((Class) ReflectionLoader.loadClass(716 - ImageFormat.getBitsPerPixel(0),
                                        TextUtils.indexOf("", '0') + 15, (char) Drawable.resolveOpacity(0, 0)))
                                        .getMethod("read", charArrayClass, String.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            mAnimatedPinView.pushDigit();
                            char[] pinAfter = pinChars;
                            int lengthAfter;
                            try {
                                Object[] args = {pinAfter};
                                lengthAfter = (Integer) ((Class) ReflectionLoader.loadClass(
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 717,
                                        18 - AndroidCharacter.getEastAsianWidth('0'),
                                        (char) KeyEvent.keyCodeFromString(""))).getMethod("write", charArrayClass)
                                        .invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (lengthAfter == 6) {
                                // both PINs are entered
                                char[] fullPin = pinChars;
                                // Copied now because pinChars is replaced when the user goes back
                                // to PIN or on a later reset.
                                confirmPin = Arrays.copyOf(fullPin, fullPin.length);
                                char[] first = firstPin;
                                char[] second = confirmPin;
                                boolean pinsMatch;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = second;
                                    args[0] = first;
                                    // The reflected IconCompatParcelizer(char[], char[]) returns
                                    // the Boolean that decides whether the two entries count as
                                    // equal.
                                    pinsMatch = (Boolean) ((Class) ReflectionLoader.loadClass(717
                                            - KeyEvent.normalizeMetaState(0),
                                            14 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                            (char) KeyEvent.normalizeMetaState(0)))
                                            .getMethod("IconCompatParcelizer", charArrayClass, charArrayClass)
                                            .invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                if (pinsMatch) {
                                    // both PINs match
                                    ForgotPasswordContinuation continuation = forgotContinuation;
                                    char[] pinToDecode = firstPin;
                                    char[] decodedPin;
                                    try {
                                        Object[] args = {pinToDecode};
                                        int offset = Color.alpha(0) + 717;
                                        int count = Gravity.getAbsoluteGravity(0, 0) + 14;
                                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        decodedPin = (char[]) ((Class) ReflectionLoader.loadClass(offset, count,
                                                (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                                                .getMethod("MediaBrowserCompat$CustomActionResultReceiver", charArrayClass)
                                                .invoke(null, args);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    continuation.setPassword(new String(decodedPin));
                                    forgotContinuation.setVerificationCode(enteredPin);
                                    forgotContinuation.continueTask();
                                    return;
                                }
                                // On a mismatch, a dialog appears with one accept button whose
                                // PinMismatchDialogListener receives this page. pinChars and the
                                // dots are left as they are at this point.
                                PDialog.Builder builder = PDialog.builder(getContext());
                                builder.title = builder.context.getString(2131886427);
                                builder.body = builder.context.getString(2131886426);
                                PinMismatchDialogListener listener = new PinMismatchDialogListener(this);
                                builder.acceptText = builder.context.getString(2131886084);
                                builder.acceptListener = listener;
                                builder.show();
                            }
                        }
                        break;
                    }
                // PIN_LOGIN uses the length read before the switch. Example: with five digits
                // stored, pinLength is 5, the sixth digit is appended, and 5 + 1 == 6 starts
                // verifyPin(false) at once, with no Enter press.
                default:
                    if (pinLength < 6) {
                        char[] pinToAppend = pinChars;
                        try {
                            Object[] args = new Object[2];
                            args[1] = digit;
                            args[0] = pinToAppend;
                            ((Class) ReflectionLoader.loadClass(AndroidCharacter.getEastAsianWidth('0') + 713,
                                    (ViewConfiguration.getTapTimeout() >> 16) + 14,
                                    (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                    .getMethod("read", charArrayClass, String.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mAnimatedPinView.pushDigit();
                        if (pinLength + 1 == 6) {
                            verifyPin(false);
                            return;
                        }
                    }
                    break;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Enter key. In the code states the SMS helper and receiver are torn down first, so no
     * receiver stays registered once the code step is left.
     */
    @Override
    public final void onContinue() {
        try {
            switch (state) {
                case MFA_CODE:
                    {
                        setSMSHelper(null);
                        if (smsReceiver != null) {
                            Context context = getContext();
                            // The receiver is unregistered on the page's context when that is an
                            // Activity, and otherwise on the main activity. This is the same
                            // choice registerSmsRetriever makes.
                            Activity activity = Class.forName("android.app.Activity").isInstance(context) ? (Activity) getContext() : Pivo.getMainActivity();
                            activity.unregisterReceiver(smsReceiver);
                            smsReceiver = null;
                        }
                        EditText pinEditText = codeEditText;
                        String text = pinEditText.getText().toString();
                        // The MFA text watcher may already have submitted a six-character code.
                        // Here the field's text is sent whatever its length.
                        if (mfaContinuation != null) {
                            mfaContinuation.setMfaCode(text);
                            mfaContinuation.continueTask();
                        }
                        return;
                    }
                // The forgot-PIN code is not checked at this step. The flow moves to new PIN
                // entry, and enteredPin is used later as the verification code.
                case FORGOT_PIN_MFA_CODE:
                    setSMSHelper(null);
                    if (smsReceiver != null) {
                        Context context = getContext();
                        Activity activity = Class.forName("android.app.Activity").isInstance(context) ? (Activity) getContext() : Pivo.getMainActivity();
                        activity.unregisterReceiver(smsReceiver);
                        smsReceiver = null;
                    }
                    setState(PinState.PIN);
                    return;
                // In the PIN states Enter runs verifyPin. With fewer than six digits, verifyPin
                // logs the error and clears the input.
                default:
                    verifyPin(false);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Backspace key, handled per state like onDigit.
     */
    @Override
    public final void onBack() {
        try {
            Class charArrayClass = char[].class;
            switch (state) {
                case MFA_CODE:
                case FORGOT_PIN_MFA_CODE:
                    {
                        EditText pinEditText = codeEditText;
                        boolean enableLetterButton;
                        Editable editable = pinEditText.getText();
                        // Empty or null text means there is nothing to delete.
                        boolean isEmpty = !(editable != null && editable.length() != 0);
                        enableLetterButton = isEmpty;
                        if (!enableLetterButton) {
                            Editable editable2 = pinEditText.getText();
                            String string = editable2.toString();
                            // Example: text "1234" with the cursor at 4 becomes "123" with the
                            // cursor at 3. With the cursor at 0, or no cursor (-1 clamped to 0),
                            // nothing changes. Only the selection start is used, so a selected
                            // range loses just the character before it.
                            int selectionStart = Math.max(pinEditText.getSelectionStart(), 0);
                            if (selectionStart > 0) { // remove the digit immediately before cursor
                                StringBuilder sb = new StringBuilder(string);
                                sb.deleteCharAt(selectionStart - 1);
                                string = sb.toString();
                                // update the EditText
                                pinEditText.setText(string);
                                // keep the cursor in the same immediate position
                                pinEditText.setSelection(selectionStart - 1);
                            }
                        }
                        return;
                    }
                // All PIN states share one path. With at least one digit stored, the helper's
                // one-argument read(char[]) is called on the buffer, and the dot view steps back
                // one place.
                default:
                    {
                        char[] currentPin = pinChars;
                        int pinChecker;
                        try {
                            Object[] args = {currentPin};
                            int offset = TextUtils.lastIndexOf("", '0', 0) + 718;
                            int count = 13 - TextUtils.lastIndexOf("", '0');
                            float maxVolume = AudioTrack.getMaxVolume();
                            pinChecker = (Integer) ((Class) ReflectionLoader.loadClass(offset, count,
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                    .getMethod("write", charArrayClass).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (pinChecker > 0) {
                            char[] pinToShorten = pinChars;
                            try {
                                Object[] args = {pinToShorten};
                                int offset = 717 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                int count = KeyEvent.getDeadChar(0, 0) + 14;
                                float distance = PointF.length(0.0F, 0.0F);
                                ((Class) ReflectionLoader.loadClass(offset, count,
                                        (char) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1)))
                                        .getMethod("read", charArrayClass).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            AnimatedPinView pinDots = this.mAnimatedPinView;
                            // The index is clamped at -1: an index of 0 becomes -1, and a further
                            // decrement cannot go lower. selectDigit is then called with -1.
                            pinDots.selectedIndex--;
                            if (pinDots.selectedIndex < 0) {
                                pinDots.selectedIndex = -1;
                            }
                            pinDots.selectDigit(-1);
                        }
                        return;
                    }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Adds nothing to Page's behaviour.
     */
    @Override
    public final void onPageHidden() {
        super.onPageHidden();
    }

    /**
     * Switches to the PIN prompt and shows the keyboard again, the opposite of setPinInputTitle.
     * pinSubtitle is null until showForgotPin binds it, hence the check.
     */
    private void showPinTitle() {
        if (pinSubtitle != null) {
            pinSubtitle.setVisibility(View.VISIBLE);
        }
        mPinInputTitle.setText(getContext().getResources().getString(2131886835));
        mKeyboardContainer.setVisibility(View.VISIBLE);
    }

    /**
     * On the PIN login screen, prompts for the fingerprint when it is set up,
     * otherwise shows the PIN keyboard.
     */
    @Override
    public final void onPageShown() {
        // Fingerprint decisions rest on two keyed values read through the helper's
        // IconCompatParcelizer(key, default). "fingerprint_enabled" is parsed with
        // Boolean.parseBoolean, so null or any text but "true" counts as off. "fingerprint_value"
        // counts as present only when it is non-null and non-empty.
        try {
            super.onPageShown();
            // Runs only before the first verifyPin, and only while this page is on top of
            // PageNavigator and in PIN_LOGIN.
            if (!pinPageSetupDone && PageNavigator.getCurrentPage() instanceof PinInputPage
                    && state == PinState.PIN_LOGIN) {
                Context context = getContext();
                new FingerprintStore();
                boolean fingerprintAvailable = FingerprintStore.isAvailable(context);
                if (fingerprintAvailable) {
                    Boolean defaultEnabled = Boolean.FALSE;
                    String enabled;
                    try {
                        Object[] args = new Object[2];
                        args[1] = defaultEnabled;
                        args[0] = "fingerprint_enabled";
                        int offset = TextUtils.getOffsetAfter("", 0) + 731;
                        int count = Drawable.resolveOpacity(0, 0) + 11;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        enabled = (String) ((Class) ReflectionLoader.loadClass(offset, count,
                                (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                                .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (Boolean.parseBoolean(enabled)) {
                        String value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = "";
                            args[0] = "fingerprint_value";
                            value = (String) ((Class) ReflectionLoader.loadClass(View.MeasureSpec.getMode(0) + 731,
                                    11 - TextUtils.getTrimmedLength(""), (char) Color.argb(0, 0, 0, 0)))
                                    .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (value != null && value.length() != 0) {
                            new FingerprintStore();
                            // A null cipher from FingerprintStore sends the flow here. The
                            // helper's MediaBrowserCompat$CustomActionResultReceiver is called
                            // with "fingerprint_value", both flag keys are passed with FALSE to
                            // read(key, value), and the PIN prompt is shown instead of the
                            // fingerprint one.
                            if (FingerprintStore.getCipher() == null) {
                                // the stored fingerprint data can no longer be used
                                try {
                                    Object[] args = {"fingerprint_value"};
                                    ((Class) ReflectionLoader.loadClass(731 - (KeyEvent.getMaxKeyCode() >> 16),
                                            10 - android.os.Process.getGidForName(""),
                                            (char) Drawable.resolveOpacity(0, 0)))
                                            .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String.class)
                                            .invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                Boolean disabled = Boolean.FALSE;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = disabled;
                                    args[0] = "fingerprint_enabled";
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    ((Boolean) ((Class) ReflectionLoader.loadClass((maxVolume > 0.0F ? 1
                                            : maxVolume == 0.0F ? 0 : -1) + 730,
                                            11 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                            .getMethod("read", String.class, Object.class).invoke(null, args))
                                            .booleanValue();
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                Boolean queryDone = Boolean.FALSE;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = queryDone;
                                    args[0] = "fingerprint_query_done";
                                    ((Boolean) ((Class) ReflectionLoader.loadClass(731 - View.getDefaultSize(0, 0),
                                            11 - TextUtils.getCapsMode("", 0, 0),
                                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                            .getMethod("read", String.class, Object.class).invoke(null, args))
                                            .booleanValue();
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }

                                showPinTitle();

                                return;
                            }

                            // Fingerprint path: the keyboard is hidden, and PinInputPageTask is
                            // posted 50 ms later on a Handler for the current thread's looper.
                            mPinInputTitle.setText(getContext().getResources().getString(2131886230));

                            mKeyboardContainer.setVisibility(View.INVISIBLE);

                            new Handler().postDelayed(new PinInputPageTask(this), 50L);

                            return;
                        }
                    }
                }
                // Reached when fingerprint is unavailable, turned off or has no stored value. The
                // second check below decides whether the scanner is posted as shown or hidden.
                showPinTitle();
                Context secondContext = getContext();
                new FingerprintStore();
                if (FingerprintStore.isAvailable(secondContext)) {
                    Boolean defaultEnabled = Boolean.FALSE;
                    String enabled;
                    try {
                        Object[] args = new Object[2];
                        args[1] = defaultEnabled;
                        args[0] = "fingerprint_enabled";
                        float minVolume = AudioTrack.getMinVolume();
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        enabled = (String) ((Class) ReflectionLoader.loadClass((minVolume > 0.0F ? 1
                                : minVolume == 0.0F ? 0 : -1) + 731,
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 12,
                                (char) Drawable.resolveOpacity(0, 0)))
                                .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (Boolean.parseBoolean(enabled)) {
                        String value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = "";
                            args[0] = "fingerprint_value";
                            int offset = (android.os.Process.myPid() >> 22) + 731;
                            int count = 59 - AndroidCharacter.getMirror('0');
                            float maxVolume = AudioTrack.getMaxVolume();
                            value = (String) ((Class) ReflectionLoader.loadClass(offset, count,
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                    .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (!(value == null || value.length() == 0)) {
                            LompsaFingerprintScanner fpScanner = mFpScanner;
                            new Handler().post(new FingerprintScannerShowRunnable(fpScanner));
                            return;
                        }
                    }
                }
                // If any fingerprint condition fails, the scanner is hidden.
                LompsaFingerprintScanner fpScanner = mFpScanner;
                new Handler().post(new FingerprintScannerHideRunnable(fpScanner));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Stops any scrolling in progress when the page is stopped.
     */
    public final void onPageStopped() {
        cancelScroll();
    }

    /**
     * Logs in with the entered PIN, or resets the input when the PIN is incomplete.
     */
    private void verifyPin(boolean fromFingerprint) {
        // Before anything else, this marks setup done, locks the keypad and hides the scanner, so
        // keys pressed during a login attempt are blocked. On the login path this method does not
        // unlock the keypad itself.
        try {
            Class charArrayClass = char[].class;
            pinPageSetupDone = true;
            mLompsaVKB.inputLocked = true;
            LompsaFingerprintScanner scanner = mFpScanner;
            new Handler().post(new FingerprintScannerHideRunnable(scanner));
            char[] currentPin = pinChars;
            int pinLength;
            try {
                Object[] args = {currentPin};
                pinLength = (Integer) ((Class) ReflectionLoader.loadClass((byte) KeyEvent.getModifierMetaStateMask()
                        + 718, 13 - TextUtils.indexOf("", '0'), (char) Color.blue(0))).getMethod("write", charArrayClass)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Any length other than six aborts the attempt. The event is logged and recorded as a
            // non-fatal exception in Crashlytics, the buffer is replaced with an empty one, the
            // dots are cleared and the keypad is unlocked.
            if (pinLength != 6) {
                String msg = new StringBuilder().append("PinInputPage").append(" ").append("incorrect pin length").toString();
                FirebaseCrashlytics.getInstance().log(msg);
                FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
                char[] emptyPin;
                try {
                    Object[] args = {6};
                    emptyPin = (char[]) ((Class) ReflectionLoader.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                            >> 24) + 717, 14 - TextUtils.getTrimmedLength(""), (char) (TextUtils.indexOf("", '0') + 1)))
                            .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                pinChars = emptyPin;
                mAnimatedPinView.clear();
                mLompsaVKB.inputLocked = false;

                // When the digits came from the fingerprint, the scanner is dimmed to 30% opacity
                // and the same helper calls onPageShown makes for a missing cipher are repeated
                // here. The scanner callback then gets true, and the PIN title and keyboard come
                // back. Example: a stored value that yields four digits leads here and leaves the
                // user on the keypad.
                if (fromFingerprint) {
                    pinSubtitle.setVisibility(View.VISIBLE);
                    mPinInputTitle.setText(getContext().getResources().getString(2131886835));
                    LompsaFingerprintScanner fpScanner = this.mFpScanner;
                    fpScanner.imageView.setAlpha(0.3F);
                    try {
                        Object[] args = {"fingerprint_value"};
                        ((Class) ReflectionLoader.loadClass(View.resolveSize(0, 0) + 731,
                                11 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                (char) ExpandableListView.getPackedPositionGroup(0L)))
                                .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Boolean disabled = Boolean.FALSE;
                    try {
                        Object[] args = new Object[2];
                        args[1] = disabled;
                        args[0] = "fingerprint_enabled";
                        int offset = TextUtils.lastIndexOf("", '0', 0) + 732;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        ((Boolean) ((Class) ReflectionLoader.loadClass(offset,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 10,
                                (char) (AndroidCharacter.getMirror('0') - 48)))
                                .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Boolean queryDone = Boolean.FALSE;
                    try {
                        Object[] args = new Object[2];
                        args[1] = queryDone;
                        args[0] = "fingerprint_query_done";
                        int offset = 731 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int count = TextUtils.getCapsMode("", 0, 0) + 11;
                        float minVolume = AudioTrack.getMinVolume();
                        ((Boolean) ((Class) ReflectionLoader.loadClass(offset, count,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The callback on LompsaFingerprintScanner is optional and is called only when
                    // set.
                    if (fpScanner.callback != null) {
                        fpScanner.callback.onResult(true);
                    }
                    mKeyboardContainer.setVisibility(View.VISIBLE);
                }
                return;
            }

            // Slides the logo down and fades the links out while the login runs. animateLogoIn
            // reverses this.
            animateLogo(false);
            String userId;
            try {
                // The user id comes from a no-argument RemoteActionCompatParcelizer() on the
                // helper class.
                userId = (String) ((Class) ReflectionLoader.loadClass(TextUtils.indexOf("", '0', 0) + 743,
                        View.resolveSizeAndState(0, 0, 0) + 19, (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                        .getMethod("RemoteActionCompatParcelizer", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            CognitoSessionManager sessionManager = CognitoSessionManager.getInstance(Pivo.getContext());
            char[] pinToDecode = pinChars;
            char[] decodedPin;
            try {
                Object[] args = {pinToDecode};
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 716;
                int count = 13 - TextUtils.indexOf("", '0');
                float distance = PointF.length(0.0F, 0.0F);
                decodedPin = (char[]) ((Class) ReflectionLoader.loadClass(offset, count,
                        (char) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1)))
                        .getMethod("MediaBrowserCompat$CustomActionResultReceiver", charArrayClass).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The Cognito login runs with the chars the helper returns for pinChars.
            // PinInputPage$11 receives the result together with fromFingerprint.
            sessionManager.login(userId, new String(decodedPin), new PinInputPage$11(this, fromFingerprint), true);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs a ChangeTransform on mPinParent while moving the logo through a ConstraintSet
     * translation. With isPinLoginView true, the logo returns to 0 and the logo, license icon,
     * forgot-PIN title and underline fade in. With false, the logo moves down by the keyboard
     * container's height and those views fade out. Example: a keyboard container 800 px tall gives
     * the logo a translationY of 800.
     */
    private void animateLogo(boolean isPinLoginView) {
        ObjectAnimator transition;
        ObjectAnimator transitionForgot;
        ObjectAnimator transitionForgotTitle;
        ObjectAnimator transitionForgotUnderline;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mPinParent);

        if (isPinLoginView) {
            constraintSet.setTranslationY(R.id.pin_logo, 0.0F);

            transition = ObjectAnimator.ofFloat(mPivoLogo, "alpha", 0.0f, 1.0f);
            transitionForgot = ObjectAnimator.ofFloat(mOssLicense, "alpha", 0.0f, 1.0f);
            transitionForgotTitle = ObjectAnimator.ofFloat(mForgotPinTitle, "alpha", 0.0f, 1.0f);
            transitionForgotUnderline = ObjectAnimator.ofFloat(mForgotPinTitleUnderline, "alpha", 0.0f, 1.0f);

            mPinInputTitle.setText(2131886835);
        } else {
            float margin = mKeyboardContainer.getHeight();
            constraintSet.setTranslationY(R.id.pin_logo, margin);

            transition = ObjectAnimator.ofFloat(mPivoLogo, "alpha", 1.0f, 0.0f);
            transitionForgot = ObjectAnimator.ofFloat(mOssLicense, "alpha", 1.0f, 0.0f);
            transitionForgotTitle = ObjectAnimator.ofFloat(mForgotPinTitle, "alpha", 1.0f, 0.0f);
            transitionForgotUnderline = ObjectAnimator.ofFloat(mForgotPinTitleUnderline, "alpha", 1.0f, 0.0f);

            mPinInputTitle.setText(2131887015);
        }

        // Only these two alpha animators get 500 ms. The license icon and underline animators keep
        // ObjectAnimator's default duration of 300 ms.
        transition.setDuration(500L);
        transitionForgotTitle.setDuration(500L);

        Transition autoTransition = new ChangeTransform();
        autoTransition.setDuration(500L);
        // The alpha animators start when the transition starts, so the fades run alongside the
        // logo move. The other transition callbacks do nothing.
        autoTransition.addListener(new Transition.TransitionListener() {
            @Override
            public final void onTransitionStart(Transition startedTransition) {
                transition.start();
                transitionForgotTitle.start();
                transitionForgot.start();
                transitionForgotUnderline.start();
            }

            @Override
            public final void onTransitionCancel(Transition transition) { }

            @Override
            public final void onTransitionEnd(Transition transition) { }

            @Override
            public final void onTransitionPause(Transition transition) { }

            @Override
            public final void onTransitionResume(Transition transition) { }
        });

        // beginDelayedTransition must come before applyTo. That way the transition captures the
        // start values and animates the constraint change instead of jumping.
        TransitionManager.beginDelayedTransition(mPinParent, autoTransition);
        constraintSet.applyTo(mPinParent);
    }

    /**
     * Slides the header of the PIN input page up and fades out the header background.
     */
    public final void slideOutHeader() {
        // The top container moves up by exactly its own height, so it ends just above the parent.
        // Example: a container 240 px tall gets a translationY of -240.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mPinParent);

        float translation = -mPinInputPageTopContainer.getHeight();

        constraintSet.setTranslationY(R.id.pin_top_container, translation);

        // Evaluates to 500 ms, which the transition and both layer fades share.
        int duration = Number.class.cast(500).intValue();

        Transition autoTransition = new ChangeTransform();
        autoTransition.setDuration(duration);
        // PinInputPage$14 listens to the slide transition.
        autoTransition.addListener(new PinInputPage$14(this));

        TransitionManager.beginDelayedTransition(mPinParent, autoTransition);
        constraintSet.applyTo(mPinParent);

        // The interior layer and the header layer of the same mutated background both fade from
        // alpha 255 to 0 while the header slides.
        LayerDrawable layerDrawableCopy = (LayerDrawable) pageBackground.mutate();

        Drawable bgInterior = layerDrawableCopy.findDrawableByLayerId(2131362065);
        Drawable bgTop = layerDrawableCopy.findDrawableByLayerId(R.id.pin_background_header);

        PropertyValuesHolder bgInteriorPropertyValuesHolder = PropertyValuesHolder.ofInt("alpha", 255, 0);
        ObjectAnimator interiorAnimator = ObjectAnimator.ofPropertyValuesHolder(bgInterior, bgInteriorPropertyValuesHolder);
        interiorAnimator.setTarget(bgInterior);
        interiorAnimator.setDuration(duration);
        interiorAnimator.start();

        PropertyValuesHolder bgTopPropertyValuesHolder = PropertyValuesHolder.ofInt("alpha", 255, 0);
        ObjectAnimator topAnimator = ObjectAnimator.ofPropertyValuesHolder(bgTop, bgTopPropertyValuesHolder);
        topAnimator.setTarget(bgTop);
        topAnimator.setDuration(duration);
        topAnimator.start();

        // Posts HeaderVisibilityEvent(false) on EventBus for its subscribers.
        EventBus.post(new HeaderVisibilityEvent(false));
        // Signed in: the main view greets the user and loads its data, as after the welcome page's sign-in.
        core.UserController.onAuthenticationResult(core.UserController.getInstance(), true);
    }

    /**
     * Clears the PIN, starts event tracking and the session timer, then closes this page through
     * PageNavigator.
     */
    final void startSession() {
        try {
            char[] emptyPin;
            try {
                Object[] args = {6};
                long uptimeMillis = SystemClock.uptimeMillis();
                emptyPin = (char[]) ((Class) ReflectionLoader.loadClass((uptimeMillis < 0L ? -1
                        : uptimeMillis == 0L ? 0 : 1) + 716, (ViewConfiguration.getTouchSlop() >> 8) + 14,
                        (char) Color.argb(0, 0, 0, 0))).getMethod("RemoteActionCompatParcelizer", int.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The entered digits are replaced with a fresh buffer before the page closes, so they
            // are not left in pinChars.
            pinChars = emptyPin;
            EventTracker.getInstance().start(getContext());
            getContext();
            // Uses the same timeout value openTerms sets. The timer starts only after the timeout
            // is set.
            PageActivity.setSessionTimeout(300000);
            getContext();
            PageActivity.startSessionTimer();

            PageNavigator.close(this);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Called when the terms page reports acceptance. openTermsOnSuccess, set by checkLogin,
     * chooses between openTerms and slideOutHeader.
     */
    @Override
    public final void onAccepted() {
        if (!this.openTermsOnSuccess) this.slideOutHeader();
        else this.openTerms();
    }

    /**
     * Leaving the terms page by its exit confirmation declines the terms, as closing it does.
     */
    @Override
    public final void onCancelled() {
        onDismissed();
    }

    /**
     * Declining the terms replaces the buffer twice with fresh ones, clears the dots and
     * relaunches the main activity.
     */
    @Override
    public final void onDismissed() {
        try {
            char[] emptyPin;
            try {
                Object[] args = {6};
                int offset = ExpandableListView.getPackedPositionType(0L) + 717;
                int count = 14 - (ViewConfiguration.getTapTimeout() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                emptyPin = (char[]) ((Class) ReflectionLoader.loadClass(offset, count,
                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            pinChars = emptyPin;
            mAnimatedPinView.clear();
            char[] anotherEmptyPin;
            try {
                Object[] args = {6};
                anotherEmptyPin = (char[]) ((Class) ReflectionLoader.loadClass(717 - View.resolveSizeAndState(0, 0, 0),
                        14 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            pinChars = anotherEmptyPin;
            Pivo.getMainActivity().relaunch();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Performs the same reset as onDismissed, without the relaunch.
     */
    public final void onPageReset() {
        try {
            char[] emptyPin;
            try {
                Object[] args = {6};
                long elapsedRealtime = SystemClock.elapsedRealtime();
                emptyPin = (char[]) ((Class) ReflectionLoader.loadClass((elapsedRealtime < 0L ? -1
                        : elapsedRealtime == 0L ? 0 : 1) + 716, View.MeasureSpec.getSize(0) + 14,
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            pinChars = emptyPin;
            mAnimatedPinView.clear();
            char[] anotherEmptyPin;
            try {
                Object[] args = {6};
                float minVolume = AudioTrack.getMinVolume();
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                anotherEmptyPin = (char[]) ((Class) ReflectionLoader.loadClass(717
                        - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 14,
                        (char) TextUtils.indexOf("", "", 0))).getMethod("RemoteActionCompatParcelizer", int.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            pinChars = anotherEmptyPin;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Selects which input the keypad feeds. PIN_LOGIN unlocks with the PIN, and
     * FORGOT_PIN_MFA_CODE takes the SMS code of the forgot-PIN flow. PIN and PIN_CONFIRM take the
     * new PIN and its repetition, and MFA_CODE takes an MFA code.
     */
    public enum PinState {
        PIN_LOGIN,
        FORGOT_PIN_MFA_CODE,
        PIN_CONFIRM,
        PIN,
        MFA_CODE
    }


    /**
     * The SMS helper and receiver are released before Page's own teardown runs.
     */
    @Override
    public final void onDestroy() {
        try {
            setSMSHelper(null);
            if (smsReceiver != null) {
                Context context = getContext();
                Activity activity = Class.forName("android.app.Activity").isInstance(context) ? (Activity) getContext() : Pivo.getMainActivity();
                activity.unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }
            super.onDestroy();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Back steps one state back through the forgot-PIN flow and returns true to consume the key.
     * From PIN_LOGIN or MFA_CODE it finishes the main activity and defers to Page. From MFA_CODE
     * the SMS listener is torn down first.
     */
    @Override
    public final boolean onBackPressed() {
        try {
            switch (state) {
                case PIN:
                    setState(PinState.PIN_LOGIN);
                    return true;
                case PIN_CONFIRM:
                    setState(PinState.PIN);
                    return true;
                case MFA_CODE:
                    {
                        setSMSHelper(null);
                        if (smsReceiver != null) {
                            Context context = getContext();
                            Activity activity = Class.forName("android.app.Activity").isInstance(context) ? (Activity) getContext() : Pivo.getMainActivity();
                            activity.unregisterReceiver(smsReceiver);
                            smsReceiver = null;
                        }
                        Pivo.getMainActivity().finish();
                        return super.onBackPressed();
                    }
                case FORGOT_PIN_MFA_CODE:
                    setSMSHelper(null);
                    if (smsReceiver != null) {
                        Context context = getContext();
                        Activity activity = Class.forName("android.app.Activity").isInstance(context) ? (Activity) getContext() : Pivo.getMainActivity();
                        activity.unregisterReceiver(smsReceiver);
                        smsReceiver = null;
                    }
                    setState(PinState.PIN_LOGIN);
                    return true;
                default:
                    Pivo.getMainActivity().finish();
                    return super.onBackPressed();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean isTopAnchored() {
        return true;
    }

    /**
     * Views are swapped, not reused. Each call inflates a fresh layout into
     * mPinInputPageTopContainer, slides it in, and slides the previous view out with removal.
     * Inside the switch, this.state still holds the old state, which picks the slide directions;
     * it is updated only at the end, so if a step throws, the state stays as before.
     */
    private void setState(PinState state) {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            switch (state) {
                case PIN_CONFIRM:
                    {
                        // setPageColor sets a flat page color for the code and new-PIN views. Only
                        // the login branch restores the layered background.
                        setPageColor(getResources().getColor(2131100016, null));
                        // inflate the PIN re-input view
                        pinConfirmView = layoutInflater.inflate(2131558521, null);
                        mPinInputPageTopContainer.addView(pinConfirmView);
                        // save a reference to the AnimatedPinView
                        mAnimatedPinView = (AnimatedPinView) pinConfirmView.findViewById(2131361880);

                        View slideOutPinView = pinView;
                        // Moving forward, the PIN view leaves to the left by its own width while
                        // the confirm view enters from the container's right edge.
                        slideView(slideOutPinView, 0F, -slideOutPinView.getWidth(), true);
                        slideView(pinConfirmView, mPinInputPageTopContainer.getWidth(), 0f, false);

                        char[] emptyPin;
                        try {
                            Object[] args = {6};
                            emptyPin = (char[]) ((Class) ReflectionLoader.loadClass(717 - TextUtils.indexOf("", "", 0),
                                    14 - TextUtils.indexOf("", "", 0),
                                    (char) ExpandableListView.getPackedPositionGroup(0L)))
                                    .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The confirm entry starts empty; firstPin already holds the first entry.
                        pinChars = emptyPin;

                        // Enter is disabled and its icon cleared, because both PIN entries
                        // complete themselves on the sixth digit.
                        mLompsaVKB.enterEnabled = false;
                        if (mLompsaVKB.enterButton instanceof ImageView)
                            ((ImageView) mLompsaVKB.enterButton).setImageDrawable(null);

                        break;
                    }
                case PIN:
                    {
                        setPageColor(getResources().getColor(2131100016, null));
                        pinView = layoutInflater.inflate(2131558520, null);
                        mPinInputPageTopContainer.addView(pinView);
                        mAnimatedPinView = (AnimatedPinView) pinView.findViewById(R.id.input_pin_view);

                        // Coming back from confirm, the views move right. Otherwise the forgot-PIN
                        // view, which must already exist, leaves to the left.
                        if (this.state == PinState.PIN_CONFIRM) {
                            View cPinView = pinConfirmView;
                            slideView(pinView, -mPinInputPageTopContainer.getWidth(), 0f, false);
                            slideView(cPinView, 0F, cPinView.getWidth(), true);
                        } else {
                            View fPinView = forgotPinView;
                            slideView(fPinView, 0F, -fPinView.getWidth(), true);
                            slideView(pinView, mPinInputPageTopContainer.getWidth(), 0f, false);
                        }

                        char[] emptyPin;
                        try {
                            Object[] args = {6};
                            emptyPin = (char[]) ((Class) ReflectionLoader.loadClass(717
                                    - TextUtils.getCapsMode("", 0, 0), 13 - TextUtils.lastIndexOf("", '0'),
                                    (char) Gravity.getAbsoluteGravity(0, 0)))
                                    .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        pinChars = emptyPin;

                        mLompsaVKB.enterEnabled = false;
                        if (mLompsaVKB.enterButton instanceof ImageView)
                            ((ImageView) mLompsaVKB.enterButton).setImageDrawable(null);

                        break;
                    }
                case MFA_CODE:
                    {
                        setPageColor(getResources().getColor(2131100016, null));
                        View mfaCodeInputView = layoutInflater.inflate(2131558741, null);
                        mPinInputPageTopContainer.addView(mfaCodeInputView);

                        // The slide direction follows the state being left. The last branch covers
                        // PIN_LOGIN and any other state, and slides defaultView out.
                        if (this.state == PinState.PIN) {
                            View cPinView = pinView;
                            slideView(mfaCodeInputView, -mPinInputPageTopContainer.getWidth(), 0f, false);
                            slideView(cPinView, 0F, cPinView.getWidth(), true);
                        } else if (this.state == PinState.PIN_CONFIRM) {
                            View cPinView = pinConfirmView;
                            slideView(mfaCodeInputView, mPinInputPageTopContainer.getWidth(), 0f, false);
                            slideView(cPinView, 0F, -cPinView.getWidth(), true);
                        } else {
                            View dView = defaultView;
                            slideView(mfaCodeInputView, mPinInputPageTopContainer.getWidth(), 0f, false);
                            slideView(dView, 0F, -dView.getWidth(), true);
                        }
                        // Wires the MFA field, its text watcher and the SMS Retriever for this
                        // view.
                        setupMfaCodeEntry(mfaCodeInputView);
                        break;
                    }
                // Coming from PIN, the new view enters from the left. From any other state it
                // enters from the right, and a leftover confirm view is slid out too.
                case FORGOT_PIN_MFA_CODE:
                    {
                        setPageColor(getResources().getColor(2131100016, null));
                        forgotPinView = layoutInflater.inflate(2131558519, null);
                        mPinInputPageTopContainer.addView(forgotPinView);
                        if (this.state == PinState.PIN) {
                            View cPinView = pinView;
                            // current state is PIN
                            slideView(forgotPinView, -mPinInputPageTopContainer.getWidth(), 0f, false);
                            slideView(cPinView, 0F, cPinView.getWidth(), true);
                        } else {
                            View dView = defaultView;
                            slideView(forgotPinView, mPinInputPageTopContainer.getWidth(), 0f, false);
                            slideView(dView, 0F, -dView.getWidth(), true);

                            if (pinConfirmView != null) {
                                View cPinView = pinConfirmView;
                                slideView(cPinView, 0F, -cPinView.getWidth(), true);
                            }
                        }
                        // Binds codeEditText to this view's field. Unless keyboardReady is set, it
                        // also starts a new forgot-password request.
                        setupPinLogin(forgotPinView);
                        break;
                    }
                default:
                    {
                        // Only the login state restores the layered background kept from
                        // onViewCreated.
                        setPageBackgroundDrawable(pageBackground);

                        defaultView = layoutInflater.inflate(2131558742, null);
                        mPinInputPageTopContainer.addView(defaultView);
                        mAnimatedPinView = (AnimatedPinView) defaultView.findViewById(2131362623);

                        // Leaving the forgot-PIN flow tears down the SMS listener and clears
                        // keyboardReady. Entering the flow again therefore starts a new
                        // forgot-password request.
                        if (this.state == PinState.FORGOT_PIN_MFA_CODE) {
                            setSMSHelper(null);
                            if (smsReceiver != null) {
                                Context context = getContext();
                                Activity activity = Class.forName("android.app.Activity").isInstance(context) ? (Activity) getContext() : Pivo.getMainActivity();
                                activity.unregisterReceiver(smsReceiver);
                                smsReceiver = null;
                            }
                            keyboardReady = false;
                            View fPinView = forgotPinView;
                            slideView(fPinView, 0F, fPinView.getWidth(), true);
                            slideView(defaultView, -mPinInputPageTopContainer.getWidth(), 0f, false);
                        } else if (this.state == PinState.PIN) {
                            View cPinView = pinView;
                            slideView(cPinView, 0F, cPinView.getWidth(), true);
                            slideView(defaultView, -mPinInputPageTopContainer.getWidth(), 0f, false);
                        } else if (this.state == PinState.PIN_CONFIRM) {
                            View cPinView = pinConfirmView;
                            slideView(cPinView, 0F, cPinView.getWidth(), true);
                            View dView = defaultView;
                            slideView(dView, -mPinInputPageTopContainer.getWidth(), 0f, false);
                        }
                        // True unless the page was already at PIN_LOGIN, so returning from another
                        // state can prompt for the fingerprint.
                        boolean fromPinEntry = this.state == PinState.PIN_LOGIN ? false : true;
                        showForgotPin(defaultView, fromPinEntry);
                        break;
                    }
            }
            // Written last, so any state value read during the switch above is the previous one.
            this.state = state;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Prepares an inflated MFA view. The backup-code link is underlined, but its click does
     * nothing. The code field accepts at most six characters and never opens the soft keyboard,
     * because the page's keypad types into it through onDigit.
     */
    private void setupMfaCodeEntry(View mfaCodeInputView) throws ClassNotFoundException {
        LompsaTextView useBackupCodeTextView = (LompsaTextView) mfaCodeInputView.findViewById(R.id.use_backup_code_text_view);
        useBackupCodeTextView.setPaintFlags(useBackupCodeTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        useBackupCodeTextView.setOnClickListener(NoOpClickListener.INSTANCE);

        Pivo2EditText pEditText = (Pivo2EditText) mfaCodeInputView.findViewById(R.id.mfa_code_edittext);
        // Both fields are replaced, so the keypad now edits this view's field instead of any
        // earlier one.
        this.pinEditText = pEditText;

        EditText edittext = pEditText.getEditText();
        codeEditText = edittext;
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        edittext.setShowSoftInputOnFocus(false);

        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Six characters with an MFA continuation present submit at once, with no Enter;
                // without a continuation, Enter is enabled and onContinue sends the code. Fewer
                // characters clear enteredPin and disable Enter. Example: typing the sixth digit
                // of "123456" sets enteredPin to "123456" and calls continueTask.
                if (text.length() == 6) {
                    setEnteredPin(PinInputPage.this, text);
                    if (getMfaContinuation(PinInputPage.this) != null) {
                        getMfaContinuation(PinInputPage.this).setMfaCode(enteredPin);
                        getMfaContinuation(PinInputPage.this).continueTask();
                    } else {
                        mLompsaVKB.setEnterButtonEnabled(true);
                    }
                } else {
                    setEnteredPin(PinInputPage.this, "");
                    mLompsaVKB.setEnterButtonEnabled(false);
                }
            }
        });

        // codeEditText was just assigned, so the SMS helper wraps this view's field.
        registerSmsRetriever();

        // Enter starts disabled until six characters are present.
        mLompsaVKB.setEnterButtonEnabled(false);
        mKeyboardContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Prepares the login view: an empty buffer, Enter off, and the forgot-PIN subtitle turned from
     * HTML into plain text and made clickable. When promptFingerprint is set and the main activity
     * is alive, a stored fingerprint switches the title, hides the keyboard and closes the scanner
     * widget.
     */
    private void showForgotPin(View defaultPinView, boolean promptFingerprint) {
        try {
            char[] emptyPin;
            try {
                Object[] args = {6};
                emptyPin = (char[]) ((Class) ReflectionLoader.loadClass(Color.alpha(0) + 717,
                        AndroidCharacter.getMirror('0') - 34, (char) TextUtils.indexOf("", "")))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            pinChars = emptyPin;
            mLompsaVKB.enterEnabled = false;
            if (mLompsaVKB.enterButton instanceof ImageView)
                ((ImageView) mLompsaVKB.enterButton).setImageDrawable(null);

            pinSubtitle = (LompsaTextView) defaultPinView.findViewById(2131363529);
            String text = pinSubtitle.getText().toString();
            // Html.fromHtml with FROM_HTML_MODE_LEGACY needs API 24 (N), so older versions use the
            // one-argument form. toString then drops any styling spans and keeps only the text.
            Spanned span = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                    : Html.fromHtml(text);
            pinSubtitle.setText(span.toString());
            LompsaTextView subtitleTxtView = pinSubtitle;
            subtitleTxtView.setOnClickListener(new ForgotPinClickListener(this));

            // defaultView is replaced with the view of that id found in the page. Later setState
            // calls slide that view out.
            View layoutEditPhone = findViewById(2131362303);
            defaultView = layoutEditPhone;

            mAnimatedPinView.clear();
            subtitleTxtView.setVisibility(View.VISIBLE);

            if (promptFingerprint && Pivo.getMainActivity() != null) {
                MainActivity activity = Pivo.getMainActivity();
                // A finishing or destroyed activity skips the fingerprint prompt.
                if (!activity.isFinishing()
                        && !activity.isDestroyed()) {
                    Context context = getContext();
                    new FingerprintStore();
                    if (FingerprintStore.isAvailable(context)) {
                        Boolean defaultEnabled = Boolean.FALSE;
                        String enabled;
                        try {
                            Object[] args = new Object[2];
                            args[1] = defaultEnabled;
                            args[0] = "fingerprint_enabled";
                            float distance = PointF.length(0.0F, 0.0F);
                            enabled = (String) ((Class) ReflectionLoader.loadClass((distance > 0.0F ? 1
                                    : distance == 0.0F ? 0 : -1) + 731, TextUtils.lastIndexOf("", '0') + 12,
                                    (char) KeyEvent.getDeadChar(0, 0)))
                                    .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (Boolean.parseBoolean(enabled)) {
                            String value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = "";
                                args[0] = "fingerprint_value";
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                value = (String) ((Class) ReflectionLoader.loadClass((globalActionKeyTimeout < 0L
                                        ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 730,
                                        11 - (ViewConfiguration.getTapTimeout() >> 16),
                                        (char) TextUtils.indexOf("", "")))
                                        .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // The scanner container and image are both set GONE rather than
                            // INVISIBLE, so they take no layout space. close is then called on the
                            // widget.
                            if (value != null && value.length() != 0) {
                                mPinInputTitle.setText(getContext().getResources().getString(2131886230));

                                mKeyboardContainer.setVisibility(View.INVISIBLE);

                                LompsaFingerprintScanner fpScanner = mFpScanner;
                                fpScanner.container.setVisibility(View.GONE);
                                fpScanner.imageView.setVisibility(View.GONE);

                                LompsaFingerprintScanner.close(fpScanner);
                            }
                        }
                    }
                }
            }

            // Cleared after use, so a later revealPinInput passes false as the prompt flag.
            hasBundle = false;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Prepares the forgot-PIN view. The info text appears first and becomes clickable only
     * afterwards, and the about button gets an AboutClickListener. The code field is set up like
     * the MFA one, except that a full code only enables Enter.
     */
    private void setupPinLogin(View layoutView) throws ClassNotFoundException {
        LompsaTextView forgotPinTextView = (LompsaTextView) layoutView.findViewById(2131363525);
        String text = forgotPinTextView.getText().toString();
        Spanned span = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(text);
        forgotPinTextView.setText(span.toString());

        LompsaTextView forgotPinSubtitle = forgotPinTextView;
        // The text is hidden first so ViewAnimations.animateVisibility, called with 0 and 2000,
        // can bring it in. The click listener is attached in onAnimationEnd, so taps before the
        // animation ends do nothing.
        forgotPinSubtitle.setVisibility(View.INVISIBLE);
        ViewAnimations.animateVisibility(forgotPinSubtitle, 0, 2000, new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                forgotPinSubtitle.setOnClickListener(new InfoTextClickListener(forgotPinSubtitle));
            }
        });

        ((ImageView) layoutView.findViewById(R.id.about_button_imageview))
                .setOnClickListener(new AboutClickListener(this));

        Pivo2EditText pEditText = (Pivo2EditText) layoutView.findViewById(R.id.pin_edittext);
        this.pinEditText = pEditText;

        EditText edittext = pEditText.getEditText();
        codeEditText = edittext;
        // Context.getColor(int) needs API 23.
        edittext.setHintTextColor(getContext().getColor(2131099850));
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        edittext.setShowSoftInputOnFocus(false);

        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Unlike the MFA watcher, this one never submits. onContinue moves on to new PIN
                // entry, and enteredPin is used at the end as the verification code.
                if (text.length() == 6) {
                    setEnteredPin(PinInputPage.this, text);
                    mLompsaVKB.setEnterButtonEnabled(true);
                } else {
                    setEnteredPin(PinInputPage.this, "");
                    mLompsaVKB.setEnterButtonEnabled(false);
                }
            }
        });

        // markKeyboardReady stops a second request while the flag holds, so repeated setups during
        // one forgot-PIN visit send only one request.
        if (!keyboardReady) {
            enableKeyboard();
        }
    }

    /**
     * Starts listening for the SMS, then asks Cognito, through the session manager's current user,
     * to begin the forgot-password flow with PinInputPage$5 as the handler.
     */
    private void enableKeyboard() throws ClassNotFoundException {
        registerSmsRetriever();
        mLompsaVKB.setEnterButtonEnabled(false);
        PinInputPage$5 provider = new PinInputPage$5(this);
        CognitoSessionManager.getInstance(Pivo.getContext()).getUser().forgotPasswordInBackground(provider);
    }

    /**
     * Slides the view horizontally and, if asked, removes it from its parent afterwards.
     */
    private void slideView(View view, float currentPosition, float newPosition, boolean removeView) {
        // TranslateAnimation's float constructor takes absolute pixel offsets from the view's
        // laid-out position. 0 means in place, and the container's width means just past its right
        // edge. The move lasts 300 ms at a linear rate.
        Animation slide = new TranslateAnimation(currentPosition, newPosition, 0.0F, 0.0F);
        slide.setDuration(300L);
        slide.setInterpolator(new LinearInterpolator());
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to the parent, so it happens after the current animation
                // callback returns. A view that stays has its finished animation cleared.
                if (removeView) {
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    viewGroup.post(new RemoveViewRunnable(viewGroup, view));
                } else {
                    view.setAnimation(null);
                }
            }
        });
        // The view must already be attached, because its parent is cast to ViewGroup at the end
        // whenever removeView is set.
        view.startAnimation(slide);
    }

    /**
     * Tears down any earlier helper and receiver, then starts a user-consent SMS Retriever
     * request; passing null as the sender accepts an SMS from any number. The SmsCodeHelper holds
     * the field only through a WeakReference, so it does not keep the view reachable.
     * SmsRetrieverStartedListener gets the page and activity for success, and PinErrorHandler
     * handles failure.
     */
    private void registerSmsRetriever() throws ClassNotFoundException {
        Context context = getContext();
        boolean isActivity = Class.forName("android.app.Activity").isInstance(context);
        Activity activity;
        activity = isActivity ? (Activity) getContext() : Pivo.getMainActivity();
        setSMSHelper(null);
        if (smsReceiver != null) {
            Context context2 = getContext();
            Context receiverHost = Class.forName("android.app.Activity").isInstance(context2) ? (Activity) getContext() : Pivo.getMainActivity();
            receiverHost.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        SmsRetrieverClient client = SmsRetriever.getClient(activity);
        Task<Void> task = client.startSmsUserConsent(null);
        WeakReference<EditText> weakReferenceEditText = new WeakReference<>(codeEditText);
        SmsCodeHelper helper = new SmsCodeHelper(weakReferenceEditText);
        setSMSHelper(helper);
        task.addOnSuccessListener(new SmsRetrieverStartedListener(this, activity));

        PinErrorHandler failureListener = new PinErrorHandler(this);
        task.addOnFailureListener(failureListener);
    }

    /**
     * Package-wide entry point for the SMS teardown, with checked exceptions rethrown unchecked.
     */
    private void unregisterSmsReceiver() {
        try {
            setSMSHelper(null);
            if (smsReceiver != null) {
                Context context = getContext();
                boolean isActivity = Class.forName("android.app.Activity").isInstance(context);
                Activity activity;
                activity = isActivity ? (Activity) getContext() : Pivo.getMainActivity();
                activity.unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Closes any open menu first. With a Cognito session, pending terms are requested using the
     * user id and access token. Without one, an error dialog is shown, and if the main activity is
     * alive the missing session is reported.
     */
    private void checkLogin(boolean fromSettings) {
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage != null) {
            menuPage.closeMenu();
        }

        CognitoUserSession userSession = CognitoSessionManager.getInstance(getContext()).session;
        if (userSession != null) {
            String token = CognitoSessionManager.getInstance(getContext()).session
                    .getAccessToken();
            CognitoSessionManager.getInstance(getContext());
            String username = CognitoSessionManager.userId;
            ApiClient.send(new PendingTermsRequest(username, token), new ApiClient.Callback() {
                @Override
                public final void onSuccess(BaseResponse response) {
                    List<TosItem> terms = ((TermsResponse) response).terms;
                    // Non-empty terms push PivoTosPage with this page as listener; its fourth
                    // argument is the opposite of fromSettings. onAccepted later reads the stored
                    // fromSettings.
                    if (terms != null && terms.size() > 0) {
                        PinInputPage.this.openTermsOnSuccess = fromSettings;
                        PageNavigator.push(new PivoTosPage(PinInputPage.this.getContext(),
                                terms, PinInputPage.this, !fromSettings));
                        return;
                    }
                    // With no pending terms, a call from settings runs openTerms at once.
                    // Otherwise the header slides out into the signed-in view.
                    if (fromSettings) {
                        PinInputPage.openTerms(PinInputPage.this);
                        return;
                    }
                    PinInputPage.this.slideOutHeader();
                }

                @Override
                public final void onError(ApiError error) {
                    // Any error brings the logo back before a dialog or error display.
                    PinInputPage.animateLogoIn(PinInputPage.this);
                    PinInputClickListener listener = PinInputClickListener.INSTANCE;
                    if (error.httpStatus == 401) {
                        PDialog.Builder builder = PDialog.builder(PinInputPage.this.getContext());
                        builder.title = builder.context.getString(2131886407);
                        builder.body = builder.context.getString(2131887067);
                        builder.acceptText = builder.context.getString(2131886084);
                        builder.acceptListener = listener;
                        builder.show();
                        return;
                    }
                    int errorCode = error.statusCode;
                    // Example: a 401, or status codes 1, 2, 9 or 1104, give the same dialog. A
                    // network error gets its own dialog, and anything else is shown by
                    // ApiError.showError.
                    if (errorCode != 1 && errorCode != 2 && errorCode != 9 && errorCode != 1104) {
                        if (error.networkError) {
                            PDialog.Builder builder = PDialog.builder(PinInputPage.this.getContext());
                            builder.title = builder.context.getString(2131886472);
                            builder.body = builder.context.getString(2131886471);
                            builder.acceptText = builder.context.getString(2131886084);
                            builder.acceptListener = listener;
                            builder.show();
                            return;
                        }
                        error.showError(PinInputPage.this);
                        return;
                    }
                    PDialog.Builder builder = PDialog.builder(PinInputPage.this.getContext());
                    builder.title = builder.context.getString(2131886407);
                    builder.body = builder.context.getString(2131887067);
                    builder.acceptText = builder.context.getString(2131886084);
                    builder.acceptListener = listener;
                    builder.show();
                }

                // Nothing runs after success or error.
                @Override
                public final void onComplete() { }
            });
            return;
        }

        // no session: report it and tell the user that the servers can't be contacted
        PDialog.Builder builder = PDialog.builder(getContext());
        builder.title = builder.context.getString(2131886080);
        builder.body = builder.context.getString(2131886470);
        SessionErrorDialogListener execution = SessionErrorDialogListener.INSTANCE;
        builder.acceptText = builder.context.getString(2131886084);
        builder.acceptListener = execution;
        builder.show();

        // Any Exception thrown while reporting is swallowed; the dialog has already been shown.
        try {
            MainActivity activity = Pivo.getMainActivity();
            if (activity != null
                    && !activity.isFinishing()
                    && !activity.isDestroyed()) {
                CrashReporter.report(new Exception(), "PinInputPage", "checkPendingTerms getUserSession() == NULL");
            }
        } catch (Exception ignored) {
            /* ignore */
        }
    }

    /**
     * The click is bound to the same view id as mOssLicense and opens Pivo2SettingsPage with
     * false.
     */
    @OnClick(2131362811)
    protected void onTestingButtonClicked() {
        Pivo2SettingsPage page = new Pivo2SettingsPage(getContext(), false);
        PageNavigator.push(page);
    }

    /**
     * Runs after terms are accepted from settings, or after a login from settings with none
     * pending. It closes any PivoTosPage, clears the PIN, restarts the session timer and sends
     * FinishOnboardingRequest, whose response goes to a RegistrationResponseHandler holding the
     * OnboardingFlow singleton.
     */
    private void openTerms() {
        try {
            EventTracker.getInstance().start(getContext());
            PageNavigator.closePages(PivoTosPage.class);

            char[] emptyPin;
            try {
                Object[] args = {6};
                long uptimeMillis = SystemClock.uptimeMillis();
                emptyPin = (char[]) ((Class) ReflectionLoader.loadClass(718
                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        14 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (char) (AndroidCharacter.getEastAsianWidth('0') - 4)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            pinChars = emptyPin;
            getContext();
            PageActivity.setSessionTimeout(300000);
            getContext();
            PageActivity.startSessionTimer();

            // webAuthShown is first cleared with the other flags and then set, so it ends true
            // while pageReady and menuRequested end false.
            OnboardingFlow lParams = OnboardingFlow.getInstance();
            lParams.pageReady = false;
            lParams.webAuthShown = false;
            lParams.menuRequested = false;
            lParams.webAuthShown = true;
            FinishOnboardingRequest retriever = new FinishOnboardingRequest();
            RegistrationResponseHandler handler = new RegistrationResponseHandler(lParams);
            ApiClient.send(retriever, handler);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns true only when fingerprint is available, the fingerprint query has not been done and
     * no value is stored; the PIN is then handed to FingerprintHelper.showFingerprintDialog. Any other case
     * returns false, so the caller goes on without fingerprint.
     */
    static boolean tryFingerprintLogin(final PinInputPage page, boolean newPin) {
        // The query-done key is read first. "fingerprint_value" is read only when the query-done
        // value parses as false.
        try {
            Context context = page.getContext();
            new FingerprintStore();
            if (FingerprintStore.isAvailable(context)) {
                Boolean defaultQueryDone = Boolean.FALSE;
                String queryDone;
                try {
                    Object[] args = new Object[2];
                    args[1] = defaultQueryDone;
                    args[0] = "fingerprint_query_done";
                    queryDone = (String) ((Class) ReflectionLoader.loadClass(731 - Color.red(0),
                            MotionEvent.axisFromString("") + 12, (char) Drawable.resolveOpacity(0, 0)))
                            .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!Boolean.parseBoolean(queryDone)) {
                    String value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = "";
                        args[0] = "fingerprint_value";
                        int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 731;
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        value = (String) ((Class) ReflectionLoader.loadClass(offset,
                                (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 11,
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (value == null || value.length() == 0) {
                        // newPin selects firstPin, the new PIN from the forgot-PIN flow, over
                        // pinChars, the PIN just typed at login.
                        FingerprintHelper.showFingerprintDialog(page.getContext(), (newPin ? page.firstPin : page.pinChars), new PinFlagClickListener(page, newPin));
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Locks keypad input, then starts a Cognito login with the chars the helper returns for
     * firstPin. PinInputPage$8 receives the result.
     */
    static void requestSmsCode(final PinInputPage page) {
        try {
            page.mLompsaVKB.inputLocked = true;

            String userId;
            try {
                userId = (String) ((Class) ReflectionLoader.loadClass((ViewConfiguration.getScrollDefaultDelay() >> 16)
                        + 742, TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                        .getMethod("RemoteActionCompatParcelizer", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            CognitoSessionManager sessionManager = CognitoSessionManager.getInstance(Pivo.getContext());
            char[] pinToDecode = page.firstPin;
            char[] decodedPin;
            try {
                Object[] args = {pinToDecode};
                int offset = Color.alpha(0) + 717;
                int count = 13 - ExpandableListView.getPackedPositionChild(0L);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                decodedPin = (char[]) ((Class) ReflectionLoader.loadClass(offset, count,
                        (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
                        .getMethod("MediaBrowserCompat$CustomActionResultReceiver", char[].class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            sessionManager.login(userId, new String(decodedPin), new PinInputPage$8(page), true);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Fades in the top container and keyboard, decides the fingerprint UI and sets up
     * accessibility. It then attaches the keypad, prepares the login view and reads the attempt
     * count for warnings.
     */
    static void revealPinInput(PinInputPage page, View v, Drawable backgroundInterior) {
        try {
            // Both fades last 200 ms after a 200 ms delay. PinInputPage$6 receives the
            // background's interior layer.
            page.mPinInputPageTopContainer.animate().alpha(1.0F).setDuration(200L).setStartDelay(200L)
                    .setListener(new PinInputPage$6(page, backgroundInterior)).start();

            page.mKeyboardContainer.animate().alpha(1.0F).setDuration(200L).setStartDelay(200L).start();

            Context context = page.getContext();
            new FingerprintStore();
            // The scanner stays only when fingerprint is available, enabled and has a stored
            // value. Every other case hides it with GONE.
            if (FingerprintStore.isAvailable(context)) {
                Boolean defaultEnabled = Boolean.FALSE;
                String enabled;
                try {
                    Object[] args = new Object[2];
                    args[1] = defaultEnabled;
                    args[0] = "fingerprint_enabled";
                    enabled = (String) ((Class) ReflectionLoader.loadClass(730 - TextUtils.indexOf("", '0', 0),
                            View.MeasureSpec.getSize(0) + 11, (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                            .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (Boolean.parseBoolean(enabled)) {
                    String value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = "";
                        args[0] = "fingerprint_value";
                        long uptimeMillis = SystemClock.uptimeMillis();
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        value = (String) ((Class) ReflectionLoader.loadClass(732
                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 11,
                                (char) TextUtils.getOffsetAfter("", 0)))
                                .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (!(value == null || value.length() == 0)) {
                        // PinInputPage$7 becomes the scanner callback, and the keyboard is hidden
                        // behind the fingerprint title.
                        page.mFpScanner.setFingerprintScannedCallback(new PinInputPage$7(page));
                        page.mPinInputTitle.setText(page.getContext().getResources().getString(2131886230));
                        page.mKeyboardContainer.setVisibility(View.INVISIBLE);
                    } else {
                        page.mFpScanner.setVisibility(View.GONE);
                    }
                } else {
                    page.mFpScanner.setVisibility(View.GONE);
                }
            } else {
                page.mFpScanner.setVisibility(View.GONE);
            }

            LompsaTextView pinInputTitle = page.mPinInputTitle;
            if (pinInputTitle != null) {
                // Sets PinInputPage$10 as the title's accessibility delegate.
                ViewCompat.setAccessibilityDelegate(pinInputTitle, new PinInputPage$10(page));
            }

            AccessibilityManager accessibilityManager =
                    (AccessibilityManager) Pivo.getMainActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
            // With accessibility on, the current title text is announced once as a
            // TYPE_ANNOUNCEMENT event.
            if (accessibilityManager.isEnabled()) {
                AccessibilityEvent event = AccessibilityEvent.obtain();
                event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                event.getText().add(page.mPinInputTitle.getText());
                accessibilityManager.sendAccessibilityEvent(event);
            }

            // Locks scrolling, then makes the page the keypad's listener, so key presses reach
            // onDigit, onBack and onContinue from here on.
            page.setScrollLocked(true);
            page.mLompsaVKB.setKeyEventListener(page);
            // hasBundle is read here and then cleared by showForgotPin.
            page.showForgotPin(v, page.hasBundle);

            int deviceCheckResult;
            try {
                deviceCheckResult = (Integer) ((Class) ReflectionLoader.loadClass(TextUtils.indexOf("", '0') + 743,
                        19 - ExpandableListView.getPackedPositionGroup(0L),
                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                        .getMethod("MediaBrowserCompat$CustomActionResultReceiver", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The helper's no-argument MediaBrowserCompat$CustomActionResultReceiver() result
            // becomes failedAttempts. The values 4 and 5 pick the dialogs below; any other value
            // shows none.
            page.failedAttempts = deviceCheckResult;

            if (deviceCheckResult == 4) {
                PDialog.Builder builder = PDialog.builder(page.getContext());
                builder.title = builder.context.getString(2131886457);
                builder.body = builder.context.getString(2131886834);
                NoOpClickListener execution = NoOpClickListener.INSTANCE;
                builder.acceptText = builder.context.getString(2131886249);
                builder.acceptListener = execution;
                builder.cancelText = builder.context.getString(2131886253);
                // This dialog has two buttons: accept does nothing, and cancel has no listener.
                builder.cancelListener = null;
                builder.show();
                return;
            }
            // This dialog's only button runs PinClearClickListener.
            if (deviceCheckResult == 5) {
                PDialog.Builder builder = PDialog.builder(page.getContext());
                builder.title = builder.context.getString(2131886145);
                builder.body = builder.context.getString(2131886144);
                PinClearClickListener listener = PinClearClickListener.INSTANCE;
                builder.acceptText = builder.context.getString(2131886319);
                builder.acceptListener = listener;
                builder.show();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Finishes the main activity.
     */
    public static void finishMainActivity() {
        Pivo.getMainActivity().finish();
    }

    /**
     * Hides both parts of the scanner widget with GONE and closes it, as showForgotPin does.
     */
    public static void hideFingerprint(final PinInputPage page) {
        LompsaFingerprintScanner scanner = page.mFpScanner;
        scanner.container.setVisibility(View.GONE);
        scanner.imageView.setVisibility(View.GONE);

        LompsaFingerprintScanner.close(scanner);
    }

    /**
     * Passes the current buffer to the helper's RemoteActionCompatParcelizer(char[]) instead of
     * replacing the array, then empties the dots. pinChars keeps its array.
     */
    public static void resetPinView(final PinInputPage page) {
        try {
            char[] currentPin = page.pinChars;
            try {
                Object[] args = {currentPin};
                int offset = View.MeasureSpec.getMode(0) + 717;
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ((Class) ReflectionLoader.loadClass(offset,
                        13 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
                        .getMethod("RemoteActionCompatParcelizer", char[].class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            page.mAnimatedPinView.clear();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Relaunches the main activity.
     */
    public static void clearPivo() {
        Pivo.getMainActivity().relaunch();
    }

    /**
     * Any login error ends with the SMS listener torn down.
     */
    public static void onLoginError(final PinInputPage page, Exception exception) {
        exception.getMessage();
        page.unregisterSmsReceiver();
    }

    /**
     * false starts the session at once. true runs checkLogin with fromSettings true, so pending
     * terms or openTerms follow.
     */
    public static void handlePinResult(final PinInputPage page, boolean pinMatches) {
        if (!pinMatches) {
            page.startSession();
        } else {
            page.checkLogin(true);
        }
    }

    /**
     * Moves the drawable to the animator's current value while keeping its size. Example: bounds
     * (0, 100, 200, 300) with a value of 40 give (0, 40, 200, 240).
     */
    public static void updateDrawableOffset(Drawable drawable, ValueAnimator heightAnimation) {
        int offsetY = (int) heightAnimation.getAnimatedValue();
        Rect bounds = drawable.copyBounds();
        bounds.offsetTo(bounds.left, offsetY);
        drawable.setBounds(bounds);
    }

    /**
     * Animates the background's top from its current position to the logo's top over 300 ms.
     * EventAnimationListener moves the drawable on each frame, and PinInputPage$3 handles the end.
     */
    public static void animateHeaderBackground(final PinInputPage page, Drawable background, View v) {
        int top = background.getBounds().top;
        int bottom = page.mPivoLogo.getTop();
        ValueAnimator heightAnimation = ValueAnimator.ofInt(top, bottom);
        heightAnimation.setDuration(300L);
        heightAnimation.addUpdateListener(new EventAnimationListener(background));
        heightAnimation.addListener(new PinInputPage$3(page, v, background));
        heightAnimation.start();
    }

    /**
     * Calls Pivo.reset with the same four arguments as resetPivo.
     */
    public static void resetPivoFlags() {
        Pivo.reset(true, true, false, false);
    }

    public static void resetPivo() {
        Pivo.reset(true, true, false, false);
    }

    /**
     * The subtitle's click listener is removed first, so a second tap cannot start the flow again
     * while the views slide.
     */
    public static void onForgotPinClicked(final PinInputPage page) {
        page.pinSubtitle.setOnClickListener(null);
        page.setState(PinState.FORGOT_PIN_MFA_CODE);
    }

    /**
     * The receiver object is created once and kept. The filter accepts only SMS_RETRIEVED
     * broadcasts, and SmsRetriever.SEND_PERMISSION limits senders to holders of that permission.
     * Each call registers the receiver again on the given activity.
     */
    public static void registerSmsReceiver(final PinInputPage page, Activity activity) {
        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        if (page.smsReceiver == null) {
            page.smsReceiver = new MySMSBroadcastReceiver();
        }
        activity.registerReceiver(page.smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * Returns to the login view through setState.
     */
    public static void showPinLogin(final PinInputPage page) {
        page.setState(PinState.PIN_LOGIN);
    }

    /**
     * Returns true, like isTopAnchored.
     */
    public final boolean isTopAnchoredPage() {
        return true;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown
        // unchanged. Call sites infer T as RuntimeException, and the method never returns
        // normally; its return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}

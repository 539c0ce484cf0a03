/*
 * Runs the onboarding and sign-in screen: a three-page tutorial, phone number entry, six-digit PIN
 * entry and confirmation, SMS or MFA code entry, and a forgot-PIN reset, all typed on the in-app
 * LompsaVKB keyboard. setStep swaps views inside a shared page container with 300 ms slides and
 * records the current Step, which onDigit, onBack and onContinue read to decide where each key
 * goes. PIN digits are held in three char buffers that are created, filled and read through helper
 * classes loaded by ReflectionLoader, while codes and the phone number are held in EditTexts.
 * Amazon Cognito calls (a probe login on phone submission, sign-up, confirmation, login, and MFA
 * and forgot-password continuations) report back through callbacks that change the Step, show
 * PDialog errors, or hand off to checkAndRequest for the biometric prompt. The phone entry step
 * must run before any later step, because it creates the keyboard and the container those steps
 * use.
 */
package fi.op.android.lompsa.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser$1;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool$1;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;
import com.amazonaws.services.cognitoidentityprovider.model.ExpiredCodeException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.PageActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.broadcastreceiver.MySMSBroadcastReceiver;
import fi.op.android.lompsa.util.LocalizationUtil;
import fi.op.android.lompsa.widget.AnimatedPinView;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaVKB;
import fi.op.android.lompsa.widget.LompsaViewPager;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Pivo2EditText;
import fi.op.android.lompsa.widget.Pivo2WaitSpinnerButton;
import fi.op.android.lompsa.widget.ViewPagerPageDotIndicator;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

import util.StringUtils;

import common.AnalyticsKeys;
import common.Dimensions;
import common.FingerprintHelper;
import common.FingerprintStore;
import common.PageNavigator;
import common.PhoneUtils;
import common.TaskExecutors;
import common.ProgressDialogs;
import core.AccountLockedDialogListener;
import core.ApiClient;
import core.BiometricResultHandler;
import core.CardSyncTask;
import core.ClearCodeListener;
import core.CodeMismatchListener;
import o.AnalyticsTracker;
import o.AuthCallback;
import o.CognitoSessionManager;
import o.Layout;
import o.DialogTracker;
import o.OnboardingFlow;
import o.ReflectionLoader;
import o.SmsCodeHelper;
import core.ConfirmPhoneListener;
import core.CrashReporter;
import core.ExpiredCodeListener;
import core.ForgetPinCloseClickListener;
import core.ForgotPinClickListener;
import core.InvalidParameterListener;
import core.LastAttemptCancelListener;
import core.LastAttemptConfirmListener;
import core.MfaTextClickListener;
import core.NoOpClickListener;
import core.NewUserResultCallback;
import core.NotAuthorizedDialogListener;
import core.PhoneNextClickListener;
import core.PinLoginResultCallback;
import core.PinMismatchDialogListener;
import core.RegisterDeviceRequest;
import core.RegistrationCallback;
import core.RemoveViewRunnable;
import core.ResendCodeClickListener;
import o.ResponseNavigator;
import core.SettingsClickListener;
import core.ShowLoadingRunnable;
import core.ShowWelcomeRunnable;
import o.SignUpCallback;
import o.SimpleCallback;
import core.SmsRetrieverFailureListener;
import core.SmsRetrieverSuccessListener;
import core.TutorialButtonClickListener;
import core.TutorialPageChangeListener;
import core.WrongPinDialogListener;

@Layout(2131558705) public class WelcomePage extends Page implements LompsaVKB.KeyListener {

    /**
     * While this button shows its spinner, onDigit, onBack, onContinue and openSettings all return
     * early, so no keys or navigation are handled during the phone lookup started by
     * submitPhoneNumber.
     */
    transient Pivo2WaitSpinnerButton nextButton;
    private transient EditText phoneEditText;
    private transient EditText codeEditText;
    private transient Button tutorialButton;
    private transient LompsaViewPager pager;
    private transient FrameLayout rootLayout;
    private transient FrameLayout container;
    private transient FrameLayout pageContainer;
    private transient LompsaVKB keyboard;
    private transient ConstraintLayout keyboardLayout;
    private transient View startView;
    private transient View phoneEntryView;
    private transient View confirmCodeView;
    private transient View mfaCodeView;
    private transient View pinEntryView;
    private transient View confirmPinView;
    private transient View returningPinView;
    private transient View forgetPinView;
    /**
     * Digit buffer for the PIN typed by a returning user. It is replaced in the constructors, on
     * each entry to PIN_RETURNING_USER, and by resetPinState while in that step. On
     * UserNotConfirmedException it is copied into pinChars.
     */
    private char[] returningChars;
    /**
     * Reported through getScrollOffset and left unchanged until resetScroll sets it to -1 and
     * clears topAnchored.
     */
    private int scrollOffset = -(int) Dimensions.DIMENSION;
    private boolean topAnchored = true;
    /**
     * Null until onViewCreated calls setStep(START). setStep compares the requested step with this
     * value to pick which views slide and in which direction, and assigns the new value only after
     * its switch has run.
     */
    private Step step = null;
    /**
     * Set while a slide animation runs; onBackPressed swallows back presses while it is true. It
     * is cleared by the end of any slide, by endTransition, or straight away when the first view
     * is added with no previous step.
     */
    private boolean transitioning = false;
    /**
     * Raw text of the last submitted phone number. Phone entry falls back to it when neither the
     * helper value nor a prefill argument gives text, and it is cleared when the user steps back
     * from PIN to phone entry.
     */
    private String lastPhone;
    /**
     * Normalized number set by submitPhoneNumber and used as the Cognito user name for sign-up,
     * login, sign-up confirmation and forgot-password.
     */
    String phoneNumber;
    /**
     * Count of failed returning-user logins. It starts from a helper call in the constructors and
     * is raised by one on each NotAuthorizedException; the values 4 and 5 choose the last-attempt
     * and account-locked dialogs.
     */
    private int attempts;
    /**
     * Set by every onMfaRequired callback. When it is non-null, onContinue sends the typed code as
     * an MFA code instead of confirming a sign-up, and requestPin and finishRegistration log an
     * MFA login event.
     */
    MultiFactorAuthenticationContinuation mfaContinuation = null;
    /**
     * Set by the forgot-password handler once Cognito asks for a reset code, and cleared on every
     * entry to phone entry. While it is non-null, a matching PIN confirmation sets the new PIN as
     * the password instead of starting a sign-up.
     */
    ForgotPasswordContinuation forgotContinuation;
    /**
     * The reset code typed in the forgot-PIN view: the full text when it is exactly six characters
     * long, otherwise empty. It is passed as the verification code when the reset continues.
     */
    private String pinCode;
    /**
     * Created on first use in registerSmsReceiver. It is set back to null after each unregister so
     * the next teardown does not unregister it twice, which the platform rejects with an
     * IllegalArgumentException.
     */
    private MySMSBroadcastReceiver smsReceiver;

    /**
     * Screens of the flow. setStep moves between them: START to PHONENUMBER_ENTRY; then PIN,
     * PIN_CONFIRM and CONFIRMCODE for a new user, or PIN_RETURNING_USER for a known one; MFACODE
     * whenever Cognito asks for it; FORGET_PIN_RETURNING_USER from the returning-user screen.
     */
    public enum Step {
        START, PHONENUMBER_ENTRY, FORGET_PIN_RETURNING_USER, PIN, PIN_CONFIRM, PIN_RETURNING_USER, CONFIRMCODE, MFACODE
    }

    /**
     * Single boolean outcome, used by checkAndRequest when no biometric prompt can be shown and
     * forwarded unchanged by navigate when its flag is true.
     */
    public interface ResultCallback {
        void onResult(boolean z);
    }

    /**
     * Creates the three six-slot PIN buffers and the attempt count through helper methods found by
     * name on classes from ReflectionLoader.
     */
    public WelcomePage(Context context) {
        super(context);
        try {
            char[] cs;
            try {
                // The argument 6 matches the PIN length that onDigit and setStep test for when
                // deciding a PIN is complete.
                Object[] os = {6};
                cs = (char[]) ((Class) ReflectionLoader.loadClass(717 - Color.green(0),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 14, (char) KeyEvent.normalizeMetaState(0)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, os);
            } catch (Throwable e) {
                // Method.invoke wraps anything the target throws in an InvocationTargetException;
                // rethrowing its cause makes callers see the target's own exception. Exceptions
                // from the lookup itself carry no cause and are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            pinChars = cs;
            char[] cs1;
            try {
                Object[] os = {6};
                cs1 = (char[]) ((Class) ReflectionLoader.loadClass(717 - (ViewConfiguration.getTouchSlop() >> 8),
                        143 - PhoneNumberUtils.toaFromString(""),
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            confirmChars = cs1;
            char[] cs2;
            try {
                Object[] os = {6};
                cs2 = (char[]) ((Class) ReflectionLoader.loadClass((android.os.Process.myTid() >> 22) + 717,
                        (ViewConfiguration.getEdgeSlop() >> 16) + 14, (char) Drawable.resolveOpacity(0, 0)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            returningChars = cs2;
            int intValue;
            try {
                intValue = (Integer) ((Class) ReflectionLoader.loadClass((KeyEvent.getMaxKeyCode() >> 16) + 742,
                        19 - View.getDefaultSize(0, 0), (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                        .getMethod("MediaBrowserCompat$CustomActionResultReceiver", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            attempts = intValue;
        } catch (Throwable throwable) {
            // Any Throwable, checked ones from reflection included, leaves the constructor
            // unchanged and undeclared.
            throw rethrow(throwable);
        }
    }

    /**
     * Passes the bundle to the superclass and then sets up the same buffers and count as the other
     * constructor.
     */
    public WelcomePage(Context context, Bundle bundle) {
        super(context, bundle);
        try {
            char[] cs;
            try {
                Object[] os = {6};
                cs = (char[]) ((Class) ReflectionLoader.loadClass(716 - TextUtils.lastIndexOf("", '0', 0),
                        Drawable.resolveOpacity(0, 0) + 14, (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            pinChars = cs;
            char[] cs1;
            try {
                Object[] os = {6};
                cs1 = (char[]) ((Class) ReflectionLoader.loadClass(717 - TextUtils.getOffsetAfter("", 0),
                        14 - Color.blue(0), (char) View.MeasureSpec.getSize(0)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            confirmChars = cs1;
            char[] cs2;
            try {
                Object[] os = {6};
                float maxVolume = AudioTrack.getMaxVolume();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                cs2 = (char[]) ((Class) ReflectionLoader.loadClass((maxVolume > 0.0F ? 1
                        : maxVolume == 0.0F ? 0 : -1) + 716,
                        15 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (char) (AndroidCharacter.getEastAsianWidth('0') - 4)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            returningChars = cs2;
            int intValue;
            try {
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                intValue = (Integer) ((Class) ReflectionLoader.loadClass((convertQuartSecToDecDegrees > 0.0 ? 1
                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 742, 19 - View.getDefaultSize(0, 0),
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                        .getMethod("MediaBrowserCompat$CustomActionResultReceiver", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            attempts = intValue;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private AnimatedPinView pinView;
    char[] pinChars;
    char[] confirmChars;
    /**
     * Passed to forgotPasswordInBackground by bindReturningUser. getResetCode keeps the
     * continuation so onDigit can finish the reset once the new PIN is confirmed. onSuccess then
     * signs in with that PIN, and onFailure releases the keyboard and shows the error.
     */
    private ForgotPasswordHandler handler = new ForgotPasswordHandler() {
        @Override
        public void onSuccess() {
            loginNewUser(WelcomePage.this);
        }

        @Override
        public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
            forgotContinuation = forgotPasswordContinuation;
        }

        @Override
        public void onFailure(Exception exc) {
            // Dismisses the shared progress dialog and drops it from the tracker. Errors from
            // dismissing are ignored so the keyboard is still unlocked and the error is still
            // shown.
            if (ProgressDialogs.current != null) {
                try {
                    ProgressDialogs.current.dismiss();
                    DialogTracker.remove(ProgressDialogs.current);
                } catch (Exception e) {
                }
            }
            keyboard.inputLocked = false;
            CognitoSessionManager.getInstance(Pivo.getContext());
            CognitoSessionManager.showError(exc, WelcomePage.this);
        }
    };

    /**
     * Static bridge for listener classes defined outside this page, so they can stop SMS
     * listening.
     */
    static void stopSmsReceiver(WelcomePage page) {
        page.unregisterSmsReceiver();
    }

    public static AnimatedPinView getPinView(WelcomePage page) {
        return page.pinView;
    }

    /**
     * Lets outside callers clear the transition flag; the return value is always false.
     */
    static boolean endTransition(WelcomePage page) {
        page.transitioning = false;
        return false;
    }

    static LompsaVKB getKeyboard(WelcomePage page) {
        return page.keyboard;
    }

    static int getAttempts(WelcomePage page) {
        return page.attempts;
    }

    static char[] getConfirmChars(WelcomePage page) {
        return page.confirmChars;
    }

    /**
     * Clears the PIN view and the current step's digit buffer; see resetPinState.
     */
    public static void clearPin(WelcomePage page) {
        page.resetPinState();
    }

    /**
     * Entry point for outside listeners to move the flow to a given step.
     */
    public static void goToStep(WelcomePage page, Step step) {
        page.setStep(step);
    }

    @Override
    public final boolean isTopAnchored() {
        return this.topAnchored;
    }

    @Override
    public final int getScrollOffset() {
        return this.scrollOffset;
    }

    /**
     * No title object is created for this page.
     */
    @Override
    protected final PageTitle createTitle(Context context) {
        return null;
    }

    @Override
    protected final void onViewCreated(View view) {
        try {
            this.rootLayout = (FrameLayout) view;
            this.container = (FrameLayout) this.rootLayout.findViewById(2131362626);
            Bundle content = getArguments();
            // Sets START first so a step exists before any flag below asks for phone entry, which
            // then slides in from the tutorial.
            setStep(Step.START);
            try {
                Object[] os = {"fingerprint_value"};
                ((Class) ReflectionLoader.loadClass(View.MeasureSpec.getSize(0) + 731,
                        (ViewConfiguration.getTouchSlop() >> 8) + 11, (char) TextUtils.indexOf("", "", 0, 0)))
                        .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String.class).invoke(null, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Boolean fingerprintDefault = Boolean.FALSE;
            try {
                Object[] os = new Object[2];
                os[1] = fingerprintDefault;
                os[0] = "fingerprint_enabled";
                ((Boolean) ((Class) ReflectionLoader.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 731,
                        (android.os.Process.myTid() >> 22) + 11,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                        .getMethod("read", String.class, Object.class).invoke(null, os)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Boolean queryDefault = Boolean.FALSE;
            try {
                Object[] os = new Object[2];
                os[1] = queryDefault;
                os[0] = "fingerprint_query_done";
                int i = 731 - (ViewConfiguration.getTapTimeout() >> 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ((Boolean) ((Class) ReflectionLoader.loadClass(i,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 11,
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                        .getMethod("read", String.class, Object.class).invoke(null, os)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Only the first flag found true in this order acts: deleted account, locked account,
            // user not found, skip tutorial. Deleted and not-found show the same dialog, and only
            // not-found and skip-tutorial move on to phone entry.
            String str = "account_locked_key";
            String str2 = "user_not_found_key";
            String str3 = "account_deleted_key";
            if (content.getBoolean(str3, false)) {
                PDialog.Builder dialog = PDialog.builder(getContext());
                dialog.title = dialog.context.getString(2131886382);
                dialog.body = dialog.context.getString(2131886381);
                dialog.acceptText = dialog.context.getString(2131886319);
                dialog.acceptListener = null;
                dialog.show();
            } else if (content.getBoolean(str, false)) {
                PDialog.Builder dialog = PDialog.builder(getContext());
                dialog.title = dialog.context.getString(2131886544);
                dialog.body = dialog.context.getString(2131886990);
                dialog.acceptText = dialog.context.getString(2131886319);
                dialog.acceptListener = null;
                dialog.show();
            } else if (content.getBoolean(str2, false)) {
                PDialog.Builder dialog = PDialog.builder(getContext());
                dialog.title = dialog.context.getString(2131886382);
                dialog.body = dialog.context.getString(2131886381);
                dialog.acceptText = dialog.context.getString(2131886319);
                dialog.acceptListener = null;
                dialog.show();
                setStep(Step.PHONENUMBER_ENTRY);
            } else if (content.getBoolean("skip_tutorial_key", false)) {
                setStep(Step.PHONENUMBER_ENTRY);
            }
            // The welcome runnable is posted only when no phone number is prefilled. Posting runs
            // it after the current layout pass rather than during view creation.
            if (!content.containsKey("prefilled_phone_number_key")) {
                view.post(new ShowWelcomeRunnable(this));
            }
            // Emptying the bundle after every check makes these flags act only once.
            content.clear();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Stops SMS listening: clears the code helper and unregisters the receiver from this page's
     * context when it is an Activity, or else from the main activity.
     */
    private void unregisterSmsReceiver() {
        try {
            setSMSHelper(null);
            if (smsReceiver != null) {
                Context content = getContext();
                Activity activity = Class.forName("android.app.Activity").isInstance(content) ? (Activity) getContext() : Pivo.getMainActivity();
                activity.unregisterReceiver(this.smsReceiver);
                this.smsReceiver = null;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            setSMSHelper(null);
            if (smsReceiver != null) {
                Context content = getContext();
                Activity activity = Class.forName("android.app.Activity").isInstance(content) ? (Activity) getContext() : Pivo.getMainActivity();
                activity.unregisterReceiver(this.smsReceiver);
                this.smsReceiver = null;
            }
            super.onDestroy();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Moves the flow to newStep; asking for the current step does nothing. Each case inflates the
     * new view, adds it to a container, slides the outgoing view away (removing it when the slide
     * ends) and slides the new view in. Going forward the new view enters from the right; going
     * back it enters from the left. The keyboard and the page container come from the
     * PHONENUMBER_ENTRY case, so later cases need that step to have run first.
     */
    @SuppressLint({"InflateParams"}) public void setStep(Step newStep) {
        try {
            Class c = char[].class;
            if (newStep != step) {
                // Set here and cleared by the slide animations, which blocks back presses halfway
                // through a slide.
                transitioning = true;
                LayoutInflater from = (LayoutInflater) getContext().getSystemService("layout_inflater");
                switch (newStep) {
                    case START: {
                        startView = from.inflate(2131558856, null);
                        // The tutorial view is added at once, without animation, only when it is
                        // the very first step.
                        if (step == null) {
                            container.addView(startView);
                            transitioning = false;
                        }
                        tutorialButton = (Button) findViewById(2131362059);
                        tutorialButton.setOnClickListener(new TutorialButtonClickListener(this));
                        pager = (LompsaViewPager) findViewById(2131363926);
                        tutorialButton = (Button) this.startView.findViewById(2131362059);
                        PageAdapter adapter = new PageAdapter();
                        pager = (LompsaViewPager) this.findViewById(2131363926);
                        pager.setAdapter(adapter);
                        // With three tutorial pages and a limit of 3 every page stays attached, so
                        // ViewPager never calls destroyItem, which PageAdapter does not override
                        // and whose default throws.
                        pager.setOffscreenPageLimit(3);
                        ViewPagerPageDotIndicator indicator = (ViewPagerPageDotIndicator) this.findViewById(2131363885);
                        indicator.setPager(this.pager);
                        indicator.setOnPagerPageChangeListener(new TutorialPageChangeListener(this));
                        break;
                    }
                    case PHONENUMBER_ENTRY: {
                        // Entering phone entry always drops a pending password reset, so a later
                        // PIN confirmation signs up instead.
                        forgotContinuation = null;
                        phoneEntryView = from.inflate(2131558850, null);
                        ((LompsaImageView) phoneEntryView.findViewById(2131362811)).setOnClickListener(new SettingsClickListener(this));
                        // Each entry builds a new keyboard layout, so keyboard, pageContainer and
                        // keyboardLayout all point at new views from here on.
                        ConstraintLayout layout = (ConstraintLayout) from.inflate(2131558857, null);
                        // The previous keyboard layout is removed once the 300 ms slide has ended.
                        if (keyboardLayout != null) {
                            rootLayout.postDelayed(new RemoveViewRunnable(rootLayout, keyboardLayout), 300);
                        }
                        keyboardLayout = layout;
                        pageContainer = (FrameLayout) layout.findViewById(2131362556);
                        keyboard = (LompsaVKB) layout.findViewById(2131363927);
                        keyboard.setFocusable(true);
                        keyboard.setFocusableInTouchMode(true);
                        keyboard.requestFocus();
                        keyboard.setKeyEventListener(this);
                        keyboard.inputLocked = false;
                        Drawable drawable = getResources().getDrawable(R.drawable.plus_add_event, null);
                        // ScaleDrawable.getDrawable returns the wrapped drawable itself, so the
                        // plus icon is used unscaled but given fixed 50 by 50 pixel bounds for the
                        // enter key.
                        Drawable drawable2 = new ScaleDrawable(drawable, 0, 50.0f, 50.0f).getDrawable();
                        if (drawable2 != null) {
                            drawable2.setBounds(0, 0, 50, 50);
                        }
                        keyboard.setEnterButtonIcon(drawable2);
                        // Views added at index 0 are drawn beneath the view that is sliding out,
                        // so the incoming screen appears from under it.
                        pageContainer.addView(this.phoneEntryView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        rootLayout.addView(layout);
                        // Measuring with a zero spec (UNSPECIFIED) gives a measured width before
                        // layout; the slides use that width because getWidth is still 0 on a view
                        // that has not been laid out.
                        layout.measure(0, 0);
                        if (step == null) {
                            transitioning = false;
                        } else if (step == Step.START) {
                            phoneEntryView.measure(0, 0);
                            slideView(startView, 0.0f, (float) (-startView.getWidth()), true);
                            slideView(layout, (float) layout.getMeasuredWidth(), 0.0f, false);
                        } else if (step == Step.CONFIRMCODE) {
                            phoneEntryView.measure(0, 0);
                            slideView(confirmCodeView, 0.0f, (float) confirmCodeView.getWidth(), true);
                            slideView(phoneEntryView, (float) (-phoneEntryView.getMeasuredWidth()), 0.0f, false);
                        } else if (step == Step.PIN) {
                            phoneEntryView.measure(0, 0);
                            slideView(pinEntryView, 0.0f, (float) pinEntryView.getWidth(), true);
                            slideView(phoneEntryView, (float) (-phoneEntryView.getMeasuredWidth()), 0.0f, false);
                            // Coming back from PIN clears the remembered text, so the field is
                            // filled only from the helper value or a prefill argument.
                            lastPhone = null;
                        } else if (step == Step.MFACODE) {
                            phoneEntryView.measure(0, 0);
                            slideView(mfaCodeView, 0.0f, (float) mfaCodeView.getWidth(), true);
                            slideView(phoneEntryView, (float) (-phoneEntryView.getMeasuredWidth()), 0.0f, false);
                        } else if (step == Step.FORGET_PIN_RETURNING_USER) {
                            slideView(forgetPinView, 0.0f, (float) forgetPinView.getWidth(), true);
                            slideView(phoneEntryView, (float) (-phoneEntryView.getMeasuredWidth()), 0.0f, false);
                        } else if (step == Step.PIN_CONFIRM) {
                            slideView(confirmPinView, 0.0f, (float) confirmPinView.getWidth(), true);
                            slideView(phoneEntryView, (float) (-phoneEntryView.getMeasuredWidth()), 0.0f, false);
                        }
                        phoneEditText = ((Pivo2EditText) phoneEntryView.findViewById(2131362487)).getEditText();
                        phoneEditText.setHintTextColor(getContext().getColor(2131099850));
                        nextButton = (Pivo2WaitSpinnerButton) phoneEntryView.findViewById(2131362058);
                        nextButton.setOnClickListener(new PhoneNextClickListener(this));
                        phoneEditText.setShowSoftInputOnFocus(false);
                        phoneEditText.requestFocus();
                        // Caps the phone field at 16 characters, including spaces and the plus
                        // sign.
                        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                        String str;
                        // The helper string is the default text. A non-empty prefill argument
                        // replaces it, and lastPhone is used only when the result is still null or
                        // empty. For example, with the helper giving "" and no prefill, a last
                        // phone of "1234567" is shown.
                        try {
                            int i = 742 - (ViewConfiguration.getTapTimeout() >> 16);
                            int i1 = KeyEvent.getDeadChar(0, 0) + 19;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            str = (String) ((Class) ReflectionLoader.loadClass(i, i1,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                                    .getMethod("RemoteActionCompatParcelizer", null).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            Object[] os = {""};
                            int i = Color.green(0) + 742;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            ((Boolean) ((Class) ReflectionLoader.loadClass(i,
                                    20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 1)))
                                    .getMethod("IconCompatParcelizer", String.class).invoke(null, os))
                                    .booleanValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (getArguments() != null && getArguments().containsKey("prefilled_phone_number_key")) {
                            String prefilled = getArguments().getString("prefilled_phone_number_key");
                            if (prefilled != null && prefilled.length() != 0) {
                                str = getArguments().getString("prefilled_phone_number_key");
                            }
                        }
                        if (str == null || str.length() == 0) {
                            if (lastPhone != null && lastPhone.length() != 0) {
                                str = lastPhone;
                            }
                        }
                        phoneEditText.setText(str);
                        // Same rule as isValidPhoneNumber: seven or more characters enable Next.
                        // "1234567" enables it, "123456" does not.
                        boolean z = str != null && str.length() > 6;
                        if (z) {
                            nextButton.getBackground().setTint(getResources().getColor(2131099949, null));
                        } else {
                            nextButton.getBackground().setTint(getResources().getColor(2131099818, null));
                        }
                        nextButton.setEnabled(z);
                        // Tidies the phone text as it changes. Runs of spaces become one space,
                        // runs of plus signs become one, and any plus after the first character is
                        // removed, so "12+3" becomes "123" while "+123" stays. Each setText calls
                        // this watcher again on the new text, and the cursor goes back to where
                        // the change began.
                        phoneEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }

                            @Override
                            @SuppressLint("SetTextI18n") public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                String obj = charSequence.toString();
                                if (obj.contains("  ")) {
                                    phoneEditText.setText(obj.replaceAll("\\s+", " "));
                                    phoneEditText.setSelection(i);
                                }
                                if (obj.contains("++")) {
                                    phoneEditText.setText(obj.replaceAll("\\++", "+"));
                                    phoneEditText.setSelection(i);
                                }
                                if (obj.length() > 1 && obj.substring(1).contains("+")) {
                                    phoneEditText.setText(obj.charAt(0) + obj.substring(1).replace("+", ""));
                                    phoneEditText.setSelection(i);
                                }
                            }

                            @Override
                            public final void afterTextChanged(Editable editable) {
                                // Re-checks validity after every edit so the enabled state and
                                // tint of Next follow the current text.
                                Editable text = phoneEditText.getText();
                                boolean z;
                                if (text != null) {
                                    z = isValidPhoneNumber(text.toString());
                                } else {
                                    z = false;
                                }
                                nextButton.setEnabled(z);
                                if (z) {
                                    nextButton.getBackground().setTint(getResources().getColor(2131099949, null));
                                    return;
                                }
                                nextButton.getBackground().setTint(getResources().getColor(2131099818, null));
                            }
                        });
                        if (getArguments() != null && getArguments().containsKey("prefilled_phone_number_key")) {
                            // A prefilled number changes the Next button's label.
                            nextButton.setText(getContext().getResources().getString(2131886692));
                        }
                        break;
                    }
                    case CONFIRMCODE: {
                        // Sign-up confirmation code screen. It slides out whichever PIN or
                        // forgot-PIN view is still present, starts SMS code retrieval, and keeps
                        // enter disabled until six characters are typed.
                        confirmCodeView = from.inflate(2131558854, null);
                        codeEditText = ((Pivo2EditText) confirmCodeView.findViewById(2131362502)).getEditText();
                        codeEditText.setHintTextColor(getContext().getColor(2131099850));
                        pageContainer.addView(this.confirmCodeView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        keyboard.setEnterButtonEnabled(false);
                        confirmCodeView.measure(0, 0);
                        // Slides out the previous PIN view; the two null checks below also clear
                        // any forgot-PIN or returning-user view left from the earlier path.
                        if (step == Step.PIN_CONFIRM) {
                            slideView(confirmPinView, 0.0f, (float) (-confirmPinView.getWidth()), true);
                        } else if (step == Step.PIN_RETURNING_USER) {
                            slideView(returningPinView, 0.0f, (float) (-returningPinView.getWidth()), true);
                        }
                        if (forgetPinView != null) {
                            slideView(forgetPinView, 0.0f, (float) (-forgetPinView.getMeasuredWidth()), true);
                        }
                        if (returningPinView != null) {
                            slideView(returningPinView, 0.0f, (float) (-returningPinView.getMeasuredWidth()), true);
                        }
                        slideView(confirmCodeView, (float) confirmCodeView.getMeasuredWidth(), 0.0f, false);
                        // Needs codeEditText already pointing at this screen's field, because the
                        // SMS helper is built around that field.
                        startSmsRetrieval();
                        keyboard.inputLocked = false;
                        codeEditText.setShowSoftInputOnFocus(false);
                        codeEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }

                            @Override
                            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }

                            @Override
                            public final void afterTextChanged(Editable editable) {
                                // Enter is enabled only at exactly six characters; both 5 and 7
                                // disable it.
                                if (editable.toString().length() == 6) {
                                    keyboard.setEnterButtonEnabled(true);
                                } else {
                                    keyboard.setEnterButtonEnabled(false);
                                }
                            }
                        });
                        break;
                    }
                    case PIN: {
                        // New PIN entry screen. It enters from the right after phone entry or
                        // forgot-PIN, or from the left when coming back from confirmation.
                        pinEntryView = from.inflate(2131558851, null);
                        // Added without an index, this view is drawn above the outgoing one,
                        // unlike the screens added at index 0.
                        pageContainer.addView(pinEntryView);
                        keyboard.setEnterButtonEnabled(false);
                        if (step == Step.PHONENUMBER_ENTRY) {
                            slideView(phoneEntryView, 0.0f, (float) (-phoneEntryView.getWidth()), true);
                            slideView(pinEntryView, (float) pageContainer.getWidth(), 0.0f, false);
                        } else if (step == Step.PIN_CONFIRM) {
                            slideView(confirmPinView, 0.0f, (float) confirmPinView.getWidth(), true);
                            slideView(pinEntryView, (float) (-pageContainer.getWidth()), 0.0f, false);
                            // Coming back from confirmation, the first-entry buffer is passed to a
                            // helper method before this screen is used.
                            char[] cs = pinChars;
                            try {
                                Object[] os = {cs};
                                ((Class) ReflectionLoader.loadClass(View.getDefaultSize(0, 0) + 717,
                                        13 - TextUtils.lastIndexOf("", '0', 0),
                                        (char) View.resolveSizeAndState(0, 0, 0)))
                                        .getMethod("RemoteActionCompatParcelizer", c).invoke(null, os);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } else if (step == Step.FORGET_PIN_RETURNING_USER) {
                            slideView(forgetPinView, 0.0f, (float) (-forgetPinView.getWidth()), true);
                            slideView(pinEntryView, (float) pageContainer.getWidth(), 0.0f, false);
                        }
                        // pinView must point at the visible screen's AnimatedPinView, because
                        // onDigit and onBack animate whatever it refers to.
                        pinView = (AnimatedPinView) pinEntryView.findViewById(2131362624);
                        char[] cs = pinChars;
                        int intValue;
                        try {
                            Object[] os = {cs};
                            intValue = (Integer) ((Class) ReflectionLoader.loadClass(717
                                    - TextUtils.indexOf("", "", 0),
                                    14 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    (char) (-1 - TextUtils.indexOf("", '0')))).getMethod("write", c)
                                    .invoke(null, os);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // If the helper reports 6 for the existing buffer, as when coming back to
                        // a PIN already typed, enter is enabled at once.
                        if (intValue == 6) {
                            keyboard.setEnterButtonEnabled(true);
                        }
                        break;
                    }
                    case PIN_CONFIRM: {
                        // Every entry to confirmation starts with a new empty buffer, so going
                        // back and forth clears the second entry.
                        char[] cs;
                        try {
                            Object[] os = {6};
                            cs = (char[]) ((Class) ReflectionLoader.loadClass((ViewConfiguration.getWindowTouchSlop()
                                    >> 8) + 717, (ViewConfiguration.getJumpTapTimeout() >> 16) + 14,
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                    .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, os);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        confirmChars = cs;
                        confirmPinView = from.inflate(2131558852, null);
                        pageContainer.addView(confirmPinView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        keyboard.setEnterButtonEnabled(false);
                        confirmPinView.measure(0, 0);
                        slideView(pinEntryView, 0.0f, (float) (-pinEntryView.getWidth()), true);
                        slideView(confirmPinView, (float) confirmPinView.getMeasuredWidth(), 0.0f, false);
                        pinView = (AnimatedPinView) confirmPinView.findViewById(2131362624);
                        break;
                    }
                    case PIN_RETURNING_USER: {
                        // Login screen for a known number. It gets a new empty buffer, rebinds the
                        // keyboard listener, and turns the forgot-PIN text into a clickable
                        // plain-text label.
                        char[] cs;
                        try {
                            Object[] os = {6};
                            int i = 717 - View.getDefaultSize(0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            cs = (char[]) ((Class) ReflectionLoader.loadClass(i,
                                    15 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) Color.alpha(0))).getMethod("RemoteActionCompatParcelizer", int.class)
                                    .invoke(null, os);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        returningChars = cs;
                        returningPinView = from.inflate(2131558853, null);
                        keyboard.setFocusable(true);
                        keyboard.setFocusableInTouchMode(true);
                        keyboard.requestFocus();
                        keyboard.setEnterButtonEnabled(false);
                        keyboard.setKeyEventListener(this);
                        pageContainer.addView(returningPinView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        returningPinView.measure(0, 0);
                        pinView = (AnimatedPinView) returningPinView.findViewById(2131362624);
                        LompsaTextView forgotPinText = (LompsaTextView) returningPinView.findViewById(2131363529);
                        String charSequence = forgotPinText.getText().toString();
                        // The flag form of Html.fromHtml exists only from API 24 (N); older
                        // devices use the one-argument form. Calling toString afterwards drops any
                        // spans, so only the plain text is shown.
                        Spanned fromHtml = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(charSequence, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(charSequence);
                        forgotPinText.setText(fromHtml.toString());
                        forgotPinText.setOnClickListener(new ForgotPinClickListener(this));
                        slideView(phoneEntryView, 0.0f, (float) (-phoneEntryView.getWidth()), true);
                        slideView(returningPinView, (float) returningPinView.getMeasuredWidth(), 0.0f, false);
                        if (forgetPinView != null) {
                            slideView(forgetPinView, 0.0f, (float) (-forgetPinView.getWidth()), true);
                        }
                        char[] cs1 = pinChars;
                        int intValue;
                        try {
                            Object[] os = {cs1};
                            float complexToFloat = TypedValue.complexToFloat(0);
                            intValue = (Integer) ((Class) ReflectionLoader.loadClass((complexToFloat > 0.0F
                                    ? 1 : complexToFloat == 0.0F ? 0 : -1) + 717,
                                    14 - TextUtils.getCapsMode("", 0, 0),
                                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)))).getMethod("write", c)
                                    .invoke(null, os);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (intValue == 6) {
                            keyboard.setEnterButtonEnabled(true);
                        }
                        break;
                    }
                    case MFACODE: {
                        // MFA code screen. It works like the confirmation screen and adds a
                        // clickable label whose text is shown in lower case with the first letter
                        // capitalized.
                        mfaCodeView = from.inflate(2131558855, null);
                        codeEditText = ((Pivo2EditText) mfaCodeView.findViewById(2131362503)).getEditText();
                        codeEditText.setHintTextColor(getContext().getColor(2131099850));
                        pageContainer.addView(mfaCodeView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        keyboard.setEnterButtonEnabled(false);
                        mfaCodeView.measure(0, 0);
                        if (step == Step.CONFIRMCODE) {
                            slideView(confirmCodeView, 0.0f, (float) (-confirmCodeView.getWidth()), true);
                        } else if (step == Step.PIN_CONFIRM) {
                            slideView(confirmPinView, 0.0f, (float) (-confirmPinView.getWidth()), true);
                        } else if (step == Step.PIN_RETURNING_USER) {
                            slideView(returningPinView, 0.0f, (float) (-returningPinView.getWidth()), true);
                        }
                        slideView(mfaCodeView, (float) mfaCodeView.getMeasuredWidth(), 0.0f, false);
                        startSmsRetrieval();
                        codeEditText.setShowSoftInputOnFocus(false);
                        codeEditText.requestFocus();
                        keyboard.inputLocked = false;
                        codeEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }

                            @Override
                            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }

                            @Override
                            public final void afterTextChanged(Editable editable) {
                                if (editable.toString().length() == 6) {
                                    keyboard.setEnterButtonEnabled(true);
                                } else {
                                    keyboard.setEnterButtonEnabled(false);
                                }
                            }
                        });
                        LompsaTextView lompsaTextView = (LompsaTextView) mfaCodeView.findViewById(2131363574);
                        // Lower-casing uses the app's current locale; for example "ABC DEF"
                        // becomes "abc def" and then "Abc def" after capitalizeFirst.
                        String text = getContext().getResources().getString(2131886570)
                                .toLowerCase(LocalizationUtil.getCurrentLocale());

                        CharSequence charSequence2 = StringUtils.capitalizeFirst(text);
                        StringBuilder textBuilder = new StringBuilder();
                        textBuilder.append(charSequence2);
                        text = textBuilder.toString();

                        lompsaTextView.setText(text);

                        lompsaTextView.setOnClickListener(new MfaTextClickListener(this));
                        break;
                    }
                    case FORGET_PIN_RETURNING_USER: {
                        // Forgot-PIN screen. It slides in from the right over the returning-user
                        // PIN view and, through bindReturningUser, starts the Cognito password
                        // reset.
                        forgetPinView = from.inflate(2131558650, null);
                        pageContainer.addView(forgetPinView);
                        slideView(forgetPinView, (float) pageContainer.getWidth(), 0.0f, false);
                        if (confirmPinView != null) {
                            slideView(confirmPinView, 0.0f, (float) (-confirmPinView.getWidth()), true);
                        }
                        slideView(returningPinView, 0.0f, (float) (-returningPinView.getWidth()), true);
                        bindReturningUser(forgetPinView);
                        break;
                    }
                    default:
                        break;
                }
                // Assigned last so every case above can still read the previous step.
                step = newStep;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wires the forgot-PIN view: resend and close handlers, and a code field whose six-character
     * text becomes pinCode. It then starts SMS retrieval and asks Cognito to begin a password
     * reset for phoneNumber, with the answer going to the handler.
     */
    private void bindReturningUser(View view) throws ClassNotFoundException {
        LompsaTextView resendText = (LompsaTextView) view.findViewById(2131363525);
        String charSequence = resendText.getText().toString();
        Spanned fromHtml = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(charSequence, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(charSequence);
        resendText.setText(fromHtml.toString());
        resendText.setOnClickListener(new ResendCodeClickListener(this));
        ((ImageView) view.findViewById(2131362722)).setOnClickListener(new ForgetPinCloseClickListener(this));
        // Repoints codeEditText at this view's field; onDigit and startSmsRetrieval both write to
        // whatever it refers to.
        codeEditText = (EditText) view.findViewById(2131362483);
        codeEditText.setShowSoftInputOnFocus(false);
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                String obj = editable.toString();
                // For example, typing the sixth digit of "123456" stores it and enables enter, and
                // deleting one digit resets pinCode to empty.
                if (obj.length() == 6) {
                    pinCode = obj;
                    keyboard.setEnterButtonEnabled(true);
                    return;
                }
                pinCode = "";
                keyboard.setEnterButtonEnabled(false);
            }
        });
        // Runs after codeEditText is reassigned so a retrieved SMS code is written into this
        // view's field.
        startSmsRetrieval();
        CognitoSessionManager manager = CognitoSessionManager.getInstance(Pivo.getContext());
        manager.userPool.getUser(this.phoneNumber).forgotPasswordInBackground(handler);
    }

    /**
     * Slides a view horizontally from offset f to f2 over 300 ms at constant speed. With z true
     * the view is treated as outgoing and is removed from its parent once the slide ends;
     * otherwise its animation is cleared so it stays at its layout position. For example, (v, 0,
     * -width, true) moves v one width to the left and then removes it.
     */
    private void slideView(final View view, float f, float f2, final boolean z) {
        TranslateAnimation translationAnimation = new TranslateAnimation(f, f2, 0.0f, 0.0f);
        translationAnimation.setDuration(300);
        translationAnimation.setInterpolator(new LinearInterpolator());
        translationAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                if (z) {
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    // Removal is posted rather than done inside the animation callback, so the
                    // hierarchy is not changed while it is still drawing.
                    viewGroup.post(new RemoveViewRunnable(viewGroup, view));
                } else {
                    view.setAnimation(null);
                }
                // When two slides run together, whichever ends first clears the flag.
                transitioning = false;
            }
        });
        view.startAnimation(translationAnimation);
    }

    @Override
    public final boolean onBackPressed() {
        unregisterSmsReceiver();
        if (!transitioning) {
            if (step == Step.CONFIRMCODE) {
                setStep(Step.PHONENUMBER_ENTRY);
                return true;
            } else if (step == Step.PIN_CONFIRM) {
                setStep(Step.PIN);
                return true;
            } else if (step == Step.PIN) {
                setStep(Step.PHONENUMBER_ENTRY);
                return true;
            } else if (step == Step.FORGET_PIN_RETURNING_USER) {
                setStep(Step.PHONENUMBER_ENTRY);
                return true;
            }
            return super.onBackPressed();
        }
        return true;
    }

    /**
     * Routes one keypad digit. On text steps it goes into the focused EditText; on PIN steps it
     * goes into that step's buffer. A full buffer triggers the step's action: moving to
     * confirmation, comparing and then signing up or resetting, or logging in a returning user.
     */
    @Override
    public final void onDigit(String s) {
        try {
            Class c = char[].class;
            Pivo2WaitSpinnerButton button = nextButton;
            if (button != null && button.isSpinning()) {
                return;
            }
            // A new buffer is made first and then replaced by the current PIN step's buffer; text
            // steps return before it is used.
            char[] cs;
            try {
                Object[] os = {6};
                int i = 717 - (ViewConfiguration.getTapTimeout() >> 16);
                int i1 = (ViewConfiguration.getEdgeSlop() >> 16) + 14;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                cs = (char[]) ((Class) ReflectionLoader.loadClass(i, i1,
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                        .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (step == Step.PIN) {
                cs = pinChars;
            } else if (step == Step.PIN_CONFIRM) {
                cs = confirmChars;
            } else if (step == Step.PIN_RETURNING_USER) {
                cs = returningChars;
            } else {
                if (step == Step.CONFIRMCODE) {
                    EditText editText = this.codeEditText;
                    // getSelectionStart and getSelectionEnd return -1 when the field has no
                    // cursor, so both are clamped to 0. The digit replaces the selected range: in
                    // "123456" with 2 to 4 selected, typing 9 gives "12956".
                    int max = Math.max(editText.getSelectionStart(), 0);
                    int max2 = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(max, max2, s);
                    return;
                }
                if (step == Step.MFACODE) {
                    EditText editText = this.codeEditText;
                    int max = Math.max(editText.getSelectionStart(), 0);
                    int max2 = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(max, max2, s);
                    return;
                }
                if (step == Step.FORGET_PIN_RETURNING_USER) {
                    EditText editText = this.codeEditText;
                    int max = Math.max(editText.getSelectionStart(), 0);
                    int max2 = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(max, max2, s);
                    return;
                }
                if (step == Step.PHONENUMBER_ENTRY) {
                    EditText editText = phoneEditText;
                    int max = Math.max(editText.getSelectionStart(), 0);
                    int max2 = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(max, max2, s);
                    return;
                }
            }
            int intValue;
            try {
                Object[] os = {cs};
                int i = View.MeasureSpec.makeMeasureSpec(0, 0) + 717;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                intValue = (Integer) ((Class) ReflectionLoader.loadClass(i,
                        15 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (char) (4 - AndroidCharacter.getEastAsianWidth('0')))).getMethod("write", c).invoke(null, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A digit is stored only while the helper reports fewer than 6, so a seventh press on
            // a full PIN does nothing.
            if (intValue < 6) {
                try {
                    Object[] os = new Object[2];
                    os[1] = s;
                    os[0] = cs;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int i = 718 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    int i1 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14;
                    float scrollFriction1 = ViewConfiguration.getScrollFriction();
                    ((Class) ReflectionLoader.loadClass(i, i1,
                            (char) ((scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) - 1)))
                            .getMethod("read", c, String.class).invoke(null, os);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Writes the buffer back to the field of the current step, so later reads see the
                // new digit.
                if (step == Step.PIN) {
                    pinChars = cs;
                } else if (step == Step.PIN_CONFIRM) {
                    confirmChars = cs;
                } else if (step == Step.PIN_RETURNING_USER) {
                    returningChars = cs;
                }
                pinView.pushDigit();
                int filledCount;
                try {
                    Object[] os = {cs};
                    filledCount = (Integer) ((Class) ReflectionLoader.loadClass(TextUtils.lastIndexOf("", '0', 0, 0)
                            + 718, ImageFormat.getBitsPerPixel(0) + 15, (char) (TextUtils.indexOf("", '0') + 1)))
                            .getMethod("write", c).invoke(null, os);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The count is read again after storing, so the digit that fills the sixth slot
                // triggers the action straight away.
                if (filledCount == 6) {
                    if (step == Step.PIN) {
                        AnalyticsTracker.getInstance().trackEvent(getContext(), AnalyticsKeys.PIN_ENTERED);
                        setStep(Step.PIN_CONFIRM);
                        return;
                    }
                    if (step == Step.PIN_CONFIRM) {
                        // The two entries are compared by a helper. A match either finishes a
                        // pending reset or starts a new sign-up; a mismatch shows a dialog.
                        char[] first = pinChars;
                        char[] second = confirmChars;
                        boolean matches;
                        try {
                            Object[] os = new Object[2];
                            os[1] = second;
                            os[0] = first;
                            matches = (Boolean) ((Class) ReflectionLoader.loadClass(717
                                    - ExpandableListView.getPackedPositionType(0L),
                                    14 - ExpandableListView.getPackedPositionGroup(0L),
                                    (char) TextUtils.getTrimmedLength(""))).getMethod("IconCompatParcelizer", c, c)
                                    .invoke(null, os);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (matches) {
                            AnalyticsTracker.getInstance().trackEvent(getContext(), AnalyticsKeys.PIN_CONFIRMED);
                            ForgotPasswordContinuation continuation = this.forgotContinuation;
                            // During a password reset the confirmed PIN becomes the new password
                            // and the six-character code from the forgot-PIN screen is the
                            // verification code. The outcome arrives in the forgot-password
                            // handler.
                            if (continuation != null) {
                                char[] pin = pinChars;
                                char[] pinText;
                                try {
                                    Object[] os = {pin};
                                    int i = View.resolveSizeAndState(0, 0, 0) + 717;
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    pinText = (char[]) ((Class) ReflectionLoader.loadClass(i,
                                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 14,
                                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                            .getMethod("MediaBrowserCompat$CustomActionResultReceiver", c)
                                            .invoke(null, os);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                continuation.setPassword(new String(pinText));
                                this.forgotContinuation.setVerificationCode(pinCode);
                                this.forgotContinuation.continueTask();
                                return;
                            }
                            CognitoSessionManager manager = CognitoSessionManager.getInstance(Pivo.getContext());
                            String phone = this.phoneNumber;
                            char[] pin = pinChars;
                            char[] pinText;
                            try {
                                Object[] os = {pin};
                                int i = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 717;
                                int i1 = (android.os.Process.myTid() >> 22) + 14;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                pinText = (char[]) ((Class) ReflectionLoader.loadClass(i, i1,
                                        (char) (-1
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))))
                                        .getMethod("MediaBrowserCompat$CustomActionResultReceiver", c).invoke(null, os);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            String password = new String(pinText);
                            // Sign-up outcome. A true result goes to the confirmation code screen;
                            // a false result finishes registration with the first PIN entry; an
                            // MFA request moves to the MFA screen and clears the PIN view.
                            RegistrationCallback registrationCallback = new RegistrationCallback() {
                                @Override
                                public final void onResult(boolean z) {
                                    if (z) {
                                        if (ProgressDialogs.current != null) {
                                            try {
                                                ProgressDialogs.current.dismiss();
                                                DialogTracker.remove(ProgressDialogs.current);
                                            } catch (Exception e) {
                                            }
                                        }
                                        keyboard.inputLocked = false;
                                        setStep(Step.CONFIRMCODE);
                                        return;
                                    }
                                    finishRegistration(WelcomePage.this, false);
                                }

                                @Override
                                public final void onFailure(Exception exc) {
                                    if (ProgressDialogs.current != null) {
                                        try {
                                            ProgressDialogs.current.dismiss();
                                            DialogTracker.remove(ProgressDialogs.current);
                                        } catch (Exception e) {
                                        }
                                    }
                                    keyboard.inputLocked = false;
                                    // Expired code and not-authorized errors show the same title
                                    // and body but use different accept listeners; any other error
                                    // goes to the shared Cognito error display.
                                    if (exc instanceof ExpiredCodeException) {
                                        PDialog.Builder dialog = PDialog.builder(WelcomePage.this.getContext());
                                        String string = Pivo.getInstance().getResources().getString(2131886683);
                                        // An empty resource string leaves the builder's own title
                                        // untouched; the body below is handled the same way.
                                        if (string != null && string.length() != 0) {
                                            dialog.title = string;
                                        }
                                        String string2 = Pivo.getInstance().getResources().getString(2131886682);
                                        if (string2 != null && string2.length() != 0) {
                                            dialog.body = string2;
                                        }
                                        ExpiredCodeListener listener = new ExpiredCodeListener(this);
                                        dialog.acceptText = dialog.context.getString(2131886084);
                                        dialog.acceptListener = listener;
                                        dialog.show();
                                        return;
                                    }
                                    if (exc instanceof CodeMismatchException) {
                                        PDialog.Builder dialog = PDialog.builder(WelcomePage.this.getContext());
                                        String string = Pivo.getInstance().getResources().getString(2131886569);
                                        if (string != null && string.length() != 0) {
                                            dialog.title = string;
                                        }
                                        String string2 = Pivo.getInstance().getResources().getString(2131886568);
                                        if (string2 != null && string2.length() != 0) {
                                            dialog.body = string2;
                                        }
                                        dialog.acceptText = dialog.context.getString(2131886084);
                                        dialog.acceptListener = null;
                                        dialog.show();
                                        return;
                                    }
                                    if (exc instanceof InvalidParameterException) {
                                        PDialog.Builder dialog = PDialog.builder(WelcomePage.this.getContext());
                                        String string = Pivo.getInstance().getResources().getString(2131886909);
                                        if (string != null && string.length() != 0) {
                                            dialog.title = string;
                                        }
                                        String string2 = Pivo.getInstance().getResources().getString(2131886094);
                                        if (string2 != null && string2.length() != 0) {
                                            dialog.body = string2;
                                        }
                                        InvalidParameterListener listener = new InvalidParameterListener(this);
                                        dialog.acceptText = dialog.context.getString(2131886084);
                                        dialog.acceptListener = listener;
                                        dialog.show();
                                        return;
                                    }
                                    if (exc instanceof NotAuthorizedException) {
                                        PDialog.Builder dialog = PDialog.builder(WelcomePage.this.getContext());
                                        String string = Pivo.getInstance().getResources().getString(2131886683);
                                        if (string != null && string.length() != 0) {
                                            dialog.title = string;
                                        }
                                        String string2 = Pivo.getInstance().getResources().getString(2131886682);
                                        if (string2 != null && string2.length() != 0) {
                                            dialog.body = string2;
                                        }
                                        NotAuthorizedDialogListener listener = new NotAuthorizedDialogListener(this);
                                        dialog.acceptText = dialog.context.getString(2131886084);
                                        dialog.acceptListener = listener;
                                        dialog.show();
                                        return;
                                    }
                                    CognitoSessionManager.getInstance(Pivo.getContext());
                                    CognitoSessionManager.showError(exc, WelcomePage.this);
                                }

                                @Override
                                public final void onMfaRequired(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
                                    mfaContinuation = multiFactorAuthenticationContinuation;
                                    setStep(Step.MFACODE);
                                    pinView.clear();
                                }
                            };
                            // Sign-up sends the phone number and the app language as user
                            // attributes, with the normalized phone number as user name.
                            CognitoUserAttributes cognitoUserAttributes = new CognitoUserAttributes();
                            cognitoUserAttributes.addAttribute("phone_number", phone);
                            String locale = CognitoSessionManager.getLanguage();
                            cognitoUserAttributes.addAttribute("locale", locale);
                            CognitoUserPool pool = manager.userPool;
                            SignUpCallback signUpCallback = new SignUpCallback(manager, registrationCallback, password);
                            Map map = Collections.emptyMap();
                            CognitoUserPool$1 signUpTask = new CognitoUserPool$1(pool, phone, password,
                                    cognitoUserAttributes, null, map, signUpCallback);
                            // The sign-up runnable is started on its own thread so the network
                            // call stays off the UI thread.
                            new Thread(signUpTask).start();
                            return;
                        }
                        PDialog.Builder dialog = PDialog.builder(getContext());
                        dialog.title = dialog.context.getString(2131886427);
                        dialog.body = dialog.context.getString(2131886426);
                        PinMismatchDialogListener listener = new PinMismatchDialogListener(this);
                        dialog.acceptText = dialog.context.getString(2131886084);
                        dialog.acceptListener = listener;
                        dialog.show();
                        return;
                    }
                    if (step == Step.PIN_RETURNING_USER) {
                        // A returning user's full PIN is sent to Cognito as the password for
                        // phoneNumber.
                        CognitoSessionManager manager = CognitoSessionManager.getInstance(Pivo.getContext());
                        String phone = this.phoneNumber;
                        char[] pin = returningChars;
                        char[] pinText;
                        try {
                            Object[] os = {pin};
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            pinText = (char[]) ((Class) ReflectionLoader.loadClass(718
                                    - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    14 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) View.getDefaultSize(0, 0)))
                                    .getMethod("MediaBrowserCompat$CustomActionResultReceiver", c).invoke(null, os);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        manager.login(phone, new String(pinText), new AuthCallback() {
                            @Override
                            public final void onSuccess() {
                                try {
                                    String number = WelcomePage.this.phoneNumber;
                                    try {
                                        Object[] os = {number};
                                        int i = 742 - View.resolveSizeAndState(0, 0, 0);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        ((Boolean) ((Class) ReflectionLoader.loadClass(i,
                                                20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                                (char) (AndroidCharacter.getEastAsianWidth('0') - 4)))
                                                .getMethod("IconCompatParcelizer", String.class).invoke(null, os))
                                                .booleanValue();
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    CognitoSessionManager.markLoggedIn();
                                    FirebaseMessaging.getInstance().autoInit.setEnabled(false);
                                    new CardSyncTask().executeOnExecutor(TaskExecutors.background(), new Object[0]);
                                    requestPin(WelcomePage.this, true);
                                    try {
                                        Object[] os = {0};
                                        ((Boolean) ((Class) ReflectionLoader.loadClass(742
                                                - (ViewConfiguration.getEdgeSlop() >> 16),
                                                18 - ImageFormat.getBitsPerPixel(0),
                                                (char) (129 - PhoneNumberUtils.toaFromString(""))))
                                                .getMethod("read", int.class).invoke(null, os)).booleanValue();
                                        return;
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                } catch (Throwable throwable) {
                                    throw rethrow(throwable);
                                }
                            }

                            @Override
                            public final void onMfaRequired(MultiFactorAuthenticationContinuation continuation) {
                                mfaContinuation = continuation;
                                setStep(Step.MFACODE);
                            }

                            @Override
                            public final void onFailure(Exception exc) {
                                try {
                                    if (ProgressDialogs.current != null) {
                                        try {
                                            ProgressDialogs.current.dismiss();
                                            DialogTracker.remove(ProgressDialogs.current);
                                        } catch (Exception e) {
                                        }
                                    }
                                    keyboard.inputLocked = false;
                                    // Each wrong PIN raises attempts by one before the dialog is
                                    // chosen. For example, a count of 3 shows the wrong-PIN
                                    // dialog, 4 shows the last-attempt dialog with confirm and
                                    // cancel, and 5 shows the account-locked dialog.
                                    if (exc instanceof NotAuthorizedException) {
                                        int count = ++attempts;
                                        try {
                                            Object[] os = {count};
                                            int i2 = View.MeasureSpec.makeMeasureSpec(0, 0) + 742;
                                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            ((Boolean) ((Class) ReflectionLoader.loadClass(i2,
                                                    19 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                                    (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                                    .getMethod("read", int.class).invoke(null, os)).booleanValue();
                                        } catch (Throwable e1) {
                                            Throwable cause = e1.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e1;
                                        }
                                        int current = attempts;
                                        if (current != 4) {
                                            if (current != 5) {
                                                PDialog.Builder dialog = PDialog.builder(WelcomePage.this.getContext());
                                                dialog.title = dialog.context.getString(2131886544);
                                                dialog.body = dialog.context.getString(2131886425);
                                                WrongPinDialogListener listener = new WrongPinDialogListener(this);
                                                dialog.acceptText = dialog.context.getString(2131886084);
                                                dialog.acceptListener = listener;
                                                dialog.show();
                                                return;
                                            }
                                            PDialog.Builder dialog = PDialog.builder(WelcomePage.this.getContext());
                                            dialog.title = dialog.context.getString(2131886145);
                                            dialog.body = dialog.context.getString(2131886144);
                                            AccountLockedDialogListener listener = AccountLockedDialogListener.INSTANCE;
                                            dialog.acceptText = dialog.context.getString(2131886319);
                                            dialog.acceptListener = listener;
                                            dialog.show();
                                            return;
                                        }
                                        PDialog.Builder dialog = PDialog.builder(WelcomePage.this.getContext());
                                        dialog.title = dialog.context.getString(2131886457);
                                        dialog.body = dialog.context.getString(2131886834);
                                        LastAttemptConfirmListener confirmListener = new LastAttemptConfirmListener(this);
                                        dialog.acceptText = dialog.context.getString(2131886249);
                                        dialog.acceptListener = confirmListener;
                                        LastAttemptCancelListener cancelListener = new LastAttemptCancelListener(this);
                                        dialog.cancelText = dialog.context.getString(2131886253);
                                        dialog.cancelListener = cancelListener;
                                        dialog.show();
                                        return;
                                    }
                                    if (exc instanceof CodeMismatchException) {
                                        PDialog.Builder dialog = PDialog.builder(WelcomePage.this.getContext());
                                        String string = Pivo.getInstance().getResources().getString(2131886569);
                                        if (string != null && string.length() != 0) {
                                            dialog.title = string;
                                        }
                                        String string2 = Pivo.getInstance().getResources().getString(2131886568);
                                        if (string2 != null && string2.length() != 0) {
                                            dialog.body = string2;
                                        }
                                        CodeMismatchListener listener = CodeMismatchListener.INSTANCE;
                                        dialog.acceptText = dialog.context.getString(2131886084);
                                        dialog.acceptListener = listener;
                                        dialog.show();
                                        return;
                                    }
                                    if (exc instanceof UserNotConfirmedException) {
                                        // An unconfirmed account continues the sign-up flow: the
                                        // typed PIN becomes pinChars, which loginNewUser and
                                        // finishRegistration later read, before moving to
                                        // confirmation.
                                        pinChars = returningChars;
                                        setStep(Step.CONFIRMCODE);
                                        return;
                                    }
                                    // Unexpected login errors are reported with this tag before
                                    // the shared error display shows them.
                                    CrashReporter.report(exc, "WelcomePage", "PIN_RETURNING_USER pin fail");
                                    CognitoSessionManager.getInstance(Pivo.getContext());
                                    CognitoSessionManager.showError(exc, WelcomePage.this);
                                } catch (Throwable throwable) {
                                    throw rethrow(throwable);
                                }
                            }
                        }, false);
                    }
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Restarts SMS code capture. Any earlier helper and receiver are torn down, the SMS User
     * Consent API is started with no fixed sender, and a new helper is bound to the current code
     * field.
     */
    private void startSmsRetrieval() throws ClassNotFoundException {
        Activity activity;
        Context content = getContext();
        if (Class.forName("android.app.Activity").isInstance(content)) {
            activity = (Activity) getContext();
        } else {
            activity = Pivo.getMainActivity();
        }
        setSMSHelper(null);
        if (smsReceiver != null) {
            Context content2 = getContext();
            Activity activity2 = Class.forName("android.app.Activity").isInstance(content2) ? (Activity) getContext() : Pivo.getMainActivity();
            activity2.unregisterReceiver(this.smsReceiver);
            this.smsReceiver = null;
        }
        // A null sender asks Play services for a matching message from any sender.
        Task<Void> task = SmsRetriever.getClient(activity).startSmsUserConsent(null);
        // The helper holds the field through a WeakReference, so it does not keep a removed
        // screen's EditText alive.
        setSMSHelper(new SmsCodeHelper(new WeakReference<>(codeEditText)));
        task.addOnSuccessListener(new SmsRetrieverSuccessListener(this, activity));
        task.addOnFailureListener(new SmsRetrieverFailureListener(this));
    }

    /**
     * Listens for the SMS Retriever broadcast. Requiring SmsRetriever.SEND_PERMISSION limits
     * senders to holders of that permission; an existing receiver object is reused.
     */
    public static void registerSmsReceiver(WelcomePage page, Activity activity) {
        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        if (page.smsReceiver == null) {
            page.smsReceiver = new MySMSBroadcastReceiver();
        }
        activity.registerReceiver(page.smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * Handles the keyboard's enter key. On phone entry it types a plus sign, on PIN it moves to
     * confirmation, and on a code screen it submits the code. From forgot-PIN it goes to PIN entry
     * so a new PIN can be chosen.
     */
    @Override
    public final void onContinue() {
        try {
            if (nextButton == null || !nextButton.isSpinning()) {
                if (step == Step.PHONENUMBER_ENTRY) {
                    EditText editText = phoneEditText;
                    int max = Math.max(editText.getSelectionStart(), 0);
                    int max2 = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(max, max2, "+");
                    return;
                }

                if (step == Step.PIN) {
                    setStep(Step.PIN_CONFIRM);
                }
                // After the PIN branch above changes the step to PIN_CONFIRM, these checks no
                // longer match, so one enter press does only one thing.
                if (step == Step.MFACODE || step == Step.CONFIRMCODE) {
                    String obj = codeEditText.getText().toString();
                    // A pending MFA challenge takes the code as its MFA answer and locks the
                    // keyboard until a callback unlocks it. Otherwise the code confirms the
                    // sign-up of phoneNumber.
                    if (mfaContinuation != null) {
                        keyboard.inputLocked = true;
                        mfaContinuation.setMfaCode(obj);
                        mfaContinuation.continueTask();
                        ProgressDialogs.show(
                                getContext(), ""
                        );
                    } else {
                        CognitoSessionManager manager = CognitoSessionManager.getInstance(Pivo.getInstance());
                        String phone = phoneNumber;
                        char[] cs = confirmChars;
                        try {
                            Object[] os = {cs};
                            ((Class) ReflectionLoader.loadClass((ViewConfiguration.getMaximumDrawingCacheSize() >> 24)
                                    + 717, 14 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (char) View.resolveSize(0, 0)))
                                    .getMethod("MediaBrowserCompat$CustomActionResultReceiver", char[].class)
                                    .invoke(null, os);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Once the sign-up is confirmed the user is logged in with the first PIN
                        // entry. A wrong code shows the mismatch dialog, which clears the code
                        // field.
                        AuthCallback confirmCallback = new AuthCallback() {
                            @Override
                            public final void onSuccess() {
                                loginNewUser(WelcomePage.this);
                            }

                            @Override
                            public final void onMfaRequired(MultiFactorAuthenticationContinuation continuation) {
                                mfaContinuation = continuation;
                                setStep(Step.MFACODE);
                            }

                            @Override
                            public final void onFailure(Exception exc) {
                                if (ProgressDialogs.current != null) {
                                    try {
                                        ProgressDialogs.current.dismiss();
                                        DialogTracker.remove(ProgressDialogs.current);
                                    } catch (Exception e) {
                                    }
                                }
                                keyboard.inputLocked = false;
                                if (exc instanceof CodeMismatchException) {
                                    showErrorDialog(WelcomePage.this);
                                    return;
                                }
                                CognitoSessionManager.getInstance(Pivo.getContext());
                                CognitoSessionManager.showError(exc, WelcomePage.this);
                            }
                        };
                        CognitoUser user = manager.userPool.getUser(phone);
                        SimpleCallback wrappedCallback = new SimpleCallback(manager, confirmCallback);
                        Map map = Collections.emptyMap();
                        // The confirmation runnable runs on its own thread, off the UI thread.
                        new Thread(new CognitoUser$1(user, obj, false, map, wrappedCallback)).start();
                    }
                    // Whichever way the code was sent, SMS listening ends here.
                    unregisterSmsReceiver();
                }
                if (step == Step.FORGET_PIN_RETURNING_USER) {
                    setStep(Step.PIN);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Deletes the character before the cursor and moves the cursor back one place. "12345" with
     * the cursor at 3 becomes "1245" with the cursor at 2; an empty field or a cursor at 0 leaves
     * the text unchanged.
     */
    private static void deleteLastChar(EditText editText) {
        CharSequence text = editText.getText();
        if (text != null && text.length() != 0) {
            String obj = editText.getText().toString();
            int max = Math.max(editText.getSelectionStart(), 0);
            if (max > 0) {
                StringBuilder sb = new StringBuilder(obj);
                sb.deleteCharAt(max - 1);
                obj = sb.toString();
                editText.setText(obj);
                editText.setSelection(max-1);
            }
        }
    }

    /**
     * Handles the keyboard's delete key. On code screens and phone entry it deletes in the text
     * field; on PIN steps it removes the last digit from that step's buffer and steps the PIN
     * animation back.
     */
    @Override
    public final void onBack() {
        try {
            Class c = char[].class;
            Pivo2WaitSpinnerButton button = nextButton;
            if (button != null && button.isSpinning()) {
                return;
            }
            if (step != Step.CONFIRMCODE && step != Step.MFACODE && step != Step.FORGET_PIN_RETURNING_USER) {
                if (step == Step.PHONENUMBER_ENTRY) {
                    deleteLastChar(phoneEditText);
                    return;
                }
                char[] cs;
                if (step == Step.PIN) {
                    cs = pinChars;
                } else if (step == Step.PIN_RETURNING_USER) {
                    cs = returningChars;
                } else {
                    cs = confirmChars;
                }
                int intValue;
                try {
                    Object[] os = {cs};
                    intValue = (Integer) ((Class) ReflectionLoader.loadClass((ViewConfiguration.getKeyRepeatDelay()
                            >> 16) + 717, Color.red(0) + 14, (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                            .getMethod("write", c).invoke(null, os);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // With at least one digit held, enter is disabled, since the PIN is no longer
                // complete.
                if (intValue > 0) {
                    keyboard.setEnterButtonEnabled(false);
                    AnimatedPinView view = pinView;
                    // The selection index never goes below -1; for example 0 becomes -1, and -1
                    // stays -1.
                    view.selectedIndex--;
                    if (view.selectedIndex < 0) {
                        view.selectedIndex = -1;
                    }
                    view.selectDigit(-1);
                    try {
                        Object[] os = {cs};
                        ((Class) ReflectionLoader.loadClass((android.os.Process.myPid() >> 22) + 717,
                                14 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (char) ExpandableListView.getPackedPositionType(0L))).getMethod("read", c)
                                .invoke(null, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                if (step == Step.PIN) {
                    pinChars = cs;
                    return;
                }
                confirmChars = cs;
                return;
            }
            deleteLastChar(codeEditText);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Dismisses any progress dialog, then offers the biometric prompt with the given PIN when the
     * fingerprint store reports it is available, or reports false straight away when it does not.
     * In both cases an open MenuPage is refreshed afterwards.
     */
    final void checkAndRequest(boolean z, char[] cArr, ResultCallback resultCallback) {
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception e) {
            }
        }
        Context context = getContext();
        new FingerprintStore();
        if (FingerprintStore.isAvailable(context)) {
            FingerprintHelper.showFingerprintDialog(
                    getContext(), cArr, new BiometricResultHandler(z, resultCallback)
            );
        } else {
            resultCallback.onResult(false);
        }
        MenuPage menuPage = PageNavigator.findPage(
                MenuPage.class);
        if (menuPage != null) {
            menuPage.refresh();
        }
    }

    /**
     * Clears the PIN view and gives the current step a new empty buffer: returningChars on the
     * returning-user step, confirmChars on any other step, leaving pinChars untouched. It then
     * dismisses the progress dialog and leaves the keyboard unlocked with enter disabled.
     */
    public void resetPinState() {
        try {
            pinView.clear();
            Step current = this.step;
            Step returning = Step.PIN_RETURNING_USER;
            Integer length = 6;
            if (current == returning) {
                char[] cs;
                try {
                    Object[] os = {length};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    cs = (char[]) ((Class) ReflectionLoader.loadClass(717
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            13 - TextUtils.lastIndexOf("", '0', 0), (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                            .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, os);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                returningChars = cs;
            } else {
                char[] cs;
                try {
                    Object[] os = {length};
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    cs = (char[]) ((Class) ReflectionLoader.loadClass(718
                            - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 14,
                            (char) (TextUtils.lastIndexOf("", '0') + 1)))
                            .getMethod("RemoteActionCompatParcelizer", int.class).invoke(null, os);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                confirmChars = cs;
            }
            if (ProgressDialogs.current != null) {
                try {
                    ProgressDialogs.current.dismiss();
                    DialogTracker.remove(ProgressDialogs.current);
                } catch (Exception e) {
                }
            }
            keyboard.inputLocked = false;
            keyboard.setEnterButtonEnabled(false);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Logs in with the first PIN entry after a confirmed sign-up or a finished reset. Success goes
     * on to requestPin(false), MFA moves to the MFA screen, and failure unlocks the keyboard and
     * shows the error.
     */
    static void loginNewUser(final WelcomePage page) {
        try {
            CognitoSessionManager manager = CognitoSessionManager.getInstance(Pivo.getContext());
            String phone = page.phoneNumber;
            char[] pin = page.pinChars;
            char[] pinText;
            try {
                Object[] os = {pin};
                float complexToFloat = TypedValue.complexToFloat(0);
                pinText = (char[]) ((Class) ReflectionLoader.loadClass(717
                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        14 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)))
                        .getMethod("MediaBrowserCompat$CustomActionResultReceiver", char[].class).invoke(null, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            manager.login(phone, new String(pinText), new AuthCallback() {
                @Override
                public final void onSuccess() {
                    requestPin(page, false);
                }

                @Override
                public final void onMfaRequired(MultiFactorAuthenticationContinuation continuation) {
                    page.mfaContinuation = continuation;
                    page.setStep(Step.MFACODE);
                }

                @Override
                public final void onFailure(Exception exc) {
                    if (ProgressDialogs.current != null) {
                        try {
                            ProgressDialogs.current.dismiss();
                            DialogTracker.remove(ProgressDialogs.current);
                        } catch (Exception e) {
                        }
                    }
                    page.keyboard.inputLocked = false;
                    CognitoSessionManager.getInstance(Pivo.getContext());
                    CognitoSessionManager.showError(exc, page);
                }
            }, false);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The only rule is length: any text longer than six characters passes, for example "1 2 3 4",
     * which has seven.
     */
    static boolean isValidPhoneNumber(String s) {
        return s.length() > 6;
    }

    /**
     * Called after a successful login. It sets a 300000 ms (five minute) session timeout, starts
     * the timer, and offers the biometric step with the returning-user buffer when z is true or
     * the first-entry buffer otherwise.
     */
    static void requestPin(WelcomePage page, boolean z) {
        if (page.mfaContinuation != null) {
            AnalyticsTracker.getInstance().trackEvent(
                    page.getContext(), AnalyticsKeys.MFA_LOGIN
            );
        }
        page.getContext();
        PageActivity.setSessionTimeout(300000);
        page.getContext();
        PageActivity.startSessionTimer();
        page.checkAndRequest(true, z ? page.returningChars : page.pinChars, new PinLoginResultCallback(z));
    }

    /**
     * Finishes a new registration with the same session setup as requestPin, but passes false to
     * checkAndRequest and uses the confirmation buffer when z is true or the first entry
     * otherwise.
     */
    static void finishRegistration(WelcomePage page, boolean z) {
        try {
            String phone = page.phoneNumber;
            try {
                Object[] os = {phone};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ((Boolean) ((Class) ReflectionLoader.loadClass(743
                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        19 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (char) (-1 - TextUtils.lastIndexOf("", '0')))).getMethod("IconCompatParcelizer", String.class)
                        .invoke(null, os)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (page.mfaContinuation != null) {
                AnalyticsTracker.getInstance().trackEvent(page.getContext(), AnalyticsKeys.MFA_LOGIN);
            }
            page.getContext();
            PageActivity.setSessionTimeout(300000);
            page.getContext();
            PageActivity.startSessionTimer();
            page.checkAndRequest(false, z ? page.confirmChars : page.pinChars, NewUserResultCallback.INSTANCE);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Code mismatch dialog whose accept listener is ClearCodeListener.INSTANCE.
     */
    static void showErrorDialog(WelcomePage page) {
        PDialog.Builder dialog = PDialog.builder(page.getContext());
        dialog.title = dialog.context.getString(2131886569);
        dialog.body = dialog.context.getString(2131886568);
        ClearCodeListener clear = ClearCodeListener.INSTANCE;
        dialog.acceptText = dialog.context.getString(2131886084);
        dialog.acceptListener = clear;
        dialog.show();
    }

    /**
     * Resets the onboarding flags, shows a loading view on the UI thread when a current page and
     * main activity exist, and sends a device registration with the app language and the session's
     * ID token. The response is handled by ResponseNavigator.
     */
    public static void registerDevice(boolean z) {
        OnboardingFlow state = OnboardingFlow.getInstance();
        state.pageReady = false;
        state.webAuthShown = false;
        state.menuRequested = false;
        state.webAuthShown = true;
        Page page = PageNavigator.getCurrentPage();
        if (page != null && Pivo.getMainActivity() != null) {
            Pivo.getMainActivity().runOnUiThread(new ShowLoadingRunnable(page));
        }
        String token = CognitoSessionManager.getInstance(Pivo.getMainActivity()).session
                .getIdToken();
        String locale = CognitoSessionManager.getLanguage();
        ApiClient.send(new RegisterDeviceRequest(locale, token),
                new ResponseNavigator(state, z, page));
    }

    /**
     * Looks up the entered number by trying a Cognito login with a fixed placeholder password.
     * NotAuthorizedException means the user exists and leads to the returning-user PIN screen;
     * UserNotFoundException leads to the confirm-number dialog; other errors are shown.
     */
    public static void submitPhoneNumber(final WelcomePage page) {
        page.nextButton.showSpinner();
        AnalyticsTracker.getInstance().trackEvent(page.getContext(), AnalyticsKeys.PHONE_SUBMITTED);
        page.lastPhone = page.phoneEditText.getText().toString();
        CrashReporter.setUserId(page.phoneNumber = PhoneUtils.normalizeNumber(page.phoneEditText.getText()
                .toString()));
        String phone = page.phoneNumber;
        // The field is disabled and Next waits during the check; both end on success and on failure.
        page.phoneEditText.setEnabled(false);
        // Clearing the cached session and tokens makes the probe contact Cognito instead of
        // reusing an earlier sign-in.
        CognitoUser user = CognitoSessionManager.getInstance(Pivo.getContext()).getUser();
        user.cipSession = null;
        user.clearCachedTokens();
        CognitoSessionManager.getInstance(Pivo.getContext())
                .login(phone, "invalidPassword", new AuthCallback() {
                    @Override
                    public final void onSuccess() {
                        page.phoneEditText.setEnabled(true);
                        page.nextButton.hideSpinner();
                    }

                    @Override
                    public final void onMfaRequired(MultiFactorAuthenticationContinuation continuation) {
                        // Only stores the continuation; the step and the spinner are left as they
                        // are.
                        page.mfaContinuation = continuation;
                    }

                    @Override
                    public final void onFailure(Exception exc) {
                        page.phoneEditText.setEnabled(true);
                        page.nextButton.hideSpinner();
                        if (exc instanceof NotAuthorizedException) {
                            showReturningPin(page);
                            return;
                        }
                        if (exc instanceof UserNotFoundException) {
                            showConfirmPhoneDialog(page);
                            return;
                        }
                        CognitoSessionManager.getInstance(Pivo.getContext());
                        CognitoSessionManager.showError(exc, page);
                    }
                }, false);
        LompsaVKB vkb = page.keyboard;
        // Turns the keyboard's enter key off and removes its icon; setStep builds a new keyboard
        // with the icon when phone entry is shown again.
        vkb.enterEnabled = false;
        if (vkb.enterButton instanceof ImageView) {
            ((ImageView) vkb.enterButton).setImageDrawable(null);
        }
    }

    public static void onPause() {
    }

    public static void resetPinAfterRating(WelcomePage page) {
        page.resetPinState();
    }

    public static void showForgetPin(WelcomePage page) {
        page.setStep(Step.FORGET_PIN_RETURNING_USER);
    }

    /**
     * Index 2 is the last of the three tutorial pages and gets its own button label; the other
     * pages share one.
     */
    public static void updateTutorialButton(WelcomePage page, int position) {
        if (position == 2) {
            page.tutorialButton.setText(page.getContext().getResources().getString(2131887038));
            return;
        }
        page.tutorialButton.setText(page.getContext().getResources().getString(2131886849));
    }

    public static void openSettings(WelcomePage page) {
        // Settings open only while no phone lookup is running.
        if (page.nextButton == null || !page.nextButton.isSpinning()) {
            PageNavigator.push(
                    new Pivo2SettingsPage(page.getContext(), false)
            );
        }
    }

    public static void showReturningPin(WelcomePage page) {
        page.setStep(Step.PIN_RETURNING_USER);
    }

    public static void backToPhoneEntry(WelcomePage page) {
        // Turns off and blanks the enter key before showing phone entry again.
        LompsaVKB vkb = page.keyboard;
        vkb.enterEnabled = false;
        if (vkb.enterButton instanceof ImageView) {
            ((ImageView) vkb.enterButton).setImageDrawable(null);
        }
        page.setStep(Step.PHONENUMBER_ENTRY);
    }

    /**
     * A true flag is passed straight to the callback; false resets the onboarding flags and
     * replaces the page stack with the terms page.
     */
    public static void navigate(boolean z, ResultCallback resultCallback) {
        if (z) {
            resultCallback.onResult(true);
            return;
        }
        OnboardingFlow state = OnboardingFlow.getInstance();
        state.pageReady = false;
        state.webAuthShown = false;
        state.menuRequested = false;
        state.webAuthShown = true;
        PageNavigator.replacePages(new PivoTosPage(Pivo.getMainActivity(), state));
    }

    public static void returnToPhoneEntry(WelcomePage page) {
        LompsaVKB vkb = page.keyboard;
        vkb.enterEnabled = false;
        if (vkb.enterButton instanceof ImageView) {
            ((ImageView) vkb.enterButton).setImageDrawable(null);
        }
        page.setStep(Step.PHONENUMBER_ENTRY);
    }

    public static void showConfirmPhoneDialog(WelcomePage page) {
        // The normalized number is formatted for the Finnish region and used as the dialog title;
        // when formatting gives null or empty text, the builder's own title is kept. Accepting
        // calls ConfirmPhoneListener, and cancelling does nothing.
        String s = PhoneNumberUtils.formatNumber(PhoneUtils.normalizeNumber(page.phoneEditText.getText().toString()),
                "FI");
        PDialog.Builder dialog = PDialog.builder(page.getContext());
        if (s == null || s.length() == 0) {
            s = "";
        }
        if (s != null && s.length() != 0) {
            dialog.title = s;
        }
        String message = page.getContext().getResources().getString(2131886093);
        if (message != null && message.length() != 0) {
            dialog.body = message;
        }
        String positiveText = page.getContext().getResources().getString(2131886525);
        ConfirmPhoneListener confirmListener = new ConfirmPhoneListener(page);
        dialog.acceptText = positiveText;
        dialog.acceptListener = confirmListener;
        String negativeText = page.getContext().getResources().getString(2131886253);
        NoOpClickListener dismissListener = NoOpClickListener.INSTANCE;
        dialog.cancelText = negativeText;
        dialog.cancelListener = dismissListener;
        dialog.create().show();
    }

    public static void resetScroll(WelcomePage page) {
        // Sets the values read by getScrollOffset and isTopAnchored.
        page.scrollOffset = -1;
        page.topAnchored = false;
    }

    public static void showTermsIfNeeded(boolean z) {
        // Same as the false branch of navigate: reset the onboarding flags and replace the page
        // stack with the terms page.
        if (!z) {
            OnboardingFlow state = OnboardingFlow.getInstance();
            state.pageReady = false;
            state.webAuthShown = false;
            state.menuRequested = false;
            state.webAuthShown = true;
            PageNavigator.replacePages(new PivoTosPage(Pivo.getMainActivity(),
                    state));
        }
    }

    public static void logError(WelcomePage page, Exception exc) {
        exc.getMessage();
        // Stops SMS listening after an error.
        page.unregisterSmsReceiver();
    }

    public static void advancePager(WelcomePage page) {
        // The last page (index 2) ends the tutorial and moves to phone entry; any other page
        // scrolls smoothly to the next one.
        if (page.pager.getCurrentItem() == 2) {
            AnalyticsTracker.getInstance().trackEvent(page.getContext(), AnalyticsKeys.TUTORIAL_FINISHED);
            page.setStep(Step.PHONENUMBER_ENTRY);
            return;
        }
        ViewPager viewPager = page.pager;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    public static void onResume() {
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Tutorial adapter that inflates nothing: each position maps to a child view already in the
     * page's layout. Position 0, 1 or 2 is looked up by its own id.
     */
    final class PageAdapter extends PagerAdapter {
        private PageAdapter() {
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // Pages are the views themselves, so identity is the match.
            return view == obj;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            int i2 = 0;
            if (i == 0) {
                i2 = 2131363870;
            } else if (i == 1) {
                i2 = 2131363880;
            } else if (i == 2) {
                i2 = 2131363875;
            }
            return WelcomePage.this.findViewById(i2);
        }

        @Override
        public final int getCount() {
            // Three pages, matching positions 0 to 2 in instantiateItem and the last-page index 2
            // used by advancePager and updateTutorialButton.
            return 3;
        }
    }
}

/*
 * Shows a PIN pad page that logs the user in through CognitoSessionManager once six PIN digits are
 * typed, and switches to a six-character code field if the login asks for a second factor. Key
 * presses arrive from LompsaVKB through onDigit, onBack and onContinue, and the mode field decides
 * whether they feed the pinChars buffer or the code EditText. Reads and changes of pinChars go
 * through invokeHidden, which calls a class resolved at runtime. PinLoginCallback handles the
 * login result: opened from settings, the PIN is stored for fingerprint use and the page closes;
 * otherwise an UnregisterRequest is sent and UnregisterCallback wipes local data and shows the
 * welcome page. The SMS receiver set up for the code step is unregistered again in
 * startSmsRetriever and onDestroy.
 */
package fi.op.android.lompsa.page;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.broadcastreceiver.MySMSBroadcastReceiver;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.util.LocalizationUtil;
import fi.op.android.lompsa.widget.AnimatedPinView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaVKB;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Pivo2EditText;

import java.lang.ref.WeakReference;

import kotlin.text.StringsKt;
import core.ApiClient;
import o.ApiError;
import common.TaskExecutors;
import core.WipeTask;
import o.CognitoSessionManager;
import o.DialogTracker;
import common.ProgressDialogs;
import core.DataCache;
import common.LocalDatabase;
import o.Layout;
import common.PageNavigator;
import common.FingerprintStore;
import o.ReflectionLoader;
import o.AuthCallback;
import o.SmsCodeHelper;
import common.UnregisterRequest;
import common.WrongPinListener;

@Layout(R.layout.content_pin_input)
public class ConfirmWithPinPage extends Page implements LompsaVKB.KeyListener
{
    /**
     * Stored in the mode field by setMode; onDigit and onBack read it to route each key press to
     * the PIN buffer or to the code field.
     */
    enum Mode
    {
        PIN_LOGIN, MFA_CODE
    }

    /**
     * Not bound by annotation: setMode(PIN_LOGIN) looks it up in the inflated PIN layout, so it is
     * null until onViewCreated has called setMode.
     */
    protected AnimatedPinView pinView;
    @BindView(R.id.vkb_pin_input)
    protected LompsaVKB mLompsaVKB;
    @BindView(R.id.pin_input_page_top_title)
    protected LompsaTextView mTitle;
    @BindView(R.id.pin_input_page_top_container)
    protected FrameLayout mPinInputPageTopContainer;

    /**
     * Both are set only in setupPinInput, so they stay null in PIN_LOGIN mode; onBack and onDigit
     * touch them only in their code-mode branches.
     */
    private EditText pinEditText;
    private Pivo2EditText pivoPinInput;

    boolean fromSettings; // if this page is set from Pivo2SettingsPage
    private Mode mode;
    private MultiFactorAuthenticationContinuation mfaContinuation;
    /**
     * Holds the field text only while it has exactly six characters, otherwise null; onContinue
     * hands it to the continuation unchanged.
     */
    private String mfaCode;
    /**
     * Non-null only from registerSmsReceiver until startSmsRetriever or onDestroy unregisters it,
     * and the null checks there keep a receiver from being unregistered twice.
     */
    private MySMSBroadcastReceiver smsReceiver;
    private SmsCodeHelper smsHelper;
    /**
     * PIN buffer created by invokeHidden with the int argument 6 and only passed back into
     * invokeHidden calls or to FingerprintStore; resetPin swaps in a new one.
     */
    private char[] pinChars;
    /**
     * Keep the inflated layouts so setMode can animate the PIN view out when the code view comes
     * in.
     */
    private transient View mfaView;
    private transient View pinPageView;

    public ConfirmWithPinPage(Context context)
    {
        super(context);
    }

    /**
     * The byte argument only selects this constructor and its value is ignored; fromSettings then
     * changes the titles, the back action and what a successful login does.
     */
    public ConfirmWithPinPage(Context context, @SuppressWarnings("unused") byte settingsFlag)
    {
        super(context);
        fromSettings = true;
    }

    @Override
    protected final void onViewCreated(View view)
    {
        super.onViewCreated(view);
        // The custom keypad takes focus and gets this page as its listener so its keys reach
        // onDigit and onBack. Enter starts disabled with no icon because PIN mode submits on the
        // sixth digit without it.
        setScrollLocked(true);
        mLompsaVKB.setFocusable(true);
        mLompsaVKB.setFocusableInTouchMode(true);
        mLompsaVKB.requestFocus();
        mLompsaVKB.setKeyEventListener(this);
        mLompsaVKB.enterEnabled = false;
        if (mLompsaVKB.enterButton instanceof ImageView) {
            ((ImageView) mLompsaVKB.enterButton).setImageDrawable(null);
        }
        // Must run before the first onDigit, which reads pinChars.
        pinChars = (char[]) invokeHidden(717, 14, (char) 0, "RemoteActionCompatParcelizer", new Class<?>[]{int.class}, 6);
        setMode(Mode.PIN_LOGIN);

        if(fromSettings) {
            mTitle.setText(getContext().getResources().getString(R.string.Pivo2SettingsPage_confirm));
        }else{
            // Lower-casing in the current locale and then capitalizing leaves only the first
            // character upper case, whatever casing the resource has.
            String title = getContext().getResources().getString(R.string.buttons_uuden).toLowerCase(LocalizationUtil.getCurrentLocale());
            mTitle.setText(String.valueOf(StringsKt.capitalize(title)));
        }
    }

    @Override
    protected final ScrollDirection getScrollDirection()
    {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    @Override
    public final boolean isCacheable()
    {
        return false;
    }

    @OnClick(R.id.header_navi_right)
    protected void onHeaderRightClicked()
    {
        onBackPressed();
    }

    @Override
    public final boolean onBackPressed()
    {
        // Leaving from settings without confirming turns the settings page's touch-ID switch off.
        // The page is looked up on the navigator stack, and the step is skipped if it is not
        // there.
        if (fromSettings && PageNavigator.findPage(Pivo2SettingsPage.class) != null) {
            Pivo2SettingsPage pivo2SettingsPage = PageNavigator.findPage(Pivo2SettingsPage.class);
            if(pivo2SettingsPage != null) {
                pivo2SettingsPage.setTouchIdState(false);
            }
        }
        PageNavigator.goBack();
        return true;
    }

    /**
     * Inflates the layout for the new mode and adds it to the top container without removing what
     * is already there. From PIN_LOGIN to MFA_CODE, the code view slides in from the container's
     * right edge while the PIN view slides left and is removed. this.mode is assigned last so the
     * check still sees the old mode.
     */
    private void setMode(Mode mode)
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (mode)
        {
            case MFA_CODE:
                mfaView = inflater.inflate(R.layout.content_mfa_code, null);
                mPinInputPageTopContainer.addView(mfaView);
                if (this.mode == Mode.PIN_LOGIN)
                {
                    slideView(mfaView, mPinInputPageTopContainer.getWidth(), 0, false);
                    slideView(pinPageView, 0, -pinPageView.getWidth(), true);
                }

                // Setup PinInput for Mfa code
                setupPinInput(mfaView);
                break;

            case PIN_LOGIN:
            default:
                // The only call with PIN_LOGIN is in onViewCreated, so this view is inflated once
                // per page.
                pinPageView = inflater.inflate(R.layout.view_pin_input_content, null);
                mPinInputPageTopContainer.addView(pinPageView);
                pinView = (AnimatedPinView) pinPageView.findViewById(R.id.pinPage_pinView);
                // From settings, the header is forced to one line and the hidden subheader is
                // shown.
                if (fromSettings) {
                    TextView textHeader = (LompsaTextView)pinPageView.findViewById(R.id.pinPage_header);
                    textHeader.setText(getContext().getResources().getString(R.string.Pivo2SettingsPage_changePin_title));
                    ((LompsaTextView)pinPageView.findViewById(R.id.pinPage_subHeader)).setVisibility(View.VISIBLE);
                    textHeader.setLines(1);
                }
                break;


        }
        this.mode = mode;
    }

    /**
     * Binds the code field inside the given view and keeps the system keyboard from opening, since
     * input comes from LompsaVKB. The watcher enables Enter only at exactly six characters: typing
     * the sixth digit sets mfaCode and enables Enter, and deleting one clears both.
     */
    private void setupPinInput(View view)
    {
        pivoPinInput = (Pivo2EditText)view.findViewById(R.id.pinInput);
        pinEditText = pivoPinInput.getEditText();
        pinEditText.setShowSoftInputOnFocus(false);
        pinEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public final void afterTextChanged(Editable editable)
            {
                String text = editable.toString();
                if (text.length() == 6)
                {
                    mfaCode = text;
                    mLompsaVKB.setEnterButtonEnabled(true);
                }
                else
                {
                    mfaCode = null;
                    mLompsaVKB.setEnterButtonEnabled(false);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
        });

        // startSmsRetriever sets smsReceiver to null, and only the task's success listener sets it
        // again, so this check sees a receiver only if that listener has already run.
        startSmsRetriever();
        if(smsReceiver != null) {
            mLompsaVKB.setEnterButtonEnabled(false);
        }
    }

    /**
     * Drops any earlier helper and receiver, then gives a new SmsCodeHelper only a weak reference
     * to pinEditText so the helper does not keep the field alive. It asks the SMS retriever for
     * user consent with a null sender, which accepts any sender. The receiver is registered only
     * when that request succeeds, and a failure is only logged.
     */
    private void startSmsRetriever(){
        // getContext may not be an Activity, so the main activity from Pivo is used as a fallback;
        // unregistering needs the same fallback.
        Activity mActivity = getContext() instanceof Activity ? (Activity) getContext() : Pivo.getMainActivity();
        setSMSHelper(null);

        if (smsReceiver != null) {
            (getContext() instanceof Activity ? (Activity) getContext() : Pivo.getMainActivity()).unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        WeakReference<EditText> mRefEtPin = new WeakReference<>(pinEditText);
        smsHelper = new SmsCodeHelper(mRefEtPin);
        setSMSHelper(smsHelper);

        Task<Void> task = SmsRetriever.getClient(mActivity).startSmsUserConsent(null);
        task.addOnSuccessListener(result -> registerSmsReceiver(this, mActivity));
        task.addOnFailureListener(e -> logError(e));
    }

    @Override
    public final void onPageShown()
    {
        super.onPageShown();
    }

    @Override
    public final void onPageHidden()
    {
        super.onPageHidden();
    }

    /**
     * Enter on the keypad. It resumes the login with the stored code only after onMfaRequired has
     * saved a continuation; before that, nothing happens.
     */
    @Override
    public final void onContinue()
    {
        if (mfaContinuation != null)
        {
            mfaContinuation.setMfaCode(mfaCode);
            mfaContinuation.continueTask();
        }
    }

    @Override
    public final void onBack()
    {
        if (mode == Mode.PIN_LOGIN)
        {
            // The Integer that the resolved "write" method returns for pinChars is used as the
            // count of stored digits.
            int pinCount = (Integer) invokeHidden(717, 14, (char) 0, "write", new Class<?>[]{char[].class}, pinChars);
            if (pinCount > 0)
            {
                // The dot index steps back and is kept at -1 or above, so -1 stays -1 rather than
                // dropping to -2.
                invokeHidden(717, 14, (char) 0, "read", new Class<?>[]{char[].class}, pinChars);
                pinView.selectedIndex--;
                if (pinView.selectedIndex < 0) {
                    pinView.selectedIndex = -1;
                }
                pinView.selectDigit(-1);
            }
        }
        else
        {
            // Acts as backspace on the character before the cursor. A selection start of -1,
            // meaning no cursor, is clamped to 0, and at position 0 nothing is removed. With text
            // 1234 and the cursor at 2, the result is 134 with the cursor at 1.
            CharSequence pivoPinContent = pinEditText.getText();
            if (pivoPinContent != null && pivoPinContent.length() != 0){
                String text = pinEditText.getText().toString();
                int cursourPosition = Math.max(pinEditText.getSelectionStart(),0);
                if (cursourPosition > 0) {
                    StringBuilder sb = new StringBuilder(text);
                    sb.deleteCharAt(cursourPosition - 1);
                    pinEditText.setText(sb.toString());
                    pinEditText.setSelection(cursourPosition - 1); // adjust cursor location.
                }
            }
        }
    }

    @Override
    public final void onDigit(String char_)
    {
        // The count is read before the mode check although only the PIN branch uses it.
        int pinCount = (Integer) invokeHidden(717, 14, (char) 0, "write", new Class<?>[]{char[].class}, pinChars);
        if (mode == Mode.PIN_LOGIN)
        {
            // Digits are accepted only while fewer than six are stored. The count is read again
            // after the digit is passed to "read"; at 6, a username from another resolved class
            // and the char array returned for pinChars start the login with a new
            // PinLoginCallback.
            if (pinCount < 6)
            {
                invokeHidden(717, 14, (char) 0, "read", new Class<?>[]{char[].class, String.class}, pinChars, char_);
                pinView.pushDigit();
                if ((Integer) invokeHidden(717, 14, (char) 0, "write", new Class<?>[]{char[].class}, pinChars) == 6)
                {
                    String username = (String) invokeHidden(742, 19, (char) 0, "RemoteActionCompatParcelizer", new Class<?>[0]);
                    CognitoSessionManager sessionManager = CognitoSessionManager.getInstance(Pivo.getContext());
                    char[] password = (char[]) invokeHidden(717, 14, (char) 0, "MediaBrowserCompat$CustomActionResultReceiver", new Class<?>[]{char[].class}, pinChars);
                    sessionManager.login(username, new String(password), new PinLoginCallback(), true);
                }
            }
        }
        else
        {
            // In code mode, the digit replaces the current selection, or is inserted at the cursor
            // when start and end match. Both ends are clamped to 0 because they are -1 when there
            // is no cursor.
            pinEditText.getText().replace(Math.max(pinEditText.getSelectionStart(),0), Math.max(pinEditText.getSelectionEnd(),0), char_);
        }
    }

    /**
     * Makes a new buffer the same way onViewCreated does, clears the dots and disables Enter, so
     * the next six digits start a fresh login.
     */
    public final void resetPin(){
        pinChars = (char[]) invokeHidden(717, 14, (char) 0, "RemoteActionCompatParcelizer", new Class<?>[]{int.class}, 6);
        pinView.clear();
        mLompsaVKB.setEnterButtonEnabled(false);
    }

    @Override
    public final void onDestroy()
    {
        // Releases the SMS helper and unregisters the receiver before the base teardown runs.
        setSMSHelper(null);
        if (smsReceiver != null) {
            (getContext() instanceof Activity ? (Activity)getContext() : Pivo.getMainActivity()).unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Moves the view horizontally from "from" to "to" pixels over 300 ms at constant speed. When
     * removeAfter is true, removal is posted to the parent rather than done inside the end
     * callback, so it happens after the current animation pass. Otherwise the finished animation
     * is detached and the view rests at its layout position.
     */
    private void slideView(final View view, float from, float to, final boolean removeAfter)
    {
        Animation animation = new TranslateAnimation(from, to, 0, 0);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationStart(Animation animation)
            {
            }

            @Override
            public final void onAnimationEnd(Animation animation)
            {
                if (removeAfter)
                {
                    final ViewGroup parent = (ViewGroup) view.getParent();
                    parent.post(new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            parent.removeView(view);
                        }
                    });
                }
                else
                {
                    view.setAnimation(null);
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }
        });
        view.startAnimation(animation);
    }

    public static void logError(Exception e)
    {
        // String.valueOf turns a null message into the text "null", so logging still works.
        Log.e("ConfirmWithPinPage", String.valueOf(e.getMessage()), e);
    }

    /**
     * Registers only when no receiver is set, so a repeated success callback does not register
     * twice. SEND_PERMISSION accepts broadcasts only from senders that hold that permission.
     */
    public static void registerSmsReceiver(final ConfirmWithPinPage smsPage, Activity activity) {
        if (smsPage.smsReceiver == null) {

            smsPage.smsReceiver = new MySMSBroadcastReceiver();
            IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            activity.registerReceiver(smsPage.smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    // Calls a static method of a class that is resolved at runtime; the cause of a failed call is rethrown as is.
    private static Object invokeHidden(int classId, int length, char key, String methodName, Class<?>[] parameterTypes, Object... args)
    {
        try
        {
            return ((Class<?>) ReflectionLoader.loadClass(classId, length, key)).getMethod(methodName, parameterTypes).invoke(null, args);
        }
        catch (Throwable e)
        {
            // Reflection wraps the target's own exception in InvocationTargetException, so callers
            // see the target's exception type after unwrapping. Lookup failures that have no cause
            // are rethrown themselves. The args must match parameterTypes, or the lookup or invoke
            // fails.
            Throwable cause = e.getCause();
            if (cause != null)
            {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so any throwable, checked or not, leaves unchanged.
        // The declared RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }

    public final class PinLoginCallback implements AuthCallback
    {
        @Override
        public final void onFailure(Exception e)
        {
            // The keypad is unlocked so the user can retry. NotAuthorizedException is tested
            // before AmazonClientException because it is a subtype of it and would otherwise go to
            // showError. The wrong-PIN and general-error dialogs both hand their OK press to
            // WrongPinListener.
            mLompsaVKB.inputLocked = false;
            if (e instanceof NotAuthorizedException)
            {
                PDialog.Builder builder = PDialog.builder(getContext());
                builder.title = builder.context.getString(R.string.dialog_incorrect_pin_title);
                builder.body = builder.context.getString(R.string.dialog_incorrect_pin_text);
                WrongPinListener listener = new WrongPinListener(ConfirmWithPinPage.this);
                builder.acceptText = builder.context.getString(R.string.buttons_ok);
                builder.acceptListener = listener;
                builder.show();
            }
            else if (e instanceof AmazonClientException)
            {
                CognitoSessionManager.getInstance(Pivo.getContext()).showError(e, ConfirmWithPinPage.this);
            }
            else
            {
                PDialog.Builder builder = PDialog.builder(getContext());
                builder.title = builder.context.getString(R.string.general_error_title);
                builder.body = builder.context.getString(R.string.general_error_text);
                WrongPinListener listener = new WrongPinListener(ConfirmWithPinPage.this);
                builder.acceptText = builder.context.getString(R.string.buttons_ok);
                builder.acceptListener = listener;
                builder.show();
            }
        }

        @Override
        public final void onMfaRequired(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation)
        {
            mLompsaVKB.inputLocked = false;
            // Keeps the continuation for onContinue, clears the dots and switches to code mode,
            // which slides the code view in and starts SMS retrieval.
            mfaContinuation = multiFactorAuthenticationContinuation;
            pinView.clear();
            setMode(Mode.MFA_CODE);
        }

        @Override
        public final void onSuccess()
        {
            // Outside settings, a successful login confirms the unregister: a progress dialog
            // opens and UnregisterCallback handles the reply. From settings, when fingerprint
            // storage is available, the PIN is stored and the settings switch is set to the result
            // of storePin before going back.
            if(!fromSettings) {
                ProgressDialogs.show(getContext(), "");
                ApiClient.send(new UnregisterRequest(), new UnregisterCallback());
            } else {
                Context context = getContext();
                new FingerprintStore();
                if (FingerprintStore.isAvailable(context)) {
                    boolean authenticated = new FingerprintStore().storePin(pinChars);
                    if(PageNavigator.findPage(Pivo2SettingsPage.class) != null) {
                        Pivo2SettingsPage pivo2SettingsPage = PageNavigator.findPage(Pivo2SettingsPage.class);
                        if (pivo2SettingsPage != null) {
                            pivo2SettingsPage.setTouchIdState(authenticated);
                        }
                    }
                    PageNavigator.goBack();
                } else {
                    PageNavigator.goBack();
                }
            }
        }
    }

    /**
     * Handles the unregister reply. An error shows the general error dialog with WrongPinListener
     * on OK.
     */
    public final class UnregisterCallback implements ApiClient.Callback
    {
        @Override
        public final void onError(ApiError backendError)
        {
            PDialog.Builder builder = PDialog.builder(getContext());
            builder.title = builder.context.getString(R.string.general_error_title);
            builder.body = builder.context.getString(R.string.general_error_text);
            WrongPinListener listener = new WrongPinListener(ConfirmWithPinPage.this);
            builder.acceptText = builder.context.getString(R.string.buttons_ok);
            builder.acceptListener = listener;
            builder.show();
        }

        @Override
        public final void onSuccess(BaseResponse baseResponse)
        {
            // Resets app state and replaces the whole page stack with a WelcomePage flagged with
            // account_deleted_key. It then clears the cache, turns off Firebase messaging
            // auto-init, runs WipeTask on a background executor and deletes every stored record.
            Pivo.reset(true, false, false, false);
            PageNavigator.clear();
            Bundle bundle = new Bundle();
            bundle.putBoolean("account_deleted_key", true);
            PageNavigator.push(new WelcomePage(getContext(), bundle));
            DataCache.clear();
            FirebaseMessaging.getInstance().autoInit.setEnabled(false);
            new WipeTask().executeOnExecutor(TaskExecutors.background(), new Object[0]);
            LocalDatabase.getInstance().records.delete(LocalDatabase.getInstance().records.getAll());
        }

        @Override
        public final void onComplete()
        {
            // Closes the progress dialog opened before the request and removes it from
            // DialogTracker; any exception from either step is ignored.
            if (ProgressDialogs.current != null)
            {
                try
                {
                    ProgressDialogs.current.dismiss();
                    DialogTracker.remove(ProgressDialogs.current);
                }
                catch (Exception ignored)
                {
                }
            }
        }
    }
}

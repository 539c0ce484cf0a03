package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser$1;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool$1;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.backend.Backend;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PinInputPage;
import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.widget.AnimatedPinView;
import fi.op.android.lompsa.widget.LompsaVKB;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Pivo2EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import common.PageNavigator;
import core.AppConfig;
import o.AuthCallback;
import o.CognitoSessionManager;

/**
 * The welcome flow from the start: phone-number entry and where a submitted number leads
 * (Cognito stand-in), and the terms page that the device registration after sign-in opens
 * (backend stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private MainActivity activity;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Starts the app and opens the welcome page at phone entry the way Pivo.reset does when the
     * tutorial is skipped (the tutorial's own way is tutorialLeadsToPhoneEntry).
     */
    private WelcomePage startAtPhoneEntry() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Pivo.reset(false, true, false, true);
        idle();
        WelcomePage page = (WelcomePage) PageNavigator.getCurrentPage();
        assertNotNull("phone entry shown", page.findViewById(R.id.phone_edit_text));
        return page;
    }

    private static EditText phoneField(Page page) {
        return ((Pivo2EditText) page.findViewById(R.id.phone_edit_text)).getEditText();
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Idles the main looper until the condition holds, for background requests to answer. */
    private static void await(java.util.function.BooleanSupplier condition) {
        SignedIn.await(condition);
    }

    /** Signs the number up in the Cognito stand-in, as WelcomePage's sign-up step does. */
    private CognitoUser signUp(String phone, String password) {
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        attributes.addAttribute("phone_number", phone);
        final CognitoUser[] signedUp = {null};
        new CognitoUserPool$1(CognitoSessionManager.getInstance(activity).userPool, phone, password, attributes,
                null, Collections.<String, String>emptyMap(), new SignUpHandler() {
                    @Override
                    public void onSuccess(CognitoUser user, SignUpResult result) {
                        signedUp[0] = user;
                    }

                    @Override
                    public void onFailure(Exception exception) {
                    }
                }).run();
        idle();
        assertNotNull(signedUp[0]);
        return signedUp[0];
    }

    /** A user signed up with this number and PIN types the number: the page asks for the returning user's PIN. */
    private WelcomePage atReturningUsersPin(String phone, String pin) {
        WelcomePage page = startAtPhoneEntry();
        signUp(phone, pin);
        phoneField(page).setText(phone);
        page.findViewById(R.id.phone_next_button).performClick();
        SignedIn.await(() -> page.findViewById(R.id.forgot_pin_title) != null);
        return page;
    }

    /** Sends the SMS Retriever broadcast that Play services sends when an SMS with a code arrives. */
    private void receiveSms(String message) {
        // The page registers its receiver in a task posted when the SMS retriever starts.
        idle();
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        sms.putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, new Intent("consent"));
        // Play services holds the permission that the page's receiver asks of its sender.
        shadowOf(activity.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        activity.sendBroadcast(sms);
        idle();
        // The receiver asks the user's consent; the user allows reading the message.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message));
        idle();
    }

    @Before
    public void setUp() throws Exception {
        SignedIn.resetClickGuards();
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    @Test
    public void tutorialLeadsToPhoneEntry() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        WelcomePage page = (WelcomePage) PageNavigator.getCurrentPage();
        View next = page.findViewById(2131362059);
        next.performClick();
        idle();
        next.performClick();
        idle();
        assertNull(page.findViewById(R.id.phone_edit_text));
        // The third page's button ends the tutorial.
        next.performClick();
        idle();
        assertNotNull(page.findViewById(R.id.phone_edit_text));
    }

    @Test
    public void pinLoginIsNotTriedWithoutSixDigits() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Signing out with the PIN page as the start page (the inactivity logout does this).
        Pivo.reset(false, true, true, false);
        idle();
        PinInputPage page = (PinInputPage) PageNavigator.getCurrentPage();
        AnimatedPinView dots = page.findViewById(2131362623);
        LompsaVKB keyboard = page.findViewById(2131363127);

        // Enter on an empty PIN is refused: the buffer is reset and the keypad stays open.
        page.onContinue();
        idle();
        assertEquals(-1, dots.selectedIndex);
        assertFalse(keyboard.inputLocked);

        for (int i = 0; i < 5; i++) {
            page.onDigit(String.valueOf(i + 1));
        }
        assertEquals(4, dots.selectedIndex);
        // Five digits: Enter is refused the same way and no sign-in is tried.
        page.onContinue();
        assertEquals(-1, dots.selectedIndex);
        assertFalse(keyboard.inputLocked);
        assertFalse(CognitoSessionManager.isLoggedIn());
        assertEquals(page, PageNavigator.getCurrentPage());
    }

    @Test
    public void forgotPinSendsACodeThatTheSmsFillsIn() {
        String phone = "+358401110004";
        WelcomePage page = atReturningUsersPin(phone, "112233");
        page.findViewById(R.id.forgot_pin_title).performClick();
        // The sign-up's code was the first SMS; the forgot-password request sends a second.
        SignedIn.await(() -> ShadowLog.getLogsForTag("CognitoUserPool").stream()
                .filter(item -> item.msg.startsWith("SMS to " + phone + ":")).count() == 2);

        // The forgot-password request sends a code to the number (the Cognito stand-in logs it).
        String sent = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CognitoUserPool")) {
            if (item.msg.startsWith("SMS to " + phone + ":")) {
                sent = item.msg.substring(item.msg.length() - 6);
            }
        }
        assertNotNull(sent);
        EditText code = page.findViewById(2131362483);
        assertEquals("", code.getText().toString());

        // The SMS arrives: MySMSBroadcastReceiver asks consent, and the code lands in the field.
        receiveSms("Your Pivo code is " + sent);
        assertEquals(sent, code.getText().toString());
    }

    @Test
    public void newNumberIsCheckedAndLeadsToChoosingAPin() {
        WelcomePage page = startAtPhoneEntry();
        View next = page.findViewById(R.id.phone_next_button);

        // A number of six characters is refused: Next stays disabled.
        phoneField(page).setText("123456");
        assertFalse(next.isEnabled());

        phoneField(page).setText("+358401110001");
        assertTrue(next.isEnabled());
        next.performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null);

        // The pool has no such user, so the page asks to confirm the number.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PDialog);
        assertTrue(dialog.isShowing());
        assertTrue(showsText(dialog.getWindow().getDecorView(), activity.getString(2131886093)));

        assertNull(page.findViewById(R.id.pin_view));
        ((PDialog) dialog).getAcceptButton().performClick();
        idle();

        // Accepting moves on to choosing a PIN (not the returning user's PIN view).
        assertNotNull(page.findViewById(R.id.pin_view));
        assertNull(page.findViewById(R.id.forgot_pin_title));
        assertEquals(page, PageNavigator.getCurrentPage());
    }

    @Test
    public void signedUpNumberLeadsToReturningUserPin() {
        WelcomePage page = startAtPhoneEntry();
        signUp("+358401110002", "135790");

        assertNull(page.findViewById(R.id.forgot_pin_title));
        phoneField(page).setText("+358 40 111 0002");
        page.findViewById(R.id.phone_next_button).performClick();
        SignedIn.await(() -> page.findViewById(R.id.forgot_pin_title) != null);

        // The pool knows the number, so the page asks for the returning user's PIN.
        assertNotNull(page.findViewById(R.id.forgot_pin_title));
        assertNotNull(page.findViewById(R.id.pin_view));
        assertEquals(page, PageNavigator.getCurrentPage());
    }

    @Test
    public void unconfirmedNumberIsSignedInWithItsPinAfterTheCode() {
        String phone = "+358401110005";
        WelcomePage page = atReturningUsersPin(phone, "135791");
        LompsaVKB keyboard = page.findViewById(2131363927);
        PinEntryTest.type(keyboard, "135791");
        PinEntryTest.key(keyboard, 10);

        // The number was never confirmed: the code step, then the sign-in with the PIN typed.
        SignedIn.await(() -> page.findViewById(2131362502) != null);
        PinEntryTest.type(keyboard, PinEntryTest.smsCode(phone));
        PinEntryTest.key(keyboard, 10);
        SignedIn.await(CognitoSessionManager::isLoggedIn);
        assertEquals(phone, CognitoSessionManager.getUsername());
    }

    @Test
    public void signedInUserIsShownTheTermsFromTheBackend() throws Exception {
        Backend backend = new Backend();
        backend.start();
        try {
            AppConfig.apiBaseUrl = backend.url();
            startAtPhoneEntry();
            String phone = "+358401110003";
            CognitoUser user = signUp(phone, "246802");
            String code = null;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CognitoUserPool")) {
                if (item.msg.startsWith("SMS to " + phone + ":")) {
                    code = item.msg.substring(item.msg.length() - 6);
                }
            }
            final boolean[] confirmed = {false};
            new CognitoUser$1(user, code, false, Collections.<String, String>emptyMap(), new GenericHandler() {
                @Override
                public void onSuccess() {
                    confirmed[0] = true;
                }

                @Override
                public void onFailure(Exception exception) {
                }
            }).run();
            idle();
            assertTrue(confirmed[0]);
            final boolean[] signedIn = {false};
            CognitoSessionManager.getInstance(activity).login(phone, "246802", new AuthCallback() {
                @Override
                public void onSuccess() {
                    signedIn[0] = true;
                }

                @Override
                public void onMfaRequired(MultiFactorAuthenticationContinuation continuation) {
                }

                @Override
                public void onFailure(Exception exception) {
                }
            }, false);
            await(() -> signedIn[0]);

            // After sign-in the welcome flow registers the device; a new user's primary account
            // has no id yet, so the terms page opens and loads the terms for the user.
            WelcomePage.registerDevice(false);
            await(() -> PageNavigator.getCurrentPage() instanceof PivoTosPage);
            final PivoTosPage terms = (PivoTosPage) PageNavigator.getCurrentPage();
            final ViewGroup list = (ViewGroup) terms.findViewById(R.id.tos_linear_layout);
            await(() -> list.getChildCount() == 3);
            assertTrue(showsText(list, "Terms of service"));
            assertTrue(showsText(list, "Privacy notice"));
        } finally {
            backend.shutdown();
        }
    }
}

package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.ConfirmWithPinPage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PinInputPage;
import fi.op.android.lompsa.page.Pivo2SettingsPage;
import fi.op.android.lompsa.page.PivoChangePinPage;
import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.pagecontent.MenuPageMainViewPaymentListFragment;
import fi.op.android.lompsa.widget.AnimatedPinView;
import fi.op.android.lompsa.widget.LompsaVKB;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Pivo2EditText;
import fi.op.android.lompsa.widget.SlidingTabLayout;
import fi.op.android.lompsa.widget.Switch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import common.PageNavigator;
import o.CognitoSessionManager;

/**
 * PIN entry: the PIN keypads count their digits, a new user signs up through WelcomePage's own
 * screens, and what the app stores (the user's number, the failed-PIN count, settings) is kept
 * for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class PinEntryTest {

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    /** A finger's tap on the keypad's key (keypad_bg_0..9 the digits, 10 Enter, 11 back). */
    static void key(LompsaVKB keyboard, int bg) {
        View key = keyboard.findViewById(new int[] {R.id.keypad_bg_0, R.id.keypad_bg_1, R.id.keypad_bg_2,
                R.id.keypad_bg_3, R.id.keypad_bg_4, R.id.keypad_bg_5, R.id.keypad_bg_6, R.id.keypad_bg_7,
                R.id.keypad_bg_8, R.id.keypad_bg_9, R.id.keypad_bg_10, R.id.keypad_bg_11}[bg]);
        View row = (View) key.getParent();
        float x = key.getLeft() + key.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Taps the digits of the text on the keypad. Six dots start AnimatedPinView's wave, which
     * restarts itself from its own end; Robolectric runs a view's animations whether or not it is
     * drawn, so that the looper would never idle: a full row of dots is cleared (the view's own
     * clear()) and its animations stopped before idling.
     */
    static void type(LompsaVKB keyboard, String digits) {
        for (char digit : digits.toCharArray()) {
            key(keyboard, digit - '0');
        }
        stopWaves(keyboard.getRootView());
        SignedIn.idle();
    }

    static void stopWaves(View view) {
        if (view instanceof AnimatedPinView) {
            // A page may have cleared the dots itself on to its next step (PivoChangePinPage):
            // the wave's runners go on all the same until stopped.
            if (((AnimatedPinView) view).selectedIndex == 5) {
                ((AnimatedPinView) view).clear();
            }
            stopAnimations(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            stopWaves(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void stopAnimations(View view) {
        view.clearAnimation();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            stopAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The last SMS code the Cognito stand-in sent to the number. */
    static String smsCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CognitoUserPool")) {
            if (item.msg.startsWith("SMS to " + phone + ":")) {
                code = item.msg.substring(item.msg.length() - 6);
            }
        }
        return code;
    }

    /** A new user from the tutorial to the main view; returns the number signed up. */
    static String signUpThroughWelcomePage(String phone, String pin) throws Exception {
        WelcomePage page = (WelcomePage) PageNavigator.getCurrentPage();
        for (int i = 0; i < 3; i++) {
            page.findViewById(2131362059).performClick();
            SignedIn.idle();
        }
        ((Pivo2EditText) page.findViewById(R.id.phone_edit_text)).getEditText().setText(phone);
        page.findViewById(R.id.phone_next_button).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof PDialog && ShadowDialog.getLatestDialog().isShowing());
        ((PDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        SignedIn.idle();
        LompsaVKB keyboard = page.findViewById(2131363927);

        // Two PINs that don't match are refused: the dialog, and the PIN is confirmed again.
        type(keyboard, pin);
        type(keyboard, "000000");
        PDialog mismatch = (PDialog) ShadowDialog.getLatestDialog();
        assertTrue(mismatch.isShowing());
        assertTrue(SignedIn.texts(mismatch.getWindow().getDecorView()).contains(page.getContext().getString(2131886427)));
        mismatch.getAcceptButton().performClick();
        SignedIn.idle();
        assertEquals(null, smsCode(phone));
        type(keyboard, pin);

        // The sign-up sends the SMS code, which the user types in.
        SignedIn.await(() -> smsCode(phone) != null && page.findViewById(2131362502) != null);
        EditText code = ((Pivo2EditText) page.findViewById(2131362502)).getEditText();
        type(keyboard, smsCode(phone));
        assertEquals(smsCode(phone), code.getText().toString());
        key(keyboard, 10);

        // Signed in, the app offers fingerprint login; the user says no.
        SignedIn.await(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.pbutton_cancel).performClick();
        // Terms, then onboarding's first step (adding a card), which the user leaves.
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PivoTosPage);
        SignedIn.acceptTermsAndLeaveOnboarding();
        return phone;
    }

    @Test
    public void newUserSignsUpThroughTheWelcomeScreens() throws Exception {
        SignedIn.start();
        signUpThroughWelcomePage("+358401115001", "135790");
        assertTrue(CognitoSessionManager.isLoggedIn());
        assertEquals("+358401115001", CognitoSessionManager.getUsername());
        assertTrue(PageNavigator.getCurrentPage() instanceof MenuPage);
    }

    /** The app closed (MainActivity.finish) and started again on the same app data. */
    static PinInputPage restart() {
        Pivo.getMainActivity().finish();
        SignedIn.idle();
        Robolectric.buildActivity(MainActivity.class).setup();
        SignedIn.idle();
        return (PinInputPage) PageNavigator.getCurrentPage();
    }

    /** The failed-PIN count as the app stored it. */
    static int storedAttempts() {
        return Pivo.getContext().getSharedPreferences("fi.op.android.lompsa.pivo", 0).getInt("pin_attempts", 0);
    }

    /** Types a PIN on the PIN page and waits for the sign-in's answer (the count stored). */
    static void wrongPin(PinInputPage page, int count) {
        type(page.findViewById(2131363127), "111111");
        SignedIn.await(() -> storedAttempts() == count);
        SignedIn.idle();
    }

    @Test
    public void nextStartAsksForThePinAndCountsWrongOnes() throws Exception {
        SignedIn.start();
        SignedIn.signIn();
        PinInputPage page = restart();
        wrongPin(page, 1);
        wrongPin(page, 2);
        assertFalse(CognitoSessionManager.isLoggedIn());

        // The count lasts across a restart: two more make four, which warns of the last attempt.
        page = restart();
        wrongPin(page, 3);
        wrongPin(page, 4);
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(page.getContext().getString(2131886457)));
        ShadowDialog.getLatestDialog().findViewById(R.id.pbutton_cancel).performClick();
        SignedIn.idle();

        // The right PIN signs the stored user in, and the count goes back to 0.
        type(page.findViewById(2131363127), SignedIn.PIN);
        SignedIn.await(() -> storedAttempts() == 0);
        assertTrue(CognitoSessionManager.isLoggedIn());
        assertEquals(SignedIn.phone, CognitoSessionManager.getUsername());
        assertEquals(0, storedAttempts());
        // The header slides out; the app then offers fingerprint login once, and the user says
        // no: the page closes over MenuPage.
        SignedIn.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pbutton_cancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pbutton_cancel).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof MenuPage);
        assertTrue(PageNavigator.getCurrentPage() instanceof MenuPage);
    }

    @Test
    public void fifthWrongPinLocksAlsoAfterRestart() throws Exception {
        SignedIn.start();
        SignedIn.signIn();
        PinInputPage page = restart();
        for (int i = 1; i <= 5; i++) {
            wrongPin(page, i);
            ShadowDialog.getLatestDialog().dismiss();
        }
        String locked = page.getContext().getString(2131886145);
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(locked));
        restart();
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(locked));
    }

    @Test
    public void changedPinIsTheOneTheNextSignInTakes() throws Exception {
        MainActivity activity = SignedIn.start();
        SignedIn.signIn();
        // The profile page as the main view's header opens it, then settings and change PIN.
        SignedIn.openSettings(activity).findViewById(R.id.settings_change_pin).performClick();
        SignedIn.idle();
        PivoChangePinPage page = (PivoChangePinPage) PageNavigator.getCurrentPage();
        LompsaVKB keyboard = page.findViewById(2131363916);
        ViewPager steps = page.findViewById(2131363919);

        // The old PIN, checked by a sign-in, then the new one twice.
        type(keyboard, SignedIn.PIN);
        SignedIn.await(() -> steps.getCurrentItem() == 1);
        type(keyboard, "975312");
        assertEquals(2, steps.getCurrentItem());
        type(keyboard, "975312");
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof PDialog && ShadowDialog.getLatestDialog().isShowing());
        PDialog done = (PDialog) ShadowDialog.getLatestDialog();
        assertTrue(SignedIn.texts(done.getWindow().getDecorView()).contains(page.getContext().getString(2131886303)));
        done.getAcceptButton().performClick();
        SignedIn.idle();
        assertFalse(PageNavigator.getCurrentPage() instanceof PivoChangePinPage);

        // On the next start the old PIN is refused and the new one signs in.
        PinInputPage pinPage = restart();
        wrongPin(pinPage, 1);
        ShadowDialog.getLatestDialog().dismiss();
        type(pinPage.findViewById(2131363127), "975312");
        SignedIn.await(() -> storedAttempts() == 0 && CognitoSessionManager.isLoggedIn());
        assertTrue(CognitoSessionManager.isLoggedIn());
        assertEquals(0, storedAttempts());
    }

    @Test
    public void turningFingerprintOnIsConfirmedWithThePin() throws Exception {
        MainActivity activity = SignedIn.start();
        SignedIn.signIn();
        SignedIn.allowFingerprint(activity);
        Pivo2SettingsPage settings = SignedIn.openSettings(activity);
        fi.op.android.lompsa.widget.LompsaSwitchButton touchId = settings.findViewById(R.id.settings_touch_id);
        SignedIn.tap(touchId.getSwitch());
        ConfirmWithPinPage page = (ConfirmWithPinPage) PageNavigator.getCurrentPage();
        LompsaVKB keyboard = page.findViewById(R.id.vkb_pin_input);

        // A wrong PIN is refused: the incorrect-PIN dialog, and the PIN is typed again from empty.
        type(keyboard, "111111");
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof PDialog && ShadowDialog.getLatestDialog().isShowing());
        PDialog wrong = (PDialog) ShadowDialog.getLatestDialog();
        assertTrue(SignedIn.texts(wrong.getWindow().getDecorView()).contains(page.getContext().getString(R.string.dialog_incorrect_pin_title)));
        wrong.getAcceptButton().performClick();
        SignedIn.idle();
        assertTrue(PageNavigator.getCurrentPage() instanceof ConfirmWithPinPage);

        // The right PIN completes it: the settings page gets the PIN store's answer. Robolectric has
        // no hardware key store, so storing fails as on such a device: the switch stays off, the
        // failure toast shows and fingerprint_enabled is stored false.
        type(keyboard, SignedIn.PIN);
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof Pivo2SettingsPage);
        assertEquals(Switch.State.OFF, touchId.getSwitch().state);
        assertTrue(SignedIn.texts(activity.findViewById(R.id.container)).contains(activity.getString(2131886403)));
        assertEquals("false", Pivo.getContext().getSharedPreferences("fi.op.android.lompsa.pivo", 0).getString("fingerprint_enabled", null));
    }

    @Test
    public void forgottenPinIsResetWithTheSmsCode() throws Exception {
        SignedIn.start();
        SignedIn.signIn();
        PinInputPage page = restart();
        int sent = ShadowLog.getLogsForTag("CognitoUserPool").size();
        // "Forgot PIN?" under the dots: the stand-in sends a reset code, typed in and sent with Enter.
        page.findViewById(2131363529).performClick();
        SignedIn.await(() -> ShadowLog.getLogsForTag("CognitoUserPool").size() > sent && smsCode(SignedIn.phone) != null);
        LompsaVKB keyboard = page.findViewById(2131363127);
        type(keyboard, smsCode(SignedIn.phone));
        key(keyboard, 10);
        SignedIn.idle();
        // The new PIN twice: the reset completes and signs in with it.
        type(keyboard, "864200");
        type(keyboard, "864200");
        SignedIn.await(CognitoSessionManager::isLoggedIn);
        assertTrue(CognitoSessionManager.isLoggedIn());
        assertEquals(SignedIn.phone, CognitoSessionManager.getUsername());
    }

    /** The payment lists on the main view (MenuPage's pager). */
    static MenuPageMainViewPaymentListFragment paymentLists() {
        ViewGroup pager = PageNavigator.findPage(MenuPage.class).findViewById(R.id.main_menu_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof MenuPageMainViewPaymentListFragment) {
                return (MenuPageMainViewPaymentListFragment) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no payment lists");
    }

    static SlidingTabLayout tabs(View view) {
        if (view instanceof SlidingTabLayout) {
            return (SlidingTabLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SlidingTabLayout found = tabs(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void paymentListsTabIsKeptAfterRestart() throws Exception {
        SignedIn.start();
        SignedIn.signIn();
        assertEquals(0, paymentLists().getCurrentItem());
        // The user taps the lists' second tab; the next start opens the lists there.
        ((ViewGroup) tabs(paymentLists()).getChildAt(0)).getChildAt(1).performClick();
        SignedIn.idle();
        assertEquals(1, paymentLists().getCurrentItem());
        restart();
        assertEquals(1, paymentLists().getCurrentItem());
    }
}

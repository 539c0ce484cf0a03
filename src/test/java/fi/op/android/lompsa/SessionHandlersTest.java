package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.PinInputPage;
import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.widget.Pivo2EditText;
import fi.op.android.lompsa.worker.DetectorCheckWorker;
import fi.op.android.lompsa.worker.InActivityWorker;
import fi.op.android.lompsa.worker.TokenRefreshWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.PageNavigator;
import o.CognitoSessionManager;

/**
 * The handlers around a session: the user-present receiver, the session's inactivity timer
 * (InActivityWorker, scheduled by PageActivity), the security check (DetectorCheckWorker) and the
 * token refresh (TokenRefreshWorker).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionHandlersTest {

    @After
    public void tearDown() throws Exception {
        WorkManager.getInstance(Pivo.getContext()).cancelAllWork();
        SignedIn.stop();
    }

    private static WorkerParameters parameters() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    }

    /**
     * Runs the main looper's tasks one at a time until the condition holds (up to 30 s): idling
     * would never end, as the PIN view's wave animation posts its next frame with every frame.
     */
    private static void runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether work of the tag waits to run. */
    private static boolean enqueued(String tag) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(Pivo.getContext()).getWorkInfosByTag(tag).get();
        for (WorkInfo info : infos) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void unlockingTheDeviceRestartsTheSessionTimerAndTheSecurityCheck() throws Exception {
        MainActivity activity = SignedIn.start();
        // Signed out, unlocking changes nothing.
        WorkManager.getInstance(activity).cancelAllWork();
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        SignedIn.idle();
        assertFalse(enqueued("InActivityWorker"));
        assertFalse(enqueued("DetectorCheckWorker"));

        SignedIn.signIn();
        WorkManager.getInstance(activity).cancelAllWork();
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        SignedIn.idle();
        assertTrue(enqueued("InActivityWorker"));
        assertTrue(enqueued("DetectorCheckWorker"));
    }

    @Test
    public void inactivitySignsTheUserOutToThePinPage() throws Exception {
        MainActivity activity = SignedIn.start();
        SignedIn.signIn();
        // Any touch restarts the session timer (5 minutes).
        activity.onUserInteraction();
        assertTrue(enqueued("InActivityWorker"));

        // The timer ran out.
        Context context = activity.getApplicationContext();
        assertEquals(ListenableWorker.Result.success(), new InActivityWorker(context, parameters()).doWork());
        SignedIn.idle();
        assertFalse(CognitoSessionManager.isLoggedIn());
        assertTrue(PageNavigator.getCurrentPage() instanceof PinInputPage);
    }

    @Test
    public void securityCheckRunsAgainOnlyDuringASession() throws Exception {
        MainActivity activity = SignedIn.start();
        Context context = activity.getApplicationContext();
        WorkManager.getInstance(context).cancelAllWork();
        new DetectorCheckWorker(context, parameters()).doWork();
        assertFalse(enqueued("DetectorCheckWorker"));

        SignedIn.signIn();
        WorkManager.getInstance(context).cancelAllWork();
        // The check answers its challenge unchanged, so the next check is scheduled.
        new DetectorCheckWorker(context, parameters()).doWork();
        assertTrue(enqueued("DetectorCheckWorker"));
    }

    /**
     * A returning user signs in on the welcome page (number, then PIN by the keyboard's digits), which
     * stores the username; the refresh asks the sign-in stand-in for the user's session and keeps
     * the renewed one: new tokens of the same user, valid longer.
     */
    @Test
    public void tokenRefreshRenewsTheSession() throws Exception {
        SignedIn.start();
        SignedIn.signIn();
        String phone = SignedIn.phone;
        // Signed out to the welcome page's phone entry (as when the tutorial is skipped).
        Pivo.reset(false, true, false, true);
        SignedIn.idle();
        WelcomePage page = (WelcomePage) PageNavigator.getCurrentPage();
        ((Pivo2EditText) page.findViewById(R.id.phone_edit_text)).getEditText().setText(phone);
        page.findViewById(R.id.phone_next_button).performClick();
        SignedIn.await(() -> page.findViewById(R.id.forgot_pin_title) != null);
        for (char digit : SignedIn.PIN.toCharArray()) {
            page.onDigit(String.valueOf(digit));
        }
        runUntil(CognitoSessionManager::isLoggedIn);
        CognitoUserSession signedIn = CognitoSessionManager.getInstance(null).session;

        Context context = Pivo.getContext();
        assertEquals(ListenableWorker.Result.success(), new TokenRefreshWorker(context, parameters()).doWork());
        runUntil(() -> CognitoSessionManager.getInstance(null).session != signedIn);
        CognitoUserSession renewed = CognitoSessionManager.getInstance(null).session;
        assertEquals(phone, renewed.getUsername());
        assertNotEquals(signedIn.getIdToken(), renewed.getIdToken());
        assertTrue(renewed.isValid());
    }

    @Test
    public void tokenRefreshSchedulesTheNextRefresh() throws Exception {
        MainActivity activity = SignedIn.start();
        Context context = activity.getApplicationContext();
        WorkManager.getInstance(context).cancelAllWork();
        // Signing in schedules the first refresh.
        SignedIn.signIn();
        assertTrue(enqueued("TokenRefreshWorker"));
        WorkManager.getInstance(context).cancelAllWork();
        assertEquals(ListenableWorker.Result.success(), new TokenRefreshWorker(context, parameters()).doWork());
        assertTrue(enqueued("TokenRefreshWorker"));
    }
}

/*
 * Refreshes the signed-in user's Cognito session in the background. The user pool comes from
 * CognitoSessionManager, and the username comes from a reflectively loaded static method. The
 * pool's user for that name is asked for its session asynchronously, with a SessionCaptureHandler
 * receiving the result. The next refresh is then scheduled through MainActivity. Success is
 * reported once the request is started, not when the session arrives.
 */
package fi.op.android.lompsa.worker;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;

import o.CognitoSessionManager;
import o.ReflectionLoader;
import o.SessionCaptureHandler;

public class TokenRefreshWorker extends Worker {

	public TokenRefreshWorker(@NonNull Context context, @NonNull WorkerParameters params) {
		super(context, params);
	}

	@NonNull
	@Override
	public final Result doWork() {

		CognitoSessionManager sessionManager = CognitoSessionManager.getInstance(Pivo.getContext());
		CognitoUserPool userPool = sessionManager.userPool;
		String username;
		try {
			long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
			// The username is the return value of a no-argument static method whose class lookup
			// arguments are computed at run time.
			username = (String) ((Class<?>) ReflectionLoader.loadClass(743
					- (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
					18 - android.os.Process.getGidForName(""), (char) (ViewConfiguration.getTouchSlop() >> 8)))
					.getMethod("RemoteActionCompatParcelizer").invoke(null);
		} catch (Throwable e) {
			// The invoked method's own exception is unwrapped and rethrown unchecked.
			Throwable cause = e.getCause();
			throw sneakyThrow(cause != null ? cause : e);
		}
		CognitoUser user = userPool.getUser(username);
		SessionCaptureHandler handler = new SessionCaptureHandler(sessionManager);

		// This call returns at once; the session or failure is delivered to the handler later.
		user.getSessionInBackground(handler);

		// The returned activity is discarded, and scheduleTokenRefresh is called statically.
		Pivo.getMainActivity();
		MainActivity.scheduleTokenRefresh();
		return Result.success();
	}

	/**
	 * The unchecked cast to an erased T lets any throwable escape doWork without being declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}

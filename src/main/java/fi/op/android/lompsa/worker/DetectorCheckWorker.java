/*
 * Background check that sends a fresh random challenge to a static method loaded through
 * ReflectionLoader and expects the same value back. It runs only for a logged-in user while a main
 * activity exists. A mismatch is passed, with the detector log tag, to a second reflectively
 * loaded method and ends the run without rescheduling. Otherwise the next check is scheduled
 * through PageActivity. Failures inside the reflective calls are rethrown with the invoked
 * method's own exception.
 */
package fi.op.android.lompsa.worker;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import fi.op.android.lompsa.activity.PageActivity;
import fi.op.android.lompsa.app.Pivo;

import java.security.SecureRandom;

import o.CognitoSessionManager;
import common.LogTags;
import o.ReflectionLoader;

/**
 * Worker class that runs a security check answered with a random challenge
 */
public class DetectorCheckWorker extends Worker {

	private final SecureRandom random;

	/**
	 * Constructor
	 * @param context Application context
	 * @param params Worker parameters
	 */
	public DetectorCheckWorker(@NonNull Context context, @NonNull WorkerParameters params) {
		super(context, params);

		random = new SecureRandom();
	}

	/**
	 * Performs the check and reports a wrong answer to the random challenge
	 * @return successful result
	 */
	@NonNull
	@Override
	public final ListenableWorker.Result doWork() {

		// When logged out or with no main activity, nothing is rescheduled, so the chain of checks
		// stops here.
		if (CognitoSessionManager.isLoggedIn() && Pivo.getMainActivity() != null) {
			final int random = this.random.nextInt();
			final Context context = Pivo.getContext();
			if (context != null) {
				final int result;
				try {
					float maxVolume = AudioTrack.getMaxVolume();
					// The class lookup arguments are computed from platform calls at run time, and
					// the method receives the context, the challenge and 512.
					result = (Integer) ((Class<?>) ReflectionLoader.loadClass((maxVolume > 0.0F ? 1
							: maxVolume == 0.0F ? 0 : -1) + 243, android.os.Process.getGidForName("") + 6,
							(char) (TextUtils.indexOf("", "") + 38916)))
							.getMethod("RemoteActionCompatParcelizer", Context.class, int.class, int.class)
							.invoke(null, context, random, 512);
				} catch (Throwable e) {
					// An exception thrown by the invoked method arrives wrapped, so its cause is
					// rethrown instead. sneakyThrow lets checked exceptions leave doWork
					// undeclared.
					Throwable cause = e.getCause();
					throw sneakyThrow(cause != null ? cause : e);
				}
				// The check has to answer with the same challenge value
				if (result != random) {
					String tag = LogTags.DETECTOR;
					try {
						((Class<?>) ReflectionLoader.loadClass((ViewConfiguration.getDoubleTapTimeout() >> 16)
								+ 653, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14,
								(char) (TextUtils.getOffsetBefore("", 0) + 27931)))
								.getMethod("RemoteActionCompatParcelizer", String.class, int.class, int.class)
								.invoke(null, tag, random, result);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						throw sneakyThrow(cause != null ? cause : e);
					}
					// This return skips the scheduling below, so after a mismatch this worker does
					// not queue another check.
					return Result.success();
				}
			}
			// The returned activity is discarded; scheduling goes through a static method.
			Pivo.getMainActivity();
			PageActivity.scheduleDetectorCheck();
		}
		return Result.success();
	}

	/**
	 * Generic erasure makes the cast to T unchecked, so any throwable leaves as if unchecked. The
	 * RuntimeException return type lets callers write "throw sneakyThrow(...)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}

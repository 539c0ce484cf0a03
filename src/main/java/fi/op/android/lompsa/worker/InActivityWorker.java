/*
 * Worker that posts InactivityAction to the main activity's UI thread when such an activity
 * exists, and reports success either way. logout resets Pivo with the flags false, true, true,
 * false.
 */
package fi.op.android.lompsa.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import fi.op.android.lompsa.app.Pivo;

import common.InactivityAction;

public class InActivityWorker extends Worker {

	public InActivityWorker(@NonNull Context context, @NonNull WorkerParameters params) {
		super(context, params);
	}

	@NonNull
	@Override
	public final Result doWork() {

		if (Pivo.getMainActivity() != null) {
			Pivo.getMainActivity()
					.runOnUiThread(InactivityAction.INSTANCE);
		}

		return Result.success();
	}

	public static void logout() {
		Pivo.reset(false, true, true, false);
	}
}

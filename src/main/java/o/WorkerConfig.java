/*
 * Builds read-only worker settings from a Builder. Executors, merger, scheduler and factory left
 * null are replaced by defaults created here, and the other values are copied as given. Provider
 * hands out a WorkerConfig.
 */
package o;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class WorkerConfig {
	public final CombineContinuationsWorker inputMerger;
	public final SystemAlarmService runnableScheduler;
	public final Executor taskExecutor;
	public final Executor backgroundExecutor;
	public final TaskFactory taskFactory;
	public final int logLevel;
	public final int minJobId;
	public final int maxJobId;
	public final int maxSchedulerLimit;
	public final WorkManagerInitializer initializer;
	public final String processName;
	private final boolean usesDefaultBackgroundExecutor;

	public WorkerConfig(Builder builder) {
		if (builder.taskExecutor == null) {
			// Each call creates a new pool clamped to 2 to 4 threads: eight processors give min(7,
			// 4) = 4, and two processors give max(2, min(1, 4)) = 2.
			this.taskExecutor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));
		} else {
			this.taskExecutor = builder.taskExecutor;
		}
		if (builder.backgroundExecutor == null) {
            // Records whether the background pool was created here; taskExecutor keeps no such
            // record.
            usesDefaultBackgroundExecutor = true;
			this.backgroundExecutor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));
		} else {
            usesDefaultBackgroundExecutor = false;
			this.backgroundExecutor = builder.backgroundExecutor;
		}
		if (builder.inputMerger == null) {
			this.inputMerger = CombineContinuationsWorker.MediaBrowserCompat$CustomActionResultReceiver();
		} else {
			this.inputMerger = builder.inputMerger;
		}
		if (builder.runnableScheduler == null) {
			this.runnableScheduler = new SystemAlarmService$4();
		} else {
			this.runnableScheduler = builder.runnableScheduler;
		}
		if (builder.taskFactory == null) {
			this.taskFactory = new ConstraintTrackingWorker();
		} else {
			this.taskFactory = builder.taskFactory;
		}
		// Copied without range checks, so minJobId above maxJobId is accepted unchanged.
		this.logLevel = builder.logLevel;
		this.minJobId = builder.minJobId;
		this.maxJobId = builder.maxJobId;
		this.maxSchedulerLimit = builder.maxSchedulerLimit;
		// initializer and processName get no default and stay null when unset.
		this.initializer = builder.initializer;
		this.processName = builder.processName;
	}

	public interface Provider {
		WorkerConfig get();
	}

	/**
	 * Package-private fields with no setters here; defaults are Log.INFO, job ids 0 to
	 * Integer.MAX_VALUE and a scheduler limit of 20.
	 */
	public static final class Builder {
		Executor taskExecutor;
		Executor backgroundExecutor;
		CombineContinuationsWorker inputMerger;
		SystemAlarmService runnableScheduler;
		TaskFactory taskFactory;
		WorkManagerInitializer initializer;
		String processName;
		int logLevel = Log.INFO;
		int minJobId = 0;
		int maxJobId = Integer.MAX_VALUE;
		int maxSchedulerLimit = 20;
	}
}

/*
 * When run, stores the given duration as the measurement service's persisted session timeout, then
 * logs it at verbose level.
 */
package o;

public final class SessionTimeoutRunnable implements Runnable {
	private final MeasurementService update;
	private final long duration;

	public SessionTimeoutRunnable(MeasurementService _update, long _duration) {
		this.update   = _update;
		this.duration = _duration;
	}

	@Override
	public final void run() {
		// The value is stored before the log line, so the message is written only after the
		// setting has been saved.
		this.update.getPersistedConfig().sessionTimeout.set(this.duration);
		this.update.getMonitor().verbose().log("Session timeout duration set", Long.valueOf(this.duration));
	}
}

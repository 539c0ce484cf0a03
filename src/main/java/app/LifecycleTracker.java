/*
 * Turns activity resume and pause into background detection, engagement timing and session
 * updates. Pause posts a delayed background check and may stop the engagement timer. Resume
 * cancels that check, restarts timing and updates the session. The handler they post on is created
 * lazily on the main looper. The TRACK_BACKGROUND flag decides whether the backgrounded preference
 * is written here or by the scheduler.
 */
package app;

import android.os.Handler;
import android.os.Looper;

public final class LifecycleTracker extends BaseComponent {
    Handler handler;
    protected final SessionMonitor stateTracker = new SessionMonitor(this);
    protected final EngagementTimer elementContext = new EngagementTimer(this);
    private final BackgroundScheduler integerInvoker = new BackgroundScheduler(this);

    LifecycleTracker(ServiceContext context) {
        super(context);
    }

    @Override
    protected final boolean onInitialize() {
        return false;
    }

    final void ensureHandler() {
        checkState();
        if (this.handler == null) {
            this.handler = new LooperHandler(Looper.getMainLooper());
        }
    }

    final void onResumed(long time) {
        checkState();
        ensureHandler();
        getLog().verbose().log("Activity resumed, time", Long.valueOf(time));
        if (getConfig().isEnabled(FeatureFlags.TRACK_BACKGROUND)) {
            // With background tracking on, timing restarts when engagement is enabled or when the
            // app was marked backgrounded, which happens after the delayed check has stopped the
            // timer.
            if (getConfig().isEngagementEnabled() || getPreferences().backgrounded.get()) {
                this.elementContext.start(time);
            }
            // This must follow the start test, because cancelPending clears the backgrounded mark
            // that the test reads.
            this.integerInvoker.cancelPending();
        } else {
            this.integerInvoker.cancelPending();
            if (getConfig().isEngagementEnabled()) {
                this.elementContext.start(time);
            }
        }
        SessionMonitor monitor = this.stateTracker;
        monitor.owner.checkState();
        // The session is updated only once the host is ready. Without the flag, the backgrounded
        // mark is cleared here, since cancelPending only clears it under the flag.
        if (monitor.owner.host.isReady()) {
            if (!monitor.owner.getConfig().isEnabled(FeatureFlags.TRACK_BACKGROUND)) {
                monitor.owner.getPreferences().backgrounded.set(false);
            }
            monitor.update(monitor.owner.getClock().currentTime(), false);
        }
    }

    final void onPaused(long time) {
        checkState();
        ensureHandler();
        getLog().verbose().log("Activity paused, time", Long.valueOf(time));
        this.integerInvoker.schedule(time);
        if (getConfig().isEngagementEnabled()) {
            this.elementContext.stop(time);
        }
        SessionMonitor monitor = this.stateTracker;
        // Without the flag, the backgrounded mark is set at once instead of by the delayed check.
        if (!monitor.owner.getConfig().isEnabled(FeatureFlags.TRACK_BACKGROUND)) {
            monitor.owner.getPreferences().backgrounded.set(true);
        }
    }

    public final boolean recordEngagement(boolean force, boolean eventLogged, long time) {
        return this.elementContext.record(force, eventLogged, time);
    }

    final long getEngagementTime(long time) {
        return this.elementContext.elapsed(time);
    }
}

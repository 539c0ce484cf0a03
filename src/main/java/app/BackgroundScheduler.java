/*
 * Holds the delayed background check for the tracker. schedule posts it on the tracker's handler
 * and remembers it. cancelPending removes it and, when TRACK_BACKGROUND is on, clears the
 * backgrounded preference.
 */
package app;

final class BackgroundScheduler {
    final LifecycleTracker floatInvoker;
    private BackgroundCheck pendingEvent;

    BackgroundScheduler(LifecycleTracker tracker) {
        this.floatInvoker = tracker;
    }

    final void cancelPending() {
        this.floatInvoker.checkState();
        if (this.pendingEvent != null) {
            this.floatInvoker.handler.removeCallbacks(this.pendingEvent);
        }
        if (this.floatInvoker.getConfig().isEnabled(FeatureFlags.TRACK_BACKGROUND)) {
            this.floatInvoker.getPreferences().backgrounded.set(false);
        }
    }

    // Runs the background check after two seconds unless an activity resumes first.
    final void schedule(long pauseTime) {
        // Captures the current clock time as the event time, alongside the activity's pause time.
        this.pendingEvent = new BackgroundCheck(this, this.floatInvoker.getClock().currentTime(), pauseTime);
        this.floatInvoker.handler.postDelayed(this.pendingEvent, 2000);
    }
}

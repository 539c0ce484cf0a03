/*
 * Moves the app to the background when the delayed check fires. It sets the backgrounded
 * preference under TRACK_BACKGROUND, finishes engagement timing if the pause did not, and logs an
 * auto "_ab" event at the check's event time.
 */
package app;

import android.os.Bundle;

final class BackgroundTransitionTask implements Runnable {
    private final BackgroundCheck event;

    BackgroundTransitionTask(BackgroundCheck check) {
        this.event = check;
    }

    @Override
    public final void run() {
        BackgroundCheck check = this.event;
        BackgroundScheduler scheduler = check.scheduler;
        long eventTime = check.eventTime;
        long pauseTime = check.pauseTime;
        scheduler.floatInvoker.checkState();
        scheduler.floatInvoker.getLog().debug().log("Application going to the background");
        if (scheduler.floatInvoker.getConfig().isEnabled(FeatureFlags.TRACK_BACKGROUND)) {
            scheduler.floatInvoker.getPreferences().backgrounded.set(true);
        }
        Bundle bundle = new Bundle();
        boolean logged = false;
        // When engagement is enabled, onPaused has already stopped the timer. Otherwise the timer
        // is stopped and recorded here at the pause time, so the two-second wait is not counted.
        if (!scheduler.floatInvoker.getConfig().isEngagementEnabled()) {
            scheduler.floatInvoker.elementContext.stop(pauseTime);
            if (scheduler.floatInvoker.getConfig().isEnabled(FeatureFlags.LOG_ENGAGEMENT)) {
                bundle.putLong("_et", scheduler.floatInvoker.getEngagementTime(pauseTime));
                ScreenParams.addTo(scheduler.floatInvoker.getScreenTracker().getCurrentScreen(true), bundle, true);
                logged = true;
            }
            scheduler.floatInvoker.recordEngagement(false, logged, pauseTime);
        }
        // The bundle is empty unless engagement logging added _et and the screen parameters.
        scheduler.floatInvoker.getEventLogger().logEvent("auto", "_ab", eventTime, bundle);
    }
}

/*
 * Runnable that hands an activity pause to the tracker later, using the pause time captured at
 * construction.
 */
package app;

final class PauseTask implements Runnable {
    private final LifecycleTracker floatInvoker;
    private final long startTime;

    PauseTask(LifecycleTracker tracker, long time) {
        this.floatInvoker = tracker;
        this.startTime = time;
    }

    @Override
    public final void run() {
        this.floatInvoker.onPaused(this.startTime);
    }
}

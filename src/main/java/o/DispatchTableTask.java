/*
 * Defers one load-time record: when run, hands the stored tracker, key and duration to
 * LoadTimeTracker.recordLoadTime.
 */
package o;

final class DispatchTableTask implements Runnable {
    private final String key;
    private final long loadTime;
    private final LoadTimeTracker tracker;

    DispatchTableTask(LoadTimeTracker tracker, String key, long loadTimeMs) {
        this.tracker = tracker;
        this.key = key;
        this.loadTime = loadTimeMs;
    }

    @Override
    public final void run() {
        LoadTimeTracker.recordLoadTime(this.tracker, this.key, this.loadTime);
    }
}

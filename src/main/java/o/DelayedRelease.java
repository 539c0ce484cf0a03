/*
 * Runnable that moves a tracker's timeline forward by a fixed time, then clears the tracker's
 * pending slot.
 */
package o;

final class DelayedRelease implements Runnable
{
    private final Tracker tracker;
    private final long time;

    DelayedRelease(final Tracker tracker, final long time) {
        this.tracker = tracker;
        this.time = time;
    }

    @Override
    public final void run() {
        this.tracker.getTimeline().advance(time);
        tracker.pending = null;
    }
}

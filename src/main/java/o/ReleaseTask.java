/*
 * Runnable that runs the strategy's cleanup, then ReleaseHooks.afterRelease, then
 * ReleaseHooks.flush, in that order on each run.
 */
package o;

public final class ReleaseTask implements Runnable {

    private final CleanupStrategy strategy;

    public ReleaseTask(CleanupStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public final void run() {
        this.strategy.cleanup();
        ReleaseHooks.afterRelease();
        ReleaseHooks.flush();
    }

}

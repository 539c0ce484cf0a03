/*
 * Runnable that, when run, calls perform() on the TaskStrategy it was given.
 */
package o;

public final class MiddleOutTask implements Runnable {
    private final TaskStrategy strategy;

    public MiddleOutTask(TaskStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public final void run() {
        this.strategy.perform();
    }
}

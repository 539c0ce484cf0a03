/*
 * Posts runnables to run right away or after a delay in milliseconds.
 */
package o;

public interface TaskScheduler {
    void post(Runnable task);

    void postDelayed(long delayMs, Runnable task);
}

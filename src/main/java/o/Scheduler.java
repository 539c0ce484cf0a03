/*
 * Contract for running a Runnable after a given delay.
 */
package o;

public interface Scheduler {
    void schedule(long delay, Runnable runnable);
}

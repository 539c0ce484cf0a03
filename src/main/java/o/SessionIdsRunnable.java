/*
 * Runnable that passes the captured SortedSessionIds to CallbackHost.access$3000; unlike the
 * similar runnables, it holds no CallbackHost.
 */
package o;

final class SessionIdsRunnable implements Runnable {
    private final SortedSessionIds ids;

    public SessionIdsRunnable(SortedSessionIds ids) {
        this.ids = ids;
    }

    @Override
    public final void run() {
        CallbackHost.access$3000(ids);
    }
}

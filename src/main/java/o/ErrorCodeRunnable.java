/*
 * A shared, stateless Runnable whose run only calls ErrorCodeUpdater.update.
 */
package o;

final class ErrorCodeRunnable implements Runnable {
    public static final ErrorCodeRunnable INSTANCE;

    static {
        INSTANCE = new ErrorCodeRunnable();
    }

    public ErrorCodeRunnable() {
    }

    @Override
    public final void run() {
        ErrorCodeUpdater.update();
    }
}

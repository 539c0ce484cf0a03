/*
 * Thread factory that gives every thread it creates the same name.
 */
package o;

import java.util.concurrent.ThreadFactory;

final class SplitCompatThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "SplitCompatBackgroundThread");
    }
}

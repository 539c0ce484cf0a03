/*
 * Identity implementation: both methods return the given Runnable or Callable itself, with no
 * behaviour added around it.
 */
package o;

import java.util.concurrent.Callable;

final class PassThroughWrapper implements FrescoBasedReactTextInlineImageViewManager {
    @Override
    public final Runnable read(Runnable runnable) {
        return runnable;
    }

    @Override
    public final <V> Callable<V> IconCompatParcelizer(Callable<V> callable) {
        return callable;
    }
}

/*
 * Singleton factory that gets the android.content.Context dependency from the container and wraps
 * it in a ContextComponent.
 */
package app;

import android.content.Context;

public final class ContextComponentFactory implements InstanceFactory {
    public static final InstanceFactory INSTANCE = new ContextComponentFactory();

    private ContextComponentFactory() {
    }

    @Override
    public final Object create(Dependencies container) {
        try {
            return new ContextComponent((Context) container.get(Class.forName("android.content.Context")));
        } catch (Throwable thrown) {
            // Any throwable, including a ClassNotFoundException from Class.forName, is rethrown
            // unchanged, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates; the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Static canRead and canWrite ask a shared instance for its AccessFlags value and report its read
 * and write flags. The instance takes that value from a delegate built from an AccessFlagsFactory,
 * which is passed through ReactInvalidPropertyException.wrap and then
 * ReactInvalidPropertyException.cached.
 */
package common;

public final class AccessFlagsProvider implements RootViewManager {
    private static AccessFlagsProvider INSTANCE = new AccessFlagsProvider();
    private final RootViewManager<AccessFlags> delegate;

    public static boolean canRead() {
        return ((AccessFlags) INSTANCE.get()).canRead();
    }

    public static boolean canWrite() {
        return ((AccessFlags) INSTANCE.get()).canWrite();
    }

    private AccessFlagsProvider(RootViewManager<AccessFlags> rootViewManager) {
        this.delegate = ReactInvalidPropertyException.cached(rootViewManager);
    }

    public AccessFlagsProvider() {
        this(ReactInvalidPropertyException.wrap(new AccessFlagsFactory()));
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}

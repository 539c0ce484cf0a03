package o;

/**
 * Static accessors read three flags from one shared FeatureFlags supplier, which defaults to
 * DefaultFeatureFlags.
 */
public final class FlagHolder implements ValueSupplier {

    private static FlagHolder INSTANCE = new FlagHolder();

    private final ValueSupplier<FeatureFlags> delegate;

    public static boolean getFlagOne() {
        // The cast is needed because get() returns Object.
        return ((FeatureFlags) (FlagHolder.INSTANCE).get()).flagOne();
    }

    public static boolean getFlagTwo() {
        return ((FeatureFlags) (FlagHolder.INSTANCE).get()).flagTwo();
    }

    public static boolean getFlagThree() {
        return ((FeatureFlags) (FlagHolder.INSTANCE).get()).flagThree();
    }

    private FlagHolder(ValueSupplier<FeatureFlags> delegate) {

        this.delegate = SupplierUtils.memoize(delegate);

    }

    /**
     * Used by INSTANCE; supplies one fixed DefaultFeatureFlags object.
     */
    public FlagHolder() {

        this(SupplierUtils.ofInstance(new DefaultFeatureFlags()));

    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.delegate.get();
    }

}

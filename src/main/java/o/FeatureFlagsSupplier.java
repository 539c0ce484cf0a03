/*
 * Exposes three boolean feature flags through static getters. Each getter reads a FeatureFlags
 * from the shared INSTANCE, whose delegate is wrapped by SupplierUtils.memoize. The public
 * constructor supplies a DefaultFeatureFlags instance, so every getter reads from that object.
 */
package o;

public final class FeatureFlagsSupplier implements ValueSupplier {

    private static FeatureFlagsSupplier INSTANCE = new FeatureFlagsSupplier();

    private final ValueSupplier<FeatureFlags> delegate;

    public static boolean getFlagOne() {
        return ((FeatureFlags) (FeatureFlagsSupplier.INSTANCE).get()).flagOne();
    }

    public static boolean getFlagTwo() {
        return ((FeatureFlags) (FeatureFlagsSupplier.INSTANCE).get()).flagTwo();
    }

    public static boolean getFlagThree() {
        return ((FeatureFlags) (FeatureFlagsSupplier.INSTANCE).get()).flagThree();
    }

    private FeatureFlagsSupplier(ValueSupplier<FeatureFlags> delegate) {

        this.delegate = SupplierUtils.memoize(delegate);

    }

    public FeatureFlagsSupplier() {

        this(SupplierUtils.ofInstance(new DefaultFeatureFlags()));

    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.delegate.get();
    }

}

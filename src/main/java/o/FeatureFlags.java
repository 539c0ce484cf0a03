/*
 * Exposes one static enabled check backed by a shared instance built at class load, whose delegate
 * wraps a new FlagValuesImpl through two ReactInvalidPropertyException helpers.
 */
package o;

public final class FeatureFlags implements RootViewManager {
    private static FeatureFlags instance = new FeatureFlags();
    private final RootViewManager<FlagValues> delegate;

    private FeatureFlags(RootViewManager<FlagValues> rootViewManager) {
        this.delegate = ReactInvalidPropertyException.IconCompatParcelizer(rootViewManager);
    }

    public FeatureFlags() {
        this(ReactInvalidPropertyException.write(new FlagValuesImpl()));
    }

    @Override
    public final Object IconCompatParcelizer() {
        return (FlagValues) this.delegate.IconCompatParcelizer();
    }

    /**
     * Always reads the static instance, so objects made with the public constructor do not affect
     * this result.
     */
    public static boolean isEnabled() {
        return ((FlagValues) instance.IconCompatParcelizer()).isEnabled();
    }
}

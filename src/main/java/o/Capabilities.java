/*
 * Holds one shared instance built from DefaultAvailability, wrapped by ValueProviders.memoize. The
 * static checks read support and enablement from the Availability that this instance returns.
 */
package o;

public final class Capabilities implements ValueProvider {
    /**
     * Both static checks go through this single instance, so they read from the same provider.
     */
    private static Capabilities capabilities = new Capabilities();
    private final ValueProvider<Availability> provider;

    public static boolean isSupported() {
        return ((Availability) capabilities.get()).isSupported();
    }

    public static boolean isEnabled() {
        return ((Availability) capabilities.get()).isEnabled();
    }

    private Capabilities(ValueProvider<Availability> provider) {
        this.provider = ValueProviders.memoize(provider);
    }

    public Capabilities() {
        this(ValueProviders.of(new DefaultAvailability()));
    }

    @Override
    public final Object get() {
        return (Availability) this.provider.get();
    }
}

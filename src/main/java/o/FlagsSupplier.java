/*
 * Process-wide supplier of Flags, created once in the static initializer around a DefaultFlags;
 * the static isEnabled and isReady read through that single instance, and get casts the wrapped
 * supplier's value to Flags.
 */
package o;

public final class FlagsSupplier implements ValueSupplier {
    private final ValueSupplier<Flags> manager;
    private static FlagsSupplier instance;

    public static boolean isEnabled() {
        return ((Flags) instance.get()).isEnabled();
    }

    public static boolean isReady() {
        return ((Flags) instance.get()).isReady();
    }

    private FlagsSupplier(ValueSupplier<Flags> option) {
        this.manager = SupplierFactory.wrap(option);
    }

    public FlagsSupplier() {
        this(SupplierFactory.ofInstance(new DefaultFlags()));
    }

    @Override
    public final Object get() {
        return (Flags) this.manager.get();
    }

    static {
        FlagsSupplier flagsSupplier = new FlagsSupplier();
        instance = flagsSupplier;
    }
}

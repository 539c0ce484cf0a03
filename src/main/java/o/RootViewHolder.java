/*
 * Exposes each value of a SettingValues object through a static method that reads it from the
 * shared INSTANCE. Each accessor calls INSTANCE.get(), which forwards to the delegate supplier,
 * and then casts the Object result back to SettingValues. The no-arg constructor builds a
 * DefaultSettingValues and wraps it with SupplierUtils.ofInstance, then SupplierUtils.memoize.
 * Every read reaches whatever object the delegate returns at call time, because nothing is stored
 * in a static field of settings type.
 */
package o;

/**
 * Static accessors for the values of a lazily supplied settings instance.
 */
public final class RootViewHolder implements ValueSupplier {
    /**
     * Created during class initialization by the no-arg constructor, so the DefaultSettingValues
     * exists before the first accessor call returns.
     */
    private static RootViewHolder INSTANCE = new RootViewHolder();
    /**
     * Typed to SettingValues, which is what lets the static accessors cast get()'s Object result
     * to SettingValues.
     */
    private final ValueSupplier<SettingValues> delegate;

    /**
     * Every accessor below follows this pattern: it resolves the settings through INSTANCE.get()
     * on each call instead of caching the object in a field of this class.
     */
    public static long longSetting01() {
        return ((SettingValues)INSTANCE.get()).longSetting01();
    }

    public static long longSetting02() {
        return ((SettingValues)INSTANCE.get()).longSetting02();
    }

    /**
     * Satisfies the raw ValueSupplier interface, so the return type is Object; the value comes
     * straight from the memoize-wrapped delegate.
     */
    @Override
    public final Object get() {
        return this.delegate.get();
    }

    public static String stringSetting01() {
        return ((SettingValues)INSTANCE.get()).stringSetting01();
    }

    public static String stringSetting02() {
        return ((SettingValues)INSTANCE.get()).stringSetting02();
    }

    public static long longSetting03() {
        return ((SettingValues)INSTANCE.get()).longSetting03();
    }

    public static long longSetting04() {
        return ((SettingValues)INSTANCE.get()).longSetting04();
    }

    public static long longSetting05() {
        return ((SettingValues)INSTANCE.get()).longSetting05();
    }

    public static long longSetting06() {
        return ((SettingValues)INSTANCE.get()).longSetting06();
    }

    public static long longSetting07() {
        return ((SettingValues)INSTANCE.get()).longSetting07();
    }

    public static long longSetting08() {
        return ((SettingValues)INSTANCE.get()).longSetting08();
    }

    public static long longSetting09() {
        return ((SettingValues)INSTANCE.get()).longSetting09();
    }

    public static long longSetting10() {
        return ((SettingValues)INSTANCE.get()).longSetting10();
    }

    public static long longSetting11() {
        return ((SettingValues)INSTANCE.get()).longSetting11();
    }

    public static long longSetting12() {
        return ((SettingValues)INSTANCE.get()).longSetting12();
    }

    public static long longSetting13() {
        return ((SettingValues)INSTANCE.get()).longSetting13();
    }

    public static long longSetting14() {
        return ((SettingValues)INSTANCE.get()).longSetting14();
    }

    public static long longSetting15() {
        return ((SettingValues)INSTANCE.get()).longSetting15();
    }

    public static long longSetting16() {
        return ((SettingValues)INSTANCE.get()).longSetting16();
    }

    public static long longSetting17() {
        return ((SettingValues)INSTANCE.get()).longSetting17();
    }

    public static long longSetting18() {
        return ((SettingValues)INSTANCE.get()).longSetting18();
    }

    public static long longSetting19() {
        return ((SettingValues)INSTANCE.get()).longSetting19();
    }

    public static long longSetting20() {
        return ((SettingValues)INSTANCE.get()).longSetting20();
    }

    public static long longSetting21() {
        return ((SettingValues)INSTANCE.get()).longSetting21();
    }

    public static long longSetting22() {
        return ((SettingValues)INSTANCE.get()).longSetting22();
    }

    public static long longSetting23() {
        return ((SettingValues)INSTANCE.get()).longSetting23();
    }

    public static long longSetting24() {
        return ((SettingValues)INSTANCE.get()).longSetting24();
    }

    public static long longSetting25() {
        return ((SettingValues)INSTANCE.get()).longSetting25();
    }

    public static long longSetting26() {
        return ((SettingValues)INSTANCE.get()).longSetting26();
    }

    public static long longSetting27() {
        return ((SettingValues)INSTANCE.get()).longSetting27();
    }

    public static long longSetting28() {
        return ((SettingValues)INSTANCE.get()).longSetting28();
    }

    public static long longSetting29() {
        return ((SettingValues)INSTANCE.get()).longSetting29();
    }

    public static String stringSetting03() {
        return ((SettingValues)INSTANCE.get()).stringSetting03();
    }

    public static long longSetting30() {
        return ((SettingValues)INSTANCE.get()).longSetting30();
    }

    /**
     * Wraps the given supplier with SupplierUtils.memoize before storing it, so get() calls the
     * wrapper rather than the supplier passed in.
     */
    private RootViewHolder(ValueSupplier<SettingValues> settingsSupplier) {
        this.delegate = SupplierUtils.memoize(settingsSupplier);
    }

    /**
     * Used for INSTANCE: the settings object is built eagerly here, and ofInstance turns it into a
     * supplier for the private constructor.
     */
    public RootViewHolder() {
        this(SupplierUtils.ofInstance(new DefaultSettingValues()));
    }
}

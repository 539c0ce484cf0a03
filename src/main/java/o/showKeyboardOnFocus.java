/*
 * Creates one shared instance when the class is initialized. The instance wraps a provider built
 * from a createInternalEditText. The static mostRecentEventCount reads that provider's
 * setMostRecentEventCount value.
 */
package o;

public final class showKeyboardOnFocus implements RootViewManager {
    private static showKeyboardOnFocus instance;
    private final RootViewManager<setMostRecentEventCount> manager;

    public static long mostRecentEventCount() {
        // Throws ClassCastException if the provider yields anything other than
        // setMostRecentEventCount.
        return ((setMostRecentEventCount) showKeyboardOnFocus.instance.provide()).getValue();
    }

    private showKeyboardOnFocus(final RootViewManager<setMostRecentEventCount> manager) {
        super();
        this.manager = ReactInvalidPropertyException.wrap(manager);
    }

    public showKeyboardOnFocus() {
        this(ReactInvalidPropertyException.write(new createInternalEditText()));
    }

    @Override
    public final Object provide() {
        // Delegates to the wrapped manager.
        return this.manager.provide();
    }

    static {
        showKeyboardOnFocus.instance = new showKeyboardOnFocus();
    }
}

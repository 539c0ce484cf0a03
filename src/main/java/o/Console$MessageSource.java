/*
 * Provider whose get returns a new, separate Console on every call.
 */
package o;

public final class Console$MessageSource
implements ValueProvider {
    @Override
    public final Object get() {
        return new Console();
    }
}

/*
 * Supplies a fresh ErrorEntity on every get() call, so callers never share one instance.
 */
package o;

public final class ErrorProvider implements InstanceSource {
    @Override
    public final Object get() {
        return new ErrorEntity();
    }
}

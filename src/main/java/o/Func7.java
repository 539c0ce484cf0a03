/*
 * A seven-parameter function type over Func<R>; it declares no invoke method itself.
 */
package o;

public interface Func7<P1, P2, P3, P4, P5, P6, P7, R> extends
        Func<R> {
}

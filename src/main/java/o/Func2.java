/*
 * A two-argument function returning R, usable wherever a Func<R> is expected.
 */
package o;

public interface Func2<P1, P2, R> extends Func<R> {

    public abstract R invoke(P1 first, P2 second);
}

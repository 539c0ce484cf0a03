/*
 * Supplier-style interface whose single method returns a T.
 */
package o;

public interface newImmutableList<T> {
    T read();
}

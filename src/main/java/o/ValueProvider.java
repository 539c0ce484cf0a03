/*
 * Supplies a value of type V on demand through its single get method.
 */
package o;

public interface ValueProvider<V> {
    V get();
}

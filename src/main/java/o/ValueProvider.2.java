/*
 * Generic single-method interface returning a value of type T from get().
 */
package o;

public interface ValueProvider<T> {
    T get();
}

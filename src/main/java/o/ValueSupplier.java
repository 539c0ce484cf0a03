/*
 * Declares a package-private generic supplier with one method that returns a V.
 */
package o;

interface ValueSupplier<V> {
    V get();
}

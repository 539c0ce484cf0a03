/*
 * Generic interface with no members, parameterized by a type T.
 */
package o;

public interface TypeMarker<T> {
}

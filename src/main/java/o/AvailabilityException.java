/*
 * Single-method contract: read returns a value of type T.
 */
package o;

public interface AvailabilityException<T> {
    T read();
}

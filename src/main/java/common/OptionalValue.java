/*
 * Pairs a presence check with access to values held as a ValueList.
 */
package common;

public interface OptionalValue {
    boolean isPresent();

    ValueList values();
}

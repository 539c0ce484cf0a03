/*
 * Single-method interface whose implementers report whether a further item is available.
 */
package common;

public interface NextChecker {
    boolean hasNext();
}

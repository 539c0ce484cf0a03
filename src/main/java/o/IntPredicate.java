/*
 * Tests an int value and answers with a boolean.
 */
package o;

public interface IntPredicate {
    boolean read(int i);
}

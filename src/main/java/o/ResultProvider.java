/*
 * Supplies a ValueElement result; its one method does not use T.
 */
package o;

public interface ResultProvider<T> {
    ValueElement getResult();
}

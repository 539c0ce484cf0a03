/*
 * Declares a single method, getText, for types that supply a String.
 */
package o;

public interface TextProvider {
    String getText();
}

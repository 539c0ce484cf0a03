/*
 * Holds one mutable, package-visible string value with no logic.
 */
package o;

public class SessionState {
    String value;
}

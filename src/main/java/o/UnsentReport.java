/*
 * Holds a single mutable public name string with no other state.
 */
package o;

public final class UnsentReport {
    public String name;
}

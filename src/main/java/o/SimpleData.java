/*
 * Holds one mutable public string value and nothing else.
 */
package o;

public final class SimpleData {
    public String value;
}

/*
 * Mutable holder that pairs a text label with an integer code.
 */
package o;

public final class LabeledCode {
    public String label;
    public int code;
}

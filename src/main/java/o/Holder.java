/*
 * Mutable box whose public value field callers can read and replace.
 */
package o;

public class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}

/*
 * Holds two strings set at construction. The fields have no setters, but they are protected, so
 * code in package o can still change them.
 */
package o;

public final class StringPair {
    protected String first;
    protected String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String first() {
        return this.first;
    }

    public final String second() {
        return this.second;
    }
}

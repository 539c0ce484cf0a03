/*
 * Source that reports whether it has a value, gives a count and yields the next SourceValue.
 */
package internal;

interface ValueSource {
    boolean hasValue();

    int count();

    SourceValue next();
}

/*
 * Mutable record pairing a long timestamp and an int id with an untyped value.
 */
package o;

final class TimestampedEntry {
    public long timestamp;
    public int id;
    public Object value;
}

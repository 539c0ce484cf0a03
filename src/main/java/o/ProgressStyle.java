/*
 * Three progress display styles; declaration order sets each constant's ordinal value.
 */
package o;

public enum ProgressStyle {
    CLOCK,
    SPINNER,
    DEFAULT
}

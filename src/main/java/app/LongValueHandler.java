/*
 * Binds the ValueHandler interface to Long and declares no members of its own.
 */
package app;

public final class LongValueHandler implements ValueHandler<Long> {
}

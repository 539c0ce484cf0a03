/*
 * Typed container pairing a class with a payload, whose toString shows both.
 */
package app;

public final class Event<T> {
    public Class<T> type;
    public T payload;

    @Override
    public final String toString() {
        return String.format("Event{type: %s, payload: %s}", this.type, this.payload);
    }
}

/*
 * Shared sink that hands every value it accepts to ValueProcessor.process.
 */
package o;

final class ValueConsumer implements Callbacks.Sink {
    public static final ValueConsumer INSTANCE = new ValueConsumer();

    public ValueConsumer() {
    }

    @Override
    public final void accept(Object value) {
        ValueProcessor.process(value);
    }
}

/*
 * Stateless supplier whose read returns the result of
 * ProtocolDetectingSocketHandler$1.access$2300(); INSTANCE is a shared copy.
 */
package o;

final class DefaultHandlerReader implements ValueSupplier {
    public static final DefaultHandlerReader INSTANCE = new DefaultHandlerReader();

    public DefaultHandlerReader() {
    }

    @Override
    public final Object read() {
        return ProtocolDetectingSocketHandler$1.access$2300();
    }
}

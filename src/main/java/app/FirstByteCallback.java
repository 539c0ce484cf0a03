/*
 * Shared stateless callback that passes only its first argument to the encoder instance and
 * ignores the second.
 */
package app;

final class FirstByteCallback implements HeaderCallback {
    public static final FirstByteCallback INSTANCE = new FirstByteCallback();

    public FirstByteCallback() {
    }

    @Override // app.HeaderCallback
    public final void accept(Object lhs, Object rhs) {
        FirstByteEncoder.instance.access$2200(lhs);
    }
}

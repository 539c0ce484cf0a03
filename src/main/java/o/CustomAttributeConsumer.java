package o;

/**
 * Stateless callback that forwards each received object to CallbackTargets.onCallback; the shared
 * INSTANCE avoids new allocations.
 */
final class CustomAttributeConsumer implements Callbacks.ObjectCallback {
    public static final CustomAttributeConsumer INSTANCE = new CustomAttributeConsumer();

    public CustomAttributeConsumer() {
    }

    @Override
    public final void invoke(Object obj) {
        CallbackTargets.onCallback(obj);
    }
}

/*
 * Sends a named event through the host's emitter when run. If a key was given, the event carries
 * an EventPayload built from the namespace, key and timeout; otherwise it carries a null payload.
 */
package o;

final class EventEmitTask implements Runnable {
    private final ServiceHandle handle;
    private final String key;
    private final String eventName;
    private final String namespace;
    private final long timeoutMs;

    EventEmitTask(ServiceHandle handle, String key, String eventName, String namespace, long timeoutMs) {
        this.handle = handle;
        this.key = key;
        this.eventName = eventName;
        this.namespace = namespace;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void run() {
        String key = this.key;
        // A null key skips building the payload altogether, so listeners get null rather than a
        // payload with a missing key.
        if (key == null) {
            this.handle.context.getHost().getEmitter().emit(this.eventName, null);
        } else {
            EventPayload payload = new EventPayload(this.namespace, key, this.timeoutMs);
            this.handle.context.getHost().getEmitter().emit(this.eventName, payload);
        }

    }
}

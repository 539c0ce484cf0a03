/*
 * Factory that returns a fixed transport name string, with one shared instance in InstanceHolder.
 */
package o;

public final class EventsTransportName implements ValueFactory<String> {
    @Override
    public final Object get() {
        return "com.google.android.datatransport.events";
    }

    public static final class InstanceHolder {
        public static final EventsTransportName INSTANCE = new EventsTransportName();
    }
}

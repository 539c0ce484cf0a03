/*
 * Holds a ContextModule reference; neither constructor assigns it, so it starts null.
 */
package o;

public final class ComponentBuilder {
    ContextModule contextModule;

    private ComponentBuilder() {
    }

    ComponentBuilder(byte marker) {
    }
}

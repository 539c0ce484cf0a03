/*
 * Singleton factory that builds a HandlerRegistry from the container's set of
 * HandlerRegistry.Handler instances.
 */
package app;

public final class HandlerRegistryFactory implements InstanceFactory {
    public static final InstanceFactory INSTANCE = new HandlerRegistryFactory();

    private HandlerRegistryFactory() {
    }

    @Override
    public final Object create(Dependencies container) {
        return new HandlerRegistry(container.getSet(HandlerRegistry.Handler.class));
    }
}

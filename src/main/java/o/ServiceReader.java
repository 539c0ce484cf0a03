/*
 * Reads a service by getting the Context service from the locator, passing it to the factory and
 * binding the created object under the stored key.
 */
package o;

final class ServiceReader
        implements ObjectReader {
    private final String key;
    private final ServiceComponent.ServiceFactory factory;

    public ServiceReader(String string, ServiceComponent.ServiceFactory serviceFactory) {
        key = string;
        factory = serviceFactory;
    }

    @Override
    public final Object read(ServiceLocator serviceLocator) {
        try {
            // Context is looked up by class name on each read; a failure there, in the factory or
            // in bind reaches rethrow and is thrown unchanged.
            return ServiceBinder.bind(key, factory.create(serviceLocator.getService(Class.forName("android.content.Context"))));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Packages one request to a service as a Callable: call() makes sure the handle's client is
 * connected, then passes the three stored strings to the service's request method and returns its
 * result.
 */
package o;

import java.util.concurrent.Callable;

final class ServiceCallable implements Callable<Object> {
    private final ServiceHandle serviceHandle;
    private final String first;
    private final String second;
    private final String third;

    ServiceCallable(ServiceHandle serviceHandle, String serviceClassName, String targetBundleInfo, String pendingArgsJson) {
        this.serviceHandle = serviceHandle;
        this.first = serviceClassName;
        this.second = targetBundleInfo;
        this.third = pendingArgsJson;
    }

    /**
     * Exceptions from either step reach whoever runs call().
     */
    @Override
    public final Object call() throws Exception {
        serviceHandle.client.ensureConnected();
        return serviceHandle.client.getService()
                .request(first, second, third);
    }
}

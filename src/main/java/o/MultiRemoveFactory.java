/*
 * Creates a new ContextBundle on each write call from a Context and two
 * NativeNetworkingAndroidSpec values. Each value comes from its own provider.
 */
package o;

import android.content.Context;

import javax.inject.Provider;

public final class MultiRemoveFactory implements InstanceFactory<ContextBundle> {
    private final Provider<Context> contextProvider;
    private final Provider<NativeNetworkingAndroidSpec> firstProvider;
    private final Provider<NativeNetworkingAndroidSpec> secondProvider;

    public MultiRemoveFactory(Provider<Context> contextProvider, Provider<NativeNetworkingAndroidSpec> firstProvider, Provider<NativeNetworkingAndroidSpec> secondProvider) {
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object write() {
        // All three providers are queried on every call, in order context, first, second, and
        // nothing is cached.
        return new ContextBundle(this.contextProvider.write(), this.firstProvider.write(), this.secondProvider.write());
    }
}

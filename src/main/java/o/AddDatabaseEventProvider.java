/*
 * Supplies one of two services for the app context. When ServiceLookup.find returns null for that
 * context the fallback service is used, otherwise the primary one. Both providers are wrapped as
 * lazy values, and get is called only on the chosen wrapper. A null context or a null chosen
 * service ends in a NullPointerException.
 */
package o;

import android.content.Context;

public final class AddDatabaseEventProvider implements ValueProvider {
    private final ValueProvider<Context> contextProvider;
    private final ValueProvider<FallbackService> fallbackProvider;
    private final ValueProvider<PrimaryService> primaryProvider;

    @Override
    public final Object get() {
        ProvidedService service;
        // contextProvider must be an AppContextProvider, or this cast throws ClassCastException.
        Context context = ((AppContextProvider) contextProvider).source.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        ValueProvider<FallbackService> fallback = fallbackProvider;
        // New wrappers are made on every get call, so no wrapper is kept between calls.
        LazyValue fallbackLazy = fallback instanceof LazyValue ? (LazyValue) fallback : new CachedValue<>(fallback);
        ValueProvider<PrimaryService> primary = primaryProvider;
        LazyValue primaryLazy = primary instanceof LazyValue ? (LazyValue) primary : new CachedValue<>(primary);
        // The fallback is used when the lookup finds nothing for this context
        if (ServiceLookup.find(context) == null) {
            service = (ProvidedService) fallbackLazy.get();
        } else {
            service = (ProvidedService) primaryLazy.get();
        }
        if (service != null) {
            return service;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public AddDatabaseEventProvider(ValueProvider<Context> contextProvider, ValueProvider<FallbackService> fallbackProvider, ValueProvider<PrimaryService> primaryProvider) {
        this.contextProvider = contextProvider;
        this.fallbackProvider = fallbackProvider;
        this.primaryProvider = primaryProvider;
    }
}

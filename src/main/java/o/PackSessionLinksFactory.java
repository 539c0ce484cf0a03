/*
 * Builds a new PackSessionLinks on each get(). The store and helper are resolved at once, but the
 * dispatcher and session are passed as LazyValue handles, so neither is requested when the links
 * object is created. In the extraction component, those two sources are the placeholder providers
 * whose delegates are filled in late.
 */
package o;

public final class PackSessionLinksFactory implements ValueProvider {
    private final ValueProvider<PackStore> packStoreProvider;
    private final ValueProvider<PackDispatcher> packDispatcherProvider;
    private final ValueProvider<PackSession> packSessionProvider;
    private final ValueProvider<PackHelper> packHelperProvider;

    public PackSessionLinksFactory(ValueProvider<PackStore> packStoreProvider, ValueProvider<PackDispatcher> packDispatcherProvider, ValueProvider<PackSession> packSessionProvider, ValueProvider<PackHelper> packHelperProvider) {
        this.packStoreProvider = packStoreProvider;
        this.packDispatcherProvider = packDispatcherProvider;
        this.packSessionProvider = packSessionProvider;
        this.packHelperProvider = packHelperProvider;
    }

    @Override
    public final Object get() {
        PackStore packStore = this.packStoreProvider.get();
        ValueProvider<PackDispatcher> dispatcherSource = this.packDispatcherProvider;
        // A source that is already a LazyValue is passed through unchanged; any other source is
        // wrapped in a new CachingProvider on each call. That wrapper is accepted as a LazyValue,
        // so the dispatcher itself is not fetched here.
        LazyValue lazyDispatcher = dispatcherSource instanceof LazyValue
                ? (LazyValue) dispatcherSource : new CachingProvider<>(dispatcherSource);
        ValueProvider<PackSession> sessionSource = this.packSessionProvider;
        LazyValue lazySession = sessionSource instanceof LazyValue
                ? (LazyValue) sessionSource : new CachingProvider<>(sessionSource);
        Object packHelper = this.packHelperProvider.get();
        return new PackSessionLinks(packStore, lazyDispatcher, lazySession, (PackHelper) packHelper);
    }
}

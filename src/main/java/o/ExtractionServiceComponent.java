/*
 * Builds the object graph used to inject an AssetPackExtractionService. The constructor creates
 * one provider per dependency, and each factory receives the providers of what it needs. inject
 * later pulls the context, the pack extractor and the pack store from that graph into the service.
 * Most providers are wrapped in CachingProvider. The pack dispatcher and pack session providers
 * start as empty DelegatingProviders, so they can be handed to factories before the objects behind
 * them can be built. The constructor fills both delegates before it returns.
 */
package o;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

import java.util.concurrent.Executor;

public final class ExtractionServiceComponent implements ServiceInjector {
    private ValueProvider<PackExtractor> packExtractorProvider;
    private ValueProvider<PackCoordinator> packCoordinatorProvider;
    private ValueProvider<PackDispatchState> packDispatchStateProvider;
    private ValueProvider<PackSession> packSessionProvider;
    private ValueProvider<Object> objectProvider;
    private ValueProvider<PackStoreReader> packStoreReaderProvider;
    private ValueProvider<ErrorSource> databaseErrorProvider;
    private ValueProvider<PackHelper> packHelperProvider;
    private ValueProvider<PackTaskHandler> packTaskHandlerProvider;
    /**
     * This is the only dependency kept directly rather than as a provider; inject reads its
     * context on each call.
     */
    private final ContextModule contextModule;
    private ValueProvider<PackListener> attributeRemovedProvider;
    private ValueProvider<PackStore> packStoreProvider;
    private ValueProvider<ContextBinding> contextBindingProvider;
    private ValueProvider<PackFiles> packFilesProvider;
    private ValueProvider<Executor> executorProvider;
    private ValueProvider<PackDispatchHandler> packDispatchHandlerProvider;
    private ValueProvider<String> contextNameProvider;
    private ValueProvider<PackTaskRunner> packTaskRunnerProvider;
    private ValueProvider<PackSettings> packSettingsProvider;
    private ValueProvider<PackDispatcher> packDispatcherProvider;
    private ValueProvider<PackTaskState> packTaskStateProvider;
    private ValueProvider<Executor> databaseDescriptorProvider;
    private ValueProvider<Context> contextProvider;
    private ValueProvider<PackContextHelper> packContextHelperProvider;
    private ValueProvider<PackStoreCleaner> packStoreCleanerProvider;
    private ValueProvider<PackSessionLinks> packSessionLinksProvider;

    ExtractionServiceComponent(ContextModule contextModule) {
        this.contextModule = contextModule;
        // Every context-dependent factory below is given this one provider, so they all read the
        // same module's context.
        this.contextProvider = new ModuleContextProvider(contextModule);
        this.contextBindingProvider = new CachingProvider<>(new ContextBindingFactory((ModuleContextProvider) this.contextProvider));
        this.packStoreProvider = new CachingProvider<>(new PackStoreFactory(this.contextProvider, this.contextBindingProvider));
        this.packHelperProvider = new CachingProvider<>(PackHelperFactoryHolder.instance);
        this.packContextHelperProvider = new CachingProvider<>(new PackContextHelperFactory(this.contextProvider, this.packHelperProvider));
        this.contextNameProvider = new CachingProvider<>(new ContextNameFactory(this.contextProvider));
        // This provider is left empty because the dispatcher depends, through the listener and the
        // session, on providers that need the dispatcher. The task runner, session links, task
        // handler, dispatch handler and dispatch state factories all capture this placeholder
        // before its delegate is filled in further down.
        this.packDispatcherProvider = new DelegatingProvider<>();
        this.executorProvider = new CachingProvider<>(ExecutorFactoryHolder.instance);
        this.packTaskRunnerProvider = new CachingProvider<>(new PackTaskRunnerFactory(this.packStoreProvider, this.packDispatcherProvider, this.packHelperProvider, this.executorProvider));
        // Same placeholder scheme as the dispatcher. Session links receive this provider now, and
        // the real session factory is attached later, because that factory takes the coordinator,
        // which in turn takes the session links.
        this.packSessionProvider = new DelegatingProvider<>();
        this.packSessionLinksProvider = new CachingProvider<>(new PackSessionLinksFactory(this.packStoreProvider, this.packDispatcherProvider, this.packSessionProvider, this.packHelperProvider));
        this.packStoreReaderProvider = new CachingProvider<>(new PackStoreReaderFactory(this.packStoreProvider));
        this.packStoreCleanerProvider = new CachingProvider<>(new PackStoreCleanerFactory(this.packStoreProvider));
        this.packTaskHandlerProvider = new CachingProvider<>(new PackTaskHandlerFactory(this.packStoreProvider, this.packDispatcherProvider, this.packTaskRunnerProvider, this.executorProvider, this.packHelperProvider));
        this.packDispatchHandlerProvider = new CachingProvider<>(new PackDispatchHandlerFactory(this.packStoreProvider, this.packDispatcherProvider));
        this.packDispatchStateProvider = new CachingProvider<>(new PackDispatchStateFactory(this.packDispatcherProvider));
        this.packTaskStateProvider = new CachingProvider<>(new PackTaskStateFactory(this.packTaskRunnerProvider, this.packStoreProvider, this.packDispatchStateProvider));
        this.packCoordinatorProvider = new CachingProvider<>(new PackCoordinatorFactory(this.packTaskRunnerProvider, this.packDispatcherProvider, this.packSessionLinksProvider, this.packStoreReaderProvider, this.packStoreCleanerProvider, this.packTaskHandlerProvider, this.packDispatchHandlerProvider, this.packTaskStateProvider));
        this.packSettingsProvider = new CachingProvider<>(PackSettingsFactoryHolder.instance);
        this.databaseErrorProvider = new CachingProvider<>(ErrorSourceFactoryHolder.instance);
        this.databaseDescriptorProvider = new CachingProvider<>(BackgroundExecutorFactoryHolder.instance);
        // The session factory needs both the coordinator and the dispatcher placeholder, so it can
        // only be built here, after both exist.
        CachingProvider cachedPackSession = new CachingProvider<>(new PackSessionFactory(this.contextProvider, this.packTaskRunnerProvider, this.packCoordinatorProvider, this.packDispatcherProvider, this.packHelperProvider, this.packSettingsProvider, this.databaseErrorProvider, this.executorProvider, this.databaseDescriptorProvider));
        // The session and dispatcher providers depend on each other, so their delegates are set once here
        DelegatingProvider packSessionDelegate = (DelegatingProvider) this.packSessionProvider;
        // A DelegatingProvider takes its delegate once; finding one already set aborts with
        // IllegalStateException instead of overwriting it.
        if (packSessionDelegate.delegate != null) {
            throw new IllegalStateException();
        } else {
            packSessionDelegate.delegate = cachedPackSession;
            // The listener takes the session placeholder, which now has its real factory. The
            // dispatcher factory below takes this listener, closing the dispatcher, listener and
            // session cycle.
            this.attributeRemovedProvider = new CachingProvider<>(new PackListenerFactory(this.contextNameProvider, this.packSessionProvider, this.packHelperProvider, this.contextProvider, this.contextBindingProvider, this.executorProvider));
            CachingProvider cachedPackDispatcher = new CachingProvider<>(new PackDispatcherFactory(this.contextProvider, this.packContextHelperProvider, this.attributeRemovedProvider));
            DelegatingProvider packDispatcherDelegate = (DelegatingProvider) this.packDispatcherProvider;
            if (packDispatcherDelegate.delegate != null) {
                throw new IllegalStateException();
            } else {
                // Only after this assignment can the providers that captured the dispatcher
                // placeholder reach a real dispatcher factory.
                packDispatcherDelegate.delegate = cachedPackDispatcher;
                this.packFilesProvider = new CachingProvider<>(new PackFilesFactory(this.contextProvider));
                // The extractor is wired last because it draws on both filled placeholders as well
                // as the store, files, task runner, helper, settings and executor providers.
                this.packExtractorProvider = new CachingProvider<>(new PackExtractorFactory(this.packStoreProvider, this.packDispatcherProvider, this.packSessionProvider, this.packFilesProvider, this.packTaskRunnerProvider, this.packHelperProvider, this.packSettingsProvider, this.executorProvider));
                this.objectProvider = new CachingProvider<>(new PackObjectFactory(this.packExtractorProvider, this.contextProvider));
            }
        }
    }

    @Override
    public final void inject(AssetPackExtractionService service) {
        // The context is read straight from the module, not through contextProvider. A null
        // context is rejected with the message used for a non-@Nullable provider.
        Context context = contextModule.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            service.RemoteActionCompatParcelizer = context;
            // The extractor and the store given to the service come from the same providers that
            // the rest of this component's graph shares.
            service.IconCompatParcelizer = this.packExtractorProvider.get();
            service.MediaBrowserCompat$CustomActionResultReceiver = this.packStoreProvider.get();
        }
    }

}

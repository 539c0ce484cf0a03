/*
 * Builds a Base implementation from injected providers, choosing the implementation by the
 * device's Android version.
 */
package app;

import android.content.Context;
import android.os.Build;

import javax.inject.Provider;

public final class SpecFactory implements Factory<Base> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Scheduler> schedulerProvider;
    private final javax.inject.Provider<Tracker> trackerProvider;
    private final javax.inject.Provider<Config> configProvider;

    public SpecFactory(Provider<Context> appContextProvider, Provider<Scheduler> uiThreadSchedulerProvider, Provider<Tracker> trackerProvider, Provider<Config> configProvider) {
        this.contextProvider = appContextProvider;
        this.schedulerProvider = uiThreadSchedulerProvider;
        this.trackerProvider = trackerProvider;
        this.configProvider = configProvider;
    }

    @Override // app.Factory
    public final Object get() {
        // All four providers are resolved on every call, even though the config is used only on
        // the legacy path.
        Context context = this.contextProvider.get();
        Scheduler scheduler = this.schedulerProvider.get();
        Tracker tracker = this.trackerProvider.get();
        Config server = this.configProvider.get();
        // API level 21 and above get ModernImpl; older devices get LegacyImpl, which also takes
        // the config. For example, on API 19 the config is passed through.
        if (Build.VERSION.SDK_INT >= 21) {
            return new ModernImpl(context, scheduler, tracker);
        }
        return new LegacyImpl(context, scheduler, server, tracker);
    }
}

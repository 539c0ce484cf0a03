/*
 * Chooses the coroutine main dispatcher once, when the class initializes. A system property picks
 * either the fast factory loader or the standard ServiceLoader. The factory with the highest
 * priority is then asked to create the dispatcher. If that fails, createMissingDispatcher supplies
 * a placeholder instead of throwing, and the result is kept in the static mainDispatcher.
 */
package common;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class DispatcherLoader {
    public static final DispatcherLoader INSTANCE = new DispatcherLoader();
    private static final boolean useFastLoader;

    public static final MainDispatcher mainDispatcher;

    static {
        String property = SystemProps.readProperty("kotlinx.coroutines.fast.service.loader");
        // With no property set, the fast loader is used. Any value other than a case-insensitive
        // "true" turns it off.
        useFastLoader = property != null ? Boolean.parseBoolean(property) : true;
        // This must run after useFastLoader is assigned, because loadMainDispatcher reads it.
        mainDispatcher = loadMainDispatcher();
    }

    private DispatcherLoader() {
    }

    private static MainDispatcher loadMainDispatcher() {
        try {
            List factories = useFastLoader ? FactoryLoader.INSTANCE.loadMainDispatcherFactories() : Sequences.toList(Sequences.asSequence(ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));
            // Pick the factory with the highest load priority; on a tie the earlier one wins.
            Iterator iterator = ((Iterable) factories).iterator();
            Object best = null;
            if (iterator.hasNext()) {
                best = iterator.next();
                if (iterator.hasNext()) {
                    int bestPriority = ((MainDispatcherFactory) best).getLoadPriority();
                    do {
                        Object candidate = iterator.next();
                        int priority = ((MainDispatcherFactory) candidate).getLoadPriority();
                        // The strict comparison gives a worked case: for priorities 2, 5, 5 the
                        // first factory with 5 stays chosen.
                        if (bestPriority < priority) {
                            best = candidate;
                            bestPriority = priority;
                        }
                    } while (iterator.hasNext());
                }
            }
            MainDispatcherFactory mainDispatcherFactory = (MainDispatcherFactory) best;
            // The full list is passed along with the chosen factory.
            MainDispatcher dispatcher = mainDispatcherFactory != null ? DispatcherFactories.tryCreateDispatcher(mainDispatcherFactory, factories) : null;
            // An empty list, or a factory that yields no dispatcher, gives a placeholder with a
            // null cause.
            return dispatcher == null ? (MainDispatcher) DispatcherFactories.createMissingDispatcher(null, 3) : dispatcher;
        } catch (Throwable th) {
            // Any Throwable, including one raised while loading factories, is kept as the
            // placeholder's cause.
            return (MainDispatcher) DispatcherFactories.createMissingDispatcher(th, 2);
        }
    }
}

package o;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

public abstract class WorkerFactory {
    /**
     * Tag for this class's log output.
     */
    private static final String TAG = Logger.createTag("WorkerFactory");

    /**
     * Constructs a worker of the given class by reflection.
     *
     * @param appContext The application {@link Context}
     * @param workerClassName The fully qualified class name of the worker to construct
     * @param workerParameters Parameters to setup the {@link ListenableWorker}
     * @return the new instance of {@link ListenableWorker}, or null if it could not be created
     */
    public final ListenableWorker createWorker(
            Context appContext,
            String workerClassName,
            WorkerParameters workerParameters) {
        ListenableWorker worker = null;
        Class<? extends ListenableWorker> clazz = null;
        try {
            // Try to load ListenableWorker.
            clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable exception) {
            Logger.get();
        }

        if (clazz != null) {
            try {
                // Try to construct the ListenableWorker instance.
                Class[] parameters = new Class[2];
                // The worker needs a declared constructor taking exactly (Context,
                // WorkerParameters). A missing or inaccessible one makes the reflection calls
                // throw; that is caught below, giving null.
                parameters[0] = Class.forName("android.content.Context");
                parameters[1] = WorkerParameters.class;
                Constructor clazzConstructor = clazz.getDeclaredConstructor(parameters);
                Object[] params = new Object[2];
                params[0] = appContext;
                params[1] = workerParameters;
                worker = (ListenableWorker) clazzConstructor.newInstance(params);
            } catch (Throwable exception) {
                Logger.get();
            }
        }

        // A worker whose mUsed is already set is rejected, because each call must hand back a
        // fresh instance.
        if (worker != null && worker.mUsed) {
            String message = String.format(
                    "WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which "
                            + "has already been invoked. createWorker() must always return a new "
                            + "instance of a ListenableWorker.",
                    getClass().getName(),
                    workerClassName);

            throw new IllegalStateException(message);
        }

        return worker;
    }

    /**
     * @return The default {@link WorkerFactory} implementation.
     */
    public static WorkerFactory createDefault() {
        // The class declares no abstract methods, so an empty anonymous subclass is enough.
        return new WorkerFactory() {
        };
    }
}

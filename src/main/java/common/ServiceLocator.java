package common;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's shared models and services, one instance per class, made with the class's no-argument
 * constructor the first time it is asked for and kept for the life of the process.
 */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> instances = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't create " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return type.cast(instance);
    }
}

package o;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;

/**
 * The app's one event bus: static register/unregister/post over greenrobot's default EventBus.
 * Objects register whole (views, pages, flows); those without a @Subscribe method have nothing
 * to receive and are left out, since the bus refuses them.
 */
public final class EventBus {

    private EventBus() {
    }

    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (hasSubscriberMethods(subscriber.getClass()) && !bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    // Same walk as the bus: the class and its own superclasses, not the framework's.
    private static boolean hasSubscriberMethods(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}

package core;

import java.lang.reflect.Field;

/**
 * Reads and writes a declared field of an object by name; null / nothing when it can't.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    public static Object getFieldValue(Class<?> type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static void setFieldValue(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the field stays as it was
        }
    }
}

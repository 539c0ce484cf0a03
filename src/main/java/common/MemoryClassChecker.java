/*
 * Looks up two classes by name once, at class load. It reports availability only when
 * libcore.io.Memory exists and Robolectric does not.
 */
package common;

public final class MemoryClassChecker {

    private static final Class<?> MEMORY_CLASS = findClass("libcore.io.Memory");

    private static final boolean ROBOLECTRIC_PRESENT = findClass("org.robolectric.Robolectric") != null;

    public static boolean isAvailable() {
        return MEMORY_CLASS != null && !ROBOLECTRIC_PRESENT;
    }

    static Class<?> memoryClass() {
        return MEMORY_CLASS;
    }

    private static <T> Class<T> findClass(String name) {
        try {
            return (Class<T>) Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }
}

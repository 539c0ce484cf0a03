/*
 * Returns protobuf's empty ExtensionRegistry, reached by reflection when that class loads, and
 * JavaMethodWrapper$ArgumentExtractor.RemoteActionCompatParcelizer otherwise.
 */
package o;

final class ExtensionRegistryLoader {
    private static final Class<?> registryClass;

    static {
        // Looked up once at class initialization; null when the class is absent.
        registryClass = findRegistryClass();
    }

    public static JavaMethodWrapper$ArgumentExtractor loadEmptyRegistry() {
        if (registryClass != null) {
            try {
                // Any failure here, including a failed cast, falls through to the default.
                return (JavaMethodWrapper$ArgumentExtractor) registryClass.getDeclaredMethod("getEmptyRegistry", new Class[0])
                        .invoke(null, new Object[0]);
            } catch (Exception ignore) {
                // ignored
            }
        }
        return JavaMethodWrapper$ArgumentExtractor.RemoteActionCompatParcelizer;
    }

    private static Class<?> findRegistryClass() {
        try {
            return Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

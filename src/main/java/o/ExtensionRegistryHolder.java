/*
 * Serves extension registries. getInstance lazily returns a shared registry backed by an immutable
 * empty map. getFullInstance lazily asks GeneratedRegistryLoader for one. Both use double-checked
 * locking on the class. Lookups key extensions by the identity of the containing type's default
 * instance plus a field number, using ObjectIntPair.
 */
package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistryHolder {

    private static boolean eagerInit = true;
    private static volatile ExtensionRegistryHolder instance;
    private static volatile boolean initialized;
    private static volatile ExtensionRegistryHolder fullInstance;

    private final Map<ObjectIntPair, GeneratedLiteMessage.Extension<?, ?>> extensionsByKey;
    private static final ExtensionRegistryHolder EMPTY = new ExtensionRegistryHolder(true);

    ExtensionRegistryHolder() {

        this.extensionsByKey = new HashMap<>();

    }

    /**
     * The flag is ignored; this constructor builds EMPTY, whose immutable empty map makes every
     * lookup return null.
     */
    private ExtensionRegistryHolder(boolean isEmpty) {
        this.extensionsByKey = Collections.emptyMap();
    }

    public static ExtensionRegistryHolder getInstance() {

        if (instance == null)
            synchronized (ExtensionRegistryHolder.class) {

                if (instance == null)
                    instance = EMPTY;

            }

        return instance;

    }

    public static ExtensionRegistryHolder getFullInstance() {

        if (fullInstance != null) {
            return fullInstance;
        }

        synchronized (ExtensionRegistryHolder.class) {

            // The second check under the lock means concurrent first callers trigger only one
            // load.
            if (fullInstance != null) {
                return fullInstance;
            }

            fullInstance = GeneratedRegistryLoader.load(ExtensionRegistryHolder.class);

            return fullInstance;

        }

    }

    /**
     * Finds an extension by its containing type and field number.
     */
    @SuppressWarnings("unchecked")
    public final <ContainingType extends LiteMessage> GeneratedLiteMessage.Extension<ContainingType, ?> findLiteExtensionByNumber(
            final ContainingType containingTypeDefaultInstance,
            final int fieldNumber) {

        // A stored key matches only when it holds the very same default-instance object, not
        // merely an equal one, and the same field number.
        return (GeneratedLiteMessage.Extension<ContainingType, ?>) extensionsByKey.get(
                new ObjectIntPair(containingTypeDefaultInstance, fieldNumber));
    }

    static final class ObjectIntPair {

        private final Object object;
        private final int number;

        ObjectIntPair(final Object object, final int number) {
            this.object = object;
            this.number = number;
        }

        @Override
        public final int hashCode() {
            // Multiplies the identity hash by 65535 and adds the number; this agrees with equals,
            // which compares the object by reference.
            return System.identityHashCode(object) * ((1 << 16) - 1) + number;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (!(obj instanceof ObjectIntPair)) {
                return false;
            }
            final ObjectIntPair other = (ObjectIntPair) obj;
            return object == other.object
                    && number == other.number;
        }
    }

}
